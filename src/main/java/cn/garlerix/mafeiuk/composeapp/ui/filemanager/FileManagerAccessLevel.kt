/*
 * Declares three access levels in rising order: none, read-only and read-write.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

internal enum class FileManagerAccessLevel {
    NONE,
    READ_ONLY,
    READ_WRITE,
}
