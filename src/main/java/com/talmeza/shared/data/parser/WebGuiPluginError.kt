/*
 * Pairs an optional numeric code with an optional message.
 */
package com.talmeza.shared.data.parser

internal data class WebGuiPluginError(
    val code: Int?,
    val message: String?,
)
