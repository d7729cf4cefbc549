/*
 * Holds read, write and execute flags as three independent booleans.
 */
package com.talmeza.shared.domain.filemanager

data class FileManagerPermissionBits(
    val read: Boolean,
    val write: Boolean,
    val execute: Boolean,
)
