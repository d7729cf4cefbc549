/*
 * Renders the Tailscale management screen: it collects the controller's state flow, keeps local
 * flags for each confirmation dialog, and lays out the selected tab in a per-tab lazy list with a
 * bottom navigation bar and an optional settings draft bar drawn over it. User actions pass
 * through local state first. A tap sets a flag or a pending value, that value shows a dialog, and
 * confirming clears it and then calls the matching controller method. The flags are held as
 * MutableState objects and passed down through TailscaleTabList and tailscaleTabItems, so items
 * inside the list can raise dialogs that the top-level composable draws. Auth and diagnostics URLs
 * published by the controller are opened once through onOpenWebUrl and then consumed. Success and
 * error results come back from the controller as state and show as result dialogs.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPlatformConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_cancel
import melnoto.composeapp.generated.resources.tailscale_add_route
import melnoto.composeapp.generated.resources.tailscale_confirm_network_change
import melnoto.composeapp.generated.resources.tailscale_confirm_network_change_body
import melnoto.composeapp.generated.resources.tailscale_confirm_network_change_title
import melnoto.composeapp.generated.resources.tailscale_confirm_reauthenticate
import melnoto.composeapp.generated.resources.tailscale_confirm_reauthenticate_body
import melnoto.composeapp.generated.resources.tailscale_confirm_remove_route
import melnoto.composeapp.generated.resources.tailscale_confirm_remove_route_body
import melnoto.composeapp.generated.resources.tailscale_confirm_remove_route_title
import melnoto.composeapp.generated.resources.tailscale_discard
import melnoto.composeapp.generated.resources.tailscale_discard_body
import melnoto.composeapp.generated.resources.tailscale_discard_title
import melnoto.composeapp.generated.resources.tailscale_erase
import melnoto.composeapp.generated.resources.tailscale_erase_body
import melnoto.composeapp.generated.resources.tailscale_erase_submitted
import melnoto.composeapp.generated.resources.tailscale_erase_title
import melnoto.composeapp.generated.resources.tailscale_expire_key
import melnoto.composeapp.generated.resources.tailscale_expire_key_body
import melnoto.composeapp.generated.resources.tailscale_expire_key_title
import melnoto.composeapp.generated.resources.tailscale_restart
import melnoto.composeapp.generated.resources.tailscale_restart_body
import melnoto.composeapp.generated.resources.tailscale_restart_submitted
import melnoto.composeapp.generated.resources.tailscale_restart_title
import melnoto.composeapp.generated.resources.tailscale_saved
import melnoto.composeapp.generated.resources.tailscale_settings
import melnoto.composeapp.generated.resources.tailscale_sign_body
import melnoto.composeapp.generated.resources.tailscale_sign_confirm
import melnoto.composeapp.generated.resources.tailscale_sign_nodes
import melnoto.composeapp.generated.resources.tailscale_signed_success
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyItemScope
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.tailscale.TailscaleInfo
import com.talmeza.shared.domain.tailscale.TailscaleSettings
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import melnoto.composeapp.generated.resources.action_cancel
import melnoto.composeapp.generated.resources.plugin_update_plugin_now
import melnoto.composeapp.generated.resources.tailscale_empty_status

/**
 * Hosts the whole screen. pluginManagementContent, when given, wraps the INFO tab's runtime
 * content and enables the "update plugin now" button on the other tabs. topNavigationPadding and
 * bottomContentPadding are added to the list's content padding, and bottomContentPadding is also
 * passed to the bottom navigation.
 */
