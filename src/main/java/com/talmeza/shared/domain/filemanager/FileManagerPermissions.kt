/*
 * Holds owner, group and other permission bits, plus a traversal flag that defaults to true.
 */
package com.talmeza.shared.domain.filemanager

data class FileManagerPermissions(
    val owner: FileManagerPermissionBits,
    val group: FileManagerPermissionBits,
    val other: FileManagerPermissionBits,
    val preserveDirectoryTraversal: Boolean = true,
)
