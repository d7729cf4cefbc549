package com.talmeza.shared.domain.dockercompose

/**
 * Plugin state strings are compared trimmed and lower-cased; null reads as an empty string.
 */
internal fun String?.normalizedWireValue(): String = this?.trim()?.lowercase().orEmpty()