@Composable
internal fun TailscaleScreen(
    controller: TailscaleController,
    onOpenWebUrl: (String, onComplete: () -> Unit) -> Unit,
    onRequestWebGuiAccess: () -> Unit = {},
    pluginUpdateAvailable: Boolean = false,
    pluginManagementContent: (@Composable (renderLoaded: @Composable () -> Unit) -> Unit)? = null,
    serverName: String? = null,
    topNavigationPadding: Dp = 0.dp,
    bottomContentPadding: Dp = 0.dp,
) {
    // The State object itself is kept as well as its delegated value, so it can be handed to lazy
    // items that read the latest value when they compose instead of a snapshot captured by the
    // caller.
    val uiStateDelegate = controller.state.collectAsState()
    val uiState by uiStateDelegate
    // Only the route draft uses rememberSaveable, so typed text survives recreation while every
    // dialog flag below starts closed again.
    val routeDraftState = rememberSaveable { mutableStateOf("") }
    var routeDraft by routeDraftState
    // Holds the CIDR awaiting removal; a non-null value is what shows the remove-route dialog.
    val pendingRouteRemovalState = remember { mutableStateOf<String?>(null) }
    var pendingRouteRemoval by pendingRouteRemovalState
    // Each boolean flag shows its dialog while true, and both confirm and dismiss set it back to
    // false.
    var confirmReauthenticate by remember { mutableStateOf(false) }
    var confirmRestart by remember { mutableStateOf(false) }
    var confirmErase by remember { mutableStateOf(false) }
    var confirmExpireKey by remember { mutableStateOf(false) }
    var confirmSaveSettings by remember { mutableStateOf(false) }
    // Flags that child items must set are kept as State objects rather than only as delegates, so
    // they can be passed down the list builders.
    val confirmSignNodesState = remember { mutableStateOf(false) }
    var confirmSignNodes by confirmSignNodesState
    val maintenanceOpenState = remember { mutableStateOf(false) }
    var maintenanceOpen by maintenanceOpenState
    val confirmDiscardSettingsState = remember { mutableStateOf(false) }
    var confirmDiscardSettings by confirmDiscardSettingsState
    // Carries an operation label and the action to run for the generic network-change confirmation
    // that connection items request.
    val pendingConfirmationState = remember { mutableStateOf<PendingTailscaleConfirmation?>(null) }
    var pendingConfirmation by pendingConfirmationState

    // Keyed on the controller, so start runs once per controller instance and runs again only if a
    // different controller is passed in.
    LaunchedEffect(controller) { controller.start() }

    // Reruns only when authUrl changes. The completion callback reports the return from the
    // browser, and the URL is consumed right after being handed off so the controller can clear
    // it.
    LaunchedEffect(uiState.authUrl) {
        uiState.authUrl?.let { url ->
            onOpenWebUrl(url) { controller.onAuthenticationReturned() }
            controller.consumeAuthUrl()
        }
    }

    // Diagnostics pages open with a no-op completion, because nothing has to happen when the user
    // comes back.
    LaunchedEffect(uiState.diagnosticsUrl) {
        uiState.diagnosticsUrl?.let { url ->
            onOpenWebUrl(url) {}
            controller.consumeDiagnosticsUrl()
        }
    }

    // Shown while a generic confirmation is pending. Its message inserts pending.operation, for
    // example the add-route label.
    pendingConfirmation?.let { pending ->
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.tailscale_confirm_network_change_title),
            message = stringResource(Res.string.tailscale_confirm_network_change_body, pending.operation),
            confirmLabel = stringResource(Res.string.tailscale_confirm_network_change),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = !uiState.actionInProgress && uiState.disconnectActionsAllowed,
            isDestructive = false,
            confirmColor = UnraidTheme.colors.brandPrimary,
            dismissOnConfirm = true,
            onConfirm = remember(pending) {
                {
                    // The pending value is cleared before the action runs. Because the lambda is
                    // remembered per pending value, a newer request never reuses an older action.
                    pendingConfirmation = null
                    pending.action()
                }
            },
            onDismiss = remember { { pendingConfirmation = null } },
        )
    }

    // The save-settings dialog reuses the network-change wording and passes the settings label as
    // the operation name.
    if (confirmSaveSettings) {
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.tailscale_confirm_network_change_title),
            message = stringResource(
                Res.string.tailscale_confirm_network_change_body,
                stringResource(Res.string.tailscale_settings),
            ),
            confirmLabel = stringResource(Res.string.tailscale_confirm_network_change),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = !uiState.actionInProgress && uiState.disconnectActionsAllowed,
            isDestructive = false,
            confirmColor = UnraidTheme.colors.brandPrimary,
            dismissOnConfirm = true,
            onConfirm = remember(controller) {
                {
                    confirmSaveSettings = false
                    controller.saveSettings()
                }
            },
            onDismiss = remember { { confirmSaveSettings = false } },
        )
    }

    // Copied into locals so the null checks below smart-cast the nullable state fields.
    val actionError = uiState.actionError
    val actionSuccess = uiState.actionSuccess
    // Errors take precedence, so at most one of the error and submitted-success dialogs is shown
    // at a time.
    if (actionError != null) {
        AppOperationResultDialog(
            errorMessage = resolveAuthErrorMessage(actionError),
            onDismiss = controller::clearActionError,
        )
    } else if (actionSuccess != null) {
        // The when expression is exhaustive over the two submitted operations, RESTART and ERASE,
        // each mapped to its own submitted message.
        val successMessage = when (actionSuccess.operation) {
            TailscaleActionResult.Submitted.Operation.RESTART -> stringResource(Res.string.tailscale_restart_submitted)
            TailscaleActionResult.Submitted.Operation.ERASE -> stringResource(Res.string.tailscale_erase_submitted)
        }
        AppOperationResultDialog(
            successMessage = successMessage,
            onDismiss = controller::consumeActionSuccess,
        )
    }

    // Checked independently of the block above, so it can appear alongside it. The text prefers
    // pingResult, then signed, then saved; for example, settingsSaved true with nodesSigned false
    // and no ping result shows the saved message.
    if (uiState.settingsSaved || uiState.nodesSigned || uiState.pingResult != null) {
        AppOperationResultDialog(
            successMessage = uiState.pingResult ?: stringResource(
                if (uiState.nodesSigned) Res.string.tailscale_signed_success else Res.string.tailscale_saved,
            ),
            onDismiss = controller::consumeActionSuccess,
        )
    }

    // Confirming is also blocked until at least one key is selected, because signing needs
    // selectedKeys.
    if (confirmSignNodes) {
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.tailscale_sign_confirm),
            message = stringResource(Res.string.tailscale_sign_body),
            confirmLabel = stringResource(Res.string.tailscale_sign_nodes),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = !uiState.actionInProgress && uiState.selectedKeys.isNotEmpty(),
            isDestructive = false,
            confirmColor = UnraidTheme.colors.brandPrimary,
            dismissOnConfirm = true,
            onConfirm = remember(controller) {
                {
                    confirmSignNodes = false
                    controller.signNodes()
                }
            },
            onDismiss = remember { { confirmSignNodes = false } },
        )
    }

    // The CIDR is captured from the pending value, and the confirm lambda is remembered per
    // controller and CIDR, so each request removes exactly the route it named.
    pendingRouteRemoval?.let { cidr ->
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.tailscale_confirm_remove_route_title),
            message = stringResource(Res.string.tailscale_confirm_remove_route_body, cidr),
            confirmLabel = stringResource(Res.string.tailscale_confirm_remove_route),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = !uiState.actionInProgress && uiState.disconnectActionsAllowed,
            isDestructive = true,
            confirmColor = UnraidTheme.colors.statusCritical,
            dismissOnConfirm = true,
            onConfirm = remember(controller, cidr) {
                {
                    pendingRouteRemoval = null
                    controller.removeRoute(cidr)
                }
            },
            onDismiss = remember { { pendingRouteRemoval = null } },
        )
    }

    // Reauthentication is styled as destructive and uses the critical colour.
    if (confirmReauthenticate) {
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.tailscale_confirm_reauthenticate),
            message = stringResource(Res.string.tailscale_confirm_reauthenticate_body),
            confirmLabel = stringResource(Res.string.tailscale_confirm_reauthenticate),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = !uiState.actionInProgress && uiState.disconnectActionsAllowed,
            isDestructive = true,
            confirmColor = UnraidTheme.colors.statusCritical,
            dismissOnConfirm = true,
            onConfirm = remember(controller) {
                {
                    confirmReauthenticate = false
                    controller.reauthenticate()
                }
            },
            onDismiss = remember { { confirmReauthenticate = false } },
        )
    }

    // Restart is not styled as destructive, so it uses the brand colour like the save
    // confirmation.
    if (confirmRestart) {
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.tailscale_restart_title),
            message = stringResource(Res.string.tailscale_restart_body),
            confirmLabel = stringResource(Res.string.tailscale_restart),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = !uiState.actionInProgress && uiState.disconnectActionsAllowed,
            isDestructive = false,
            confirmColor = UnraidTheme.colors.brandPrimary,
            dismissOnConfirm = true,
            onConfirm = remember(controller) {
                {
                    confirmRestart = false
                    controller.restart()
                }
            },
            onDismiss = remember { { confirmRestart = false } },
        )
    }

    // Erase is destructive and is gated on both the action-in-progress and disconnect-allowed
    // conditions.
    if (confirmErase) {
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.tailscale_erase_title),
            message = stringResource(Res.string.tailscale_erase_body),
            confirmLabel = stringResource(Res.string.tailscale_erase),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = !uiState.actionInProgress && uiState.disconnectActionsAllowed,
            isDestructive = true,
            confirmColor = UnraidTheme.colors.statusCritical,
            dismissOnConfirm = true,
            onConfirm = remember(controller) {
                {
                    confirmErase = false
                    controller.erase()
                }
            },
            onDismiss = remember { { confirmErase = false } },
        )
    }

    // Key expiry is destructive and uses the same enable gate as reauthentication.
    if (confirmExpireKey) {
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.tailscale_expire_key_title),
            message = stringResource(Res.string.tailscale_expire_key_body),
            confirmLabel = stringResource(Res.string.tailscale_expire_key),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = !uiState.actionInProgress && uiState.disconnectActionsAllowed,
            isDestructive = true,
            confirmColor = UnraidTheme.colors.statusCritical,
            dismissOnConfirm = true,
            onConfirm = remember(controller) {
                {
                    confirmExpireKey = false
                    controller.expireKey()
                }
            },
            onDismiss = remember { { confirmExpireKey = false } },
        )
    }

    // Discarding only drops the local draft, so only actionInProgress gates it and disconnect
    // permission is not checked.
    if (confirmDiscardSettings) {
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.tailscale_discard_title),
            message = stringResource(Res.string.tailscale_discard_body),
            confirmLabel = stringResource(Res.string.tailscale_discard),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = !uiState.actionInProgress,
            isDestructive = false,
            confirmColor = UnraidTheme.colors.brandPrimary,
            dismissOnConfirm = true,
            onConfirm = remember(controller) {
                {
                    confirmDiscardSettings = false
                    controller.discardSettings()
                }
            },
            onDismiss = remember { { confirmDiscardSettings = false } },
        )
    }

    // One LazyListState per tab, in enum order. TailscaleTabList indexes this list by tab.ordinal,
    // so each tab keeps its own scroll position.
    val lists = TailscaleTab.entries.map { rememberLazyListState() }
    val pageScope = rememberCoroutineScope()
    // Keyed by tab name below, so any saveable state inside a tab's items is kept while another
    // tab is shown.
    val savedPages = rememberSaveableStateHolder()

    // Layer backdrop recorded from the page content and sampled by the bottom navigation
    val backdrop = rememberLayerBackdrop()
    val tab = uiState.selectedTab
    val overview = uiState.overview
    // Decides whether the tab has content to show. INFO counts as having data whenever plugin
    // content is supplied, even before info loads.
    val hasData = when (tab) {
        TailscaleTab.CONNECTION -> overview != null
        TailscaleTab.SETTINGS -> uiState.settingsDraft != null
        TailscaleTab.STATUS -> uiState.peers != null
        TailscaleTab.LOCK -> uiState.info != null
        TailscaleTab.INFO -> uiState.info != null || pluginManagementContent != null
    }
    // The draft bar shows only on the SETTINGS tab with unsaved changes; the list's bottom padding
    // grows by the same condition.
    val draftBarVisible = tab == TailscaleTab.SETTINGS && uiState.settingsDirty
    // Resolved here in composition because it is later captured by a plain lambda that cannot call
    // stringResource.
    val addRouteLabel = stringResource(Res.string.tailscale_add_route)

    // The outer box stacks the backdrop-recording page content under a bottom-aligned column
    // holding the draft bar and the navigation.
    Box(Modifier.fillMaxSize()) {
        Box(
            Modifier
                .fillMaxSize()
                .layerBackdrop(backdrop)
                .appPageBackground(),
        ) {
            // Switching tabs changes the key, so each tab's saveable state is stored and restored
            // under its own name.
            savedPages.SaveableStateProvider(tab.name) {
                TailscaleTabList(
                    lists,
                    tab,
                    topNavigationPadding,
                    bottomContentPadding,
                    draftBarVisible,
                    overview,
                    pluginManagementContent,
                    controller,
                    uiStateDelegate,
                    onRequestWebGuiAccess,
                    hasData,
                    serverName,
                    routeDraftState,
                    addRouteLabel,
                    onOpenWebUrl,
                    pluginUpdateAvailable,
                    pageScope,
                    confirmDiscardSettingsState,
                    pendingConfirmationState,
                    pendingRouteRemovalState,
                    maintenanceOpenState,
                    confirmSignNodesState,
                )
            }
        }

        // Drawn after the content box, so it sits on top of the list at the bottom; the draft bar
        // is placed above the navigation.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (draftBarVisible) {
                // Saving never calls the controller directly; it only raises the save
                // confirmation.
                TailscaleDraftBar(
                    state = uiState,
                    onSave = { confirmSaveSettings = true },
                    modifier = Modifier.padding(horizontal = 24.dp),
                )
            }
            // The navigation receives the same backdrop the page content records, and tab changes
            // go straight to the controller.
            TailscaleBottomNavigation(
                selected = tab,
                backdrop = backdrop,
                bottom = bottomContentPadding,
                updateAvailable = pluginUpdateAvailable,
                onSelect = remember(controller) { { controller.selectTab(it) } },
            )
        }
    }

    // Each maintenance action closes the page first and then raises its confirmation, so the page
    // and the dialog are never open together.
    if (maintenanceOpen) {
        TailscaleMaintenancePage(
            state = uiState,
            controller = controller,
            onDismiss = remember { { maintenanceOpen = false } },
            onRestart = remember {
                {
                    maintenanceOpen = false
                    confirmRestart = true
                }
            },
            onErase = remember {
                {
                    maintenanceOpen = false
                    confirmErase = true
                }
            },
            onExpireKey = remember {
                {
                    maintenanceOpen = false
                    confirmExpireKey = true
                }
            },
            onReauthenticate = remember {
                {
                    maintenanceOpen = false
                    confirmReauthenticate = true
                }
            },
        )
    }
}

