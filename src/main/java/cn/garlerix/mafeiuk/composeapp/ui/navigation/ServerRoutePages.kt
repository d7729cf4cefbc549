/*
 * Wraps the server list and the account switcher in the shared route scaffold and screen
 * container, passing route page state and actions through to them. The servers page forwards its
 * callbacks unchanged. The switch page also remembers which server it asked to activate, and goes
 * back once the server state reports that id as active.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.screens.ServersScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.SwitchAccountsScreen

@Composable
internal fun ServersRoutePage(
    route: AppRoute.Servers,
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp,
) {
    RoutePageSceneScaffold { paddingValues ->
        ScreenContainer(paddingValues) {
            // Authorization busy is worked out from the current auth state on each recomposition,
            // so the screen follows auth changes without keeping its own copy.
            ServersScreen(
                serverUiState = pageState.serverUiState,
                authorizationBusy = pageState.authUiState.authState.isAuthorizationBusy(),
                onSave = pageActions.onSaveServer,
                onFormChanged = pageActions.onServerFormChanged,
                onSaveResultConsumed = pageActions.onServerSaveResultConsumed,
                onCancelEditing = pageActions.onCancelEditingServer,
                onSelectServer = pageActions.onSelectServer,
                onEditServer = pageActions.onEditServer,
                onDeleteServer = pageActions.onDeleteServer,
                onRequestActionConfirmation = pageActions.onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
                addressController = pageActions.serverAddressController,
                onAddAccount = pageActions.onAddAccount,
                onRenameAccount = pageActions.onRenameAccount,
            )
        }
    }
}

@Composable
internal fun SwitchAccountRoutePage(
    route: AppRoute.SwitchAccount,
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp,
) {
    // Null means no switch is pending. Because the value is saveable, a pending switch survives
    // recreation and the page still goes back when the switch completes.
    var switchingServerId by rememberSaveable { mutableStateOf<String?>(null) }
    // Once the selected server becomes active, finish the switch and leave the page.
    LaunchedEffect(
        pageState.serverUiState.activeServerId,
        switchingServerId,
    ) {
        // The delegated var is copied to a local val so the null check can smart-cast it.
        val targetServerId = switchingServerId
        if (
            targetServerId != null &&
            pageState.serverUiState.activeServerId == targetServerId
        ) {
            // Clearing the target before going back keeps a later run of the effect from calling
            // onBack a second time. For example, selecting "b" while "a" is active waits until
            // activeServerId becomes "b", then clears the target and leaves once.
            switchingServerId = null
            pageActions.onBack()
        }
    }
    RoutePageSceneScaffold { paddingValues ->
        ScreenContainer(paddingValues) {
            // To edit, the page first marks the server for editing and then opens the servers
            // route, where the edit form is shown.
            SwitchAccountsScreen(
                serverUiState = pageState.serverUiState,
                authorizationBusy = pageState.authUiState.authState.isAuthorizationBusy(),
                switchingServerId = switchingServerId,
                onSelectServer = { serverId ->
                    switchingServerId = serverId
                    pageActions.onSelectServer(serverId)
                },
                onEditServer = { serverId ->
                    pageActions.onEditServer(serverId)
                    pageActions.onOpenServers()
                },
                onDeleteServer = pageActions.onDeleteServer,
                onAddAccount = pageActions.onAddAccount,
                onRenameAccount = pageActions.onRenameAccount,
                onRequestActionConfirmation = pageActions.onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
                currentServerAddress = pageState.currentServerAddress,
            )
        }
    }
}
