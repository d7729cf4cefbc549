/*
 * Four stateless Compose pages for managing a server's connection addresses: a library of saved
 * profiles, a detail page for one profile, a connection-strategy picker and an address editor.
 * Each page draws only from the profile, list state or draft passed in and reports every user
 * action through a callback, so the caller owns navigation and all changes to saved data. Rows
 * inside a group are separated by calling ConnectionSeparator only before rows after the first.
 * The editor enables its buttons from whether normalizeConnectionAddress accepts the draft URL.
 * labelResource maps a ConnectionPreference to its label and is shared by the library, detail and
 * strategy pages.
 */
package cn.garlerix.mafeiuk.composeapp.ui.server

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppLiquidToggle
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.currentConnectionAddress
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState
import com.talmeza.shared.domain.server.ConnectionPreference
import com.talmeza.shared.domain.server.ServerConnectionAddress
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.connectionAddresses
import com.talmeza.shared.domain.server.normalizeConnectionAddress
import com.talmeza.shared.domain.server.usecase.AddressCheckStatus
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.connections_add_address
import melnoto.composeapp.generated.resources.connections_add_remote
import melnoto.composeapp.generated.resources.connections_address_count
import melnoto.composeapp.generated.resources.connections_account_count
import melnoto.composeapp.generated.resources.connections_address_section
import melnoto.composeapp.generated.resources.connections_api_key
import melnoto.composeapp.generated.resources.connections_choice_current
import melnoto.composeapp.generated.resources.connections_connect_account
import melnoto.composeapp.generated.resources.connections_current_connected
import melnoto.composeapp.generated.resources.connections_empty_hint
import melnoto.composeapp.generated.resources.connections_empty_title
import melnoto.composeapp.generated.resources.connections_invalid
import melnoto.composeapp.generated.resources.connections_join_auto_hint
import melnoto.composeapp.generated.resources.connections_keep_original
import melnoto.composeapp.generated.resources.connections_key_hint
import melnoto.composeapp.generated.resources.connections_key_placeholder
import melnoto.composeapp.generated.resources.connections_last_connected
import melnoto.composeapp.generated.resources.connections_library_summary
import melnoto.composeapp.generated.resources.connections_manage_accounts
import melnoto.composeapp.generated.resources.connections_mode_title
import melnoto.composeapp.generated.resources.connections_not_connected
import melnoto.composeapp.generated.resources.connections_note_label
import melnoto.composeapp.generated.resources.connections_note_placeholder
import melnoto.composeapp.generated.resources.connections_public_first
import melnoto.composeapp.generated.resources.connections_public_hint
import melnoto.composeapp.generated.resources.connections_remove
import melnoto.composeapp.generated.resources.connections_remove_guard
import melnoto.composeapp.generated.resources.connections_save_address
import melnoto.composeapp.generated.resources.connections_save_before_actions
import melnoto.composeapp.generated.resources.connections_saved_actions
import melnoto.composeapp.generated.resources.connections_speed_first
import melnoto.composeapp.generated.resources.connections_speed_hint
import melnoto.composeapp.generated.resources.connections_status_current
import melnoto.composeapp.generated.resources.connections_status_unverified
import melnoto.composeapp.generated.resources.connections_status_verified
import melnoto.composeapp.generated.resources.connections_strategy_hint
import melnoto.composeapp.generated.resources.connections_switch_hint
import melnoto.composeapp.generated.resources.connections_testing
import melnoto.composeapp.generated.resources.connections_trust
import melnoto.composeapp.generated.resources.connections_trust_label
import melnoto.composeapp.generated.resources.connections_unverified_hint
import melnoto.composeapp.generated.resources.connections_url_hint
import melnoto.composeapp.generated.resources.connections_url_label
import melnoto.composeapp.generated.resources.connections_url_placeholder
import melnoto.composeapp.generated.resources.connections_verify_add
import melnoto.composeapp.generated.resources.connections_verify_save
import melnoto.composeapp.generated.resources.ic_drawer_server

/**
 * Lists the profiles chosen by serverConnectionLibraryProfiles as tappable rows, each reporting
 * its profile id to onSelect, followed by an add button that calls onAdd.
 */
