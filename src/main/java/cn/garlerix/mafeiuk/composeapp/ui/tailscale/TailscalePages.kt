/*
 * Renders the Tailscale screens in Compose: a liquid-glass bottom tab bar, shared error, empty and
 * loading cards, a settings editor with a field-edit sheet, a maintenance sheet, a searchable and
 * filterable peer list, the lock signing page and the info pages. Each page reads
 * TailscaleUiState, TailscaleInfo or a TailscaleSettings draft and sends user actions either to
 * TailscaleController methods or to callbacks owned by the caller. Short-lived UI state is held in
 * remembered MutableState holders: which field is open for editing, the search query, the filter
 * draft and the selected peer. Controls that change Tailscale are enabled only while
 * disconnectActionsAllowed is true and no action is in progress.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import org.jetbrains.compose.resources.StringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.tailscale_tab_connection
import melnoto.composeapp.generated.resources.tailscale_tab_info
import melnoto.composeapp.generated.resources.tailscale_tab_lock
import melnoto.composeapp.generated.resources.tailscale_tab_settings
import melnoto.composeapp.generated.resources.tailscale_tab_status
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.catalog.components.LiquidBottomTab
import com.kyant.backdrop.catalog.components.LiquidBottomTabs
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.ic_home_info
import melnoto.composeapp.generated.resources.ic_home_lock
import melnoto.composeapp.generated.resources.ic_home_network
import melnoto.composeapp.generated.resources.ic_home_server
import melnoto.composeapp.generated.resources.ic_tailscale_sliders
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import com.talmeza.shared.common.model.AppError
import melnoto.composeapp.generated.resources.appcenter_credential_required_action
import melnoto.composeapp.generated.resources.tailscale_action_retry
import melnoto.composeapp.generated.resources.tailscale_load_error
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import com.talmeza.shared.domain.tailscale.TailscaleSettings
import melnoto.composeapp.generated.resources.tailscale_accept_routes
import melnoto.composeapp.generated.resources.tailscale_allow_lan
import melnoto.composeapp.generated.resources.tailscale_disconnect_guard
import melnoto.composeapp.generated.resources.tailscale_hostname
import melnoto.composeapp.generated.resources.tailscale_lan_forward
import melnoto.composeapp.generated.resources.tailscale_lan_interface
import melnoto.composeapp.generated.resources.tailscale_maintenance
import melnoto.composeapp.generated.resources.tailscale_maintenance_detail
import melnoto.composeapp.generated.resources.tailscale_peer_dns
import melnoto.composeapp.generated.resources.tailscale_save
import melnoto.composeapp.generated.resources.tailscale_security_section
import melnoto.composeapp.generated.resources.tailscale_service_section
import melnoto.composeapp.generated.resources.tailscale_system_section
import melnoto.composeapp.generated.resources.tailscale_use_webui
import melnoto.composeapp.generated.resources.tailscale_vpn_interface
import melnoto.composeapp.generated.resources.tailscale_wireguard_port
import melnoto.composeapp.generated.resources.tailscale_wireguard_port_range
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import melnoto.composeapp.generated.resources.tailscale_accept_dns
import melnoto.composeapp.generated.resources.tailscale_allow_funnel
import melnoto.composeapp.generated.resources.tailscale_automatic
import melnoto.composeapp.generated.resources.tailscale_enable
import melnoto.composeapp.generated.resources.tailscale_hosts
import melnoto.composeapp.generated.resources.tailscale_include_interface
import melnoto.composeapp.generated.resources.tailscale_ip_forward
import melnoto.composeapp.generated.resources.tailscale_no_logs_no_support
import melnoto.composeapp.generated.resources.tailscale_not_set
import melnoto.composeapp.generated.resources.tailscale_taildrop
import melnoto.composeapp.generated.resources.tailscale_tpm
import androidx.compose.foundation.layout.Row
import melnoto.composeapp.generated.resources.tailscale_invalid_port
import melnoto.composeapp.generated.resources.tailscale_save_settings
import melnoto.composeapp.generated.resources.tailscale_unsaved
import melnoto.composeapp.generated.resources.tailscale_diagnostics
import melnoto.composeapp.generated.resources.tailscale_erase
import melnoto.composeapp.generated.resources.tailscale_expire_key
import melnoto.composeapp.generated.resources.tailscale_reauthenticate
import melnoto.composeapp.generated.resources.tailscale_reset_section
import melnoto.composeapp.generated.resources.tailscale_restart
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCardShape
import com.talmeza.shared.domain.tailscale.TailscalePeer
import com.talmeza.shared.domain.tailscale.TailscalePeerFilter
import melnoto.composeapp.generated.resources.ic_appcenter_search
import melnoto.composeapp.generated.resources.tailscale_device_count
import melnoto.composeapp.generated.resources.tailscale_device_count_online
import melnoto.composeapp.generated.resources.tailscale_search_peers
import melnoto.composeapp.generated.resources.tailscale_filter
import melnoto.composeapp.generated.resources.tailscale_no_peers
import melnoto.composeapp.generated.resources.tailscale_no_search_results
import melnoto.composeapp.generated.resources.tailscale_shared_filter
import melnoto.composeapp.generated.resources.tailscale_mullvad_filter
import melnoto.composeapp.generated.resources.tailscale_ip
import melnoto.composeapp.generated.resources.tailscale_login_name
import melnoto.composeapp.generated.resources.tailscale_exit_node
import melnoto.composeapp.generated.resources.tailscale_exit_node_none
import melnoto.composeapp.generated.resources.tailscale_peer_connection
import melnoto.composeapp.generated.resources.tailscale_peer_address
import melnoto.composeapp.generated.resources.tailscale_tx
import melnoto.composeapp.generated.resources.tailscale_rx
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCheckbox
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSoftButton
import com.talmeza.shared.domain.tailscale.TailscaleInfo
import com.talmeza.shared.domain.tailscale.TailscaleLockState
import melnoto.composeapp.generated.resources.common_retry
import melnoto.composeapp.generated.resources.tailscale_lock_disabled_body
import melnoto.composeapp.generated.resources.tailscale_lock_signed_body
import melnoto.composeapp.generated.resources.tailscale_lock_signing_body
import melnoto.composeapp.generated.resources.tailscale_lock_unknown_body
import melnoto.composeapp.generated.resources.tailscale_lock_unsigned_body
import melnoto.composeapp.generated.resources.tailscale_no_pending
import melnoto.composeapp.generated.resources.tailscale_node_identity
import melnoto.composeapp.generated.resources.tailscale_node_key
import melnoto.composeapp.generated.resources.tailscale_open_admin
import melnoto.composeapp.generated.resources.tailscale_pending_nodes
import melnoto.composeapp.generated.resources.tailscale_public_key
import melnoto.composeapp.generated.resources.tailscale_sign_selected
import melnoto.composeapp.generated.resources.common_no
import melnoto.composeapp.generated.resources.common_yes
import melnoto.composeapp.generated.resources.tailscale_connected_via
import melnoto.composeapp.generated.resources.tailscale_connection_details
import melnoto.composeapp.generated.resources.tailscale_health
import melnoto.composeapp.generated.resources.tailscale_health_ok
import melnoto.composeapp.generated.resources.tailscale_key_expiration
import melnoto.composeapp.generated.resources.tailscale_lock_disabled
import melnoto.composeapp.generated.resources.tailscale_lock_signed
import melnoto.composeapp.generated.resources.tailscale_lock_signing
import melnoto.composeapp.generated.resources.tailscale_lock_unsigned
import melnoto.composeapp.generated.resources.tailscale_logged_in
import melnoto.composeapp.generated.resources.tailscale_netmap
import melnoto.composeapp.generated.resources.tailscale_no_tags
import melnoto.composeapp.generated.resources.tailscale_online
import melnoto.composeapp.generated.resources.tailscale_runtime_section
import melnoto.composeapp.generated.resources.tailscale_tags
import melnoto.composeapp.generated.resources.tailscale_unknown_status
import melnoto.composeapp.generated.resources.tailscale_version

// Maps each Tailscale tab to the string resource used for its label.
fun TailscaleTab.labelResource(): StringResource = when (this) {
    // The when has no else branch, so every TailscaleTab entry must have a label here; a new entry
    // fails to compile until it gets one, and the same holds for the icon choice in
    // TailscaleBottomNavigation.
    TailscaleTab.CONNECTION -> Res.string.tailscale_tab_connection
    TailscaleTab.SETTINGS -> Res.string.tailscale_tab_settings
    TailscaleTab.STATUS -> Res.string.tailscale_tab_status
    TailscaleTab.LOCK -> Res.string.tailscale_tab_lock
    TailscaleTab.INFO -> Res.string.tailscale_tab_info
}

/**
 * Draws the tab bar over the given backdrop, lifted 14 dp above the bottom inset passed in.
 * Picking a tab only reports it through onSelect, so the highlight moves only once the caller
 * passes the new tab back as selected.
 */
