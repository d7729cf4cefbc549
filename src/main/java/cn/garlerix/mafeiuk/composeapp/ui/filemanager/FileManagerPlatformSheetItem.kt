/*
 * One sheet option keyed by id; only id and text must be supplied.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

data class FileManagerPlatformSheetItem(
    val id: String,
    val text: String,
    val value: String = "",
    val subtitle: String = "",
    val destructive: Boolean = false
)
