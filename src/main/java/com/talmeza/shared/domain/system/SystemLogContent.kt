/*
 * Carries one log file's path, its text, its total line count and an optional starting line.
 */
package com.talmeza.shared.domain.system

data class SystemLogContent(
    val path: String,
    val content: String,
    val totalLines: Int,
    val startLine: Int?
)
