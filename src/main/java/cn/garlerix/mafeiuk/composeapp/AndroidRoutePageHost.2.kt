package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationTab
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationUiState
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerComposeConfigurationTabsOverlay
import cn.garlerix.mafeiuk.composeapp.ui.users.UserManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.kyant.backdrop.Backdrop

private fun dockerComposeConfigurationValue(
    dockerComposeConfigurationState: State<DockerComposeConfigurationUiState>
) = dockerComposeConfigurationState.value

// The backdrop is part of the scaffold's content signature but is not used by this overlay.
@Composable
private fun BoxScope.DockerComposeTabsOverlayContent(
    dockerComposeConfigurationController: DockerComposeConfigurationController?,
    dockerComposeConfigurationState: State<DockerComposeConfigurationUiState>,
    backdrop: Backdrop,
    navigationPadding: PaddingValues
) {
    // requireNotNull throws IllegalArgumentException if the state value is null, so the overlay is
    // never drawn without a selected tab to show.
    val dockerComposeState = requireNotNull(dockerComposeConfigurationValue(dockerComposeConfigurationState))
    DockerComposeConfigurationTabsOverlay(
        dockerComposeState.selectedTab,
        remember(dockerComposeConfigurationController) {
            { tab: DockerComposeConfigurationTab -> dockerComposeConfigurationController?.selectTab(tab) }
        },
        Modifier
            .align(Alignment.TopCenter)
            .padding(horizontal = 20.dp)
            .padding(top = navigationPadding.calculateTopPadding() + 12.dp)
    )
}

private fun requestDockerWebGuiAction(
    actionSource: CommonAppActionSource,
    dockerEditContainerId: String?,
    dockerCreateProfileId: String?
) {
    // A null container id means create; otherwise the container is edited, with the profile id
    // passed in both cases.
    val pendingAction: PendingWebGuiAction = if (dockerEditContainerId == null) {
        PendingWebGuiAction.OpenDockerCreate(dockerCreateProfileId, true)
    } else {
        PendingWebGuiAction.OpenDockerEdit(dockerCreateProfileId, dockerEditContainerId, true)
    }
    // The action is not run here; it waits until a web GUI credential has been obtained.
    actionSource.requestWebGuiCredential(pendingAction)
}

private fun userManagementValue(userManagementState: State<UserManagementUiState>) = userManagementState.value
