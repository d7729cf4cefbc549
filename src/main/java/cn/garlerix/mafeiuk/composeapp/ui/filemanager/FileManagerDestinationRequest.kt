/*
 * Models the destination picker for a file manager action on selected entries: the folder being
 * browsed, its loading and error state, and any folder creation in progress. Both directories and
 * canConfirm pass through acceptsDestination, so no source directory or anything beneath it is
 * offered or confirmable.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerPaths

data class FileManagerDestinationRequest(
    val action: FileManagerDestinationAction,
    val entries: List<FileManagerEntry>,
    val currentPath: String,
    val directory: FileManagerDirectory? = null,
    val loading: Boolean = true,
    val error: AppError? = null,
    val overwriteExisting: Boolean = false,
    val createDirectoryRequested: Boolean = false,
    val creatingDirectory: Boolean = false,
) {
    /**
     * Lists the directory children of the loaded listing that pass acceptsDestination, sorted
     * case-insensitively by name; empty while directory is null.
     */
    val directories: List<FileManagerEntry>
        get() = directory
            ?.entries
            .orEmpty()
            .asSequence()
            .filter { entry -> entry.kind == FileManagerEntryKind.DIRECTORY }
            .filter { entry -> acceptsDestination(entry.path) }
            .sortedBy { entry -> entry.name.lowercase() }
            .toList()
    val canNavigateUp: Boolean
        get() = FileManagerPaths.parent(currentPath) != null
    /**
     * False while loading or creating a folder, after an error, or when the current path is
     * rejected.
     */
    val canConfirm: Boolean
        get() = !loading && error == null && !creatingDirectory && acceptsDestination(currentPath)

    // A destination is rejected when it is one of the source directories or lies inside one.
    fun acceptsDestination(path: String): Boolean {
        val normalizedPath = FileManagerPaths.normalize(path) ?: return false
        return entries.none { entry ->
            val sourcePath = FileManagerPaths.normalize(entry.path) ?: return@none false
            entry.kind == FileManagerEntryKind.DIRECTORY &&
                (normalizedPath == sourcePath || normalizedPath.startsWith("$sourcePath/"))
        }
    }
}