@Composable
fun TailscaleBottomNavigation(
    selected: TailscaleTab,
    backdrop: Backdrop,
    bottom: Dp,
    updateAvailable: Boolean,
    onSelect: (TailscaleTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The brand colour marks both the selected pill and the selected icon and label tint below.
    val accent = UnraidTheme.colors.brandPrimary
    // Tabs are addressed by enum ordinal in both directions: the shown index is selected.ordinal
    // and a reported index is mapped back with entries[index], so entry order is the on-screen
    // order. tabsCount is 5, the number of entries the exhaustive when blocks cover. The index
    // lambda is remembered per selected value, so a new lambda is made only when the selection
    // changes.
    LiquidBottomTabs(
        selectedTabIndex = remember(selected) { { selected.ordinal } },
        onTabSelected = { index -> onSelect(TailscaleTab.entries[index]) },
        backdrop = backdrop,
        tabsCount = 5,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = bottom + 14.dp),
        selectedTabColor = accent,
    ) {
        // Tabs are emitted in entries order with index = ordinal, which keeps each tab's slot
        // matched to the index LiquidBottomTabs reports.
        TailscaleTab.entries.forEach { tab ->
            val tint = if (tab == selected) UnraidTheme.colors.brandPrimary else UnraidTheme.colors.textSecondary
            // A tap here calls onSelect directly with the tab, while a selection made by the
            // container reaches the same onSelect through onTabSelected.
            LiquidBottomTab(
                onClick = { onSelect(tab) },
                index = tab.ordinal,
                selected = selected == tab,
            ) {
                Box {
                    // contentDescription is null because the Text label below the icon already
                    // names the tab.
                    Image(
                        painter = painterResource(
                            when (tab) {
                                TailscaleTab.CONNECTION -> Res.drawable.ic_home_network
                                TailscaleTab.STATUS -> Res.drawable.ic_home_server
                                TailscaleTab.LOCK -> Res.drawable.ic_home_lock
                                TailscaleTab.INFO -> Res.drawable.ic_home_info
                                TailscaleTab.SETTINGS -> Res.drawable.ic_tailscale_sliders
                            },
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(23.dp),
                        colorFilter = ColorFilter.tint(tint),
                    )
                    // Dot on the info tab signalling an available update.
                    if (tab == TailscaleTab.INFO && updateAvailable) {
                        // The colour is read here during composition because the Canvas draw block
                        // is a DrawScope, not a composable, and cannot read the theme.
                        val updateColor = UnraidTheme.colors.brandPrimary
                        // The 5 dp dot is anchored to the icon box's top-end corner and moved 5 dp
                        // further right, so it sits just outside the 23 dp icon.
                        Canvas(
                            modifier = Modifier
                                .size(5.dp)
                                .align(Alignment.TopEnd)
                                .offset(x = 5.dp),
                        ) {
                            drawCircle(updateColor)
                        }
                    }
                }
                // The label uses the same tint as the icon and is held to one line, so a long
                // translation is cut off rather than making the bar taller.
                Text(
                    stringResource(tab.labelResource()),
                    color = tint,
                    fontSize = 11.sp,
                    lineHeight = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
            }
        }
    }
}

// Tailscale page cards: the error card with its retry or credential button,
// the empty-state card, and the loading placeholder card.
@Composable
fun TailscalePageError(error: AppError, onRetry: () -> Unit, onCredential: () -> Unit) {
    // Shows a fixed load-error title, then the resolved error message in secondary colour, then a
    // single action button.
    AppCard {
        Text(stringResource(Res.string.tailscale_load_error), fontWeight = FontWeight.SemiBold)
        Text(resolveAuthErrorMessage(error), color = UnraidTheme.colors.textSecondary)
        // Both the action and its label depend on the same check. SessionExpired routes to
        // onCredential with the credential-required label, and any other AppError routes to
        // onRetry with the retry label, so the two conditions must change together.
        AppTextButton(onClick = if (error == AppError.SessionExpired) onCredential else onRetry) {
            Text(
                stringResource(
                    if (error == AppError.SessionExpired) Res.string.appcenter_credential_required_action
                    else Res.string.tailscale_action_retry
                )
            )
        }
    }
}

/**
 * A card holding one secondary-coloured message; the peers page uses it for "no peers" and "no
 * search results".
 */
@Composable
fun TailscaleEmptyGroup(resource: StringResource) {
    AppCard {
        Text(stringResource(resource), color = UnraidTheme.colors.textSecondary)
    }
}

/**
 * A placeholder card of three plain 18 dp bars drawn in the subtle card colour while data loads.
 */
@Composable
fun TailscaleLoadingGroup() {
    val placeholderColor = UnraidTheme.colors.cardSubtle
    AppCard(contentPadding = PaddingValues(16.dp)) {
        // The first bar spans 62 % of the card width and the other two span 84 %.
        repeat(3) { index ->
            Box(
                Modifier
                    .fillMaxWidth(if (index == 0) 0.62f else 0.84f)
                    .height(18.dp)
                    .background(placeholderColor)
            )
        }
    }
}

/**
 * Shows a settings draft as toggle rows and value rows in four sections. Toggles write at once
 * through controller.editSettings, while the Taildrop directory and WireGuard port open an edit
 * sheet driven by the two state holders below. Nothing here saves; saving is left to the onSave of
 * TailscaleDraftBar.
 */
@Composable
internal fun TailscaleSettingsPage(
    draft: TailscaleSettings,
    state: TailscaleUiState,
    controller: TailscaleController,
    onMaintenance: () -> Unit,
) {
    // Every row and the sheet's field and button share this flag: edits are allowed only while
    // disconnect actions are permitted and no action is running.
    val editable = state.disconnectActionsAllowed && !state.actionInProgress
    // Holds the title resource of the field being edited, or null when no sheet is open. The
    // resource's identity also decides whether the sheet edits the port.
    val editFieldState = remember { mutableStateOf<StringResource?>(null) }
    // Holds the sheet's text. The row click in tailscaleRouteRows seeds it with the current value
    // before opening the sheet, so typed text that was not saved is dropped on the next open.
    val fieldValueState = remember { mutableStateOf("") }
    // Delegated views over the same holders; the holders themselves are passed to
    // tailscaleRouteRows and applyFieldEdit so those helpers can write them.
    var editField by editFieldState
    var fieldValue by fieldValueState
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        // When disconnect actions are blocked, this note explains why; every row is disabled at
        // the same time through editable.
        if (!state.disconnectActionsAllowed) {
            Text(stringResource(Res.string.tailscale_disconnect_guard), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp, lineHeight = 19.sp)
        }
        TailscaleSection(Res.string.tailscale_system_section) {
            tailscaleNetworkRows(draft, editable, controller)
        }
        TailscaleSection(Res.string.tailscale_security_section) {
            tailscaleSecurityRows(draft, editable, controller)
        }
        TailscaleSection(Res.string.tailscale_service_section) {
            // Only the route section gets the two state holders, because its Taildrop and
            // WireGuard rows are the ones that open the edit sheet.
            tailscaleRouteRows(draft, editable, controller, state, fieldValueState, editFieldState)
        }
        TailscaleSection(Res.string.tailscale_maintenance) {
            // The maintenance row has no enabled flag and only hands navigation to the caller's
            // onMaintenance.
            TailscaleNavigationRow(Res.string.tailscale_maintenance_detail, onClick = onMaintenance)
        }
    }

    // Edit sheet for the selected field; a port value must be blank or within 0..65535.
    val field = editField
    // The sheet is composed only while a field is selected; clearing editField removes it.
    if (field != null) {
        // Port mode is chosen by comparing the selected resource with the WireGuard port title;
        // any other field is edited as free text.
        val wireGuardPort = field == Res.string.tailscale_wireguard_port
        val portValue = fieldValue.toIntOrNull()
        // Non-port fields always pass. For the port, blank passes and so does any value that
        // parses into 0..65535: "51820" is valid, "70000" parses but is out of range and fails,
        // which disables Save and marks the field as an error.
        val validPort = !wireGuardPort || fieldValue.isBlank() || (portValue != null && portValue in 0..65535)
        // Dismissing only clears editField, so text typed but not saved is neither applied nor
        // kept.
        TailscaleSheet(
            title = stringResource(field),
            onDismiss = { editField = null },
            actions = {
                AppPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = editable && validPort,
                    onClick = {
                        applyFieldEdit(wireGuardPort, controller, fieldValueState, editFieldState)
                        editField = null
                    },
                ) {
                    Text(stringResource(Res.string.tailscale_save))
                }
            },
        ) {
            OutlinedTextField(
                value = fieldValue,
                onValueChange = { fieldValue = if (wireGuardPort) it.filter(Char::isDigit).take(5) else it },
                modifier = Modifier.fillMaxWidth(),
                enabled = editable,
                label = { Text(stringResource(field)) },
                isError = !validPort,
                supportingText = if (wireGuardPort) {{ Text(stringResource(Res.string.tailscale_wireguard_port_range), color = UnraidTheme.colors.textSecondary) }} else null,
                singleLine = true,
            )
        }
    }
}

