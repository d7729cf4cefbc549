/*
 * Shows a dialog for the plugin task held in the controller state's modalTask, with its operation
 * title, target names, status line, an optional per-target list for multi-plugin updates, a live
 * log and a bottom action row. The host composes nothing while no modal task is set. Every close
 * path resolves to one of two callbacks carrying the task id: a task in a terminal status
 * (succeeded, failed or unknown) goes to the recovery callback, any other task to the close
 * callback. For batch updates, the plugin currently being processed is inferred by searching the
 * log for target names, and each row's label and colour are derived from that position together
 * with the overall task status.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPlatformDialog
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.*

@Composable
fun PluginOperationModalHost(
    pluginTaskState: PluginTaskControllerState,
    installedPlugins: List<PluginSummary>,
    onOperationCloseRequest: (String) -> Unit,
    onRecoveryRequested: (String) -> Unit
) {
    // With no modal task the function returns before AppPlatformDialog is composed, so no dialog
    // exists at all rather than an empty one.
    val task = pluginTaskState.modalTask ?: return
    AppPlatformDialog(
        onDismissRequest = {
            if (task.status.isPluginTaskTerminal()) {
                onRecoveryRequested(task.taskId)
            } else {
                onOperationCloseRequest(task.taskId)
            }
        },
        dismissOnBackPress = true
    ) {
        // onHide and onFinish call the same two callbacks that dismissal uses, so the hide button,
        // the bottom row and dismissal stay consistent for any given status.
        PluginOperationModal(
            task = task,
            plugins = installedPlugins,
            onHide = { onOperationCloseRequest(task.taskId) },
            onFinish = { onRecoveryRequested(task.taskId) }
        )
    }
}

/**
 * Lays out the dialog card; it reads only the task passed in and reports user choices through
 * onHide and onFinish, holding no state of its own apart from the log list's scroll position.
 */