// State accessors for the Tailscale screen's dialog and draft flags, the handlers
// that run once a confirmation dialog is accepted, and the lazy list that lays out
// the selected tab's content.

private fun uiState(state: State<TailscaleUiState>): TailscaleUiState = state.value

/**
 * Each accessor below reads or writes the value of the MutableState passed to it; none keeps state
 * of its own.
 */
private fun routeDraft(routeDraft: MutableState<String>): String = routeDraft.value

private fun setRouteDraft(routeDraft: MutableState<String>, value: String) {
    routeDraft.value = value
}

private fun pendingRouteRemoval(pendingRouteRemoval: MutableState<String?>): String? = pendingRouteRemoval.value

private fun setPendingRouteRemoval(pendingRouteRemoval: MutableState<String?>, value: String?) {
    pendingRouteRemoval.value = value
}

private fun setConfirmReauthenticate(confirmReauthenticate: MutableState<Boolean>, value: Boolean) {
    confirmReauthenticate.value = value
}

private fun confirmReauthenticate(confirmReauthenticate: MutableState<Boolean>): Boolean = confirmReauthenticate.value

private fun confirmRestart(confirmRestart: MutableState<Boolean>): Boolean = confirmRestart.value

private fun setConfirmRestart(confirmRestart: MutableState<Boolean>, value: Boolean) {
    confirmRestart.value = value
}