/**
 * The system section's three toggles. Each passes editSettings a function that copies the draft it
 * receives with one field changed, rather than passing a finished settings object.
 */
@Composable
private fun ColumnScope.tailscaleNetworkRows(
    draft: TailscaleSettings,
    editable: Boolean,
    controller: TailscaleController,
) {
    // The toggle shows draft.enabled and is disabled along with every other row when editable is
    // false.
    TailscaleSettingRow(Res.string.tailscale_enable, draft.enabled, editable) {
        controller.editSettings { d -> d.copy(enabled = it) }
    }
    TailscaleDivider()
    TailscaleSettingRow(
        Res.string.tailscale_include_interface,
        draft.includeInterface,
        editable
    ) { controller.editSettings { d -> d.copy(includeInterface = it) } }
    TailscaleDivider()
    TailscaleSettingRow(Res.string.tailscale_ip_forward, draft.ipForward, editable) {
        controller.editSettings { d -> d.copy(ipForward = it) }
    }
}

/**
 * The security section's two toggles, built the same way as the system rows: each sends a
 * one-field copy function to editSettings.
 */
@Composable
private fun ColumnScope.tailscaleSecurityRows(
    draft: TailscaleSettings,
    editable: Boolean,
    controller: TailscaleController,
) {
    TailscaleSettingRow(Res.string.tailscale_tpm, draft.useTpm, editable) {
        controller.editSettings { d -> d.copy(useTpm = it) }
    }
    TailscaleDivider()
    TailscaleSettingRow(
        Res.string.tailscale_no_logs_no_support,
        draft.noLogsNoSupport,
        editable
    ) { controller.editSettings { d -> d.copy(noLogsNoSupport = it) } }
}

