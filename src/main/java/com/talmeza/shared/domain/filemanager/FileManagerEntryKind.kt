/*
 * Classifies a listed entry as a directory, a file or a broken link.
 */
package com.talmeza.shared.domain.filemanager

enum class FileManagerEntryKind {
    DIRECTORY,
    FILE,
    BROKEN_LINK,
}