private fun confirmErase(confirmErase: MutableState<Boolean>): Boolean = confirmErase.value

private fun setConfirmErase(confirmErase: MutableState<Boolean>, value: Boolean) {
    confirmErase.value = value
}

private fun confirmExpireKey(confirmExpireKey: MutableState<Boolean>): Boolean = confirmExpireKey.value

private fun setConfirmExpireKey(confirmExpireKey: MutableState<Boolean>, value: Boolean) {
    confirmExpireKey.value = value
}

private fun confirmSaveSettings(confirmSaveSettings: MutableState<Boolean>): Boolean = confirmSaveSettings.value

private fun setConfirmSaveSettings(confirmSaveSettings: MutableState<Boolean>, value: Boolean) {
    confirmSaveSettings.value = value
}

private fun confirmSignNodes(confirmSignNodes: MutableState<Boolean>): Boolean = confirmSignNodes.value

private fun setConfirmSignNodes(confirmSignNodes: MutableState<Boolean>, value: Boolean) {
    confirmSignNodes.value = value
}

private fun maintenanceOpen(maintenanceOpen: MutableState<Boolean>): Boolean = maintenanceOpen.value

private fun setMaintenanceOpen(maintenanceOpen: MutableState<Boolean>, value: Boolean) {
    maintenanceOpen.value = value
}

