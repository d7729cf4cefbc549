/*
 * Draws the file-transfer page in Compose: a list of upload or download tasks, split into an
 * active section and a history section, plus cards for batch results, empty, loading and help
 * states. FileTransferScreen filters and sorts `state.tasks` for the direction held in a
 * FileTransferPresentationState, and passes each task through TransferTaskCard,
 * FileTransferTaskItem and FileTransferTaskActions. The same presentation state object is shared
 * with FileTransferDirectionOverlay. The screen writes `directionTabsPinned` from its scroll
 * position, and the overlay reads that flag to show floating tabs and writes the chosen direction
 * back. Every user action leaves as a callback carrying a task id or a direction, so no task is
 * changed here. The helpers at the end map states, failure reasons and byte counts to strings and
 * theme colours.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import cn.garlerix.mafeiuk.composeapp.ui.common.appLiquidGlassSurface
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.TextButton
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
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
import cn.garlerix.mafeiuk.composeapp.ui.common.appSurface
import com.talmeza.shared.domain.filetransfer.FileTransferBatchResult
import com.talmeza.shared.domain.filetransfer.FileTransferTaskStatus
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextOverflow
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSoftButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_close
import melnoto.composeapp.generated.resources.file_transfer_batch_complete
import melnoto.composeapp.generated.resources.file_transfer_batch_failed
import melnoto.composeapp.generated.resources.file_transfer_batch_failed_items
import melnoto.composeapp.generated.resources.file_transfer_batch_partial
import melnoto.composeapp.generated.resources.file_transfer_batch_retry_failed
import melnoto.composeapp.generated.resources.file_transfer_batch_summary
import melnoto.composeapp.generated.resources.file_transfer_empty
import melnoto.composeapp.generated.resources.file_transfer_help_notice
import melnoto.composeapp.generated.resources.file_transfer_help_steps
import melnoto.composeapp.generated.resources.file_transfer_help_tips
import melnoto.composeapp.generated.resources.file_transfer_help_title
import melnoto.composeapp.generated.resources.ic_file_action_retry
import melnoto.composeapp.generated.resources.ic_file_toolbar_upload_new
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.semantics.Role
import cn.garlerix.mafeiuk.composeapp.ui.common.AppLiquidSegmentedTabs
import org.jetbrains.compose.resources.DrawableResource
import com.talmeza.shared.domain.filetransfer.FileTransferState
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import melnoto.composeapp.generated.resources.file_transfer_cancel
import melnoto.composeapp.generated.resources.file_transfer_pause
import melnoto.composeapp.generated.resources.file_transfer_remove
import melnoto.composeapp.generated.resources.file_transfer_resume
import melnoto.composeapp.generated.resources.file_transfer_retry
import melnoto.composeapp.generated.resources.ic_array_start
import melnoto.composeapp.generated.resources.ic_file_action_close
import melnoto.composeapp.generated.resources.ic_file_action_trash
import melnoto.composeapp.generated.resources.ic_vm_pause
import androidx.compose.foundation.Image
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.graphics.ColorFilter
import melnoto.composeapp.generated.resources.file_transfer_empty_body
import melnoto.composeapp.generated.resources.file_transfer_empty_download
import melnoto.composeapp.generated.resources.file_transfer_empty_upload
import melnoto.composeapp.generated.resources.file_transfer_loading
import melnoto.composeapp.generated.resources.file_transfer_tab_download
import melnoto.composeapp.generated.resources.file_transfer_tab_upload
import melnoto.composeapp.generated.resources.ic_file_action_download
import melnoto.composeapp.generated.resources.ic_file_action_upload
import androidx.compose.ui.graphics.Color
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import com.talmeza.shared.domain.filetransfer.FileTransferFailureReason
import melnoto.composeapp.generated.resources.file_transfer_download
import melnoto.composeapp.generated.resources.file_transfer_failure_credential
import melnoto.composeapp.generated.resources.file_transfer_failure_destination
import melnoto.composeapp.generated.resources.file_transfer_failure_network
import melnoto.composeapp.generated.resources.file_transfer_failure_remote_changed
import melnoto.composeapp.generated.resources.file_transfer_failure_source
import melnoto.composeapp.generated.resources.file_transfer_failure_storage
import melnoto.composeapp.generated.resources.file_transfer_failure_unknown
import melnoto.composeapp.generated.resources.file_transfer_failure_unsupported
import melnoto.composeapp.generated.resources.file_transfer_progress
import melnoto.composeapp.generated.resources.file_transfer_progress_speed
import melnoto.composeapp.generated.resources.file_transfer_progress_unknown
import melnoto.composeapp.generated.resources.file_transfer_size_unknown
import melnoto.composeapp.generated.resources.file_transfer_state_cancelled
import melnoto.composeapp.generated.resources.file_transfer_state_completed
import melnoto.composeapp.generated.resources.file_transfer_state_failed
import melnoto.composeapp.generated.resources.file_transfer_state_paused
import melnoto.composeapp.generated.resources.file_transfer_state_running
import melnoto.composeapp.generated.resources.file_transfer_state_waiting
import melnoto.composeapp.generated.resources.file_transfer_upload

// Saves the selected direction by name; an unknown name restores as UPLOAD.
private val FileTransferPresentationStateSaver = Saver<FileTransferPresentationState, String>(
    save = { it.direction.name },
    restore = { stored ->
        FileTransferDirection.entries.find { it.name == stored }
            ?.let { FileTransferPresentationState(initialDirection = it) }
            ?: FileTransferPresentationState(initialDirection = FileTransferDirection.UPLOAD)
    }
)

/**
 * Returns the presentation state that FileTransferScreen uses by default, so a caller that also
 * shows FileTransferDirectionOverlay must create it once and pass the same instance to both.
 */
