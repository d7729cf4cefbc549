/*
 * Outcomes a platform modal reports: the id of a chosen action, entered text, or a
 * destination-picker step (navigate, go up, create folder, overwrite toggle, confirm, retry).
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

sealed interface FileManagerPlatformModalResult {
    /**
     * id matches the chosen item's id.
     */
    data class Action(val id: String) : FileManagerPlatformModalResult
    data class Text(val value: String) : FileManagerPlatformModalResult
    data class DestinationNavigate(val path: String) : FileManagerPlatformModalResult
    data object DestinationNavigateUp : FileManagerPlatformModalResult
    data object DestinationCreateDirectory : FileManagerPlatformModalResult
    data class DestinationOverwrite(val overwriteExisting: Boolean) : FileManagerPlatformModalResult
    data object DestinationConfirm : FileManagerPlatformModalResult
    data object DestinationRetry : FileManagerPlatformModalResult
}
