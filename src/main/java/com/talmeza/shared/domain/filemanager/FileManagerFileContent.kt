/*
 * Pairs a file path with that file's contents as raw bytes.
 */
package com.talmeza.shared.domain.filemanager

data class FileManagerFileContent(
    val path: String,
    val bytes: ByteArray,
)
