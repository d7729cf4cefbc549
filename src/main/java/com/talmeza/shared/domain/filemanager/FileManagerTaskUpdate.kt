/*
 * Snapshot of a task's state, output lines, progress, search results and error; every field has a
 * default, so an empty update reads as IDLE.
 */
package com.talmeza.shared.domain.filemanager

data class FileManagerTaskUpdate(
    val action: Int? = null,
    val state: FileManagerTaskState = FileManagerTaskState.IDLE,
    val lines: List<String> = emptyList(),
    val progressPercent: Int? = null,
    val searchResults: List<FileManagerSearchResult> = emptyList(),
    val errorMessage: String? = null,
)
