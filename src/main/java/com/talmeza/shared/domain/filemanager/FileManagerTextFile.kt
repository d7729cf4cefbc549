/*
 * Text file path and content with encoding metadata.
 */
package com.talmeza.shared.domain.filemanager

/**
 * sizeBytes defaults to the UTF-8 byte count of content whatever encoding says, so "é" gives 2.
 */
data class FileManagerTextFile(
    val path: String,
    val content: String,
    val encoding: String = "UTF-8",
    val lineEnding: FileManagerLineEnding = FileManagerLineEnding.UNKNOWN,
    val sizeBytes: Long = content.encodeToByteArray().size.toLong(),
)