private fun confirmDiscardSettings(confirmDiscardSettings: MutableState<Boolean>): Boolean = confirmDiscardSettings.value

private fun setConfirmDiscardSettings(confirmDiscardSettings: MutableState<Boolean>, value: Boolean) {
    confirmDiscardSettings.value = value
}

private fun pendingConfirmation(pendingConfirmation: MutableState<PendingTailscaleConfirmation?>): PendingTailscaleConfirmation? =
    pendingConfirmation.value

private fun setPendingConfirmation(
    pendingConfirmation: MutableState<PendingTailscaleConfirmation?>,
    confirmation: PendingTailscaleConfirmation?,
) {
    pendingConfirmation.value = confirmation
}

/**
 * Like the inline dialog callbacks, this and the handlers after it clear their flag before calling
 * the controller.
 */
private fun onSaveSettingsConfirmed(controller: TailscaleController, confirmSaveSettings: MutableState<Boolean>) {
    setConfirmSaveSettings(confirmSaveSettings, false)
    controller.saveSettings()
}

private fun onSignNodesConfirmed(controller: TailscaleController, confirmSignNodes: MutableState<Boolean>) {
    setConfirmSignNodes(confirmSignNodes, false)
    controller.signNodes()
}

private fun onRouteRemovalConfirmed(
    controller: TailscaleController,
    cidr: String,
    pendingRouteRemoval: MutableState<String?>,
) {
    // The pending CIDR is cleared before removeRoute is called, so the dialog closes; the removed
    // route comes from the parameter.
    setPendingRouteRemoval(pendingRouteRemoval, null)
    controller.removeRoute(cidr)
}

