/*
 * Pairs a found path with a location string, both kept as given.
 */
package com.talmeza.shared.domain.filemanager

data class FileManagerSearchResult(
    val path: String,
    val location: String,
)
