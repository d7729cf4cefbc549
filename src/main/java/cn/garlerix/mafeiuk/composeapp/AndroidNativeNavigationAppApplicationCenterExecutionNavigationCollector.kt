package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppStateSource
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterExecutionNavigationEvent

import kotlinx.coroutines.flow.FlowCollector

internal class AndroidNativeNavigationAppApplicationCenterExecutionNavigationCollector(
    private val stateSource: CommonAppStateSource,
    private val navController: NavHostController,
) : FlowCollector<ApplicationCenterExecutionNavigationEvent> {
    override suspend fun emit(value: ApplicationCenterExecutionNavigationEvent) {
        val activeProfileId = stateSource.serverUiState.value.activeServerId
        // Other event types are not matched and do nothing. OpenDockerCreate is still limited to
        // the active server.
        when (value) {
            is ApplicationCenterExecutionNavigationEvent.OpenDockerCreate -> {
                if (value.profileId != activeProfileId) {
                    return
                }
                navController.navigate("docker/create") {
                    launchSingleTop = true
                }
            }
        }
    }
}
