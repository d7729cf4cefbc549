/*
 * Carries the text read from a path with its line count; startLine defaults to null when omitted.
 */
package com.talmeza.shared.data.dto.system

import kotlinx.serialization.Serializable

@Serializable
data class SystemLogContentDto(
    val path: String,
    val content: String,
    val totalLines: Int,
    val startLine: Int? = null,
)