@Composable
fun ServerConnectionLibrary(
    servers: ServerListUiState,
    enabled: Boolean,
    onAdd: () -> Unit,
    onSelect: (String) -> Unit,
) {
    ConnectionGroup {
        val profiles = serverConnectionLibraryProfiles(
            servers.serverProfiles,
            servers.activeServerId,
        )
        // With no profiles, an explanatory row with no click handler is shown in place of the
        // list, and the add button below still appears.
        if (profiles.isEmpty()) {
            ConnectionRow(
                stringResource(Res.string.connections_empty_title),
                stringResource(Res.string.connections_empty_hint),
            )
        }
        // A separator goes before every row except the first, so three profiles produce two
        // separators.
        profiles.forEachIndexed { index, profile ->
            if (index > 0) ConnectionSeparator()
            val addressCount = profile.connectionAddresses().size
            val countText = stringResource(Res.string.connections_address_count, addressCount)
            // The connection preference is named only when there is a choice to make: one address
            // shows just the count text, while three addresses show the preference label combined
            // with the count through the summary string.
            val description =
                if (addressCount > 1) {
                    stringResource(
                        Res.string.connections_library_summary,
                        stringResource(profile.connectionPreference.labelResource()),
                        countText,
                    )
                } else {
                    countText
                }
            // The click lambda is remembered with onSelect and profile as keys, so it is rebuilt
            // only when either changes, and it passes the profile id rather than the profile.
            ConnectionRow(
                profile.connectionDisplayName(currentConnectionAddress(profile)),
                description,
                trailingChevron = true,
                enabled = enabled,
                onClick = remember(onSelect, profile) { { onSelect(profile.id) } },
            )
        }
    }
    // The add button sits outside the group and follows the same enabled flag as the rows.
    AppSecondaryButton(
        onClick = onAdd,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
    ) { Text(stringResource(Res.string.connections_add_address)) }
}

/**
 * Shows one profile: its connection status, its addresses with verification state, the strategy
 * row and either an account-management row or one row per account on the same node. A null
 * currentAddress means no live connection; onManageAccounts and onReconnect are optional and
 * change which controls appear.
 */
