package com.talmeza.shared.domain.filemanager

/**
 * One listed directory: its entries plus the folder and file counts and the summed file sizes.
 * parentPath is null at a root such as /mnt or /boot.
 */
data class FileManagerDirectory(
    val path: String,
    val parentPath: String?,
    val entries: List<FileManagerEntry>,
    val folderCount: Int,
    val fileCount: Int,
    val totalBytes: Long,
)
