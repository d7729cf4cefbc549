package com.talmeza.shared.domain.filemanager

/**
 * Content category of a file together with the MIME type handed to players and other apps.
 */
data class FileManagerContentType(
    val kind: FileManagerContentKind,
    val mimeType: String,
)
