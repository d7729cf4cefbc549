/*
 * Describes one listed file system item with its kind, owner, permissions, locations and link
 * flag, while size and modification time may be null.
 */
package com.talmeza.shared.domain.filemanager

data class FileManagerEntry(
    val path: String,
    val name: String,
    val kind: FileManagerEntryKind,
    val extension: String,
    val owner: String,
    val permissions: String,
    val sizeBytes: Long?,
    val modifiedAtEpochSeconds: Long?,
    val locations: List<String>,
    val isSymbolicLink: Boolean,
)