private fun onReauthenticateConfirmed(controller: TailscaleController, confirmReauthenticate: MutableState<Boolean>) {
    setConfirmReauthenticate(confirmReauthenticate, false)
    controller.reauthenticate()
}

private fun onRestartConfirmed(controller: TailscaleController, confirmRestart: MutableState<Boolean>) {
    setConfirmRestart(confirmRestart, false)
    controller.restart()
}

private fun onEraseConfirmed(controller: TailscaleController, confirmErase: MutableState<Boolean>) {
    setConfirmErase(confirmErase, false)
    controller.erase()
}

private fun onExpireKeyConfirmed(controller: TailscaleController, confirmExpireKey: MutableState<Boolean>) {
    setConfirmExpireKey(confirmExpireKey, false)
    controller.expireKey()
}

private fun onDiscardSettingsConfirmed(controller: TailscaleController, confirmDiscardSettings: MutableState<Boolean>) {
    setConfirmDiscardSettings(confirmDiscardSettings, false)
    controller.discardSettings()
}

/**
 * Builds the scrolling list for one tab. lists must hold one state per TailscaleTab in enum order.
 * The bottom padding example: with an inset of 16dp and the draft bar shown, 16 + 116 + 68 =
 * 200dp.
 */
@Composable
private fun TailscaleTabList(
    lists: List<LazyListState>,
    tab: TailscaleTab,
    topInset: Dp,
    bottomInset: Dp,
    draftBarVisible: Boolean,
    overview: TailscaleOverview?,
    pluginManagementContent: (@Composable (@Composable () -> Unit) -> Unit)?,
    controller: TailscaleController,
    state: State<TailscaleUiState>,
    onRequestWebGuiAccess: () -> Unit,
    hasData: Boolean,
    serverName: String?,
    routeDraft: MutableState<String>,
    addRouteLabel: String,
    onOpenWebUrl: (String, () -> Unit) -> Unit,
    pluginUpdateAvailable: Boolean,
    pageScope: CoroutineScope,
    confirmDiscardSettings: MutableState<Boolean>,
    pendingConfirmation: MutableState<PendingTailscaleConfirmation?>,
    pendingRouteRemoval: MutableState<String?>,
    maintenanceOpen: MutableState<Boolean>,
    confirmSignNodes: MutableState<Boolean>,
) {
    // Each tab keeps its own scroll position; the bottom padding leaves room for the draft bar when shown.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lists[tab.ordinal],
        contentPadding = PaddingValues(
            start = 24.dp,
            top = topInset + 12.dp,
            end = 24.dp,
            bottom = bottomInset + 116.dp + (if (draftBarVisible) 68.dp else 0.dp),
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The LazyListScope is passed as this, so the plain helper can add items without being an
        // extension.
        tailscaleTabItems(
            tab,
            overview,
            pluginManagementContent,
            hasData,
            pluginUpdateAvailable,
            controller,
            state,
            confirmDiscardSettings,
            onRequestWebGuiAccess,
            serverName,
            routeDraft,
            addRouteLabel,
            pendingConfirmation,
            pendingRouteRemoval,
            maintenanceOpen,
            onOpenWebUrl,
            confirmSignNodes,
            pageScope,
            lists,
            this,
        )
    }
}