@Composable
internal fun rememberFileTransferPresentationState(): FileTransferPresentationState {
    // rememberSaveable keeps the object across recreation through the saver above. Only the
    // direction goes through the saver, so a restored instance is built fresh from that direction
    // alone.
    return rememberSaveable(
        saver = FileTransferPresentationStateSaver
    ) {
        // The first composition starts on the upload tab.
        FileTransferPresentationState(initialDirection = FileTransferDirection.UPLOAD)
    }
}

/**
 * Tabs pin once the first list item has scrolled fully out of view. For example, index 0 gives
 * false and index 1 gives true. The first item is the batch card, the empty card or the active
 * header, whichever is emitted first.
 */
internal fun shouldPinFileTransferDirectionTabs(
    firstVisibleItemIndex: Int
): Boolean = firstVisibleItemIndex >= 1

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
    // Reading the direction from the shared state lets a tab change made in the overlay re-filter
    // this screen's list.
    val direction = presentationState.direction
    // The page list is filtered to the direction and already sorted, and both sections below keep
    // that order.
    val pageTasks = state.tasks.fileTransferPageTasks(direction)
    // The two flags split the page by `isTerminal`: non-terminal tasks go to the active section
    // and terminal ones go to history. When both are false, the empty card is shown instead.
    val hasActiveTasks = pageTasks.any { !it.isTerminal }
    val hasHistory = pageTasks.any { it.isTerminal }
    // Each direction gets its own list state, so each tab keeps its own scroll position when the
    // user switches back and forth.
    val uploadListState = rememberLazyListState()
    val downloadListState = rememberLazyListState()
    // Swapping the state object handed to LazyColumn is what restores the other tab's scroll
    // offset.
    val activeListState = if (direction == FileTransferDirection.UPLOAD) uploadListState else downloadListState
    // derivedStateOf turns the fast-changing first visible index into a boolean, so readers
    // recompose only when pinning flips. The derived state is rebuilt when `activeListState`
    // changes, which happens on every direction switch.
    val directionTabsPinned by remember(activeListState) {
        derivedStateOf { shouldPinFileTransferDirectionTabs(activeListState.firstVisibleItemIndex) }
    }

    // The pin flag is copied into the shared state from an effect rather than during composition.
    // The overlay, which lives outside this screen, then picks it up after each flip.
    LaunchedEffect(directionTabsPinned) {
        presentationState.directionTabsPinned = directionTabsPinned
    }
    // When the screen leaves composition, or a different presentation state is passed in, the flag
    // is cleared. Otherwise the overlay would keep showing pinned tabs for a screen that is gone.
    DisposableEffect(presentationState) {
        onDispose {
            presentationState.directionTabsPinned = false
        }
    }

    // Only show the latest batch result if it belongs to the current direction.
    val activeBatchResult = state.latestBatchResult?.takeIf { result ->
        state.tasks.any { task ->
            (task.batchId ?: task.taskId) == result.batchId && task.direction == direction
        }
    }

    // The Box fills the page and paints the shared page background behind the list.
    Box(modifier = modifier.fillMaxSize().appPageBackground()) {
        // The top content padding adds `topNavigationPadding`, so the first item starts below the
        // navigation that is drawn over the list. The bottom padding of 36dp leaves room after the
        // last card.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = activeListState,
            contentPadding = PaddingValues(start = 20.dp, top = 14.dp + topNavigationPadding, end = 20.dp, bottom = 36.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A task falls back to its own `taskId` when it has no `batchId`, so a single-file
            // transfer whose id is "t1" matches a result whose `batchId` is "t1". If every
            // matching task has been removed, the banner disappears even though
            // `latestBatchResult` is still set.
            if (activeBatchResult != null) {
                item {
                    // The `anyActive` argument selects the private overload with four parameters,
                    // not the internal one below.
                    FileTransferBatchResultCard(
                        result = activeBatchResult,
                        anyActive = state.hasActiveTransfers,
                        onRetryFailedBatch = onRetryFailedBatch,
                        onDismissBatchResult = onDismissBatchResult
                    )
                }
            }

            // The empty card appears only when the chosen direction has no tasks at all. Tasks in
            // the other direction do not prevent it.
            if (!hasActiveTasks && !hasHistory) {
                item {
                    EmptyTransferCard(direction = direction)
                }
            } else {
                // The active header is emitted only when at least one non-terminal task exists.
                if (hasActiveTasks) {
                    item {
                        // `anyActive` comes from the whole UI state, not from this page, while the
                        // pause callback is bound to the current direction.
                        ActiveTransferHeader(
                            direction = direction,
                            anyActive = state.hasActiveTransfers,
                            onPauseAll = { onPauseAll(direction) }
                        )
                    }
                    // Active items are keyed by the bare `taskId`, which keeps each row's
                    // composition and animation stable while progress updates arrive.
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

                // History appears only when this direction has terminal tasks. When the last one
                // is cleared, the header leaves composition.
                if (hasHistory) {
                    item {
                        // Toggling history visibility goes straight to the presentation state,
                        // while clearing goes out through the callback with the direction
                        // attached.
                        HistoryHeader(
                            direction = direction,
                            hidden = presentationState.historyHidden,
                            onToggleHidden = presentationState::toggleHistoryHidden,
                            onClearHistory = { onClearHistory(direction) }
                        )
                    }
                    // When history is hidden, a single placeholder card replaces all terminal
                    // rows, but the header stays so the user can show them again.
                    if (presentationState.historyHidden) {
                        item {
                            HiddenHistoryCard()
                        }
                    } else {
                        // The "history-" prefix gives a task a different key once it moves into
                        // history. Compose then treats the history row as a new item instead of
                        // moving the active row.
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

/**
 * This overload is called from FileTransferScreen. It shows a short outcome, and while anything is
 * still transferring it keeps the retry button disabled.
 */
@Composable
private fun FileTransferBatchResultCard(
    result: FileTransferBatchResult,
    anyActive: Boolean,
    onRetryFailedBatch: () -> Unit,
    onDismissBatchResult: () -> Unit
) {
    // Both conditions must hold: a FAILED status with `failedCount` 0 still shows the completion
    // wording and the dismiss button.
    val isFailed = result.status == FileTransferTaskStatus.FAILED && result.failedCount > 0
    // The accent colour is the critical status colour for failures and the brand colour otherwise.
    val accent = if (isFailed) AppStateDanger else AppPrimary
    val title = if (isFailed) "有文件传输失败" else "本轮文件传输已完成"
    // A failure lists the succeeded and failed counts. Success shows only the total, since nothing
    // failed.
    val detail = if (isFailed) {
        "${result.succeededCount} 个成功，${result.failedCount} 个失败"
    } else {
        "共 ${result.totalCount} 个文件，无失败项"
    }

    // `selected = true` gives this card the soft brand tint, which sets it apart from task cards.
    FeatureCard(selected = true) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The text column takes all width left over by the 38dp icon button.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(5.dp)) {
                Text(title, fontWeight = FontWeight.SemiBold, color = accent, fontSize = 16.sp, lineHeight = 21.sp)
                Text(detail, color = AppTextSecondary, fontSize = 13.sp, lineHeight = 19.sp)
            }
            // The corner icon button dismisses the result in both outcomes.
            IconButton(onClick = onDismissBatchResult, modifier = Modifier.size(38.dp)) {
                Icon(Icons.Rounded.Checklist, contentDescription = "关闭结果", tint = AppTextSecondary)
            }
        }
        if (isFailed) {
            // Retry stays disabled while any transfer is active, so a retry cannot start alongside
            // running work.
            Button(
                onClick = onRetryFailedBatch,
                enabled = !anyActive,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.primaryButtonColors()
            ) {
                // The refresh icon has no description because the label next to it already names
                // the action.
                Icon(Icons.Rounded.Refresh, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text("重传失败项", fontWeight = FontWeight.SemiBold)
            }
        } else {
            // On success the full-width button only dismisses, the same as the corner icon.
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

/**
 * The header title is the direction's tab label. Its action pauses every transfer of that
 * direction and is enabled only while the UI state reports active transfers.
 */
@Composable
private fun ActiveTransferHeader(
    direction: FileTransferDirection,
    anyActive: Boolean,
    onPauseAll: () -> Unit
) {
    SectionHeader(
        title = direction.displayName(),
        actionText = "全部暂停",
        actionEnabled = anyActive,
        actionIcon = Icons.Rounded.Pause,
        onAction = onPauseAll
    )
}

/**
 * The primary action toggles visibility, and the secondary action clears history once and then
 * disables itself.
 */
@Composable
private fun HistoryHeader(
    direction: FileTransferDirection,
    hidden: Boolean,
    onToggleHidden: () -> Unit,
    onClearHistory: () -> Unit
) {
    // The cleared flag resets whenever the direction changes.
    var cleared by remember(direction) { mutableStateOf(false) }
    // `cleared` is held with `remember`, not `rememberSaveable`, so it resets when the screen is
    // recreated as well as when the direction changes.
    SectionHeader(
        title = "历史记录",
        actionText = when {
            // `cleared` is checked before `hidden`. With both set, the cleared label wins, but the
            // button still toggles visibility.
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

/**
 * This placeholder replaces the history rows while they are hidden.
 */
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

/**
 * The empty message inserts the direction's tab label into a fixed sentence.
 */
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

/**
 * This is the shared card shell: full width, a 26dp rounded glass surface, 16dp inner padding and
 * 12dp gaps between children. `selected` changes only the tint.
 */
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

// Card that summarises a finished batch file transfer: its overall status,
// per-state counts, the names of failed items, and the retry and dismiss buttons.
@Composable
internal fun FileTransferBatchResultCard(
    result: FileTransferBatchResult,
    onRetryFailed: () -> Unit,
    onDismiss: () -> Unit
) {
    // Cancelled items count as an issue even when nothing failed. The title then reads as partial
    // and uses the warning colour.
    val hasIssue = result.failedCount > 0 || result.cancelledCount > 0
    // The corner radius comes from theme dimensions, so this card matches the other themed cards
    // rather than the 26dp glass cards.
    val shape = RoundedCornerShape(UnraidTheme.dimens.cardRadius)
    // The order of modifiers matters here. The shadow is drawn first, outside the clip, then the
    // content is clipped to the shape before the background and padding are applied.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 4.dp,
                shape = shape,
                ambientColor = UnraidTheme.colors.cardShadow,
                spotColor = UnraidTheme.colors.cardShadow
            )
            .clip(shape)
            .background(UnraidTheme.colors.card)
            .padding(horizontal = 16.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The title is chosen in order: no issue gives complete; partial failure or any
        // cancellation gives partial; anything else gives failed. For example, 3 failed with 0
        // cancelled and not partial gives the failed title.
        Text(
            text = when {
                !hasIssue -> stringResource(Res.string.file_transfer_batch_complete)
                result.isPartialFailure || result.cancelledCount > 0 -> stringResource(Res.string.file_transfer_batch_partial)
                else -> stringResource(Res.string.file_transfer_batch_failed)
            },
            color = if (hasIssue) UnraidTheme.colors.statusWarning else UnraidTheme.colors.statusNormal,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        // Five counts go in as format arguments in this order: total, completed, failed, skipped,
        // cancelled. The summary resource's placeholders must follow the same order.
        Text(
            text = stringResource(
                Res.string.file_transfer_batch_summary,
                result.totalCount,
                result.completedCount,
                result.failedCount,
                result.skippedCount,
                result.cancelledCount
            ),
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodySmall
        )
        // Failed names are listed only when the result carries some.
        if (result.failedDisplayNames.isNotEmpty()) {
            Text(
                text = stringResource(Res.string.file_transfer_batch_failed_items),
                color = UnraidTheme.colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium
            )
            // The names are joined one per line and cut at four lines with an ellipsis, so a large
            // batch cannot stretch the card.
            Text(
                text = result.failedDisplayNames.joinToString("\n"),
                color = UnraidTheme.colors.textSecondary,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Retry shows only for failures. A result whose only issues are cancellations offers
            // just the close button.
            if (result.failedCount > 0) {
                AppSoftButton(onClick = onRetryFailed) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_file_action_retry),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp)
                    )
                    Spacer(Modifier.width(7.dp))
                    // The retry label includes `failedCount` as a format argument.
                    Text(stringResource(Res.string.file_transfer_batch_retry_failed, result.failedCount))
                }
            }
            // Close is always present and sits at the right end of the row.
            AppTextButton(onClick = onDismiss) {
                Text(stringResource(Res.string.common_close))
            }
        }
    }
}

/**
 * This centred empty state fills whatever size the modifier allows and shows a large icon above
 * the empty-list text.
 */
@Composable
private fun EmptyState(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(Res.drawable.ic_file_toolbar_upload_new),
                contentDescription = null,
                tint = UnraidTheme.colors.textTertiary,
                modifier = Modifier.size(58.dp)
            )
            Text(
                text = stringResource(Res.string.file_transfer_empty),
                color = UnraidTheme.colors.textTertiary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * The whole help card is clickable and calls `onToggle`. The title and steps are always shown,
 * while the notice and tips appear only when `visible` is true.
 */
@Composable
private fun FileTransferHelp(
    visible: Boolean,
    onToggle: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .appSurface(RoundedCornerShape(UnraidTheme.dimens.cardRadius), UnraidTheme.colors.card, UnraidTheme.colors.cardBorder)
            .clickable(onClick = onToggle)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(Res.string.file_transfer_help_title),
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium
        )
        Text(
            text = stringResource(Res.string.file_transfer_help_steps),
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodySmall
        )
        // This block holds the extra help text that the toggle shows and hides.
        if (visible) {
            Text(
                text = stringResource(Res.string.file_transfer_help_notice),
                color = UnraidTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = stringResource(Res.string.file_transfer_help_tips),
                color = UnraidTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * This is a footer band: full width, painted with the theme background, then padded. It is
 * composable because it reads theme colours.
 */
@Composable
private fun Modifier.fileFooterModifier(): Modifier = this
    .fillMaxWidth()
    .background(UnraidTheme.colors.background)
    .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 8.dp)

/**
 * The value is a plain Int count of dp, not a Dp, so it must be converted before it is used as a
 * size.
 */
private const val FileGridMinCellWidthDp = 118

/**
 * This is a pill-shaped button with an icon and a label. When it is disabled, both the icon and
 * the text switch to the tertiary text colour, and clicks are ignored.
 */
@Composable
internal fun FileTransferBulkAction(
    icon: DrawableResource,
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // One colour drives both the icon and the label, so their enabled look stays in step.
    val contentColor = if (enabled) UnraidTheme.colors.textPrimary else UnraidTheme.colors.textTertiary

    // The clip comes before the background and clickable, so both the fill and the touch ripple
    // follow the pill shape. The horizontal padding is applied after clickable, so the padded area
    // still responds to taps.
    Row(
        modifier =
            Modifier
                .height(42.dp)
                .clip(CircleShape)
                .background(UnraidTheme.colors.cardSubtle)
                .clickable(
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick,
                ).padding(horizontal = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon has no content description because the label next to it names the action for
        // accessibility.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            tint = contentColor,
        )
        Spacer(Modifier.width(7.dp))
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge,
            color = contentColor,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * This is a thin wrapper over the segmented tabs. The options come from
 * `FileTransferDirection.entries`, so the tabs appear in enum declaration order.
 */
@Composable
internal fun FileTransferDirectionTabs(
    selected: FileTransferDirection,
    onSelected: (FileTransferDirection) -> Unit,
    modifier: Modifier = Modifier,
    liquid: Boolean,
) {
    AppLiquidSegmentedTabs(
        selected = selected,
        options = FileTransferDirection.entries,
        label = { direction -> direction.tabLabel() },
        onSelect = onSelected,
        modifier = modifier,
        liquid = liquid,
    )
}

/**
 * This overlay shows the direction tabs only while the screen reports them as pinned. A choice
 * made here writes the direction back into the shared state, which the screen then reads.
 */
@Composable
fun FileTransferDirectionOverlay(
    state: FileTransferPresentationState,
    modifier: Modifier = Modifier,
) {
    // The fade-in lasts 160ms and the fade-out 140ms, so the tabs appear a little more slowly than
    // they leave.
    AnimatedVisibility(
        visible = state.directionTabsPinned,
        modifier = modifier,
        enter = fadeIn(tween(160)),
        exit = fadeOut(tween(140)),
    ) {
        // The callback is remembered per state instance, so the tabs receive the same lambda
        // across recompositions. The tab width is capped at 360dp.
        FileTransferDirectionTabs(
            selected = state.direction,
            onSelected = remember(state) { { direction -> state.direction = direction } },
            modifier = Modifier.widthIn(max = 360.dp),
            liquid = true,
        )
    }
}

// The row of action buttons for a file transfer task, chosen by its state,
// and the small round icon button that each action uses.
@Composable
private fun FileTransferTaskActions(
    task: FileTransferTask,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    onRemove: () -> Unit,
) {
    // The actions sit in a top-aligned row with 7dp gaps and are placed to the right of the task
    // text.
    Row(
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Running and waiting tasks can pause or cancel, and paused tasks can resume or cancel.
        // Failed and cancelled tasks can retry or be removed, while completed tasks can only be
        // removed. Each action is chosen from the state alone.
        when (task.state) {
            FileTransferState.RUNNING,
            FileTransferState.WAITING,
            -> {
                FileTransferIconAction(
                    icon = Res.drawable.ic_vm_pause,
                    description = stringResource(Res.string.file_transfer_pause),
                    onClick = onPause,
                )
                // Cancel is marked critical, so it is tinted with the critical status colour.
                FileTransferIconAction(
                    icon = Res.drawable.ic_file_action_close,
                    description = stringResource(Res.string.file_transfer_cancel),
                    critical = true,
                    onClick = onCancel,
                )
            }

            FileTransferState.PAUSED -> {
                FileTransferIconAction(
                    icon = Res.drawable.ic_array_start,
                    description = stringResource(Res.string.file_transfer_resume),
                    onClick = onResume,
                )
                FileTransferIconAction(
                    icon = Res.drawable.ic_file_action_close,
                    description = stringResource(Res.string.file_transfer_cancel),
                    critical = true,
                    onClick = onCancel,
                )
            }

            FileTransferState.FAILED,
            FileTransferState.CANCELLED,
            -> {
                FileTransferIconAction(
                    icon = Res.drawable.ic_file_action_retry,
                    description = stringResource(Res.string.file_transfer_retry),
                    onClick = onRetry,
                )
                FileTransferIconAction(
                    icon = Res.drawable.ic_file_action_trash,
                    description = stringResource(Res.string.file_transfer_remove),
                    critical = true,
                    onClick = onRemove,
                )
            }

            // Remove is not marked critical here, unlike for failed or cancelled tasks, so it
            // keeps the primary text tint.
            FileTransferState.COMPLETED -> {
                FileTransferIconAction(
                    icon = Res.drawable.ic_file_action_trash,
                    description = stringResource(Res.string.file_transfer_remove),
                    onClick = onRemove,
                )
            }
        }
    }
}

/**
 * This is a 38dp circular icon button. Because there is no visible label, its description is
 * passed to the icon for accessibility.
 */
@Composable
private fun FileTransferIconAction(
    icon: DrawableResource,
    description: String,
    critical: Boolean = false,
    onClick: () -> Unit,
) {
    // The clip comes before the background and clickable, so both the fill and the ripple stay
    // inside the circle.
    Box(
        modifier = Modifier
            .size(38.dp)
            .clip(CircleShape)
            .background(UnraidTheme.colors.cardSubtle)
            .clickable(
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = description,
            modifier = Modifier.size(18.dp),
            tint = if (critical) UnraidTheme.colors.statusCritical else UnraidTheme.colors.textPrimary,
        )
    }
}

/**
 * With no progress value given, the Material3 LinearProgressIndicator runs indeterminately under
 * the loading text.
 */
@Composable
internal fun FileTransferLoadingState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LinearProgressIndicator(
            modifier = Modifier.width(120.dp),
            color = UnraidTheme.colors.brandPrimary,
            trackColor = UnraidTheme.colors.cardSubtle,
        )
        Text(
            text = stringResource(Res.string.file_transfer_loading),
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * This empty state picks its icon and title from the direction. The body text is the same for both
 * directions.
 */
@Composable
internal fun FileTransferEmptyState(
    direction: FileTransferDirection,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 54.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Image with a tint filter is used here, where other places use Icon, to give the drawable
        // the tertiary text colour.
        Image(
            painter = painterResource(
                if (direction == FileTransferDirection.UPLOAD) {
                    Res.drawable.ic_file_action_upload
                } else {
                    Res.drawable.ic_file_action_download
                },
            ),
            contentDescription = null,
            modifier = Modifier.size(38.dp),
            colorFilter = ColorFilter.tint(UnraidTheme.colors.textTertiary),
        )
        Text(
            text = direction.emptyTitle(),
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = stringResource(Res.string.file_transfer_empty_body),
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Maps each direction to its tab string. The same text also serves as the section title through
 * `displayName`.
 */
@Composable
private fun FileTransferDirection.tabLabel(): String {
    return stringResource(
        when (this) {
            FileTransferDirection.UPLOAD -> Res.string.file_transfer_tab_upload
            FileTransferDirection.DOWNLOAD -> Res.string.file_transfer_tab_download
        },
    )
}

/**
 * Maps each direction to its empty-state title.
 */
@Composable
private fun FileTransferDirection.emptyTitle(): String {
    return stringResource(
        when (this) {
            FileTransferDirection.UPLOAD -> Res.string.file_transfer_empty_upload
            FileTransferDirection.DOWNLOAD -> Res.string.file_transfer_empty_download
        },
    )
}

// Helpers that filter and order transfer tasks, and that turn task state,
// failure reasons and progress figures into labels and colours for the screen.

fun List<FileTransferTask>.fileTransferPageTasks(
    direction: FileTransferDirection
): List<FileTransferTask> =
    filter { task -> task.direction == direction }
        .sortedWith(
            compareBy<FileTransferTask> { task -> task.state.sortPriority() }
                .thenByDescending { task -> task.createdAtMillis }
        )

/**
 * A lower number sorts earlier: in-progress states come first, then failures, then finished ones,
 * with cancelled last.
 */
private fun FileTransferState.sortPriority(): Int =
    when (this) {
        FileTransferState.RUNNING -> 0
        FileTransferState.WAITING -> 1
        FileTransferState.PAUSED -> 2
        FileTransferState.FAILED -> 3
        FileTransferState.COMPLETED -> 4
        FileTransferState.CANCELLED -> 5
    }

/**
 * Maps each state to its localized status text on the task card.
 */
@Composable
private fun FileTransferState.label(): String =
    stringResource(
        when (this) {
            FileTransferState.RUNNING -> Res.string.file_transfer_state_running
            FileTransferState.WAITING -> Res.string.file_transfer_state_waiting
            FileTransferState.PAUSED -> Res.string.file_transfer_state_paused
            FileTransferState.FAILED -> Res.string.file_transfer_state_failed
            FileTransferState.CANCELLED -> Res.string.file_transfer_state_cancelled
            FileTransferState.COMPLETED -> Res.string.file_transfer_state_completed
        }
    )

/**
 * The same colour tints the status text and the progress bar of a task, so the two always match.
 */
@Composable
private fun FileTransferState.statusColor(): Color =
    when (this) {
        FileTransferState.RUNNING -> UnraidTheme.colors.brandPrimary
        FileTransferState.WAITING -> UnraidTheme.colors.statusInfo
        FileTransferState.PAUSED -> UnraidTheme.colors.statusWarning
        FileTransferState.FAILED -> UnraidTheme.colors.statusCritical
        FileTransferState.CANCELLED -> UnraidTheme.colors.statusNeutral
        FileTransferState.COMPLETED -> UnraidTheme.colors.statusNormal
    }

/**
 * Builds the byte-progress line. Its wording depends on whether the task is running with a known
 * speed and whether the total size is known.
 */
@Composable
private fun FileTransferTask.progressLabel(): String {
    // Negative transferred counts are clamped to 0 before formatting.
    val transferred = formatBytes(transferredBytes.coerceAtLeast(0L))
    // A total of 0 or less counts as unknown. For example, `totalBytes` = 0 gives null here.
    val total = totalBytes.takeIf { it > 0L }?.let { formatBytes(it) }
    val direction = stringResource(
        if (direction == FileTransferDirection.UPLOAD) {
            Res.string.file_transfer_upload
        } else {
            Res.string.file_transfer_download
        }
    )
    return when {
        // The speed variant needs a RUNNING task with a positive rate. An unknown total then falls
        // back to the unknown-size string instead of dropping the speed.
        state == FileTransferState.RUNNING && bytesPerSecond > 0L ->
            stringResource(
                Res.string.file_transfer_progress_speed,
                direction,
                transferred,
                total ?: stringResource(Res.string.file_transfer_size_unknown),
                formatBytes(bytesPerSecond)
            )
        // A running task at 0 bytes per second, or any non-running task, uses the plain form when
        // the total is known, for example "transferred of total" with no speed.
        total != null ->
            stringResource(Res.string.file_transfer_progress, direction, transferred, total)
        else ->
            stringResource(Res.string.file_transfer_progress_unknown, direction, transferred)
    }
}

/**
 * Maps every failure reason to its own string. A failed task shows this line only when a reason is
 * present.
 */
@Composable
private fun FileTransferFailureReason.label(): String =
    stringResource(
        when (this) {
            FileTransferFailureReason.NETWORK -> Res.string.file_transfer_failure_network
            FileTransferFailureReason.CREDENTIAL_REQUIRED -> Res.string.file_transfer_failure_credential
            FileTransferFailureReason.SOURCE_UNAVAILABLE -> Res.string.file_transfer_failure_source
            FileTransferFailureReason.DESTINATION_UNAVAILABLE -> Res.string.file_transfer_failure_destination
            FileTransferFailureReason.STORAGE_FULL -> Res.string.file_transfer_failure_storage
            FileTransferFailureReason.REMOTE_CHANGED -> Res.string.file_transfer_failure_remote_changed
            FileTransferFailureReason.UNSUPPORTED -> Res.string.file_transfer_failure_unsupported
            FileTransferFailureReason.UNKNOWN -> Res.string.file_transfer_failure_unknown
        }
    )

/**
 * These getters are composable and read the theme on each access, so they follow a theme change
 * without caching.
 */
private val AppPrimary: Color
    @Composable get() = UnraidTheme.colors.brandPrimary

private val AppStateDanger: Color
    @Composable get() = UnraidTheme.colors.statusCritical

private val AppTextSecondary: Color
    @Composable get() = UnraidTheme.colors.textSecondary

private val AppTextTertiary: Color
    @Composable get() = UnraidTheme.colors.textTertiary

/**
 * Directions share one label source, so section titles always match the tab text.
 */
@Composable
private fun FileTransferDirection.displayName(): String = tabLabel()

/**
 * This filled button style pairs the brand colour with white content.
 */
@Composable
private fun ButtonDefaults.primaryButtonColors(): ButtonColors = buttonColors(
    containerColor = UnraidTheme.colors.brandPrimary,
    contentColor = Color.White,
)

/**
 * This quieter button style pairs the subtle card fill with primary text.
 */
@Composable
private fun ButtonDefaults.secondaryButtonColors(): ButtonColors = buttonColors(
    containerColor = UnraidTheme.colors.cardSubtle,
    contentColor = UnraidTheme.colors.textPrimary,
)

/**
 * Selected cards use the soft brand tint and all other cards use the plain card colour. Shape and
 * surface come from the shared glass modifier.
 */
@Composable
private fun Modifier.glassCard(shape: Shape, selected: Boolean): Modifier = appLiquidGlassSurface(
    shape = shape,
    tint = if (selected) UnraidTheme.colors.brandPrimarySoft else UnraidTheme.colors.card,
)

/**
 * Section title with up to two text actions on its right.
 */
@Composable
private fun SectionHeader(
    title: String,
    actionText: String,
    actionEnabled: Boolean,
    actionIcon: ImageVector,
    onAction: () -> Unit,
    secondaryActionText: String? = null,
    secondaryActionEnabled: Boolean = true,
    secondaryActionIcon: ImageVector? = null,
    onSecondaryAction: (() -> Unit)? = null,
) {
    // The title takes all width left over, which pushes both actions to the right edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            fontSize = 15.sp,
        )
        // The primary action is always drawn, and is disabled when `actionEnabled` is false.
        TextButton(onClick = onAction, enabled = actionEnabled) {
            Icon(actionIcon, contentDescription = null, modifier = Modifier.size(16.dp))
            Spacer(Modifier.width(4.dp))
            Text(actionText, fontSize = 13.sp)
        }
        // The secondary action appears only when both its text and its callback are given. Its
        // icon is optional.
        if (secondaryActionText != null && onSecondaryAction != null) {
            TextButton(onClick = onSecondaryAction, enabled = secondaryActionEnabled) {
                if (secondaryActionIcon != null) {
                    Icon(secondaryActionIcon, contentDescription = null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(4.dp))
                }
                Text(secondaryActionText, fontSize = 13.sp)
            }
        }
    }
}

/**
 * One transfer: its name, state, progress and the actions its state allows.
 */
@Composable
private fun TransferTaskCard(
    task: FileTransferTask,
    onPause: (String) -> Unit,
    onResume: (String) -> Unit,
    onRetry: (String) -> Unit,
    onCancel: (String) -> Unit,
    onRemove: (String) -> Unit,
) {
    // Binds the task's id into each callback, so the item and its action buttons can work with
    // plain no-argument lambdas.
    FileTransferTaskItem(
        task = task,
        onPause = { onPause(task.taskId) },
        onResume = { onResume(task.taskId) },
        onRetry = { onRetry(task.taskId) },
        onCancel = { onCancel(task.taskId) },
        onRemove = { onRemove(task.taskId) },
    )
}

/**
 * Lays out one task card: name and status on the left, actions on the right, then the progress
 * bar, the progress text and any failure reason.
 */
@Composable
internal fun FileTransferTaskItem(
    task: FileTransferTask,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    onRemove: () -> Unit,
) {
    FeatureCard {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Long file names are kept to one line and end in an ellipsis, so the action
                // buttons stay in place.
                Text(
                    text = task.displayName,
                    color = UnraidTheme.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 15.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = task.state.label(),
                    color = task.state.statusColor(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            FileTransferTaskActions(
                task = task,
                onPause = onPause,
                onResume = onResume,
                onRetry = onRetry,
                onCancel = onCancel,
                onRemove = onRemove,
            )
        }
        // Terminal tasks show no progress bar, but they still show the byte text below.
        if (!task.isTerminal) {
            // Progress is passed as a lambda, so the indicator reads `progressFraction` when it
            // draws.
            LinearProgressIndicator(
                progress = { task.progressFraction },
                modifier = Modifier.fillMaxWidth(),
                color = task.state.statusColor(),
                trackColor = UnraidTheme.colors.cardSubtle,
            )
        }
        Text(
            text = task.progressLabel(),
            color = AppTextSecondary,
            fontSize = 12.sp,
        )
        // The reason is copied to a local value, so the null check below smart-casts it for the
        // `label()` call.
        val failureReason = task.failureReason
        // A reason is shown only for FAILED tasks, even if other states carry one.
        if (task.state == FileTransferState.FAILED && failureReason != null) {
            Text(
                text = failureReason.label(),
                color = AppStateDanger,
                fontSize = 12.sp,
            )
        }
    }
}
