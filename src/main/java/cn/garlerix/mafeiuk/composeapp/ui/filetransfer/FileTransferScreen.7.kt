package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.filetransfer.FileTransferFailureReason
import com.talmeza.shared.domain.filetransfer.FileTransferState
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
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
 * Active tasks sort ahead of finished ones: running, then waiting, paused, failed, completed,
 * cancelled. Within one state, newer tasks come first. For example, a running task created earlier
 * still precedes a waiting one created later.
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

@Composable
private fun FileTransferTask.progressLabel(): String {
    // A negative byte count is shown as 0 instead of a negative size.
    val transferred = formatBytes(transferredBytes.coerceAtLeast(0L))
    // A total of zero or below counts as unknown and becomes null, which selects the unknown-size
    // text below.
    val total = totalBytes.takeIf { it > 0L }?.let { formatBytes(it) }
    val direction = stringResource(
        if (direction == FileTransferDirection.UPLOAD) {
            Res.string.file_transfer_upload
        } else {
            Res.string.file_transfer_download
        }
    )
    // Branch order matters: the speed form wins whenever a running task reports a positive rate,
    // even with an unknown total, so the size-only form is reached only when that check fails.
    return when {
        // A paused or waiting task never shows a speed, even if a stale positive rate remains.
        state == FileTransferState.RUNNING && bytesPerSecond > 0L ->
            stringResource(
                Res.string.file_transfer_progress_speed,
                direction,
                transferred,
                total ?: stringResource(Res.string.file_transfer_size_unknown),
                formatBytes(bytesPerSecond)
            )
        // A known total without a usable speed gives "transferred of total"; with neither, only
        // the transferred amount is shown.
        total != null ->
            stringResource(Res.string.file_transfer_progress, direction, transferred, total)
        else ->
            stringResource(Res.string.file_transfer_progress_unknown, direction, transferred)
    }
}

/**
 * Each failure reason maps to exactly one string, with no fallback, so a new reason needs its own
 * resource.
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
