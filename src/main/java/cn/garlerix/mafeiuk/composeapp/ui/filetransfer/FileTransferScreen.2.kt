package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Checklist
import androidx.compose.material.icons.rounded.DeleteSweep
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import com.talmeza.shared.domain.filetransfer.FileTransferBatchResult
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.filetransfer.FileTransferTaskStatus

// File-transfer screen: the batch result banner and the lazy list of transfer tasks
// for the currently selected direction.
@Composable
fun FileTransferScreen(
    state: FileTransferUiState,
    onPause: (String) -> Unit,
    onResume: (String) -> Unit,
    onRetry: (String) -> Unit,
    onCancel: (String) -> Unit,
    onRemove: (String) -> Unit,
    onPauseAll: (FileTransferDirection) -> Unit,
    onClearHistory: (FileTransferDirection) -> Unit,
    onRetryFailedBatch: () -> Unit,
    onDismissBatchResult: () -> Unit,
    topNavigationPadding: Dp,
    presentationState: FileTransferPresentationState = rememberFileTransferPresentationState(),
    modifier: Modifier = Modifier
) {
    val direction = presentationState.direction
    val pageTasks = fileTransferPageTasks(state.tasks, direction)
    // isTerminal splits the page, so every task shows in exactly one of the active and history
    // sections.
    val hasActiveTasks = pageTasks.any { !it.isTerminal }
    val hasHistory = pageTasks.any { it.isTerminal }
    val uploadListState = rememberLazyListState()
    val downloadListState = rememberLazyListState()
    // Each direction keeps its own list state, so switching tabs returns to that tab's scroll
    // position instead of sharing one offset between the upload and download lists.
    val activeListState = if (direction == FileTransferDirection.UPLOAD) uploadListState else downloadListState
    // The key restarts the derived state when the direction switches the list. derivedStateOf
    // triggers recomposition only when the pinned boolean flips, not on every scroll step.
    val directionTabsPinned by remember(activeListState) {
        derivedStateOf { shouldPinFileTransferDirectionTabs(activeListState.firstVisibleItemIndex) }
    }

    // Runs again only when the pinned value changes, so presentationState tracks the visible
    // list's scroll.
    LaunchedEffect(directionTabsPinned) {
        presentationState.setDirectionTabsPinned(directionTabsPinned)
    }
    // Leaving the screen unpins the tabs, so presentationState does not keep a pinned value from a
    // list that is no longer shown.
    DisposableEffect(presentationState) {
        onDispose {
            presentationState.setDirectionTabsPinned(false)
        }
    }

    // Only show the latest batch result if it belongs to the current direction.
    val activeBatchResult = state.latestBatchResult?.takeIf { result ->
        state.tasks.any { task ->
            (task.batchId ?: task.taskId) == result.batchId && task.direction == direction
        }
    }

    Box(modifier = modifier.fillMaxSize().appPageBackground()) {
        // The top padding adds topNavigationPadding, so the first item starts below the navigation
        // area at the top. For example, 14.dp + 56.dp gives 70.dp.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = activeListState,
            contentPadding = PaddingValues(start = 20.dp, top = 14.dp + topNavigationPadding, end = 20.dp, bottom = 36.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The batch result is the first list item, so it scrolls away with the list.
            if (activeBatchResult != null) {
                item {
                    FileTransferBatchResultCard(
                        result = activeBatchResult,
                        anyActive = state.anyActive,
                        onRetryFailedBatch = onRetryFailedBatch,
                        onDismissBatchResult = onDismissBatchResult
                    )
                }
            }

            // The empty card appears only when both sections would be empty. The batch result card
            // can still appear above it.
            if (!hasActiveTasks && !hasHistory) {
                item {
                    EmptyTransferCard(direction = direction)
                }
            } else {
                if (hasActiveTasks) {
                    item {
                        ActiveTransferHeader(
                            direction = direction,
                            anyActive = state.anyActive,
                            onPauseAll = { onPauseAll(direction) }
                        )
                    }
                    // Keying by taskId keeps each card's item state tied to its task as tasks are
                    // added or removed.
                    items(pageTasks.filterNot { it.isTerminal }, key = { it.taskId }) { task ->
                        TransferTaskCard(
                            task = task,
                            onPause = onPause,
                            onResume = onResume,
                            onRetry = onRetry,
                            onCancel = onCancel,
                            onRemove = onRemove
                        )
                    }
                }

                if (hasHistory) {
                    item {
                        HistoryHeader(
                            direction = direction,
                            hidden = presentationState.historyHidden,
                            onToggleHidden = presentationState::toggleHistoryHidden,
                            onClearHistory = { onClearHistory(direction) }
                        )
                    }
                    // When history is hidden, a single placeholder card replaces the whole history
                    // list. The header stays, so it can be shown again.
                    if (presentationState.historyHidden) {
                        item {
                            HiddenHistoryCard()
                        }
                    } else {
                        // The "history-" prefix keeps these keys apart from the bare taskId keys
                        // of the active section. LazyColumn keys must be unique, and a task moving
                        // into history gets a new key.
                        items(pageTasks.filter { it.isTerminal }, key = { "history-${it.taskId}" }) { task ->
                            TransferTaskCard(
                                task = task,
                                onPause = onPause,
                                onResume = onResume,
                                onRetry = onRetry,
                                onCancel = onCancel,
                                onRemove = onRemove
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun FileTransferBatchResultCard(
    result: FileTransferBatchResult,
    anyActive: Boolean,
    onRetryFailedBatch: () -> Unit,
    onDismissBatchResult: () -> Unit
) {
    // Both checks must hold. A FAILED batch with failedCount 0 shows the completed wording and the
    // dismiss button, not retry.
    val isFailed = result.status == FileTransferTaskStatus.FAILED && result.failedCount > 0
    val accent = if (isFailed) AppStateDanger else AppPrimary
    val title = if (isFailed) "有文件传输失败" else "本轮文件传输已完成"
    val detail = if (isFailed) {
        "${result.succeededCount} 个成功，${result.failedCount} 个失败"
    } else {
        "共 ${result.totalCount} 个文件，无失败项"
    }

    FeatureCard(selected = true) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(5.dp)) {
                Text(title, fontWeight = FontWeight.SemiBold, color = accent, fontSize = 16.sp, lineHeight = 21.sp)
                Text(detail, color = AppTextSecondary, fontSize = 13.sp, lineHeight = 19.sp)
            }
            // The icon is a second way to dismiss the result, next to the full-width button.
            IconButton(onClick = onDismissBatchResult, modifier = Modifier.size(38.dp)) {
                Icon(Icons.Rounded.Checklist, contentDescription = "关闭结果", tint = AppTextSecondary)
            }
        }
        if (isFailed) {
            // Retrying is blocked while any transfer is still running.
            Button(
                onClick = onRetryFailedBatch,
                enabled = !anyActive,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.primaryButtonColors()
            ) {
                Icon(Icons.Rounded.Refresh, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text("重传失败项", fontWeight = FontWeight.SemiBold)
            }
        } else {
            Button(
                onClick = onDismissBatchResult,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.secondaryButtonColors()
            ) {
                Text("知道了", fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

@Composable
private fun ActiveTransferHeader(
    direction: FileTransferDirection,
    anyActive: Boolean,
    onPauseAll: () -> Unit
) {
    // The pause-all action is enabled from state.anyActive, not from this page's tasks.
    SectionHeader(
        title = direction.displayName(),
        actionText = "全部暂停",
        actionEnabled = anyActive,
        actionIcon = Icons.Rounded.Pause,
        onAction = onPauseAll
    )
}

@Composable
private fun HistoryHeader(
    direction: FileTransferDirection,
    hidden: Boolean,
    onToggleHidden: () -> Unit,
    onClearHistory: () -> Unit
) {
    // The cleared flag resets whenever the direction changes.
    var cleared by remember(direction) { mutableStateOf(false) }
    // After clearing, the secondary action stays disabled until the direction changes, because
    // `cleared` is remembered per direction. The primary action still calls onToggleHidden.
    SectionHeader(
        title = "历史记录",
        actionText = when {
            cleared -> "已清空"
            hidden -> "显示"
            else -> "隐藏"
        },
        actionEnabled = true,
        actionIcon = if (cleared) Icons.Rounded.Checklist else Icons.Rounded.VisibilityOff,
        onAction = onToggleHidden,
        secondaryActionText = if (cleared) "不可清空" else "清空",
        secondaryActionEnabled = !cleared,
        secondaryActionIcon = if (cleared) Icons.Rounded.Checklist else Icons.Rounded.DeleteSweep,
        onSecondaryAction = {
            onClearHistory()
            cleared = true
        }
    )
}

@Composable
private fun HiddenHistoryCard() {
    FeatureCard {
        Text(
            text = "历史记录已隐藏",
            color = AppTextTertiary,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp
        )
    }
}

@Composable
private fun EmptyTransferCard(direction: FileTransferDirection) {
    FeatureCard {
        Text(
            text = "暂无${direction.displayName()}记录",
            color = AppTextTertiary,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            lineHeight = 18.sp
        )
    }
}

@Composable
private fun FeatureCard(
    selected: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .glassCard(shape = RoundedCornerShape(26.dp), selected = selected)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = content
    )
}