/**
 * The service section: four toggles, then two value rows that open the shared edit sheet by
 * writing the passed-in holders.
 */
@Composable
private fun ColumnScope.tailscaleRouteRows(
    draft: TailscaleSettings,
    editable: Boolean,
    controller: TailscaleController,
    state: TailscaleUiState,
    fieldValue: MutableState<String>,
    editField: MutableState<StringResource?>,
) {
    TailscaleSettingRow(Res.string.tailscale_accept_routes, draft.allowRoutes, editable) {
        controller.editSettings { d -> d.copy(allowRoutes = it) }
    }
    TailscaleDivider()
    TailscaleSettingRow(Res.string.tailscale_accept_dns, draft.allowDns, editable) {
        controller.editSettings { d -> d.copy(allowDns = it) }
    }
    TailscaleDivider()
    TailscaleSettingRow(Res.string.tailscale_allow_funnel, draft.allowFunnel, editable) {
        controller.editSettings { d -> d.copy(allowFunnel = it) }
    }
    TailscaleDivider()
    TailscaleSettingRow(Res.string.tailscale_hosts, draft.addPeersToHosts, editable) {
        controller.editSettings { d -> d.copy(addPeersToHosts = it) }
    }
    TailscaleDivider()
    // Shows the stored directory, or the not-set label when it is blank; the label is display only
    // and is never written back.
    TailscaleNavigationRow(
        title = Res.string.tailscale_taildrop,
        value = draft.taildropDirectory.ifBlank { stringResource(Res.string.tailscale_not_set) },
        enabled = editable,
    ) {
        // The value is seeded before the field is set. Both writes happen in the same click, so
        // the sheet first composes with the current directory as its text.
        fieldValue.value = draft.taildropDirectory
        editField.value = Res.string.tailscale_taildrop
    }
    TailscaleDivider()
    // The port row reads state.wireguardDraft instead of the settings draft, because the port is
    // edited through editWireguard and kept apart from TailscaleSettings. A blank value shows the
    // automatic label.
    TailscaleNavigationRow(
        title = Res.string.tailscale_wireguard_port,
        value = state.wireguardDraft.ifBlank { stringResource(Res.string.tailscale_automatic) },
        enabled = editable,
    ) {
        // Seeds the sheet with the raw port draft, which is blank when automatic, so the field
        // opens empty rather than showing the automatic label text.
        fieldValue.value = state.wireguardDraft
        editField.value = Res.string.tailscale_wireguard_port
    }
}

// 提交编辑中的字段：端口写入 WireGuard 配置，其余字段写入设置草稿，然后关闭编辑。
private fun applyFieldEdit(
    port: Boolean,
    controller: TailscaleController,
    fieldValue: MutableState<String>,
    editField: MutableState<StringResource?>,
) {
    // The port flag comes from the caller's resource comparison. The text is passed as it is, so a
    // blank port string reaches editWireguard unchanged.
    if (port) {
        controller.editWireguard(fieldValueOf(fieldValue))
    } else {
        // Any field other than the port is written as the Taildrop directory, stored exactly as
        // typed without trimming.
        controller.editSettings { it.copy(taildropDirectory = fieldValueOf(fieldValue)) }
    }
    // Clearing the holder here removes the sheet on the next recomposition.
    setEditField(editField, null)
}

