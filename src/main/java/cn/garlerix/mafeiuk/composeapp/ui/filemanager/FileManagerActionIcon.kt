/*
 * Names sixteen action icons, covering search, sorting, grid and list views, file operations and
 * transfers.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

enum class FileManagerActionIcon {
    SEARCH,
    SORT,
    GRID,
    LIST,
    INFO,
    RETRY,
    FOLDER_PLUS,
    CHECK,
    COPY,
    MOVE,
    TRASH,
    EDIT,
    LOCK,
    CLOSE,
    UPLOAD,
    DOWNLOAD,
}
