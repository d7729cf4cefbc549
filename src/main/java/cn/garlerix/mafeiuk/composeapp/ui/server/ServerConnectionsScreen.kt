/*
 * Shows one screen for server connection settings. It switches between a server list, a profile
 * detail page, a connection-strategy picker and an address editor, based on the selected profile
 * id and two visibility flags. Editor fields use rememberSaveable keyed by the selected id, so
 * picking another profile resets them. The check status and the replacement key also reset
 * whenever the address text changes. User actions go to ServerAddressController, whose uiState
 * flow returns results. An effect applies each result to the editor, closes pages on success and
 * queues a result dialog. A single goBack function serves both the platform back handler and the
 * navigation bound into the controller.
 */
package cn.garlerix.mafeiuk.composeapp.ui.server

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPlatformConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.PlatformBackHandler
import cn.garlerix.mafeiuk.composeapp.ui.common.currentConnectionAddress
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressOperation
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressUiState
import cn.garlerix.mafeiuk.composeapp.ui.screens.AppScreenLayout
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState

import com.talmeza.shared.domain.server.ServerConnectionAddress
import com.talmeza.shared.domain.server.connectionAddresses
import com.talmeza.shared.domain.server.normalizeConnectionAddress
import com.talmeza.shared.domain.server.usecase.AddressCheckStatus

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_action_ok
import melnoto.composeapp.generated.resources.connections_account_mismatch
import melnoto.composeapp.generated.resources.connections_add_address
import melnoto.composeapp.generated.resources.connections_address_form
import melnoto.composeapp.generated.resources.connections_api_unavailable
import melnoto.composeapp.generated.resources.connections_auth_required
import melnoto.composeapp.generated.resources.connections_back
import melnoto.composeapp.generated.resources.connections_certificate
import melnoto.composeapp.generated.resources.connections_changed
import melnoto.composeapp.generated.resources.connections_continue_editing
import melnoto.composeapp.generated.resources.connections_discard
import melnoto.composeapp.generated.resources.connections_discard_message
import melnoto.composeapp.generated.resources.connections_discard_title
import melnoto.composeapp.generated.resources.connections_identity_mismatch
import melnoto.composeapp.generated.resources.connections_identity_unknown
import melnoto.composeapp.generated.resources.connections_invalid
import melnoto.composeapp.generated.resources.connections_last_address
import melnoto.composeapp.generated.resources.connections_mode_title
import melnoto.composeapp.generated.resources.connections_my_servers
import melnoto.composeapp.generated.resources.connections_network_failed
import melnoto.composeapp.generated.resources.connections_remove
import melnoto.composeapp.generated.resources.connections_remove_confirm
import melnoto.composeapp.generated.resources.connections_removed
import melnoto.composeapp.generated.resources.connections_saved
import melnoto.composeapp.generated.resources.connections_settings_title
import melnoto.composeapp.generated.resources.connections_strategy_saved
import melnoto.composeapp.generated.resources.connections_trust_confirm
import melnoto.composeapp.generated.resources.connections_trust_label
import melnoto.composeapp.generated.resources.connections_used
import melnoto.composeapp.generated.resources.connections_verified_saved

