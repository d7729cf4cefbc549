package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.server.ServerRecoveryScreen

/**
 * The saved servers page opened over the launch and login screens. It starts on the given profile
 * (or the server list when null) and closes the page once a server is chosen or recovered.
 */
@Composable
internal fun SavedServersSettingsDialogContent(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    savedServersOpen: MutableState<Boolean>,
    savedServersProfileId: MutableState<String?>,
    padding: PaddingValues,
) {
    ServerRecoveryScreen(
        state = appState,
        actions = actionSource,
        initialProfileId = savedServersProfileId.value,
        padding = padding,
        onClose = { savedServersOpen.value = false },
    )
}
