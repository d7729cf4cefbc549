/*
 * Enumerates eighteen file icon categories by media, document and other file kinds, with GENERIC
 * as the last one.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

internal enum class FileIconKind {
    IMAGE,
    VIDEO,
    AUDIO,
    TEXT,
    PDF,
    DOCUMENT,
    SPREADSHEET,
    PRESENTATION,
    ARCHIVE,
    CODE,
    EXECUTABLE,
    DISK,
    SUBTITLE,
    TORRENT,
    CERTIFICATE,
    DATABASE,
    BACKUP,
    GENERIC,
}