@Composable
fun ServerConnectionDetail(
    profile: ServerProfile,
    servers: ServerListUiState,
    lastAddress: String?,
    enabled: Boolean,
    onStrategy: () -> Unit,
    onEditor: (ServerConnectionAddress?) -> Unit,
    onManageAccounts: (() -> Unit)?,
    onSelectAccount: (String) -> Unit,
    onReconnect: (() -> Unit)? = null,
    currentAddress: String? = null,
) {
    val colors = UnraidTheme.colors
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(
            painterResource(Res.drawable.ic_drawer_server),
            null,
            Modifier.size(28.dp),
            tint = colors.textPrimary,
        )
        Column(Modifier.weight(1f)) {
            Text(
                profile.connectionDisplayName(currentAddress),
                color = colors.textPrimary,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
    ConnectionGroup {
        // The label switches between "current" and "last" connection by whether currentAddress is
        // null, and the description falls back from currentAddress to lastAddress to the
        // not-connected text.
        ConnectionRow(
            label =
                stringResource(
                    if (currentAddress == null) Res.string.connections_last_connected
                    else Res.string.connections_current_connected
                ),
            description =
                currentAddress
                    ?: lastAddress
                    ?: stringResource(Res.string.connections_not_connected),
        )
    }
    ConnectionNote(stringResource(Res.string.connections_address_section))
    ConnectionGroup {
        profile.connectionAddresses().forEachIndexed { index, address ->
            if (index > 0) ConnectionSeparator()
            // Branch order sets precedence: an unverified address is marked unverified even when
            // it equals currentAddress, and "current" needs an exact string match between baseUrl
            // and currentAddress.
            val status =
                when {
                    !address.verified ->
                        stringResource(Res.string.connections_status_unverified)
                    address.baseUrl == currentAddress ->
                        stringResource(Res.string.connections_status_current)
                    else -> stringResource(Res.string.connections_status_verified)
                }
            // With a blank label the URL becomes the row title and the description is null, so the
            // URL is never shown twice; with a label, the URL moves to the description.
            ConnectionRow(
                label = address.label.ifBlank { address.baseUrl },
                description =
                    address.baseUrl.takeIf { address.label.isNotBlank() },
                value = status,
                trailingChevron = true,
                enabled = enabled,
                onClick = remember(onEditor, address) { { onEditor(address) } },
            )
        }

        ConnectionSeparator()
        // Exactly one saved address offers "add remote"; any other count, including zero, offers
        // the generic add text. Passing null to onEditor signals a new address, as opposed to
        // editing an existing one.
        ConnectionRow(
            stringResource(
                if (profile.connectionAddresses().size == 1) {
                    Res.string.connections_add_remote
                } else {
                    Res.string.connections_add_address
                },
            ),
            trailingChevron = true,
            enabled = enabled,
            onClick = remember(onEditor) { { onEditor(null) } },
        )
    }
    ConnectionNote(stringResource(Res.string.connections_switch_hint))
    // The unverified hint appears if at least one address is unverified.
    if (profile.connectionAddresses().any { !it.verified }) {
        ConnectionNote(stringResource(Res.string.connections_unverified_hint))
    }
    ConnectionGroup {
        ConnectionRow(
            stringResource(Res.string.connections_mode_title),
            value = stringResource(profile.connectionPreference.labelResource()),
            trailingChevron = true,
            enabled = enabled,
            onClick = onStrategy,
        )

        ConnectionSeparator()
        // Accounts are all profiles sharing this profile's nodeId, which includes the profile
        // itself, so the count is at least one when the profile is in the list.
        val accounts = servers.serverProfiles.filter { it.nodeId == profile.nodeId }
        when {
            // When onManageAccounts is supplied, a single summary row with the account count
            // replaces the per-account rows; otherwise each account gets a row that sends its id
            // to onSelectAccount, titled by accountLabel, then accountIdentity, then name.
            onManageAccounts != null -> ConnectionRow(
                stringResource(Res.string.connections_manage_accounts),
                value = stringResource(Res.string.connections_account_count, accounts.size),
                trailingChevron = true,
                enabled = enabled,
                onClick = onManageAccounts,
            )
            else -> accounts.forEachIndexed { index, account ->
                if (index > 0) ConnectionSeparator()
                ConnectionRow(
                    label = account.accountLabel ?: account.accountIdentity ?: account.name,
                    description = stringResource(Res.string.connections_connect_account),
                    enabled = enabled,
                    onClick = remember(onSelectAccount, account) {
                        { onSelectAccount(account.id) }
                    },
                )
            }
        }
    }
    // The reconnect button exists only when a reconnect callback is given.
    if (onReconnect != null) AppPrimaryButton(
        onReconnect,
        Modifier.fillMaxWidth(),
        enabled,
    ) { Text(stringResource(Res.string.connections_connect_account)) }
}

/**
 * Offers one row per ConnectionPreference entry in declaration order and reports the tapped entry
 * to onSelect.
 */
@Composable
fun ServerConnectionStrategy(
    profile: ServerProfile,
    enabled: Boolean,
    onSelect: (ConnectionPreference) -> Unit,
) {
    ConnectionNote(profile.name)
    ConnectionGroup {
        ConnectionPreference.entries.forEachIndexed { index, preference ->
            if (index > 0) ConnectionSeparator()
            // SPEED_FIRST gets the speed hint and every other entry gets the public hint; only the
            // profile's current preference shows the "current" value, while others show none.
            ConnectionRow(
                stringResource(preference.labelResource()),
                stringResource(
                    if (preference == ConnectionPreference.SPEED_FIRST) {
                        Res.string.connections_speed_hint
                    } else {
                        Res.string.connections_public_hint
                    },
                ),
                value =
                    if (profile.connectionPreference == preference) {
                        stringResource(Res.string.connections_choice_current)
                    } else {
                        null
                    },
                enabled = enabled,
                onClick = remember(onSelect, preference) { { onSelect(preference) } },
            )
        }
    }
    ConnectionNote(stringResource(Res.string.connections_strategy_hint))
}

/**
 * Edits one address draft. saved is null when adding a new address, and busy disables every input
 * and action while a check runs. Verification goes through onVerify, and saving without
 * verification through onSave.
 */
@Composable
internal fun ServerConnectionEditor(
    profile: ServerProfile,
    saved: ServerConnectionAddress?,
    draft: ServerAddressDraft,
    key: String,
    status: AddressCheckStatus?,
    busy: Boolean,
    onUrl: (String) -> Unit,
    onLabel: (String) -> Unit,
    onKey: (String) -> Unit,
    onTrust: (Boolean) -> Unit,
    onVerify: () -> Unit,
    onSave: () -> Unit,
    onRemove: () -> Unit,
) {
    val colors = UnraidTheme.colors
    // A draft counts as valid only when normalization returns an address; this gates both the
    // verify and save buttons.
    val valid = normalizeConnectionAddress(draft.url) != null
    ConnectionNote(profile.name)
    ConnectionGroup {
        ConnectionField(
            stringResource(Res.string.connections_url_label),
            draft.url,
            stringResource(Res.string.connections_url_placeholder),
            enabled = !busy,
            onUrl,
            KeyboardType.Uri,
        )
        ConnectionSeparator()
        ConnectionField(
            stringResource(Res.string.connections_note_label),
            draft.label,
            stringResource(Res.string.connections_note_placeholder),
            enabled = !busy,
            onLabel,
        )
    }
    ConnectionNote(stringResource(Res.string.connections_url_hint))
    // The error text needs a non-blank URL, so an empty field shows no error while both buttons
    // stay disabled.
    if (!valid && draft.url.isNotBlank()) Text(
        stringResource(Res.string.connections_invalid),
        color = colors.statusCritical,
        style = MaterialTheme.typography.bodySmall,
    )
    // When editing a saved address, the note appears whenever the normalized draft differs from
    // the saved baseUrl, including when the draft is invalid and normalizes to null.
    if (saved != null && normalizeConnectionAddress(draft.url) != saved.baseUrl) {
        ConnectionNote(stringResource(Res.string.connections_keep_original))
    }
    if (shouldShowReplacementKey(status, key)) {
        ConnectionNote(stringResource(Res.string.connections_key_hint))
        ConnectionGroup {
            ConnectionField(
                stringResource(Res.string.connections_api_key),
                key,
                stringResource(Res.string.connections_key_placeholder),
                enabled = !busy,
                onKey,
                KeyboardType.Password,
                password = true,
            )
        }
    }
    // The trust section appears after a check reports an untrusted certificate, when the saved
    // address already allows self-signed certificates, or when the draft trusts, so the toggle
    // stays visible once switched on and can be switched back off.
    if (
        status == AddressCheckStatus.CERTIFICATE_UNTRUSTED ||
            saved?.allowSelfSigned == true ||
            draft.trust
    ) {
        ConnectionNote(stringResource(Res.string.connections_trust))
        ConnectionGroup {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    stringResource(Res.string.connections_trust_label),
                    Modifier.weight(1f),
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.bodyLarge,
                )
                AppLiquidToggle(draft.trust, onTrust, enabled = !busy)
            }
        }
    }
    // The busy label wins over the add and save labels; without a saved address the button reads
    // as verify-and-add.
    AppPrimaryButton(onVerify, Modifier.fillMaxWidth(), !busy && valid) {
        Text(
            stringResource(
                when {
                    busy -> Res.string.connections_testing
                    saved == null -> Res.string.connections_verify_add
                    else -> Res.string.connections_verify_save
                },
            ),
        )
    }
    // Saving without verification also requires an empty key field, so entering a replacement key
    // leaves only the verify path.
    AppSecondaryButton(onSave, Modifier.fillMaxWidth(), !busy && valid && key.isBlank()) {
        Text(stringResource(Res.string.connections_save_address))
    }
    ConnectionNote(stringResource(Res.string.connections_join_auto_hint))
    if (saved != null) {
        ConnectionNote(stringResource(Res.string.connections_saved_actions))
        ConnectionGroup {
            // Removal needs the profile to allow dropping this address and the draft to still
            // match the saved one, so unsaved edits block removal until they are saved or
            // reverted.
            ConnectionRow(
                stringResource(Res.string.connections_remove),
                enabled = !busy && profile.canRemoveAddress(saved) && draft.matches(saved),
                destructive = true,
                onClick = onRemove,
            )
        }
        // When the draft differs from the saved address, the note asks to save first; otherwise it
        // explains the removal rules.
        ConnectionNote(
            stringResource(
                if (draft.changedFrom(saved)) {
                    Res.string.connections_save_before_actions
                } else {
                    Res.string.connections_remove_guard
                },
            ),
        )
    }
}

/**
 * SPEED_FIRST maps to the speed-first label and every other preference maps to the public-first
 * label.
 */
fun ConnectionPreference.labelResource(): StringResource =
    if (this == ConnectionPreference.SPEED_FIRST) Res.string.connections_speed_first
    else Res.string.connections_public_first
