/*
 * Reads trimmed strings and numbers from JSON object fields, returning null for absent or
 * non-primitive values.
 */
package com.talmeza.shared.data.dto.docker

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

internal fun JsonObject.stringValue(name: String): String? = this[name]?.let { element ->
    if (element !is JsonPrimitive || element is JsonNull) return@let null
    // Blank strings also become null.
    element.content.trim().takeIf { it.isNotEmpty() }
}

/**
 * Quoted numbers parse too.
 */
internal fun JsonObject.numberValue(name: String): Double? =
    (this[name] as? JsonPrimitive)?.doubleOrNull
