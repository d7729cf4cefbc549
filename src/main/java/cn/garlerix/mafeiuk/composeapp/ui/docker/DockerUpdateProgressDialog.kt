package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppDialogSurface
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUpdateWebGuiPhase
import com.talmeza.shared.domain.docker.DockerControlAction
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_retry
import melnoto.composeapp.generated.resources.docker_action_update_in_progress
import melnoto.composeapp.generated.resources.docker_action_update_progress_message

/**
 * Progress of a container update: shown while an update runs or while its web GUI output stream
 * is held, with the streamed log lines. It can be closed once the stream has ended; an interrupted
 * stream offers a status refresh.
 */
@Composable
fun DockerUpdateProgressDialog(
    state: DockerUiState,
    onDismiss: () -> Unit,
    onRefreshStatus: () -> Unit,
) {
    val stream = state.actionWebGuiStreamState
    val updating = state.actionInProgress && state.actionTargetAction == DockerControlAction.UPDATE
    if (!updating && stream == null) return
    val finished = stream?.phase == DockerUpdateWebGuiPhase.COMPLETED ||
        stream?.phase == DockerUpdateWebGuiPhase.INTERRUPTED || (stream != null && !state.actionInProgress)
    val colors = UnraidTheme.colors
    AppDialogSurface(
        onDismiss = { if (finished) onDismiss() },
        dismissOnBackPress = finished,
        dismissOnClickOutside = false,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = state.actionWebGuiSession?.containerName ?: state.actionTargetContainerName.orEmpty(),
                color = colors.textPrimary,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            (state.actionWebGuiSession?.containerImage ?: state.actionTargetContainerImage)?.let {
                Text(it, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
            Text(
                text = if (finished) {
                    stringResource(Res.string.docker_action_update_progress_message)
                } else {
                    stringResource(Res.string.docker_action_update_in_progress)
                },
                color = colors.textSecondary,
            )
            if (!finished) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = colors.brandPrimary)
            }
            val lines = stream?.logLines.orEmpty()
            if (lines.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 280.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(colors.cardSubtle)
                        .padding(10.dp),
                ) {
                    items(lines, key = { it.id }) { line ->
                        Text(
                            text = listOfNotNull(line.text, line.progress).joinToString(" "),
                            color = when (line.state) {
                                "error" -> colors.statusCritical
                                "done", "success" -> colors.statusNormal
                                else -> colors.textPrimary
                            },
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End),
            ) {
                if (stream?.phase == DockerUpdateWebGuiPhase.INTERRUPTED) {
                    AppSecondaryButton(onClick = onRefreshStatus) { Text(stringResource(Res.string.common_retry)) }
                }
                AppPrimaryButton(
                    onClick = onDismiss,
                    enabled = finished,
                    content = ComposableSingletonsDockerUpdateWebGuiPane_androidKt.closeButtonContent,
                )
            }
        }
    }
}