/**
 * A labelled draft field bound to a shared text holder, with an invalid-port message underneath.
 * Validity is decided by the caller and passed in as valid.
 */
@Composable
private fun ColumnScope.settingsFieldSection(
    field: StringResource,
    port: Boolean,
    editable: Boolean,
    valid: Boolean,
    fieldValue: MutableState<String>,
) {
    // Reads and writes the text through fieldValueOf and setFieldValue, so the holder stays the
    // only store of the value.
    TailscaleDraftField(
        label = stringResource(field),
        value = fieldValueOf(fieldValue),
        // 端口只保留数字，最多 5 位
        onValueChange = remember(port) {
            { next: String ->
                val normalized = if (port) next.filter(Char::isDigit).take(5) else next
                // The normalized text replaces the whole value. A paste longer than five digits is
                // cut to its first five.
                setFieldValue(fieldValue, normalized)
                // The explicit Unit gives the lambda the String to Unit type that onValueChange
                // expects.
                Unit
            }
        },
        enabled = editable,
        singleLine = !port,
    )
    // The message uses the critical status colour and is shown only when the caller reports the
    // value as invalid.
    if (!valid) {
        Text(text = stringResource(Res.string.tailscale_invalid_port), color = UnraidTheme.colors.statusCritical)
    }
}

/**
 * A full-width strip on the page background telling the user there are unsaved changes, with a
 * single save action.
 */
@Composable
fun TailscaleDraftBar(state: TailscaleUiState, onSave: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().background(UnraidTheme.colors.pageBackground).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(Res.string.tailscale_unsaved),
            modifier = Modifier.weight(1f),
            color = UnraidTheme.colors.textSecondary,
            fontSize = 13.sp,
            lineHeight = 18.sp,
        )
        // Saving also needs state.settingsValid, so this bar depends on the state's own validity
        // flag rather than on the edit sheet's port check.
        AppPrimaryButton(
            enabled = state.disconnectActionsAllowed && !state.actionInProgress && state.settingsValid,
            onClick = onSave,
        ) {
            Text(text = stringResource(Res.string.tailscale_save_settings))
        }
    }
}

// Maintenance page of the Tailscale screens: the sheet with its restart,
// reauthentication, diagnostics, key expiry and erase rows.
@Composable
internal fun TailscaleMaintenancePage(
    state: TailscaleUiState,
    controller: TailscaleController,
    onDismiss: () -> Unit,
    onRestart: () -> Unit,
    onErase: () -> Unit,
    onExpireKey: () -> Unit,
    onReauthenticate: () -> Unit,
) {
    // Same rule as the settings page's editable flag, shared by restart, reauthenticate, expire
    // key and erase.
    val mutationEnabled = state.disconnectActionsAllowed && !state.actionInProgress
    TailscaleSheet(
        title = stringResource(Res.string.tailscale_maintenance_detail),
        onDismiss = onDismiss,
    ) {
        // Repeats the disconnect guard note so the user can see why the mutating rows are
        // disabled.
        if (!state.disconnectActionsAllowed) {
            Text(
                text = stringResource(Res.string.tailscale_disconnect_guard),
                color = UnraidTheme.colors.textSecondary,
                fontSize = 13.sp,
                lineHeight = 19.sp,
            )
        }
        TailscaleGroup {
            // Restart and reauthenticate only call the caller's callbacks; what happens after the
            // tap is decided there.
            TailscaleNavigationRow(Res.string.tailscale_restart, enabled = mutationEnabled, onClick = onRestart)
            TailscaleDivider()
            TailscaleNavigationRow(Res.string.tailscale_reauthenticate, enabled = mutationEnabled, onClick = onReauthenticate)
            TailscaleDivider()
            // Diagnostics follows its own rule: it ignores the disconnect guard and is enabled
            // only when settings are loaded and report diagnosticsAvailable as true. Null settings
            // count as unavailable, and the row is also disabled while an action runs.
            TailscaleNavigationRow(
                title = Res.string.tailscale_diagnostics,
                enabled = state.settings?.diagnosticsAvailable == true && !state.actionInProgress,
                onClick = remember(onDismiss, controller) {
                    {
                        // The sheet is dismissed before controller.openDiagnostics is called, so
                        // diagnostics are not opened underneath the maintenance sheet.
                        onDismiss()
                        controller.openDiagnostics()
                    }
                },
            )
        }
        // Expire key and erase share the reset section and destructive styling; both use
        // mutationEnabled and hand control to the caller.
        TailscaleSection(Res.string.tailscale_reset_section) {
            TailscaleNavigationRow(Res.string.tailscale_expire_key, enabled = mutationEnabled, destructive = true, onClick = onExpireKey)
            TailscaleDivider()
            TailscaleNavigationRow(Res.string.tailscale_erase, enabled = mutationEnabled, destructive = true, onClick = onErase)
        }
    }
}

