package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerLogsPage

@Composable
fun rememberDockerLogsPageController(
    serverId: String?,
    containerId: String,
    containerRunning: Boolean,
    loadLogs: suspend (String, String?, Int?) -> AppResult<DockerLogsPage>
): DockerLogsPageController {
    val coroutineScope = rememberCoroutineScope()
    // Always call the latest loader without recreating the controller
    val loadLogsState = rememberUpdatedState(loadLogs)
    // Keyed on server, container and scope, so switching either ID builds a fresh controller,
    // while a new loadLogs lambda alone never does.
    val controller = remember(serverId, containerId, coroutineScope) {
        DockerLogsPageController(containerId, coroutineScope) { id, since, tail ->
            loadLogsState.value(id, since, tail)
        }
    }

    // Runs once per controller instance, giving each new server or container its initial load.
    LaunchedEffect(controller) {
        controller.load()
    }

    // Re-runs whenever containerRunning flips, pushing the current state into the same controller
    // without reloading it.
    LaunchedEffect(controller, containerRunning) {
        controller.setContainerRunning(containerRunning)
    }

    DisposableEffect(controller) {
        controller.setPageActive(true)
        // Marks the page inactive before closing, so the controller stops its page-dependent work
        // ahead of teardown.
        onDispose {
            controller.setPageActive(false)
            controller.close()
        }
    }

    return controller
}
