/*
 * Describes, as immutable values, the modals a platform file manager can be asked to show: a text
 * editor, a running task and a destination picker. Each request carries its state flags together
 * with every label and message it displays.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

/**
 * Sealed, so a when over a request can cover TextEditor, Task and Destination exhaustively; key
 * and title are the only fields all three share.
 */
sealed interface FileManagerPlatformModalRequest {
    val key: String
    val title: String

    /**
     * As data classes, two requests with equal fields compare equal, so changing a flag such as
     * saving yields a distinct value.
     */
    data class TextEditor(
        override val key: String,
        override val title: String,
        val headline: String,
        val path: String,
        val content: String,
        val loading: Boolean,
        val saving: Boolean,
        val loadingMessage: String,
        val errorTitle: String,
        val errorMessage: String,
        val retryLabel: String,
        val saveLabel: String,
        val closeLabel: String,
        val dismissLabel: String,
        val discardTitle: String,
        val discardMessage: String,
        val discardLabel: String,
    ) : FileManagerPlatformModalRequest

    /**
     * progressPercent is nullable, so a task request can carry no percentage at all; lines and
     * results are held as separate lists.
     */
    data class Task(
        override val key: String,
        override val title: String,
        val status: String,
        val running: Boolean,
        val progressPercent: Int?,
        val lines: List<String>,
        val errorMessage: String,
        val resultsLabel: String,
        val results: List<FileManagerPlatformModalItem>,
        val cancelLabel: String,
        val closeLabel: String,
    ) : FileManagerPlatformModalRequest

    /**
     * Holds a directory choice: roots and directories listings, plus caller-set flags such as
     * canConfirm, creatingDirectory and overwriteExisting.
     */
    data class Destination(
        override val key: String,
        override val title: String,
        val currentPath: String,
        val currentLocationLabel: String,
        val roots: List<FileManagerPlatformModalItem>,
        val directories: List<FileManagerPlatformModalItem>,
        val loading: Boolean,
        val loadingMessage: String,
        val emptyMessage: String,
        val errorMessage: String,
        val retryLabel: String,
        val createDirectoryLabel: String,
        val canNavigateUp: Boolean,
        val canConfirm: Boolean,
        val creatingDirectory: Boolean,
        val overwriteLabel: String,
        val overwriteHint: String,
        val overwriteExisting: Boolean,
        val confirmLabel: String,
        val confirmSummary: String,
        val dismissLabel: String,
    ) : FileManagerPlatformModalRequest
}
