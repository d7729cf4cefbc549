/*
 * Renders a modal dialog that shows the progress and results of a batch of application-center
 * executions, driven entirely by the ApplicationCenterExecutionState passed in. The host decides
 * whether the dialog is shown and whether it can be closed, then picks one body: a loading
 * placeholder, an empty or load-failed message, or a lazy list of per-item rows. Each row pairs a
 * status indicator with a detail line built from localized action, type and status strings;
 * colors, the summary count and the terminal-status test come from private extensions on the
 * status enum. The dialog keeps no state of its own: retry and dismiss are only reported through
 * callbacks, and the caller must publish new state for anything on screen to change.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.garlerix.mafeiuk.composeapp.ui.common.AppPlatformDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

import com.talmeza.shared.domain.appcenter.ApplicationCenterItemType

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_execution_action_install
import melnoto.composeapp.generated.resources.appcenter_execution_action_reinstall
import melnoto.composeapp.generated.resources.appcenter_execution_action_update
import melnoto.composeapp.generated.resources.appcenter_execution_complete_title
import melnoto.composeapp.generated.resources.appcenter_execution_done
import melnoto.composeapp.generated.resources.appcenter_execution_load_failed
import melnoto.composeapp.generated.resources.appcenter_execution_loading_targets
import melnoto.composeapp.generated.resources.appcenter_execution_no_updates
import melnoto.composeapp.generated.resources.appcenter_execution_processing
import melnoto.composeapp.generated.resources.appcenter_execution_retry_failures
import melnoto.composeapp.generated.resources.appcenter_execution_running_title
import melnoto.composeapp.generated.resources.appcenter_execution_status_failed
import melnoto.composeapp.generated.resources.appcenter_execution_status_pending
import melnoto.composeapp.generated.resources.appcenter_execution_status_running
import melnoto.composeapp.generated.resources.appcenter_execution_status_skipped
import melnoto.composeapp.generated.resources.appcenter_execution_status_succeeded
import melnoto.composeapp.generated.resources.appcenter_execution_status_waiting_docker
import melnoto.composeapp.generated.resources.appcenter_execution_summary
import melnoto.composeapp.generated.resources.appcenter_execution_unsupported_unknown
import melnoto.composeapp.generated.resources.appcenter_type_docker
import melnoto.composeapp.generated.resources.appcenter_type_driver
import melnoto.composeapp.generated.resources.appcenter_type_language
import melnoto.composeapp.generated.resources.appcenter_type_plugin
import melnoto.composeapp.generated.resources.appcenter_type_unknown

/**
 * Top-level entry point; every visual decision reads from state, so recomposition with a new state
 * object is the only way the dialog's content changes.
 */
