/*
 * Chooses whether file manager entries are shown as a list or grid.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

enum class FileManagerDisplayMode {
    LIST,
    GRID,
}