// The peers screen: the search row, the peer list and the filter and peer detail sheets.
@Composable
internal fun TailscalePeersPage(
    state: TailscaleUiState,
    controller: TailscaleController,
) {
    // The query uses rememberSaveable, so it survives recreation, such as a configuration change,
    // while the other local states below reset.
    var query by rememberSaveable { mutableStateOf("") }
    var filterOpen by remember { mutableStateOf(false) }
    // Starts as the filter in effect and is copied again from state.peerFilter each time the
    // filter button opens the sheet, so edits left after a dismiss are thrown away.
    var filterDraft by remember { mutableStateOf(state.peerFilter) }
    // Non-null while the detail sheet for that peer is open.
    var selectedPeer by remember { mutableStateOf<TailscalePeer?>(null) }
    val peers = state.peers
    // The filtered list is recomputed only when the peers list or the query changes. A null peers
    // list, which means not loaded, is filtered as an empty list.
    val visiblePeers = remember(peers, query) {
        peers.orEmpty().filterTailscalePeers(query)
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The count line is shown only after peers have loaded.
        if (peers != null) {
            // A null online count means the online state is not known, so only the total is shown;
            // otherwise the total and the online count both go into the online-count string.
            val onlineCount = peers.knownOnlineCount()
            Text(
                text = if (onlineCount == null) {
                    stringResource(Res.string.tailscale_device_count, peers.size)
                } else {
                    stringResource(Res.string.tailscale_device_count_online, peers.size, onlineCount)
                },
                color = UnraidTheme.colors.textSecondary,
                fontSize = 13.sp,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A search pill filling the remaining width; the filter button sits to its right.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(UnraidTheme.colors.cardSubtle, AppCardShape)
                    .heightIn(min = 44.dp)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TailscaleGlyph(
                    icon = Res.drawable.ic_appcenter_search,
                    modifier = Modifier.size(16.dp),
                )
                // The placeholder is drawn inside decorationBox only while the query is empty, and
                // inner() is always called so the text and cursor still appear.
                BasicTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(color = UnraidTheme.colors.textPrimary, fontSize = 14.sp),
                    singleLine = true,
                    cursorBrush = SolidColor(UnraidTheme.colors.brandPrimary),
                    decorationBox = { inner ->
                        if (query.isEmpty()) Text(
                            text = stringResource(Res.string.tailscale_search_peers),
                            color = UnraidTheme.colors.textSecondary,
                            fontSize = 14.sp,
                            )
                        inner()
                    },
                )
            }
            Box {
                // Opening the filter first resets the draft to the filter in effect, so the sheet
                // always starts from what is applied.
                TailscaleIconButton(
                    icon = Res.drawable.ic_tailscale_sliders,
                    description = stringResource(Res.string.tailscale_filter),
                    onClick = {
                        filterDraft = state.peerFilter
                        filterOpen = true
                    },
                )
                // The dot appears whenever the applied filter differs from a default-constructed
                // TailscalePeerFilter, which shows that a non-default filter is active.
                if (state.peerFilter != TailscalePeerFilter()) {
                    val markerColor = UnraidTheme.colors.brandPrimary
                    Canvas(
                        modifier = Modifier
                            .size(5.dp)
                            .align(Alignment.TopEnd),
                    ) { drawCircle(markerColor) }
                }
            }
        }

        if (peers != null) {
            // An empty visible list means either no peers at all or no match for the query; the
            // two cases get different messages.
            if (visiblePeers.isEmpty()) {
                TailscaleEmptyGroup(
                    if (peers.isEmpty()) Res.string.tailscale_no_peers
                    else Res.string.tailscale_no_search_results,
                )
            } else {
                TailscaleGroup {
                    visiblePeers.forEachIndexed { index, peer ->
                        TailscalePeerRow(
                            peer = peer,
                            onClick = { selectedPeer = peer },
                        )
                        // A divider goes between rows only, never after the last one.
                        if (index != visiblePeers.lastIndex) TailscaleDivider()
                    }
                }
            }
        }
    }

    if (filterOpen) {
        // Toggles change only filterDraft. The footer button pushes the draft with setPeerFilter
        // and closes the sheet; dismissing closes it without applying.
        TailscaleSheet(
            title = stringResource(Res.string.tailscale_filter),
            onDismiss = { filterOpen = false },
            footer = {
                AppPrimaryButton(
                    onClick = {
                        controller.setPeerFilter(filterDraft)
                        filterOpen = false
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.actionInProgress,
                ) { Text(stringResource(Res.string.tailscale_filter)) }
            },
        ) {
            TailscaleGroup {
                // These toggles have no enabled argument, so they stay usable during an action;
                // only the apply button is disabled then.
                TailscaleSettingRow(
                    Res.string.tailscale_shared_filter,
                    filterDraft.includeShared,
                ) { filterDraft = filterDraft.copy(includeShared = it) }
                TailscaleDivider()
                TailscaleSettingRow(
                    Res.string.tailscale_mullvad_filter,
                    filterDraft.includeMullvad,
                ) { filterDraft = filterDraft.copy(includeMullvad = it) }
            }
        }
    }

    // The detail sheet shows the tapped peer; the Ping footer is emitted only when the peer has a
    // pingHost.
    selectedPeer?.let { peer ->
        TailscaleSheet(
            title = peer.name,
            onDismiss = { selectedPeer = null },
            footer = {
                peer.pingHost?.let { host ->
                    AppPrimaryButton(
                        onClick = { controller.ping(host) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.actionInProgress,
                    ) { Text("Ping") }
                }
            },
        ) {
            TailscaleGroup {
                // Every IP address of the peer goes into one copy field, one address per line.
                TailscaleCopyField(
                    labelRes = Res.string.tailscale_ip,
                    value = peer.ipAddresses.joinToString("\n"),
                )
                TailscaleDivider()
                TailscaleValueRow(Res.string.tailscale_tab_status, peer.status)
                TailscaleDivider()
                TailscaleValueRow(Res.string.tailscale_login_name, peer.loginName)
                TailscaleDivider()
                // A blank exit node shows the localized "none" label instead of an empty value.
                TailscaleValueRow(
                    Res.string.tailscale_exit_node,
                    peer.exitNode.ifBlank { stringResource(Res.string.tailscale_exit_node_none) },
                )
            }
            // Connection type, address and traffic counters are grouped in their own section, with
            // the address as a copy field.
            TailscaleSection(Res.string.tailscale_peer_connection) {
                TailscaleValueRow(Res.string.tailscale_peer_connection, peer.connectionType)
                TailscaleDivider()
                TailscaleCopyField(Res.string.tailscale_peer_address, peer.connectionAddress)
                TailscaleDivider()
                TailscaleValueRow(Res.string.tailscale_tx, peer.transmitted)
                TailscaleDivider()
                TailscaleValueRow(Res.string.tailscale_rx, peer.received)
            }
        }
    }
}

// Accessors for the peer page's remembered state holders.

private var MutableState<String>.query: String
    get() = value
    set(value) { this.value = value }

/**
 * Named read and write access to the filter-open flag, used through a MutableState holder outside
 * the page's delegated locals.
 */
private var MutableState<Boolean>.filterOpen: Boolean
    get() = value
    set(value) { this.value = value }

/**
 * Named access to the filter draft holder; tailscalePeersPageContent uses it for reset and
 * compare.
 */
private var MutableState<TailscalePeerFilter>.filterDraft: TailscalePeerFilter
    get() = value
    set(value) { this.value = value }

/**
 * Named access to the selected-peer holder; selectPeer writes through it.
 */
private var MutableState<TailscalePeer?>.selectedPeer: TailscalePeer?
    get() = value
    set(value) { this.value = value }

/**
 * Opens the peer detail by storing the peer in the given holder.
 */
private fun selectPeer(peer: TailscalePeer, selectedPeerState: MutableState<TailscalePeer?>) {
    selectedPeerState.selectedPeer = peer
}

// Action row of the peer filter: resets the draft, or closes the filter and applies the draft if it changed.
@Composable
private fun tailscalePeersPageContent(
    state: TailscaleUiState,
    controller: TailscaleController,
    filterDraftState: MutableState<TailscalePeerFilter>,
    filterOpenState: MutableState<Boolean>
) {
    // Reset sits at the start of the row and apply at the end, pushed apart by a weighted spacer.
    Row(Modifier.fillMaxWidth(), Arrangement.Start, Alignment.CenterVertically) {
        // Reset only sets the draft back to a default TailscalePeerFilter and leaves the sheet
        // open, so nothing is applied until apply is pressed.
        AppTextButton({ filterDraftState.filterDraft = TailscalePeerFilter() }) { Text("重置筛选") }
        Spacer(Modifier.weight(1f))
        // Apply always closes the sheet but calls setPeerFilter only when the draft differs from
        // the filter in effect, so an unchanged filter causes no controller call.
        AppPrimaryButton({
                            filterOpenState.filterOpen = false
                            if (filterDraftState.filterDraft != state.peerFilter) {
                                controller.setPeerFilter(filterDraftState.filterDraft)
                            }
                        }) { Text("应用") }
    }
}

/**
 * Shows the node's lock state and its description, the node and public keys when present, an admin
 * button and, only while signing, the pending-node list with checkboxes and a sign action.
 */
@Composable
internal fun TailscaleLockPage(
    info: TailscaleInfo,
    state: TailscaleUiState,
    controller: TailscaleController,
    onSign: () -> Unit,
    onAdmin: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                stringResource(info.lock.state.labelResource()),
                color = when (info.lock.state) {
                    // Signed and signing use the normal status colour, unsigned uses the warning
                    // colour, and disabled or unknown fall back to secondary text.
                    TailscaleLockState.SIGNED, TailscaleLockState.SIGNING -> UnraidTheme.colors.statusNormal
                    TailscaleLockState.UNSIGNED -> UnraidTheme.colors.statusWarning
                    else -> UnraidTheme.colors.textSecondary
                },
                fontSize = 15.sp,
            )
            Text(
                text = stringResource(
                    when (info.lock.state) {
                        TailscaleLockState.SIGNED -> Res.string.tailscale_lock_signed_body
                        TailscaleLockState.SIGNING -> Res.string.tailscale_lock_signing_body
                        TailscaleLockState.UNSIGNED -> Res.string.tailscale_lock_unsigned_body
                        TailscaleLockState.DISABLED -> Res.string.tailscale_lock_disabled_body
                        TailscaleLockState.UNKNOWN -> Res.string.tailscale_lock_unknown_body
                    },
                ),
                color = UnraidTheme.colors.textSecondary,
                lineHeight = 20.sp,
                fontSize = 14.sp,
            )
        }
        // The identity section appears if at least one key is known; each key is shown in compact
        // form by compactTailscaleKey, with the full key passed as the copy value.
        if (info.lock.nodeKey != null || info.lock.publicKey != null) {
            TailscaleSection(Res.string.tailscale_node_identity) {
                info.lock.nodeKey?.let { key ->
                    TailscaleCopyField(
                        Res.string.tailscale_node_key,
                        key,
                        displayValue = key.compactTailscaleKey(),
                    )
                }
                // The divider is drawn only when both keys are present, so a single key has no
                // stray separator.
                if (info.lock.nodeKey != null && info.lock.publicKey != null) TailscaleDivider()
                info.lock.publicKey?.let { key ->
                    TailscaleCopyField(
                        Res.string.tailscale_public_key,
                        key,
                        displayValue = key.compactTailscaleKey(),
                    )
                }
            }
        }
        AppSoftButton(
            onClick = onAdmin,
            colors = ButtonDefaults.buttonColors(
                containerColor = UnraidTheme.colors.cardSubtle,
                contentColor = UnraidTheme.colors.textPrimary,
            ),
        ) {
            Text(stringResource(Res.string.tailscale_open_admin))
        }
        // The pending-node section and the sign button exist only in the SIGNING state.
        if (info.lock.state == TailscaleLockState.SIGNING) {
            TailscaleSection(Res.string.tailscale_pending_nodes) {
                // The Mullvad toggle here is bound to controller.setLockFilter and
                // state.includeMullvadLock, which are separate from the peer page's filter.
                TailscaleSettingRow(
                    label = Res.string.tailscale_mullvad_filter,
                    checked = state.includeMullvadLock,
                    enabled = !state.actionInProgress,
                    onToggle = remember(controller) { controller::setLockFilter },
                )
                TailscaleDivider()
                // When loading pending nodes failed, the message and a retry that calls
                // refreshPending are shown.
                state.pendingError?.let { error ->
                    Text(
                        text = error.resolveAuthErrorMessage(),
                        modifier = Modifier.padding(16.dp),
                        color = UnraidTheme.colors.textSecondary,
                    )
                    AppTextButton(onClick = remember(controller) { controller::refreshPending }) {
                        Text(stringResource(Res.string.common_retry))
                    }
                }
                // The spinner shows only while the list is null and no error is set, which is the
                // loading state.
                if (state.pendingNodes == null && state.pendingError == null) {
                    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = UnraidTheme.colors.brandPrimary)
                    }
                }
                // A loaded but empty list shows the no-pending message, while a null list does
                // not.
                if (state.pendingNodes?.isEmpty() == true) {
                    Text(stringResource(Res.string.tailscale_no_pending), modifier = Modifier.padding(16.dp))
                }
                state.pendingNodes?.forEach { node ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A node counts as checked when its key is in state.selectedKeys; toggling
                        // sends the key and the new checked value to selectNode. The callback is
                        // remembered per controller and node.
                        AppCheckbox(
                            checked = node.key in state.selectedKeys,
                            onCheckedChange = remember(controller, node) { { checked: Boolean -> controller.selectNode(node.key, checked) } },
                            enabled = !state.actionInProgress,
                        )
                        Column(modifier = Modifier.weight(1f)) {
                            Text(node.name, fontWeight = FontWeight.Medium, fontSize = 15.sp)
                            Text(node.key.compactTailscaleKey(), color = UnraidTheme.colors.textSecondary, fontSize = 12.sp)
                        }
                    }
                }
            }
            // Signing needs at least one selected key and no action running; what is signed is
            // decided by the caller's onSign.
            AppPrimaryButton(
                onClick = onSign,
                enabled = state.selectedKeys.isNotEmpty() && !state.actionInProgress,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(Res.string.tailscale_sign_selected))
            }
        }
    }
}

