/*
 * Describes one log file by name, path, size in bytes and modification time kept as text.
 */
package com.talmeza.shared.domain.system

data class SystemLogFile(
    val name: String,
    val path: String,
    val sizeBytes: Long,
    val modifiedAt: String
)
