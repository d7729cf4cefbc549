/*
 * Holds a directory's statistics as preformatted text, with every field stored as a string.
 */
package com.talmeza.shared.domain.filemanager

data class FileManagerDirectoryStats(
    val names: String,
    val locations: String,
    val modifiedDescription: String,
    val occupiedSize: String,
    val itemSummary: String,
)