/**
 * Lock-state labels; UNKNOWN reuses the generic unknown-status string that booleanLabel also uses
 * for null.
 */
fun TailscaleLockState.labelResource(): StringResource = when (this) {
    TailscaleLockState.SIGNED -> Res.string.tailscale_lock_signed
    TailscaleLockState.SIGNING -> Res.string.tailscale_lock_signing
    TailscaleLockState.UNSIGNED -> Res.string.tailscale_lock_unsigned
    TailscaleLockState.DISABLED -> Res.string.tailscale_lock_disabled
    TailscaleLockState.UNKNOWN -> Res.string.tailscale_unknown_status
}

/**
 * Runtime section: version, health messages and key expiration.
 */
@Composable
fun TailscaleInfoPage(info: TailscaleInfo) {
    TailscaleSection(Res.string.tailscale_runtime_section) {
        TailscaleValueRow(Res.string.tailscale_version, info.version)
        TailscaleDivider()
        // Health messages are shown one per line. An empty list shows the OK label in the normal
        // status colour; otherwise the colour is null, so the row's default is used. A list
        // holding only blank strings also shows the OK label, but without the normal colour,
        // because that list is not empty.
        TailscaleValueRow(
            label = Res.string.tailscale_health,
            value = info.health.joinToString("\n").ifBlank { stringResource(Res.string.tailscale_health_ok) },
            color = if (info.health.isEmpty()) UnraidTheme.colors.statusNormal else null,
        )
        TailscaleDivider()
        TailscaleValueRow(Res.string.tailscale_key_expiration, info.keyExpiration)
    }
}

