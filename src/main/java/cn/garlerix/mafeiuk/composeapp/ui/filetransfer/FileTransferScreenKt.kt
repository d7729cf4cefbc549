/*
 * Builds the scrollable body of the file transfer screen: a summary with bulk actions, the
 * direction tabs, an optional batch result card, then a loading placeholder, an empty state or one
 * row per task. fileTransferLazyContent adds these items to the LazyListScope it is given. It
 * binds the current direction into the bulk callbacks and each task into its row callbacks.
 * FileTransferSummary counts task states for its text and shows the two bulk buttons. Choosing a
 * tab writes presentationState.direction, and the pinned flag is read from a State so the in-list
 * tabs can hide.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.talmeza.shared.domain.filetransfer.FileTransferBatchResult
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.filetransfer.FileTransferState
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.file_transfer_clear_history
import melnoto.composeapp.generated.resources.file_transfer_pause_all
import melnoto.composeapp.generated.resources.file_transfer_summary
import melnoto.composeapp.generated.resources.ic_file_action_trash
import melnoto.composeapp.generated.resources.ic_vm_pause

// Lazy list content for the file transfer screen: the summary, the direction
// tabs, the batch result card, and the task rows.
private fun fileTransferLazyContent(
    visibleBatchResult: FileTransferBatchResult?,
    state: FileTransferUiState,
    visibleTasks: List<FileTransferTask>,
    hasActiveTasks: Boolean,
    hasHistory: Boolean,
    onPauseAll: (FileTransferDirection) -> Unit,
    direction: FileTransferDirection,
    onClearHistory: (FileTransferDirection) -> Unit,
    presentationState: FileTransferPresentationState,
    directionTabsPinned: State<Boolean>,
    onRetryFailedBatch: () -> Unit,
    onDismissBatchResult: () -> Unit,
    onPause: (FileTransferTask) -> Unit,
    onResume: (FileTransferTask) -> Unit,
    onRetry: (FileTransferTask) -> Unit,
    onCancel: (FileTransferTask) -> Unit,
    onRemove: (FileTransferTask) -> Unit,
    lazyListScope: LazyListScope,
) {
    // The summary sees only the tasks passed as visibleTasks, and both bulk callbacks receive the
    // current direction rather than a task.
    lazyListScope.item {
        FileTransferSummary(
            tasks = visibleTasks,
            canPauseAll = hasActiveTasks,
            canClearHistory = hasHistory,
            onPauseAll = { onPauseAll(direction) },
            onClearHistory = { onClearHistory(direction) },
        )
    }
    // The fixed key keeps this item's identity stable while the batch card or task rows around it
    // appear or disappear.
    lazyListScope.item(key = "file-transfer-direction-anchor") {
        // The in-list tabs stay in place but turn invisible while the pinned copy is shown.
        FileTransferDirectionTabs(
            selected = direction,
            onSelected = { presentationState.direction = it },
            modifier = Modifier.alpha(if (directionTabsPinned.value) 0f else 1f),
            liquid = false,
        )
    }
    if (visibleBatchResult != null) {
        // Keying by batchId makes a new batch result a new item instead of reusing the previous
        // card's slot and state.
        lazyListScope.item(key = "batch-${visibleBatchResult.batchId}") {
            FileTransferBatchResultCard(
                result = visibleBatchResult,
                onRetryFailed = onRetryFailedBatch,
                onDismiss = onDismissBatchResult,
            )
        }
    }

    // Loading wins over empty, so before initialization an empty task list shows the loading
    // state, not the empty state.
    if (!state.initialized) {
        lazyListScope.item {
            FileTransferLoadingState()
        }
    } else if (visibleTasks.isEmpty()) {
        lazyListScope.item {
            FileTransferEmptyState(direction = direction)
        }
    } else {
        // Task rows are keyed by taskId, so each taskId must be unique within visibleTasks,
        // because the lazy list rejects duplicate keys.
        lazyListScope.items(
            visibleTasks,
            key = { task -> task.taskId },
        ) { task ->
            FileTransferTaskItem(
                    task = task,
                    onPause = { onPause(task) },
                    onResume = { onResume(task) },
                    onRetry = { onRetry(task) },
                    onCancel = { onCancel(task) },
                    onRemove = { onRemove(task) },
                )
        }
    }
}

@Composable
private fun FileTransferSummary(
    tasks: List<FileTransferTask>,
    canPauseAll: Boolean,
    canClearHistory: Boolean,
    onPauseAll: () -> Unit,
    onClearHistory: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Tasks in any other state count toward neither figure: with 2 running, 1 waiting and 2
        // others, the summary gets 2 and 1.
        val running = tasks.count { it.state == FileTransferState.RUNNING }
        val waiting = tasks.count { it.state == FileTransferState.WAITING }

        Text(
            text = stringResource(Res.string.file_transfer_summary, running, waiting),
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Each button's enabled state comes from the caller's flags, not from the running or
        // waiting counts above.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            FileTransferBulkAction(
                icon = Res.drawable.ic_vm_pause,
                label = stringResource(Res.string.file_transfer_pause_all),
                enabled = canPauseAll,
                onClick = onPauseAll,
            )
            FileTransferBulkAction(
                icon = Res.drawable.ic_file_action_trash,
                label = stringResource(Res.string.file_transfer_clear_history),
                enabled = canClearHistory,
                onClick = onClearHistory,
            )
        }
    }
}
