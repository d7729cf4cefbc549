/*
 * Holds two optional strings; either may be null independently of the other.
 */
package com.talmeza.shared.data.parser

data class ParsedApplicationCenterTemplateResult(
    val cache: String?,
    val portAdjustmentMessage: String?
)