@Composable
fun TailscaleInfoDetails(info: TailscaleInfo) {
    // Connection section: four yes, no or unknown flags, the tag list, and the lock state label.
    TailscaleSection(Res.string.tailscale_connection_details) {
        TailscaleValueRow(Res.string.tailscale_logged_in, booleanLabel(info.loggedIn))
        TailscaleDivider()
        TailscaleValueRow(Res.string.tailscale_netmap, booleanLabel(info.inNetworkMap))
        TailscaleDivider()
        TailscaleValueRow(Res.string.tailscale_online, booleanLabel(info.online))
        TailscaleDivider()
        TailscaleValueRow(Res.string.tailscale_connected_via, booleanLabel(info.connectedViaTailscale))
        TailscaleDivider()
        // Tags are shown one per line, and the no-tags label is shown when the joined text is
        // blank.
        TailscaleValueRow(
            label = Res.string.tailscale_tags,
            value = info.tags.joinToString("\n").ifBlank { stringResource(Res.string.tailscale_no_tags) },
        )
        TailscaleDivider()
        // The same lock-state label as the lock page's header, without the status colour.
        TailscaleValueRow(Res.string.tailscale_tab_lock, stringResource(info.lock.state.labelResource()))
    }
}

/**
 * Maps a nullable flag to three labels: true is yes, false is no, and null is the unknown-status
 * text.
 */
@Composable
private fun booleanLabel(value: Boolean?): String {
    return stringResource(
        when (value) {
            true -> Res.string.common_yes
            false -> Res.string.common_no
            null -> Res.string.tailscale_unknown_status
        }
    )
}

/**
 * Reads the shared field text; the helpers below use these wrappers instead of touching value
 * directly.
 */
private fun fieldValueOf(fieldValue: MutableState<String>): String = fieldValue.value

/**
 * Overwrites the shared field text; settingsFieldSection calls it with text that is already
 * normalized.
 */
private fun setFieldValue(fieldValue: MutableState<String>, value: String) {
    fieldValue.value = value
}

/**
 * Sets or clears the field being edited; null removes the edit sheet from the settings page.
 */
private fun setEditField(editField: MutableState<StringResource?>, value: StringResource?) {
    editField.value = value
}
