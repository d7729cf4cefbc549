/*
 * Outcome a platform sheet reports: a chosen item id, entered text, or a string-to-string
 * permissions map.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

sealed interface FileManagerPlatformSheetResult {
    data class Selection(val id: String) : FileManagerPlatformSheetResult
    data class Text(val value: String) : FileManagerPlatformSheetResult
    data class Permissions(val values: Map<String, String>) : FileManagerPlatformSheetResult
}
