/*
 * Holds a titled, described path with a flag marking shared locations.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

private data class FileManagerLocation(
    val title: String,
    val description: String,
    val path: String,
    val shared: Boolean
)