/**
 * Retry is bound to controller.refresh; the second callback lets the error view request web GUI
 * access.
 */
@Composable
private fun LazyItemScope.errorItem(error: AppError, controller: TailscaleController, onRequestWebGuiAccess: () -> Unit) {
    TailscalePageError(error, controller::refresh, onRequestWebGuiAccess)
}

@Composable
private fun LazyItemScope.connectionItem(
    data: TailscaleOverview,
    controller: TailscaleController,
    serverName: String?,
    routeDraft: MutableState<String>,
    addRouteLabel: String,
    stateDelegate: State<TailscaleUiState>,
    pendingConfirmation: MutableState<PendingTailscaleConfirmation?>,
    pendingRouteRemoval: MutableState<String?>,
) {
    // Reads the state inside the item, so the connection page recomposes with each new state.
    val state = stateDelegate.value
    // The callbacks update the route text, request an add-route confirmation, stage a route
    // removal by CIDR, and forward any other operation as a generic confirmation.
    TailscaleConnectionPage(data, state, controller, serverName, routeDraft.value, { routeDraft.value = it }, {
        // The route is taken when the confirmation is requested, not when it is confirmed.
        val cidr = routeDraft.value
        // The dialog message uses addRouteLabel as its operation name. Confirming later calls
        // addRoute with the CIDR captured here.
        pendingConfirmation.value = PendingTailscaleConfirmation(addRouteLabel) { controller.addRoute(cidr) }
    }, { pendingRouteRemoval.value = it }, { operation, action ->
        pendingConfirmation.value = PendingTailscaleConfirmation(operation, action)
    })
}

@Composable
private fun LazyItemScope.settingsItem(draft: TailscaleSettings, controller: TailscaleController, stateDelegate: State<TailscaleUiState>, maintenanceOpen: MutableState<Boolean>) {
    // The settings page's extra callback opens the maintenance page by setting its flag.
    TailscaleSettingsPage(draft, stateDelegate.value, controller) { maintenanceOpen.value = true }
}

@Composable
private fun LazyItemScope.peersItem(controller: TailscaleController, stateDelegate: State<TailscaleUiState>) {
    // The peers page reads peer data from the state itself, so the item adds no checks of its own.
    TailscalePeersPage(stateDelegate.value, controller)
}

@Composable
private fun LazyItemScope.lockItem(
    info: TailscaleInfo,
    controller: TailscaleController,
    onOpenWebUrl: (String, () -> Unit) -> Unit,
    stateDelegate: State<TailscaleUiState>,
    confirmSignNodes: MutableState<Boolean>,
) {
    val state = stateDelegate.value
    // The first callback only raises the sign-nodes confirmation. The second opens a fixed admin
    // web page with a no-op completion.
    TailscaleLockPage(info, state, controller, { confirmSignNodes.value = true }, {
        onOpenWebUrl("https://login.tailscale.com/admin") {}
    })
}

// Item content of the tailscale list; wrapped by the plugin management content when one is given.
@Composable
private fun tailscaleItemContent(
    pluginManagementContent: (@Composable (@Composable () -> Unit) -> Unit)?,
    tab: TailscaleTab,
    stateDelegate: State<TailscaleUiState>,
    controller: TailscaleController,
    onRequestWebGuiAccess: () -> Unit,
    itemScope: LazyItemScope
) {
    // Reads the state inside the lambda, so it shows the latest INFO error, a loading group only
    // while info is absent and the tab is loading, and the info page once info exists.
    val runtimeContent: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            stateDelegate.value.errors[tab]?.let { error ->
                val retry = remember(controller) { controller::refresh }
                TailscalePageError(error, retry, onRequestWebGuiAccess)
            }
            if (stateDelegate.value.info == null && tab in stateDelegate.value.loadingTabs) {
                TailscaleLoadingGroup()
            }
            stateDelegate.value.info?.let { info -> TailscaleInfoPage(info) }
        }
    }
    // With plugin content, the wrapper receives the runtime content as its renderLoaded slot and
    // decides where to place it; without it, the runtime content renders alone.
    if (pluginManagementContent != null) pluginManagementContent(runtimeContent) else runtimeContent()
}
/**
 * Selects INFO first and then scrolls inside pageScope. That scope is remembered by the screen, so
 * the coroutine does not depend on the list item that launched it.
 */