@Composable
fun ServerConnectionsScreen(
    servers: ServerListUiState,
    controller: ServerAddressController,
    onAddServer: () -> Unit,
    onSelectAccount: (String) -> Unit,
    topPadding: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
    initialProfileId: String? = null,
    onClose: (() -> Unit)? = null,
    onManageAccounts: (() -> Unit)? = null,
    onProfileSelectionChanged: (String?) -> Unit = {}
) {
    // A null id means the list page is shown. The initializer runs only once, so a later change to
    // initialProfileId does not move the selection.
    var selectedId by rememberSaveable { mutableStateOf<String?>(initialProfileId) }
    // The id is looked up again in the current profile list on every composition. If the profile
    // disappears from servers, this becomes null and the list page returns, even though selectedId
    // stays set.
    val selectedProfile = servers.serverProfiles.firstOrNull { it.id == selectedId }
    // The MutableState objects are kept, not just their values, so the editor opener can write all
    // of them directly. Keying by selectedId gives each profile a fresh editor.
    val editingBaseUrlState = rememberSaveable(selectedId) { mutableStateOf<String?>(null) }
    var editingBaseUrl by editingBaseUrlState
    val addressTextState = rememberSaveable(selectedId) { mutableStateOf("") }
    var addressText by addressTextState
    val labelTextState = rememberSaveable(selectedId) { mutableStateOf("") }
    var labelText by labelTextState
    val trustedCertificateState = rememberSaveable(selectedId) { mutableStateOf(false) }
    var trustedCertificate by trustedCertificateState
    val editorVisibleState = rememberSaveable(selectedId) { mutableStateOf(false) }
    var editorVisible by editorVisibleState
    var strategyVisible by rememberSaveable(selectedId) { mutableStateOf(false) }
    // This uses plain remember keyed by addressText, so every edit of the URL starts from an empty
    // key. The value is also not restored after state restoration.
    val replacementIdentityKeyState = remember(selectedId, addressText) { mutableStateOf("") }
    var replacementIdentityKey by replacementIdentityKeyState
    // Keyed the same way as the replacement key, so a status from an earlier check never shows
    // next to a different URL. onUrl also clears it explicitly.
    val editorStatusState = remember(selectedId, addressText) {
        mutableStateOf<AddressCheckStatus?>(null)
    }
    var editorStatus by editorStatusState
    // These flags open the discard, trust and delete dialogs. None of them is saved across
    // restoration.
    var pendingDiscard by remember { mutableStateOf(false) }
    var pendingTrust by remember { mutableStateOf(false) }
    var pendingDelete by remember { mutableStateOf(false) }
    // Holds the controller state whose result is being shown. The dialog therefore stays up with
    // that snapshot until dismissed, even if uiState moves on.
    var feedbackState by remember { mutableStateOf<ServerAddressUiState?>(null) }
    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // When any of the three confirmations opens, focus is cleared and the keyboard hidden, so no
    // text field keeps input focus behind the dialog.
    LaunchedEffect(pendingDiscard, pendingTrust, pendingDelete) {
        if (pendingDiscard || pendingTrust || pendingDelete) {
            focusManager.clearFocus()
            softwareKeyboardController?.hide()
        }
    }
    val operationState by controller.uiState.collectAsState()
    val lastSuccessfulAddresses by controller.lastSuccessfulAddresses.collectAsState()
    // This is the saved address being edited. It is null in add mode, where editingBaseUrl is
    // null, or when no saved address of the profile has that base URL any more.
    val editingAddress = selectedProfile
        ?.connectionAddresses()
        ?.firstOrNull { it.baseUrl == editingBaseUrl }
    // The draft is rebuilt on every composition from the three editor fields, so it always
    // reflects the current input.
    val draft = ServerAddressDraft(addressText, labelText, trustedCertificate)
    val colors = UnraidTheme.colors
    // The title follows a fixed priority: an open editor wins, then the strategy picker, then the
    // detail page, then the list. A null editingBaseUrl inside the editor means a new address is
    // being added.
    val editorTitle = when {
        editorVisible && editingBaseUrl == null -> stringResource(Res.string.connections_add_address)
        editorVisible -> stringResource(Res.string.connections_address_form)
        strategyVisible -> stringResource(Res.string.connections_mode_title)
        selectedProfile != null -> stringResource(Res.string.connections_settings_title)
        else -> stringResource(Res.string.connections_my_servers)
    }
    // Returns true when back was handled, and false only on the list page with no onClose. A busy
    // operation is cancelled first, whichever step then applies.
    fun goBack(): Boolean {
        if (operationState.busy) controller.cancelOperation()
        when {
            // Unsaved draft changes, or a typed replacement key, open the discard confirmation
            // instead of closing the editor.
            editorVisible -> if (draft.changedFrom(editingAddress) || replacementIdentityKey.isNotBlank()) {
                pendingDiscard = true
            } else {
                // With nothing to lose, the editor closes directly and the leftover result and key
                // are cleared.
                editorVisible = false
                controller.clearResult()
                replacementIdentityKey = ""
            }
            strategyVisible -> {
                strategyVisible = false
                controller.clearResult()
            }
            selectedProfile != null -> {
                // Leaving the detail page also tells the caller that no profile is selected.
                selectedId = null
                onProfileSelectionChanged(null)
                controller.clearResult()
            }
            // On the list page, back closes the whole screen if the caller supplied onClose.
            onClose != null -> onClose()
            else -> return false
        }
        return true
    }
    // Gives a stable lambda that always calls the newest goBack closure. The handler bound in the
    // controller therefore never acts on stale state.
    val latestBack by rememberUpdatedState<() -> Boolean> { goBack() }
    // Runs after every successful composition, so the controller always holds the current title
    // and back availability.
    SideEffect {
        controller.bindNavigation(
            title = editorTitle,
            canGoBack = selectedProfile != null || onClose != null,
            handler = { latestBack() }
        )
    }
    // The returned object's dispose step runs when the screen leaves composition or the controller
    // instance changes.
    DisposableEffect(controller) {
        ServerConnectionsScreenCancelOperationOnDispose(controller)
    }
    // Uses the same condition as canGoBack. On the list page with no onClose, system back is not
    // intercepted.
    PlatformBackHandler(enabled = selectedProfile != null || onClose != null) {
        goBack()
    }
    // Keyed by requestId as well as result, so two requests that end with the same status still
    // each trigger this effect.
    LaunchedEffect(operationState.requestId, operationState.result) {
        val result = operationState.result ?: return@LaunchedEffect
        // Results for another profile are ignored, for example an operation started before the
        // user switched profiles.
        if (operationState.profileId != selectedId) return@LaunchedEffect
        // The inline status is set only when operationState.matches reports the current profile id
        // and the current address text. A check on text that has since changed does not label the
        // new text.
        if (editorVisible && operationState.matches(
                selectedId.orEmpty(),
                addressText
            )
        ) {
            editorStatus = result
        }
        // SAVED, VERIFIED and USED are the success statuses. Every other status leaves the pages
        // as they are.
        if (result in setOf(
                AddressCheckStatus.SAVED,
                AddressCheckStatus.VERIFIED,
                AddressCheckStatus.USED
            )
        ) {
            // After a successful save, verify, remove or connect, the editor closes and the typed
            // key is dropped.
            if (operationState.operation in setOf(
                    ServerAddressOperation.SAVE,
                    ServerAddressOperation.VERIFY,
                    ServerAddressOperation.REMOVE,
                    ServerAddressOperation.CONNECT
                )
            ) {
                editorVisible = false
                replacementIdentityKey = ""
            }
            // A successful strategy change closes the strategy picker.
            if (operationState.operation == ServerAddressOperation.STRATEGY) strategyVisible = false
        }
        // Every result gets a dialog except USED when onClose exists. In that case no dialog is
        // queued, while failures are always shown.
        if (result != AddressCheckStatus.USED || onClose == null) feedbackState = operationState
    }

    Box(
        modifier = Modifier.fillMaxSize().imePadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // A new page gets its own list state
        key(selectedId, editorVisible, strategyVisible) {
            val listState = rememberLazyListState()
            // Horizontal insets are fixed at 24dp. Top and bottom add 20dp and 28dp to the padding
            // passed in by the caller.
            val contentPadding = PaddingValues(
                start = 24.dp,
                top = topPadding + 20.dp,
                end = 24.dp,
                bottom = bottomPadding + 28.dp
            )
            AppScreenLayout(
                listState = listState,
                contentPadding = contentPadding
            ) {
                item {
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Page choice follows the same flags as the title: no profile shows the
                        // list, then the strategy picker, then the editor, otherwise the detail
                        // page.
                        if (selectedProfile == null) {
                            ServerConnectionLibrary(
                                servers = servers,
                                enabled = !operationState.busy,
                                onAdd = onAddServer
                            ) { id ->
                                selectedId = id
                                // Selecting a server tells the caller and clears any result left
                                // over from the previous page.
                                onProfileSelectionChanged(id)
                                controller.clearResult()
                            }
                        } else if (strategyVisible) {
                            ServerConnectionStrategy(
                                profile = selectedProfile,
                                enabled = !operationState.busy,
                                onSelect = { preference ->
                                    controller.setPreference(
                                        selectedProfile.id,
                                        preference
                                    )
                                }
                            )
                        } else if (editorVisible) {
                            ServerConnectionEditor(
                                profile = selectedProfile,
                                saved = editingAddress,
                                draft = draft,
                                key = replacementIdentityKey,
                                status = editorStatus,
                                busy = operationState.busy,
                                onUrl = {
                                    addressText = it
                                    trustedCertificate = false
                                    editorStatus = null
                                    replacementIdentityKey = ""
                                    controller.clearResult()
                                },
                                onLabel = {
                                    labelText = it
                                    controller.clearResult()
                                },
                                onKey = { replacementIdentityKey = it },
                                onTrust = {
                                    if (it) {
                                        // Turning trust on needs confirmation in the trust dialog
                                        // below. Turning it off takes effect immediately.
                                        pendingTrust = true
                                    } else {
                                        trustedCertificate = false
                                    }
                                },
                                onVerify = {
                                    controller.verifyAndSave(
                                        selectedProfile.id,
                                        draft.address(),
                                        replacementIdentityKey.takeIf(String::isNotBlank)
                                    )
                                },
                                onSave = { controller.save(selectedProfile.id, draft.address()) },
                                onRemove = { pendingDelete = true }
                            )
                        } else {
                            // The last address comes from the controller's flow map when it holds
                            // this profile's id. Otherwise it falls back to
                            // controller.lastAddress.
                            ServerConnectionDetail(
                                profile = selectedProfile,
                                servers = servers,
                                lastAddress = lastSuccessfulAddresses[selectedProfile.id]
                                    ?: controller.lastAddress(selectedProfile.id),
                                enabled = !operationState.busy,
                                onStrategy = {
                                    strategyVisible = true
                                    controller.clearResult()
                                },
                                onEditor = ServerConnectionsScreenOpenAddressEditor(
                                    controller,
                                    editingBaseUrlState,
                                    addressTextState,
                                    labelTextState,
                                    trustedCertificateState,
                                    editorStatusState,
                                    replacementIdentityKeyState,
                                    editorVisibleState
                                ),
                                onManageAccounts = onManageAccounts,
                                onSelectAccount = onSelectAccount,
                                onReconnect = if (onClose != null || selectedProfile.id != servers.activeServerId) {
                                    {
                                        // Reconnect is offered when the screen can be closed or
                                        // the profile is not the active server. It selects the
                                        // account first, then asks the controller to retry the
                                        // session.
                                        onSelectAccount(selectedProfile.id)
                                        controller.retrySession()
                                    }
                                } else null,
                                currentAddress = currentConnectionAddress(selectedProfile)
                            )
                        }
                    }
                }
            }
        }
    }
    // Confirming throws away the draft without saving. The field values stay in saved state until
    // the editor is opened again.
    if (pendingDiscard) {
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.connections_discard_title),
            message = stringResource(Res.string.connections_discard_message),
            confirmLabel = stringResource(Res.string.connections_discard),
            dismissLabel = stringResource(Res.string.connections_continue_editing),
            confirmEnabled = true,
            isDestructive = true,
            confirmColor = colors.statusCritical,
            dismissOnConfirm = true,
            onConfirm = {
                pendingDiscard = false
                editorVisible = false
                replacementIdentityKey = ""
                controller.clearResult()
            },
            onDismiss = { pendingDiscard = false }
        )
    }
    if (pendingTrust) {
        // If the text cannot be normalized, the message gets an empty address and the confirm
        // button is disabled, so trust is never set for an unusable address.
        val normalizedAddress = normalizeConnectionAddress(addressText)
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.connections_trust_label),
            message = stringResource(
                Res.string.connections_trust_confirm,
                normalizedAddress.orEmpty()
            ),
            confirmLabel = stringResource(Res.string.common_action_ok),
            dismissLabel = stringResource(Res.string.connections_back),
            confirmEnabled = normalizedAddress != null,
            isDestructive = false,
            confirmColor = colors.brandPrimary,
            dismissOnConfirm = true,
            onConfirm = {
                trustedCertificate = true
                pendingTrust = false
            },
            onDismiss = { pendingTrust = false }
        )
    }
    // Shown only while an existing saved address is being edited. Confirm is enabled only when
    // nothing is busy and the profile allows removing that address.
    if (pendingDelete && selectedProfile != null && editingAddress != null) {
        val enabled = !operationState.busy && selectedProfile.canRemoveAddress(editingAddress)
        AppPlatformConfirmationDialog(
            title = stringResource(Res.string.connections_remove),
            message = stringResource(Res.string.connections_remove_confirm),
            confirmLabel = stringResource(Res.string.connections_remove),
            dismissLabel = stringResource(Res.string.connections_back),
            confirmEnabled = enabled,
            isDestructive = true,
            confirmColor = colors.statusCritical,
            dismissOnConfirm = true,
            onConfirm = {
                pendingDelete = false
                controller.remove(selectedProfile.id, editingAddress.baseUrl)
            },
            onDismiss = { pendingDelete = false }
        )
    }
    // Shows the queued result as a success or error message. Dismissing clears the local snapshot
    // and hands the request id to consumeResult, so the controller can drop exactly that result.
    feedbackState?.let { feedback ->
        feedback.result?.let { status ->
            val success = status in setOf(
                AddressCheckStatus.SAVED,
                AddressCheckStatus.VERIFIED,
                AddressCheckStatus.USED
            )
            // The text depends on both the status and the operation, since SAVED reads differently
            // after a remove or a strategy change.
            val message = stringResource(status.messageResource(feedback.operation))
            AppOperationResultDialog(
                errorMessage = message.takeUnless { success },
                successMessage = message.takeIf { success }
            ) {
                feedbackState = null
                controller.consumeResult(feedback.requestId)
            }
        }
    }
}