@Composable
private fun PluginOperationModal(
    task: PluginTask,
    plugins: List<PluginSummary>,
    onHide: () -> Unit,
    onFinish: () -> Unit
) {
    val listState = rememberLazyListState()
    // Keying on both the line count and the last line re-runs the effect when a line is appended
    // and also when the final line is replaced without the count changing.
    LaunchedEffect(task.logLines.size, task.logLines.lastOrNull()) {
        // An empty log renders a single placeholder item, so there is nothing to scroll to and
        // lastIndex would be -1.
        if (task.logLines.isNotEmpty()) {
            listState.scrollToItem(task.logLines.lastIndex)
        }
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp, vertical = 22.dp),
        contentAlignment = Alignment.Center
    ) {
        // maxHeight is measured inside the outer 22dp vertical padding, and a further 12dp is
        // subtracted so the card stops short of that space even when the log is long.
        val modalMaxHeight = maxHeight - 12.dp
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 620.dp)
                .heightIn(max = modalMaxHeight),
            shape = RoundedCornerShape(22.dp),
            color = UnraidTheme.colors.card,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp)
            ) {
                // A 40 by 4dp pill drawn at the top of the card; it is purely visual and has no
                // gesture attached.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(40.dp)
                        .height(4.dp)
                        .clip(CircleShape)
                        .background(UnraidTheme.colors.cardBorder)
                )

                Spacer(Modifier.height(12.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(3.dp)
                    ) {
                        Text(
                            text = task.operationTitle(),
                            color = UnraidTheme.colors.textPrimary,
                            fontSize = 19.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 24.sp
                        )
                        // joinToString uses ", " as its separator, so ["a.plg", "b.plg"] shows
                        // "a.plg, b.plg"; an empty target list gives a blank string, which ifBlank
                        // replaces with the preparing text.
                        Text(
                            text = task.targets.joinToString().ifBlank {
                                stringResource(Res.string.plugin_task_preparing)
                            },
                            color = UnraidTheme.colors.textSecondary,
                            fontSize = 12.sp,
                            lineHeight = 17.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // The round hide button appears only while the task is not terminal; once it
                    // finishes, the bottom row is the only button left in the card.
                    if (!task.status.isPluginTaskTerminal()) {
                        Box(
                            modifier = Modifier
                                .size(34.dp)
                                .clip(CircleShape)
                                .background(UnraidTheme.colors.cardSubtle)
                                .clickable(role = Role.Button, onClick = onHide),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.ic_home_minus),
                                contentDescription = stringResource(Res.string.plugin_hide_task),
                                modifier = Modifier.size(17.dp),
                                colorFilter = ColorFilter.tint(UnraidTheme.colors.textPrimary)
                            )
                        }
                    }
                }

                Spacer(Modifier.height(12.dp))

                Row(
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A spinner indicates ongoing work; when the task is terminal it is replaced
                    // by a dot whose colour comes from statusColor.
                    if (!task.status.isPluginTaskTerminal()) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(15.dp),
                            color = UnraidTheme.colors.brandPrimary,
                            strokeWidth = 1.9.dp
                        )
                    } else {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(task.status.statusColor())
                        )
                    }
                    Text(
                        text = task.status.statusLabel(),
                        color = UnraidTheme.colors.textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 17.sp
                    )
                }

                Spacer(Modifier.height(16.dp))

                // The per-target list appears only for an update-all task with at least two
                // targets; an update-all task with a single target shows just the header line.
                if (task.kind == PluginTaskKind.UPDATE_ALL && task.targets.size > 1) {
                    PluginBatchTargetList(task = task, plugins = plugins)
                    Spacer(Modifier.height(14.dp))
                }

                // weight with fill = false lets the log shrink to fit the height-capped column
                // instead of forcing it taller, within the 300 to 520dp range, and
                // SelectionContainer makes the log text selectable for copying.
                SelectionContainer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false)
                        .heightIn(min = 300.dp, max = 520.dp)
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFF101114))
                            .padding(horizontal = 14.dp, vertical = 14.dp),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Shows a waiting message until the first output line arrives.
                        if (task.logLines.isEmpty()) {
                            item {
                                PluginLogLine(text = stringResource(Res.string.plugin_task_waiting_output))
                            }
                        } else {
                            items(task.logLines) { line ->
                                PluginLogLine(text = line)
                            }
                        }
                    }
                }

                Spacer(Modifier.height(16.dp))

                // The whole row acts as one button, and its action switches with the status:
                // onFinish once the task is terminal, onHide while it is still queued or running.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(UnraidTheme.colors.cardSubtle)
                        .clickable(
                            role = Role.Button,
                            onClick = if (task.status.isPluginTaskTerminal()) onFinish else onHide
                        )
                        .padding(horizontal = 16.dp, vertical = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (!task.status.isPluginTaskTerminal()) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = UnraidTheme.colors.brandPrimary,
                            strokeWidth = 1.8.dp
                        )
                        Spacer(Modifier.width(10.dp))
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Text(
                            text = task.status.statusLabel(),
                            color = UnraidTheme.colors.textPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 18.sp
                        )
                        // While the task is active the hint explains that it continues in the
                        // background; after it ends, statusHint supplies text for the particular
                        // outcome.
                        Text(
                            text = if (task.status.isPluginTaskTerminal()) {
                                task.status.statusHint()
                            } else {
                                stringResource(Res.string.plugin_task_background_hint)
                            },
                            color = UnraidTheme.colors.textSecondary,
                            fontSize = 11.sp,
                            lineHeight = 16.sp
                        )
                    }
                    Text(
                        text = if (task.status.isPluginTaskTerminal()) {
                            stringResource(Res.string.plugin_done)
                        } else {
                            stringResource(Res.string.plugin_hide_task)
                        },
                        color = UnraidTheme.colors.brandPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp
                    )
                }
            }
        }
    }
}

