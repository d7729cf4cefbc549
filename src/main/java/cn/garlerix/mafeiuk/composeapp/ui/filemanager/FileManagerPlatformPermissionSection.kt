/*
 * Section of the platform modal: id, label and starting value.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

data class FileManagerPlatformPermissionSection(
    val id: String,
    val label: String,
    val initialValue: String
)
