package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.filetransfer.FileTransferState
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.file_transfer_cancel
import melnoto.composeapp.generated.resources.file_transfer_pause
import melnoto.composeapp.generated.resources.file_transfer_remove
import melnoto.composeapp.generated.resources.file_transfer_resume
import melnoto.composeapp.generated.resources.file_transfer_retry
import melnoto.composeapp.generated.resources.ic_array_start
import melnoto.composeapp.generated.resources.ic_file_action_close
import melnoto.composeapp.generated.resources.ic_file_action_retry
import melnoto.composeapp.generated.resources.ic_file_action_trash
import melnoto.composeapp.generated.resources.ic_vm_pause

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
    Row(
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each state shows one or two buttons. Where there are two, the first moves the task
        // forward and the second, tinted critical, stops or discards it.
        when (task.state) {
            // Waiting tasks can be paused as well as running ones, so both states share the same
            // pause and cancel pair.
            FileTransferState.RUNNING,
            FileTransferState.WAITING,
            -> {
                FileTransferIconAction(
                    icon = Res.drawable.ic_vm_pause,
                    description = stringResource(Res.string.file_transfer_pause),
                    onClick = onPause,
                )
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

            // Failed and cancelled tasks offer retry instead of resume, and remove instead of
            // cancel, because there is no live transfer left to stop.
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

            // A completed task only offers removal, and it is not tinted critical here, unlike
            // removal after a failure or cancellation.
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

@Composable
private fun FileTransferIconAction(
    icon: DrawableResource,
    description: String,
    critical: Boolean = false,
    onClick: () -> Unit,
) {
    // The clip comes before background and clickable, so both the fill and the press ripple stay
    // inside the circle. The 38dp box around an 18dp icon leaves 10dp on every side.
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
        // The Box has no text of its own, so this description is the label screen readers announce
        // for the button.
        Icon(
            painter = painterResource(icon),
            contentDescription = description,
            modifier = Modifier.size(18.dp),
            tint = if (critical) UnraidTheme.colors.statusCritical else UnraidTheme.colors.textPrimary,
        )
    }
}
