package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationTab
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationUiState
import com.kyant.backdrop.Backdrop
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_configuration_save

/**
 * Save action of the configuration page's top bar: saves the settings on the settings tab and the
 * open file on the file tabs, enabled only when there is something to save.
 */
@Composable
internal fun DockerComposeConfigurationTopBarActions(
    controller: DockerComposeConfigurationController?,
    state: DockerComposeConfigurationUiState,
    backdrop: Backdrop,
) {
    val onSettingsTab = state.selectedTab == DockerComposeConfigurationTab.SETTINGS
    AndroidTopBarLabelButton(
        label = stringResource(Res.string.docker_compose_configuration_save),
        onClick = {
            if (onSettingsTab) controller?.saveSettings() else controller?.saveCurrentFile()
        },
        backdrop = backdrop,
        enabled = controller != null && if (onSettingsTab) state.canSaveSettings else state.canSaveFile,
    )
}
