/*
 * Separates copying from moving for an action that targets a destination.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

enum class FileManagerDestinationAction {
    COPY,
    MOVE,
}