/**
 * Seeds every editor state from the given address, or blanks all of them for a new address. Trust
 * defaults to false when the address is null. The result is cleared before visibility is set, so
 * the editor opens with no leftover outcome.
 */
internal fun openEditor(
    controller: ServerAddressController,
    editingBaseUrlState: MutableState<String?>,
    addressTextState: MutableState<String>,
    labelTextState: MutableState<String>,
    trustedCertificateState: MutableState<Boolean>,
    editorStatusState: MutableState<AddressCheckStatus?>,
    replacementIdentityKeyState: MutableState<String>,
    editorVisibleState: MutableState<Boolean>,
    address: ServerConnectionAddress?
) {
    editingBaseUrlState.value = address?.baseUrl
    addressTextState.value = address?.baseUrl.orEmpty()
    labelTextState.value = address?.label.orEmpty()
    trustedCertificateState.value = address?.allowSelfSigned ?: false
    editorStatusState.value = null
    replacementIdentityKeyState.value = ""
    controller.clearResult()
    editorVisibleState.value = true
}

/**
 * Maps each status to its message. Only SAVED depends on the operation: REMOVE and STRATEGY get
 * their own text, and any other operation, including null, gets the plain saved text. The when has
 * no else branch, so a status without a mapping fails to compile if AddressCheckStatus is an enum.
 */
