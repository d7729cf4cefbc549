/*
 * Routes a server-settings UI to one of four views, picked from saveable flags and whether an
 * address controller is given. With a controller, `adding` and `managingAccounts` choose between
 * the account switcher, the add-server page and the connections detail screen. Without one, a lazy
 * list shows an edit card and one row per profile. Saves, selections and deletions are passed up
 * to the parent through callbacks; this composable only tracks which view is open and which
 * profile the detail view is bound to.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.common.PlatformBackHandler
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.server.AddServerConnectionPage
import cn.garlerix.mafeiuk.composeapp.ui.server.AddServerCard
import cn.garlerix.mafeiuk.composeapp.ui.server.ServerConnectionsScreen
import cn.garlerix.mafeiuk.composeapp.ui.server.ServerSectionHeader
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SaveServerResult
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState

import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.network.tls.TlsPolicy

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.connections_manage_accounts
import melnoto.composeapp.generated.resources.prehome_launch_add_server

/**
 * The early returns make exactly one view render per composition, checked in this order: account
 * management, connections detail, add page, list.
 */
@Composable
fun ServersScreen(
    serverUiState: ServerListUiState,
    authorizationBusy: Boolean,
    onSave: (String, String, String, ConnectionMode, TlsPolicy) -> Unit,
    onFormChanged: () -> Unit,
    onSaveResultConsumed: () -> Unit,
    onCancelEditing: () -> Unit,
    onSelectServer: (String) -> Unit,
    onEditServer: (String) -> Unit,
    onDeleteServer: (String) -> Unit,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)? = null,
    topNavigationPadding: Dp = 0.dp,
    bottomNavigationPadding: Dp = 0.dp,
    addressController: ServerAddressController? = null,
    /** 进入详情页时的初始节点 id。 */
    initialProfileId: String? = null,
    onClose: (() -> Unit)? = null,
    onAddAccount: ((nodeId: String, displayName: String?) -> Unit)? = null,
    onRenameAccount: ((nodeId: String, displayName: String?) -> Unit)? = null,
) {
    // `rememberSaveable` keeps these flags across configuration changes, so the open secondary
    // view survives recreation.
    var adding by rememberSaveable { mutableStateOf(false) }
    var managingAccounts by rememberSaveable { mutableStateOf(false) }
    // Holds the `nodeId` of the profile whose accounts are being managed; it is copied from the
    // bound profile just before management opens.
    var managedAccountsNodeId by rememberSaveable { mutableStateOf<String?>(null) }
    // 详情页当前绑定的节点 id；默认取 initialProfileId，否则取正在编辑的节点。
    var connectionsProfileId by rememberSaveable(initialProfileId) {
        mutableStateOf(initialProfileId ?: serverUiState.editingServer?.id)
    }

    // Only the add and manage views take over the controller's title and back handling; the detail
    // view and the list bind nothing here.
    if (addressController != null && (adding || managingAccounts)) {
        val secondaryTitle = if (adding) {
            stringResource(Res.string.prehome_launch_add_server)
        } else {
            stringResource(Res.string.connections_manage_accounts)
        }
        // Clearing both flags means back from either secondary view returns to the connections
        // detail screen.
        val handleBack = {
            adding = false
            managingAccounts = false
            onCancelEditing()
        }
        // The handler given to `bindNavigation` reads through this state, so it calls the newest
        // `handleBack` even if the controller keeps an older lambda.
        val currentHandleBack by rememberUpdatedState(handleBack)
        // Runs after every successful recomposition, so the bound title follows a switch between
        // "add server" and "manage accounts". The handler returns `true` after running back.
        SideEffect {
            addressController.bindNavigation(
                title = secondaryTitle,
                canGoBack = true,
                handler = {
                    currentHandleBack()
                    true
                },
            )
        }
        DisposableEffect(addressController) {
            onDispose {
            }
        }
        // System back does the same as the controller's back action.
        PlatformBackHandler(enabled = true, onBack = handleBack)
    }

    // Runs each time `saveResult` changes. Example: while adding, a `Created` result binds the
    // detail view to `activeServerId`, closes the add page and consumes the result. Any other
    // result leaves the add page open with that result.
    LaunchedEffect(serverUiState.saveResult) {
        if (adding && serverUiState.saveResult is SaveServerResult.Created) {
            connectionsProfileId = serverUiState.activeServerId
            adding = false
            onSaveResultConsumed()
        }
    }

    if (managingAccounts && onAddAccount != null && onRenameAccount != null) {
        // With no controller the map is empty, so `currentServerAddress` below is `null`.
        val addressCache = addressController?.currentAddresses?.collectAsState()?.value.orEmpty()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topNavigationPadding, bottom = bottomNavigationPadding),
        ) {
            // `weight(1f)` gives the switcher all the height the padded column has left.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                SwitchAccountsScreen(
                    serverUiState = serverUiState,
                    authorizationBusy = authorizationBusy,
                    switchingServerId = null,
                    onSelectServer = onSelectServer,
                    onEditServer = { accountId ->
                        managingAccounts = false
                        connectionsProfileId = accountId
                    },
                    onDeleteServer = onDeleteServer,
                    onAddAccount = onAddAccount,
                    onRenameAccount = onRenameAccount,
                    onRequestActionConfirmation = onRequestActionConfirmation,
                    managedServerNodeId = managedAccountsNodeId,
                    currentServerAddress = addressCache[serverUiState.activeServerId],
                )
            }
        }
        return
    }

    // With a controller and no add page, the connections detail screen is the default view.
    if (addressController != null && !adding) {
        ServerConnectionsScreen(
            servers = serverUiState,
            controller = addressController,
            onAddServer = { adding = true },
            onSelectAccount = onSelectServer,
            topPadding = topNavigationPadding,
            bottomPadding = bottomNavigationPadding,
            initialProfileId = connectionsProfileId,
            onClose = onClose,
            onManageAccounts = onAddAccount?.let {
                {
                    // Management opens only when the bound profile exists and has a `nodeId`;
                    // otherwise the tap does nothing. `onManageAccounts` is `null` when
                    // `onAddAccount` is `null`.
                    val accountProfile = serverUiState.serverProfiles.firstOrNull { it.id == connectionsProfileId }
                    val nodeId = accountProfile?.nodeId
                    if (nodeId != null) {
                        managedAccountsNodeId = nodeId
                        managingAccounts = true
                    }
                }
            },
            onProfileSelectionChanged = { profileId ->
                connectionsProfileId = profileId
            },
        )
        return
    }

    // Unlike the list's `AddServerCard`, this page supplies only name and URL.
    if (addressController != null && adding) {
        AddServerConnectionPage(
            controller = addressController,
            padding = PaddingValues(top = topNavigationPadding, bottom = bottomNavigationPadding),
            busy = authorizationBusy,
            result = serverUiState.saveResult,
            onSave = { name, url ->
                onSave(name, url, "", ConnectionMode.AUTO, TlsPolicy.Strict)
            },
            onBack = {
                adding = false
                onCancelEditing()
            },
            onChanged = {
                onFormChanged()
                onSaveResultConsumed()
            },
        )
        return
    }

    // This list layout is reached only when `addressController` is `null`.
    val listState = rememberLazyListState()
    // Keyed on the editing id: choosing a profile to edit scrolls to item 0, where `AddServerCard`
    // holds the form. Clearing the editing profile changes the key to `null` but does not scroll.
    LaunchedEffect(serverUiState.editingServer?.id) {
        if (serverUiState.editingServer != null) {
            listState.animateScrollToItem(0)
        }
    }

    AppScreenLayout(
        topNavigationPadding = topNavigationPadding,
        bottomNavigationPadding = bottomNavigationPadding,
        listState = listState,
    ) {
        item {
            AddServerCard(
                editingServer = serverUiState.editingServer,
                saveResult = serverUiState.saveResult,
                busy = authorizationBusy,
                onSave = onSave,
                onFormChanged = onFormChanged,
                onSaveResultConsumed = onSaveResultConsumed,
                onCancelEditing = onCancelEditing,
            )
        }

        item {
            ServerSectionHeader(count = serverUiState.serverProfiles.size)
        }

        // Keying rows by profile id keeps each row's state attached to its profile when the list
        // changes. Lazy lists reject duplicate keys, so ids must be unique.
        items(serverUiState.serverProfiles, key = { it.id }) { serverProfile ->
            ServersScreenItemContent(
                serverProfile = serverProfile,
                serverUiState = serverUiState,
                authorizationBusy = authorizationBusy,
                onSelectServer = onSelectServer,
                onEditServer = onEditServer,
                onDeleteServer = onDeleteServer,
                onRequestActionConfirmation = onRequestActionConfirmation,
            )
        }

        // With no profiles, the card and a header with count 0 still render above this placeholder
        // item.
        if (serverUiState.serverProfiles.isEmpty()) {
            item {
                ServersScreenEmptyItem()
            }
        }
    }
}
