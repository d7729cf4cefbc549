/*
 * Lists the two owner values a ChangeOwner operation can set.
 */
package com.talmeza.shared.domain.filemanager

enum class FileManagerOwner {
    NOBODY,
    ROOT,
}