fun AddressCheckStatus.messageResource(operation: ServerAddressOperation? = null): StringResource = when (this) {
    AddressCheckStatus.SAVED -> when (operation) {
        ServerAddressOperation.REMOVE -> Res.string.connections_removed
        ServerAddressOperation.STRATEGY -> Res.string.connections_strategy_saved
        else -> Res.string.connections_saved
    }
    AddressCheckStatus.VERIFIED -> Res.string.connections_verified_saved
    AddressCheckStatus.USED -> Res.string.connections_used
    AddressCheckStatus.INVALID_ADDRESS -> Res.string.connections_invalid
    AddressCheckStatus.CERTIFICATE_UNTRUSTED -> Res.string.connections_certificate
    AddressCheckStatus.AUTHORIZATION_REQUIRED -> Res.string.connections_auth_required
    AddressCheckStatus.IDENTITY_UNKNOWN -> Res.string.connections_identity_unknown
    AddressCheckStatus.IDENTITY_MISMATCH -> Res.string.connections_identity_mismatch
    AddressCheckStatus.ACCOUNT_MISMATCH -> Res.string.connections_account_mismatch
    AddressCheckStatus.CONFIGURATION_CHANGED -> Res.string.connections_changed
    AddressCheckStatus.LAST_ADDRESS -> Res.string.connections_last_address
    AddressCheckStatus.API_UNAVAILABLE -> Res.string.connections_api_unavailable
    AddressCheckStatus.NETWORK_FAILED -> Res.string.connections_network_failed
}
