/*
 * Describes, as immutable data, a request for a platform sheet in the file manager. Every request
 * has a key and a title, and each of its five shapes adds the labels, items and state that kind of
 * sheet needs. The interface is sealed, so a `when` over a request can cover every shape without
 * an else branch.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import org.jetbrains.compose.resources.DrawableResource

sealed interface FileManagerPlatformSheetRequest {
    /**
     * Data-class equality compares key with every other field, so two requests that share a key
     * but differ elsewhere are still unequal.
     */
    val key: String
    val title: String

    data class NameInput(
        override val key: String,
        override val title: String,
        val initialValue: String,
        val confirmLabel: String,
        val dismissLabel: String,
        val conflictLabel: String,
        val reservedNames: Set<String>,
    ) : FileManagerPlatformSheetRequest

    data class Details(
        override val key: String,
        override val title: String,
        val headline: String,
        val icon: DrawableResource?,
        val items: List<FileManagerPlatformSheetItem>,
        val dismissLabel: String,
    ) : FileManagerPlatformSheetRequest

    data class DirectoryStats(
        override val key: String,
        override val title: String,
        val headline: String,
        val loading: Boolean,
        val loadingMessage: String,
        val errorMessage: String,
        val items: List<FileManagerPlatformSheetItem>,
        val summary: String,
        val dismissLabel: String,
    ) : FileManagerPlatformSheetRequest

    data class Permissions(
        override val key: String,
        override val title: String,
        val sections: List<FileManagerPlatformPermissionSection>,
        val options: List<FileManagerPlatformSheetItem>,
        val confirmLabel: String,
        val dismissLabel: String,
    ) : FileManagerPlatformSheetRequest

    data class UploadConflict(
        override val key: String,
        override val title: String,
        val subtitle: String,
        val body: String,
        val items: List<FileManagerPlatformSheetItem>,
        val dismissLabel: String,
    ) : FileManagerPlatformSheetRequest
}
