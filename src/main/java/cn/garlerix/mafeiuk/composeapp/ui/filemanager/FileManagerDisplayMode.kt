package cn.garlerix.mafeiuk.composeapp.ui.filemanager

/**
 * How entries are laid out: rows or tiles.
 */
internal enum class FileManagerDisplayMode {
    LIST,
    GRID,
}
