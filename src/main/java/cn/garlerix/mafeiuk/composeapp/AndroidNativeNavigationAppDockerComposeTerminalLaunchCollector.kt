package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppStateSource

import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget

import kotlinx.coroutines.flow.FlowCollector

internal class AndroidNativeNavigationAppDockerComposeTerminalLaunchCollector(
    private val stateSource: CommonAppStateSource,
    private val navController: NavHostController,
) : FlowCollector<DockerComposeTerminalTarget> {
    override suspend fun emit(value: DockerComposeTerminalTarget) {
        val activeProfileId = stateSource.serverUiState.value.activeServerId
        // Terminal targets for a server that is no longer active are ignored, so switching servers
        // drops stale requests.
        if (value.profileId != activeProfileId) {
            return
        }
        navController.navigate("terminal") {
            launchSingleTop = true
        }
    }
}