@Composable
fun ApplicationCenterExecutionDialogHost(
    state: ApplicationCenterExecutionState,
    onRetryFailures: () -> Unit,
    onDismiss: () -> Unit
) {
    // Emits nothing when the dialog is hidden, so the whole dialog leaves composition rather than
    // being drawn invisibly.
    if (!state.dialogVisible) return

    // The dismiss-request lambda re-checks canDismiss, so a request arriving while canDismiss is
    // false is dropped; the same flag is also passed as the second argument.
    AppPlatformDialog(
        { if (state.canDismiss) onDismiss() },
        state.canDismiss
    ) {
        // BoxWithConstraints is used so maxHeight is available below; because the padding modifier
        // comes before the content, maxHeight is the space left after the 24.dp top and bottom
        // padding.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            // Width is capped at 560.dp and height at the available height minus 16.dp; for
            // example, 800.dp of screen height leaves 752.dp inside the box, so the card can grow
            // to at most 736.dp.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .widthIn(max = 560.dp)
                    .heightIn(max = maxHeight - 16.dp),
                shape = RoundedCornerShape(20.dp),
                color = UnraidTheme.colors.card,
                tonalElevation = 0.dp,
                shadowElevation = 0.dp
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title depends only on running; once running turns false, the completed
                    // title shows even if some items failed.
                    Text(
                        text = stringResource(
                            if (state.running) {
                                Res.string.appcenter_execution_running_title
                            } else {
                                Res.string.appcenter_execution_complete_title
                            }
                        ),
                        color = UnraidTheme.colors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 26.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The subtitle is either the loading text or a completed-of-total count; see
                    // executionSummary for how completed is counted.
                    Text(
                        text = state.executionSummary(),
                        color = UnraidTheme.colors.textSecondary,
                        fontSize = 13.sp,
                        lineHeight = 19.sp
                    )
                    Spacer(modifier = Modifier.height(18.dp))

                    // Branch order matters: loadingTargets wins even if items is already
                    // non-empty, and an empty list is told apart only by batchError being null (no
                    // updates) or non-null (load failed, shown in the critical color).
                    if (state.loadingTargets) {
                        ApplicationCenterExecutionLoadingTargets()
                    } else if (state.items.isEmpty()) {
                        Text(
                            text = stringResource(
                                if (state.batchError == null) {
                                    Res.string.appcenter_execution_no_updates
                                } else {
                                    Res.string.appcenter_execution_load_failed
                                }
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(10.dp))
                                .background(UnraidTheme.colors.cardSubtle)
                                .padding(horizontal = 16.dp, vertical = 18.dp),
                            color = if (state.batchError == null) {
                                UnraidTheme.colors.textSecondary
                            } else {
                                UnraidTheme.colors.statusCritical
                            },
                            fontSize = 14.sp,
                            lineHeight = 21.sp
                        )
                    } else {
                        // weight(1f, fill = false) lets the list shrink when the card reaches its
                        // height cap, keeping the buttons below visible, without stretching a
                        // short list; heightIn additionally caps it at 430.dp.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f, fill = false)
                                .heightIn(max = 430.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(UnraidTheme.colors.cardSubtle)
                        ) {
                            // executionId is the lazy key, so it must be unique within items;
                            // Compose rejects duplicate keys in a LazyColumn at runtime.
                            items(state.items, key = { it.executionId }) { item ->
                                ApplicationCenterExecutionRow(item = item)
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(18.dp))
                    // When failures can be retried, retry and done share the row with equal
                    // weight; otherwise a single full-width button is shown.
                    if (state.canRetryFailures) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            AppSecondaryButton(
                                onClick = onRetryFailures,
                                modifier = Modifier
                                    .weight(1f)
                                    .height(48.dp)
                            ) {
                                Text(stringResource(Res.string.appcenter_execution_retry_failures))
                            }
                            AppPrimaryButton(
                                onClick = onDismiss,
                                modifier = Modifier
                                    .weight(1f)
                                    .height(48.dp)
                            ) {
                                Text(stringResource(Res.string.appcenter_execution_done))
                            }
                        }
                    } else {
                        // The single button is disabled until canDismiss is true; while running it
                        // also shows a small white spinner and the processing label instead of
                        // done.
                        AppPrimaryButton(
                            onClick = onDismiss,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            enabled = state.canDismiss
                        ) {
                            if (state.running) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp),
                                    color = Color.White,
                                    strokeWidth = 1.8.dp
                                )
                                Spacer(modifier = Modifier.size(10.dp))
                            }
                            Text(
                                text = stringResource(
                                    if (state.running) {
                                        Res.string.appcenter_execution_processing
                                    } else {
                                        Res.string.appcenter_execution_done
                                    }
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Placeholder shown while the execution targets are still being resolved, styled like the
 * empty-state box so the body keeps the same look.
 */
@Composable
private fun ApplicationCenterExecutionLoadingTargets() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(UnraidTheme.colors.cardSubtle)
            .padding(horizontal = 16.dp, vertical = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = UnraidTheme.colors.brandPrimary,
            strokeWidth = 2.dp
        )
        Text(
            text = stringResource(Res.string.appcenter_execution_loading_targets),
            color = UnraidTheme.colors.textSecondary,
            fontSize = 14.sp,
            lineHeight = 21.sp
        )
    }
}

/**
 * One list entry: status indicator on the left, then the name on one line and the detail on up to
 * two lines, both ellipsized.
 */
@Composable
private fun ApplicationCenterExecutionRow(item: ApplicationCenterExecutionItemState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The indicator and the detail text take their colors from two different mappings,
        // statusColor and detailColor, which do not agree for every status.
        ApplicationCenterExecutionStatusIndicator(status = item.status)
        Spacer(modifier = Modifier.size(12.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = item.name,
                color = UnraidTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // detailColor tints only SUCCEEDED, FAILED and UNSUPPORTED; every other status,
            // including RUNNING, uses the secondary text color.
            Text(
                text = item.executionDetail(),
                color = item.status.detailColor(),
                fontSize = 12.sp,
                lineHeight = 18.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * RUNNING is the only status drawn as an animated spinner; every other status is an 8.dp dot
 * centered on a 22.dp halo of the same color at 14% alpha, so both shapes take the same space.
 */
@Composable
private fun ApplicationCenterExecutionStatusIndicator(status: ApplicationCenterExecutionStatus) {
    val color = status.statusColor()
    if (status == ApplicationCenterExecutionStatus.RUNNING) {
        CircularProgressIndicator(
            modifier = Modifier.size(22.dp),
            color = color,
            strokeWidth = 2.dp
        )
    } else {
        Box(
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
                .background(color.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}

/**
 * Summary text for the subtitle; while targets load it repeats the loading string instead of a
 * count.
 */
@Composable
private fun ApplicationCenterExecutionState.executionSummary(): String {
    if (loadingTargets) {
        return stringResource(Res.string.appcenter_execution_loading_targets)
    }
    // Terminal means finished regardless of outcome, so failed, skipped and unsupported items
    // count as completed, while PENDING, RUNNING and WAITING_DOCKER do not; for statuses
    // SUCCEEDED, FAILED, RUNNING, PENDING this passes 2 and 4 to the format string, and an empty
    // list passes 0 and 0.
    val completed = items.count { it.status.isTerminalExecutionStatus() }
    return stringResource(
        Res.string.appcenter_execution_summary,
        completed,
        items.size
    )
}

/**
 * Builds the row's detail line by turning each of action, type and status into a localized string
 * and joining them; every when here is an expression over an enum, so adding a new enum value
 * stops compilation until it is mapped.
 */
@Composable
private fun ApplicationCenterExecutionItemState.executionDetail(): String {
    val status = when (status) {
        ApplicationCenterExecutionStatus.PENDING ->
            stringResource(Res.string.appcenter_execution_status_pending)
        ApplicationCenterExecutionStatus.RUNNING ->
            stringResource(Res.string.appcenter_execution_status_running)
        ApplicationCenterExecutionStatus.WAITING_DOCKER ->
            stringResource(Res.string.appcenter_execution_status_waiting_docker)
        ApplicationCenterExecutionStatus.SUCCEEDED ->
            stringResource(Res.string.appcenter_execution_status_succeeded)
        ApplicationCenterExecutionStatus.FAILED ->
            stringResource(Res.string.appcenter_execution_status_failed)
        ApplicationCenterExecutionStatus.SKIPPED ->
            stringResource(Res.string.appcenter_execution_status_skipped)
        // UNSUPPORTED prefers the item's own reason label and falls back to a generic
        // unknown-reason string when unsupportedReason is null.
        ApplicationCenterExecutionStatus.UNSUPPORTED ->
            unsupportedReason?.displayLabel()
                ?: stringResource(Res.string.appcenter_execution_unsupported_unknown)
    }
    val action = when (action) {
        ApplicationCenterExecutionAction.INSTALL -> stringResource(Res.string.appcenter_execution_action_install)
        ApplicationCenterExecutionAction.REINSTALL -> stringResource(Res.string.appcenter_execution_action_reinstall)
        ApplicationCenterExecutionAction.UPDATE -> stringResource(Res.string.appcenter_execution_action_update)
    }
    val type = when (type) {
        ApplicationCenterItemType.DOCKER -> stringResource(Res.string.appcenter_type_docker)
        ApplicationCenterItemType.PLUGIN -> stringResource(Res.string.appcenter_type_plugin)
        ApplicationCenterItemType.DRIVER -> stringResource(Res.string.appcenter_type_driver)
        ApplicationCenterItemType.LANGUAGE -> stringResource(Res.string.appcenter_type_language)
        ApplicationCenterItemType.UNKNOWN -> stringResource(Res.string.appcenter_type_unknown)
    }
    // The order is always action, type, status; for example an INSTALL of a DOCKER item that
    // FAILED reads as the install, docker and failed strings joined by " · ".
    return "$action · $type · $status"
}

/**
 * Color for the detail text only; statuses without an outcome to highlight fall through to the
 * secondary text color.
 */
@Composable
private fun ApplicationCenterExecutionStatus.detailColor(): Color =
    when (this) {
        ApplicationCenterExecutionStatus.SUCCEEDED -> UnraidTheme.colors.statusNormal
        ApplicationCenterExecutionStatus.FAILED -> UnraidTheme.colors.statusCritical
        ApplicationCenterExecutionStatus.UNSUPPORTED -> UnraidTheme.colors.statusWarning
        else -> UnraidTheme.colors.textSecondary
    }

/**
 * Indicator color for every status; RUNNING and WAITING_DOCKER share the brand color, so they
 * differ only in shape (spinner versus dot).
 */
@Composable
private fun ApplicationCenterExecutionStatus.statusColor(): Color =
    when (this) {
        ApplicationCenterExecutionStatus.PENDING -> UnraidTheme.colors.textTertiary
        ApplicationCenterExecutionStatus.RUNNING,
        ApplicationCenterExecutionStatus.WAITING_DOCKER -> UnraidTheme.colors.brandPrimary
        ApplicationCenterExecutionStatus.SUCCEEDED -> UnraidTheme.colors.statusNormal
        ApplicationCenterExecutionStatus.FAILED -> UnraidTheme.colors.statusCritical
        ApplicationCenterExecutionStatus.SKIPPED -> UnraidTheme.colors.statusNeutral
        ApplicationCenterExecutionStatus.UNSUPPORTED -> UnraidTheme.colors.statusWarning
    }

/**
 * Plain, non-composable predicate that defines which statuses count as completed in the summary;
 * changing this set changes the completed count shown.
 */
private fun ApplicationCenterExecutionStatus.isTerminalExecutionStatus(): Boolean =
    this == ApplicationCenterExecutionStatus.SUCCEEDED ||
            this == ApplicationCenterExecutionStatus.FAILED ||
            this == ApplicationCenterExecutionStatus.SKIPPED ||
            this == ApplicationCenterExecutionStatus.UNSUPPORTED