/**
 * Draws one row per target, in the task's target order, with an icon, a name and a per-row status;
 * the active row is computed once and passed to both the label helper and the colour helper.
 */
@Composable
private fun PluginBatchTargetList(
    task: PluginTask,
    plugins: List<PluginSummary>
) {
    // Maps each installed plugin's id value to its display name; if two plugins share an id,
    // associate keeps the last one.
    val pluginNames = plugins.associate { it.id.value to it.displayName }
    val activeIndex = task.batchActiveTargetIndex()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(UnraidTheme.colors.cardSubtle)
    ) {
        // Targets are treated as file names; a target is matched against plugin id values to find
        // a display name.
        task.targets.forEachIndexed { index, filename ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(UnraidTheme.colors.card),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(Res.drawable.ic_home_shortcut_plugins),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                }
                Spacer(Modifier.width(10.dp))
                // A target with no installed plugin behind it falls back to its file name without
                // the .plg suffix, so "foo.plg" is shown as "foo".
                Text(
                    text = pluginNames[filename] ?: filename.removeSuffix(".plg"),
                    modifier = Modifier.weight(1f),
                    color = UnraidTheme.colors.textPrimary,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = task.batchTargetStatusLabel(index = index, activeIndex = activeIndex),
                    color = task.batchTargetStatusColor(index = index, activeIndex = activeIndex),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp
                )
            }
            // Dividers go only between rows, never after the last one; the 52dp start inset equals
            // 12dp row padding plus the 30dp icon box plus the 10dp spacer, which lines the
            // divider up with the name text.
            if (index < task.targets.lastIndex) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 52.dp)
                        .height(1.dp)
                        .background(UnraidTheme.colors.cardBorder)
                )
            }
        }
    }
}

// Index of the target named in the most recent matching log line; the first target if none matches.
private fun PluginTask.batchActiveTargetIndex(): Int {
    // -1 signals no targets at all; the batch list is shown only with two or more targets, so this
    // value does not reach the row helpers from this file.
    if (targets.isEmpty()) return -1
    // asReversed walks the log from newest to oldest without copying it, and the first line that
    // names any target ends the search.
    logLines.asReversed().forEach { line ->
        val index = targets.indexOfFirst { target -> line.contains(target, ignoreCase = true) }
        if (index >= 0) return index
    }
    // If no log line mentions any target, the first target is treated as active; during a run this
    // shows row 0 as updating and the rest as waiting.
    return 0
}

/**
 * For succeeded, unknown and queued tasks every row gets the same label; only failed and running
 * tasks split the rows around activeIndex. Example: three targets, activeIndex 1, running gives
 * processed, updating, waiting, while failed gives processed, failed, waiting.
 */
@Composable
private fun PluginTask.batchTargetStatusLabel(
    index: Int,
    activeIndex: Int
): String {
    return stringResource(
        when (status) {
            PluginTaskStatus.SUCCEEDED -> Res.string.plugin_batch_target_latest
            PluginTaskStatus.STATUS_UNKNOWN -> Res.string.plugin_batch_target_unknown
            PluginTaskStatus.FAILED -> when {
                index < activeIndex -> Res.string.plugin_batch_target_processed
                index == activeIndex -> Res.string.plugin_batch_target_failed
                else -> Res.string.plugin_batch_target_waiting
            }
            PluginTaskStatus.QUEUED -> Res.string.plugin_batch_target_waiting
            PluginTaskStatus.RUNNING -> when {
                index < activeIndex -> Res.string.plugin_batch_target_processed
                index == activeIndex -> Res.string.plugin_batch_target_updating
                else -> Res.string.plugin_batch_target_waiting
            }
        }
    )
}

/**
 * Uses the same branch structure as the label helper, so each row's colour always matches its
 * text: rows before the active one are secondary, rows after it tertiary, and the active row is
 * brand for running or critical for failed.
 */