private fun selectInfoTabAndLaunch(controller: TailscaleController, pageScope: CoroutineScope, lists: List<LazyListState>) {
    controller.selectTab(TailscaleTab.INFO)
    // The scroll helper is given the full list of per-tab states and is invoked with the launched
    // coroutine's scope.
    pageScope.launch { TailscaleScreenScrollInfoToTop(lists)(this) }
}

/**
 * Adds the selected tab's items to the list: its error, loading and empty rows (the INFO tab shows
 * its own), the tab's content, the discard action of a dirty settings draft and the plugin update
 * button.
 */
private fun tailscaleTabItems(
    tab: TailscaleTab,
    overview: TailscaleOverview?,
    pluginManagementContent: (@Composable (@Composable () -> Unit) -> Unit)?,
    hasData: Boolean,
    pluginUpdateAvailable: Boolean,
    controller: TailscaleController,
    state: State<TailscaleUiState>,
    confirmDiscardSettings: MutableState<Boolean>,
    onRequestWebGuiAccess: () -> Unit,
    serverName: String?,
    routeDraft: MutableState<String>,
    addRouteLabel: String,
    pendingConfirmation: MutableState<PendingTailscaleConfirmation?>,
    pendingRouteRemoval: MutableState<String?>,
    maintenanceOpen: MutableState<Boolean>,
    onOpenWebUrl: (String, () -> Unit) -> Unit,
    confirmSignNodes: MutableState<Boolean>,
    pageScope: CoroutineScope,
    lists: List<LazyListState>,
    scope: LazyListScope,
) {
    // INFO is skipped here because tailscaleItemContent renders its own error and loading rows.
    if (tab != TailscaleTab.INFO) {
        state.value.errors[tab]?.let { error ->
            scope.item { errorItem(error, controller, onRequestWebGuiAccess) }
        }
        // The loading row appears only when the tab has no data yet, so a refresh of loaded data
        // keeps the content visible.
        if (!hasData && tab in state.value.loadingTabs) {
            scope.item { TailscaleLoadingGroup() }
        }
        // The empty row needs all three conditions. For example, CONNECTION with no overview, no
        // load running and no error shows it, while adding an error shows only the error row.
        if (!hasData && tab !in state.value.loadingTabs && state.value.errors[tab] == null) {
            scope.item { TailscaleEmptyGroup(Res.string.tailscale_empty_status) }
        }
    }
    when (tab) {
        // Without an overview, no connection item is added and the rows above explain why.
        TailscaleTab.CONNECTION -> overview?.let { data ->
            scope.item {
                connectionItem(data, controller, serverName, routeDraft, addRouteLabel, state, pendingConfirmation, pendingRouteRemoval)
            }
        }
        // The discard button is added above the settings page only when the draft is dirty, and it
        // only raises the discard confirmation.
        TailscaleTab.SETTINGS -> state.value.settingsDraft?.let { draft ->
            if (state.value.settingsDirty) {
                scope.item {
                    AppTextButton(
                        onClick = { confirmDiscardSettings.value = true },
                        enabled = !state.value.actionInProgress,
                    ) {
                        Text(stringResource(Res.string.action_cancel))
                    }
                }
            }
            scope.item { settingsItem(draft, controller, state, maintenanceOpen) }
        }
        // STATUS always adds the peers page, even when peers are null, so it can appear alongside
        // the loading or empty row.
        TailscaleTab.STATUS -> scope.item { peersItem(controller, state) }
        // LOCK shows its page only once info has loaded.
        TailscaleTab.LOCK -> state.value.info?.let { info ->
            scope.item { lockItem(info, controller, onOpenWebUrl, state, confirmSignNodes) }
        }
        // INFO always adds exactly one item, whose content handles its own error, loading and
        // missing info.
        TailscaleTab.INFO -> scope.item {
            tailscaleItemContent(pluginManagementContent, tab, state, controller, onRequestWebGuiAccess, this)
        }
    }
    // The update shortcut appears on every tab except INFO, and only when an update is available
    // and plugin content exists, because the INFO tab is where that content is shown.
    if (tab != TailscaleTab.INFO && pluginUpdateAvailable && pluginManagementContent != null) {
        scope.item {
            AppTextButton(onClick = { selectInfoTabAndLaunch(controller, pageScope, lists) }) {
                Text(stringResource(Res.string.plugin_update_plugin_now))
            }
        }
    }
}
