/*
 * Holds the whole file manager page's state as an immutable value: the loaded directory, loading
 * and error flags, search and sort settings, the selection, and which dialogs or editors are open.
 * The one derived property turns the directory's entries into the list to display by filtering
 * them on the query and then sorting them.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerTaskUpdate

data class FileManagerPageState(
    val path: String?,
    val directory: FileManagerDirectory? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val error: AppError? = null,
    val query: String = "",
    val displayMode: FileManagerDisplayMode = FileManagerDisplayMode.LIST,
    val sortField: FileManagerSortField = FileManagerSortField.NAME,
    val ascending: Boolean = true,
    val detailEntry: FileManagerEntry? = null,
    val actionEntry: FileManagerEntry? = null,
    val selectionMode: Boolean = false,
    val selectedPaths: Set<String> = emptySet(),
    val locationPickerRequested: Boolean = false,
    val quickCreateRequested: Boolean = false,
    val createDirectoryRequested: Boolean = false,
    val createTextFileRequested: Boolean = false,
    val renameEntry: FileManagerEntry? = null,
    val deleteEntries: List<FileManagerEntry> = emptyList(),
    val destinationRequest: FileManagerDestinationRequest? = null,
    val permissionEntries: List<FileManagerEntry> = emptyList(),
    val ownerEntries: List<FileManagerEntry> = emptyList(),
    val taskUpdate: FileManagerTaskUpdate? = null,
    val operationError: AppError? = null,
    val textEditor: FileManagerTextEditorState? = null,
    val directoryStats: FileManagerDirectoryStatsState? = null,
) {
    /**
     * This is recomputed on every read and is not cached, so each access filters and sorts again.
     */
    val visibleEntries: List<FileManagerEntry>
        get() {
            // Trimming lets a query of only spaces show every entry, and lets "  doc " match a
            // name such as "MyDocs" regardless of case.
            val keyword = query.trim()
            // A null directory gives an empty list rather than failing.
            val source = directory?.entries.orEmpty()
            val matched = if (keyword.isBlank()) {
                source
            } else {
                source.filter { it.name.contains(keyword, ignoreCase = true) }
            }
            val selector = when (sortField) {
                FileManagerSortField.NAME -> compareBy<FileManagerEntry> { it.name.lowercase() }
                // Ties are broken by lowercase name, so two 10-byte files named "b" and "A" sort
                // as A, then b.
                FileManagerSortField.SIZE -> compareBy<FileManagerEntry> { it.sizeBytes }.thenBy { it.name.lowercase() }
                FileManagerSortField.MODIFIED -> compareBy<FileManagerEntry> { it.modifiedAtEpochSeconds }.thenBy { it.name.lowercase() }
            }
            // Navigable entries come first, then the chosen sort field applies.
            val sorted = matched.sortedWith(compareBy<FileManagerEntry> { it.kind != FileManagerEntryKind.DIRECTORY }.then(selector))
            // For descending order, reversedDirectoryAware is applied to the list already sorted
            // ascending with directories first.
            return if (ascending) sorted else sorted.reversedDirectoryAware()
        }
}
