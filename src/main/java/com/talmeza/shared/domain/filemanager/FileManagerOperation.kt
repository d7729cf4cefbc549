/*
 * Describes each file-manager request as one case of a sealed interface, so a `when` over an
 * operation must cover every case. Most cases act on a list of paths, while CreateDirectory and
 * Rename each take a single path.
 */
package com.talmeza.shared.domain.filemanager

sealed interface FileManagerOperation {
    data class CreateDirectory(
        val parentPath: String,
        val name: String,
    ) : FileManagerOperation

    data class Rename(
        val path: String,
        val newName: String,
        val kind: FileManagerEntryKind,
    ) : FileManagerOperation

    /**
     * overwriteExisting defaults to false, so a Move or Copy built without it keeps the flag off
     * unless the caller sets it.
     */
    data class Move(
        val paths: List<String>,
        val destinationDirectory: String,
        val overwriteExisting: Boolean = false,
    ) : FileManagerOperation

    data class Copy(
        val paths: List<String>,
        val destinationDirectory: String,
        val overwriteExisting: Boolean = false,
    ) : FileManagerOperation

    data class Delete(
        val paths: List<String>,
    ) : FileManagerOperation

    data class RecursiveSearch(
        val paths: List<String>,
        val query: String,
    ) : FileManagerOperation

    data class ChangePermissions(
        val paths: List<String>,
        val permissions: FileManagerPermissions,
    ) : FileManagerOperation

    data class ChangeOwner(
        val paths: List<String>,
        val owner: FileManagerOwner,
    ) : FileManagerOperation
}
