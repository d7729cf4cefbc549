package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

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
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.file_transfer_clear_history
import melnoto.composeapp.generated.resources.file_transfer_pause_all
import melnoto.composeapp.generated.resources.file_transfer_summary
import melnoto.composeapp.generated.resources.ic_file_action_trash
import melnoto.composeapp.generated.resources.ic_vm_pause

/**
 * Shows the running and waiting counts plus two bulk actions. Whether each action is enabled comes
 * from the caller and is not derived from tasks here.
 */
@Composable
private fun FileTransferSummary(
    tasks: List<FileTransferTask>,
    canPauseAll: Boolean,
    canClearHistory: Boolean,
    onPauseAll: () -> Unit,
    onClearHistory: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Both counts are recomputed on every recomposition. Tasks in any other state are left out
        // of both numbers, and an empty list shows zero and zero.
        val running = tasks.count { it.state == FileTransferState.RUNNING }
        val waiting = tasks.count { it.state == FileTransferState.WAITING }

        // Argument order matters: the summary string gets running first, then waiting.
        Text(
            text = stringResource(Res.string.file_transfer_summary, running, waiting),
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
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
