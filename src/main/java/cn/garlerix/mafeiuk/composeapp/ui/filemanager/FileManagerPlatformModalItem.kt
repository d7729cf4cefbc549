/*
 * Row of a platform modal: id and text, optional subtitle and value.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

data class FileManagerPlatformModalItem(
    val id: String,
    val text: String,
    val subtitle: String = "",
    val value: String = ""
)
