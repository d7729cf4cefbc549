/*
 * Shows the server list as a recovery screen and closes it once a server connection is confirmed.
 * With an address controller present, it watches the controller's operation state and the auth
 * state. It closes when the authorized profile matches the checked profile, the checked address is
 * USED and session restore has finished. List actions go to the action source, and picking a
 * server also closes the screen.
 */
package cn.garlerix.mafeiuk.composeapp.ui.server

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.screens.ServersScreen
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.usecase.AddressCheckStatus

@Composable
internal fun ServerRecoveryScreen(
    state: CommonAppState,
    actions: CommonAppActionSource,
    initialProfileId: String?,
    padding: PaddingValues,
    onClose: () -> Unit,
) {
    // Without a controller, the auto-close watch is skipped, but the server list below still
    // renders.
    actions.serverAddressController?.let { controller ->
        val operation by controller.uiState.collectAsState()
        val authState = state.authUiState.authState
        val restoringSession = state.authUiState.isRestoringSession
        // These keys restart the effect on each change to the operation, auth state or restore
        // flag, so the success check runs again every time.
        LaunchedEffect(operation, authState, restoringSession) {
            val authorized = state.authUiState.authState as? AuthState.Authorized ?: return@LaunchedEffect
            val recoverySucceeded = operation.result == AddressCheckStatus.USED &&
                authorized.serverProfile.id == operation.profileId &&
                !state.authUiState.isRestoringSession &&
                authorized.serverProfile.addresses == state.activeServer?.addresses
            if (recoverySucceeded) {
                // The result is cleared before closing so that the same USED result cannot pass
                // this check again later.
                controller.clearResult()
                onClose()
            }
        }
    }
    ServersScreen(
        state.serverUiState,
        false,
        onSave = actions::saveServer,
        onFormChanged = {},
        onSaveResultConsumed = actions::clearServerSaveResult,
        onCancelEditing = actions::cancelEditingServer,
        onSelectServer = { serverId ->
            actions.selectServer(serverId)
            onClose()
        },
        onEditServer = actions::editServer,
        onDeleteServer = actions::deleteServer,
        topNavigationPadding = padding.calculateTopPadding(),
        bottomNavigationPadding = padding.calculateBottomPadding(),
        addressController = actions.serverAddressController,
        initialProfileId = initialProfileId,
        onClose = onClose,
        onAddAccount = actions::addAccount,
        onRenameAccount = actions::renameAccount,
    )
}