@Composable
private fun PluginTask.batchTargetStatusColor(
    index: Int,
    activeIndex: Int
): Color {
    return when (status) {
        PluginTaskStatus.SUCCEEDED -> UnraidTheme.colors.statusNormal
        PluginTaskStatus.STATUS_UNKNOWN -> UnraidTheme.colors.statusWarning
        PluginTaskStatus.FAILED -> when {
            index < activeIndex -> UnraidTheme.colors.textSecondary
            index == activeIndex -> UnraidTheme.colors.statusCritical
            else -> UnraidTheme.colors.textTertiary
        }
        PluginTaskStatus.QUEUED -> UnraidTheme.colors.textTertiary
        PluginTaskStatus.RUNNING -> when {
            index < activeIndex -> UnraidTheme.colors.textSecondary
            index == activeIndex -> UnraidTheme.colors.brandPrimary
            else -> UnraidTheme.colors.textTertiary
        }
    }
}

/**
 * Selects a title resource for each task kind; the when covers all four kinds, so there is no
 * fallback title.
 */
@Composable
private fun PluginTask.operationTitle(): String {
    return stringResource(
        when (kind) {
            PluginTaskKind.INSTALL -> Res.string.plugin_operation_install_title
            PluginTaskKind.UPDATE -> Res.string.plugin_operation_update_title
            PluginTaskKind.UPDATE_ALL -> Res.string.plugin_operation_update_all_title
            PluginTaskKind.REMOVE -> Res.string.plugin_operation_remove_title
        }
    )
}

/**
 * Maps each of the five statuses to its label resource; the same text appears in both the status
 * line and the bottom row.
 */
@Composable
private fun PluginTaskStatus.statusLabel(): String {
    val resource = when (this) {
        PluginTaskStatus.SUCCEEDED -> Res.string.plugin_task_status_succeeded
        PluginTaskStatus.STATUS_UNKNOWN -> Res.string.plugin_task_status_unknown
        PluginTaskStatus.FAILED -> Res.string.plugin_task_status_failed
        PluginTaskStatus.QUEUED -> Res.string.plugin_task_status_queued
        PluginTaskStatus.RUNNING -> Res.string.plugin_task_status_running
    }
    return stringResource(resource)
}

/**
 * In this file it is called only for terminal tasks, where it colours the outcome dot green-style
 * normal, warning or critical.
 */
@Composable
private fun PluginTaskStatus.statusColor(): Color {
    return when (this) {
        PluginTaskStatus.SUCCEEDED -> UnraidTheme.colors.statusNormal
        PluginTaskStatus.STATUS_UNKNOWN -> UnraidTheme.colors.statusWarning
        PluginTaskStatus.FAILED -> UnraidTheme.colors.statusCritical
        PluginTaskStatus.QUEUED,
        PluginTaskStatus.RUNNING -> UnraidTheme.colors.brandPrimary
    }
}

/**
 * Called here only after the task has ended, to explain the result in the bottom row under the
 * status label.
 */
@Composable
private fun PluginTaskStatus.statusHint(): String {
    val resource = when (this) {
        PluginTaskStatus.SUCCEEDED -> Res.string.plugin_task_finished_hint
        PluginTaskStatus.STATUS_UNKNOWN -> Res.string.plugin_task_unknown_hint
        PluginTaskStatus.FAILED -> Res.string.plugin_task_failed_hint
        PluginTaskStatus.QUEUED,
        PluginTaskStatus.RUNNING -> Res.string.plugin_task_background_hint
    }
    return stringResource(resource)
}

/**
 * Exactly three statuses count as finished; queued and running do not. This single test drives
 * every switch in the dialog: dismissal target, hide button, spinners, hint text and the bottom
 * action.
 */
private fun PluginTaskStatus.isPluginTaskTerminal(): Boolean {
    return this == PluginTaskStatus.SUCCEEDED ||
        this == PluginTaskStatus.FAILED ||
        this == PluginTaskStatus.STATUS_UNKNOWN
}
