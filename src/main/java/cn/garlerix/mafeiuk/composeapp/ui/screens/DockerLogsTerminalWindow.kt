package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerLogsPageController
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerLogsTail
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.requiresAuthorization
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.server.ServerProfile
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_authorize_required
import melnoto.composeapp.generated.resources.docker_logs_container_stopped
import melnoto.composeapp.generated.resources.docker_logs_empty_body
import melnoto.composeapp.generated.resources.docker_logs_jump_latest
import melnoto.composeapp.generated.resources.docker_logs_live_follow
import melnoto.composeapp.generated.resources.docker_logs_live_paused
import melnoto.composeapp.generated.resources.docker_logs_retry
import melnoto.composeapp.generated.resources.docker_logs_search_placeholder
import melnoto.composeapp.generated.resources.docker_logs_title
import melnoto.composeapp.generated.resources.docker_logs_update_failed
import melnoto.composeapp.generated.resources.docker_update_native_close

/** Full-screen log viewer of one container: tail size, search, live follow and retry. */
@Composable
fun DockerLogsTerminalWindow(
    logsController: DockerLogsPageController,
    container: DockerContainerSummary,
    activeServer: ServerProfile?,
    onAuthorize: () -> Unit,
    onClose: () -> Unit,
) {
    val state = logsController.state
    val colors = UnraidTheme.colors
    val listState = rememberLazyListState()
    BackHandler(onBack = onClose)
    DisposableEffect(logsController) {
        logsController.setPageActive(true)
        onDispose { logsController.setPageActive(false) }
    }
    LaunchedEffect(state.scrollToLatestRequest, state.visibleLines.size) {
        if (state.followEnabled && state.visibleLines.isNotEmpty()) listState.scrollToItem(state.visibleLines.lastIndex)
    }
    Column(
        modifier = Modifier.fillMaxSize().background(colors.pageBackground).statusBarsPadding().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                "${stringResource(Res.string.docker_logs_title)} · ${container.name}",
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
            )
            AppTextButton(onClick = onClose) { Text(stringResource(Res.string.docker_update_native_close)) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            DockerLogsTail.entries.forEach { tail ->
                AppTextButton(onClick = { logsController.selectTail(tail) }, enabled = tail != state.selectedTail) {
                    Text(tail.lineCount.toString())
                }
            }
            AppTextButton(onClick = { logsController.setFollowEnabled(!state.followEnabled) }) {
                Text(stringResource(if (state.followEnabled) Res.string.docker_logs_live_follow else Res.string.docker_logs_live_paused))
            }
            AppTextButton(onClick = logsController::jumpToLatest) { Text(stringResource(Res.string.docker_logs_jump_latest)) }
        }
        OutlinedTextField(
            value = state.searchQuery,
            onValueChange = logsController::setSearchQuery,
            placeholder = { Text(stringResource(Res.string.docker_logs_search_placeholder)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        if (state.loading || state.refreshing) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = colors.brandPrimary)
        }
        if (!state.containerRunning) {
            Text(stringResource(Res.string.docker_logs_container_stopped), color = colors.textTertiary)
        }
        state.error?.let { error ->
            if (error.requiresAuthorization() && activeServer != null) {
                AppTextButton(onClick = onAuthorize) { Text(stringResource(Res.string.docker_authorize_required)) }
            } else {
                Text(error.resolveAuthErrorMessage(), color = colors.statusCritical)
                AppTextButton(onClick = logsController::refresh) { Text(stringResource(Res.string.docker_logs_retry)) }
            }
        }
        state.updateError?.let {
            Row {
                Text(stringResource(Res.string.docker_logs_update_failed), color = colors.statusWarning, modifier = Modifier.weight(1f))
                AppTextButton(onClick = logsController::retryIncremental) { Text(stringResource(Res.string.docker_logs_retry)) }
            }
        }
        if (state.hasLoaded && state.visibleLines.isEmpty()) {
            Text(stringResource(Res.string.docker_logs_empty_body), color = colors.textSecondary)
        }
        LazyColumn(state = listState, modifier = Modifier.fillMaxWidth().weight(1f)) {
            items(state.visibleLines, key = { it.id }) { line ->
                Text(
                    "${line.timestamp} ${line.message}",
                    color = if (line == state.selectedVisibleLine && state.searchQuery.isNotBlank()) colors.brandPrimary else colors.textPrimary,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
