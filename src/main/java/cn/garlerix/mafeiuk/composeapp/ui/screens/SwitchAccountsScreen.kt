/*
 * Renders the account-switching list. resolveServerAccountScope splits the saved server profiles
 * into the active profile, other accounts on the same server and other servers, and the layout
 * then shows a header followed by one section of cards for each group that is not empty. Each card
 * keeps its own menu, rename-dialog and delete-confirmation state, keyed by profile id. Cards
 * report actions upward only through callbacks that carry the profile id, and the screen never
 * changes profile data itself. One interaction lock, true while authorization is busy or a switch
 * is running, disables selection and menus on every card. The add-account dialog lives at screen
 * level and appears only while the scope offers an add target.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchor
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppFormDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppIconButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.common.appOutlinedTextFieldColors
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.server.connectionDisplayAuthority
import cn.garlerix.mafeiuk.composeapp.ui.server.connectionDisplayName
import cn.garlerix.mafeiuk.composeapp.ui.server.resolveServerAccountScope
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState

import com.talmeza.shared.domain.server.ServerProfile

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.case_model_fallback
import melnoto.composeapp.generated.resources.connections_accounts_shared
import melnoto.composeapp.generated.resources.connections_empty
import melnoto.composeapp.generated.resources.connections_settings_title
import melnoto.composeapp.generated.resources.ic_docker_more
import melnoto.composeapp.generated.resources.ic_file_action_edit
import melnoto.composeapp.generated.resources.ic_file_action_trash
import melnoto.composeapp.generated.resources.ic_home_lock
import melnoto.composeapp.generated.resources.server_account_delete_button
import melnoto.composeapp.generated.resources.server_account_delete_confirm_active_message
import melnoto.composeapp.generated.resources.server_account_delete_confirm_button
import melnoto.composeapp.generated.resources.server_account_delete_confirm_message
import melnoto.composeapp.generated.resources.server_account_delete_confirm_title
import melnoto.composeapp.generated.resources.server_add_cancel_button
import melnoto.composeapp.generated.resources.server_delete_button
import melnoto.composeapp.generated.resources.server_delete_cancel_button
import melnoto.composeapp.generated.resources.server_delete_confirm_active_message
import melnoto.composeapp.generated.resources.server_delete_confirm_button
import melnoto.composeapp.generated.resources.server_delete_confirm_message
import melnoto.composeapp.generated.resources.server_delete_confirm_title
import melnoto.composeapp.generated.resources.server_retained_pro_badge
import melnoto.composeapp.generated.resources.switch_account_add_body
import melnoto.composeapp.generated.resources.switch_account_add_button
import melnoto.composeapp.generated.resources.switch_account_current_badge
import melnoto.composeapp.generated.resources.switch_account_current_section
import melnoto.composeapp.generated.resources.switch_account_dialog_confirm
import melnoto.composeapp.generated.resources.switch_account_dialog_title
import melnoto.composeapp.generated.resources.switch_account_more_actions
import melnoto.composeapp.generated.resources.switch_account_other_servers_section
import melnoto.composeapp.generated.resources.switch_account_rename_action
import melnoto.composeapp.generated.resources.switch_account_rename_confirm
import melnoto.composeapp.generated.resources.switch_account_rename_dialog_title
import melnoto.composeapp.generated.resources.switch_account_rename_label
import melnoto.composeapp.generated.resources.switch_account_same_server_section
import melnoto.composeapp.generated.resources.switch_account_saved_count
import melnoto.composeapp.generated.resources.switch_account_saved_supporting
import melnoto.composeapp.generated.resources.switch_account_switching_badge

/**
 * Apart from the add-account dialog, this holds no state; every change leaves through the
 * callbacks, each keyed by profile id. onAddAccount receives the add target's node id and the
 * typed label, or null when the label is blank; onRenameAccount also gets null for a blank label.
 * A non-null managedServerNodeId narrows the scope resolution and also switches the header's
 * supporting text. currentServerAddress reaches only the active card's subtitle; the other cards
 * fall back to their own stored base URL.
 */
@Composable
fun SwitchAccountsScreen(
    serverUiState: ServerListUiState,
    authorizationBusy: Boolean,
    switchingServerId: String?,
    onSelectServer: (String) -> Unit,
    onEditServer: (String) -> Unit,
    onDeleteServer: (String) -> Unit,
    onAddAccount: (String, String?) -> Unit,
    onRenameAccount: (String, String?) -> Unit,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)? = null,
    topNavigationPadding: Dp = 0.dp,
    managedServerNodeId: String? = null,
    currentServerAddress: String? = null,
) {
    // Every group rendered below (profiles, active, sameServer, otherServers and addAccountTarget)
    // is read from this one result rather than from serverUiState directly.
    val accountScope = resolveServerAccountScope(
        serverUiState.serverProfiles,
        serverUiState.activeServerId,
        managedServerNodeId,
    )
    val orderedProfiles = accountScope.profiles
    val activeProfile = accountScope.active
    val isServerManagement = managedServerNodeId != null
    val addAccountTarget = accountScope.addAccountTarget
    // Wraps the nullable active profile in a list of zero or one element so it can feed items()
    // like the other groups. With no active profile, the whole current section, header included,
    // is skipped.
    val activeAccounts = listOfNotNull(activeProfile)
    val sameServerAccounts = accountScope.sameServer
    val otherServers = accountScope.otherServers
    // One flag covers every card. If switchingServerId is "b", the cards for "a" and "c" are
    // locked too, not just the card being switched to. Authorization work locks the screen the
    // same way even when no switch is running.
    val interactionLocked = authorizationBusy || switchingServerId != null
    // Dialog state held with remember, so it survives recomposition but not leaving the
    // composition.
    var showAddAccountDialog by remember { mutableStateOf(false) }
    // Cleared only after a confirmed add. Cancelling or dismissing keeps the typed text for the
    // next time the dialog opens.
    var addAccountLabel by remember { mutableStateOf("") }

    AppScreenLayout(topNavigationPadding = topNavigationPadding) {
        item {
            // The count comes from the scope's full profile list. The add button needs both an add
            // target and no lock. Pressing it only raises the local dialog flag; onAddAccount
            // fires later, from the dialog's confirm button.
            SwitchAccountsHeader(
                serverCount = orderedProfiles.size,
                canAddAccount = addAccountTarget != null && !interactionLocked,
                isServerManagement = isServerManagement,
                onAddAccount = { showAddAccountDialog = true },
            )
        }

        // The active card is never selectable: its onSelect and onOpenPro are no-ops and isActive
        // disables its click, so only its menu actions reach the callbacks. It is the only card
        // that gets currentServerAddress, and its account-only flag is computed rather than fixed.
        if (activeAccounts.isNotEmpty()) {
            item { SwitchAccountsSectionHeader(title = stringResource(Res.string.switch_account_current_section), topPadding = 8.dp) }
            // Keying by profile id lets the lazy list keep each card's remembered menu and dialog
            // state attached to the same profile when the lists reorder.
            items(items = activeAccounts, key = { profile -> profile.id }) { profile ->
                SwitchAccountCard(
                    serverProfile = profile,
                    isAccountOnly = profile.isSameServerAccount(serverUiState.serverProfiles),
                    isActive = true,
                    isSwitching = false,
                    interactionLocked = interactionLocked,
                    accessLocked = isServerAccessLocked(profile, serverUiState),
                    onSelect = {},
                    onEdit = { onEditServer(profile.id) },
                    onRename = { label -> onRenameAccount(profile.id, label) },
                    onDelete = { onDeleteServer(profile.id) },
                    onRequestActionConfirmation = onRequestActionConfirmation,
                    onOpenPro = {},
                    currentAddress = currentServerAddress,
                )
            }
        }

        // Accounts on the same server are always treated as account-only, which selects the
        // account wording for delete. They are never access-locked, so a tap on one always goes
        // through onSelect.
        if (sameServerAccounts.isNotEmpty()) {
            item { SwitchAccountsSectionHeader(title = stringResource(Res.string.switch_account_same_server_section), topPadding = 8.dp) }
            items(items = sameServerAccounts, key = { profile -> profile.id }) { profile ->
                SwitchAccountCard(
                    serverProfile = profile,
                    isAccountOnly = true,
                    isActive = false,
                    isSwitching = switchingServerId == profile.id,
                    interactionLocked = interactionLocked,
                    accessLocked = false,
                    onSelect = { onSelectServer(profile.id) },
                    onEdit = { onEditServer(profile.id) },
                    onRename = { label -> onRenameAccount(profile.id, label) },
                    onDelete = { onDeleteServer(profile.id) },
                    onRequestActionConfirmation = onRequestActionConfirmation,
                    onOpenPro = { onSelectServer(profile.id) },
                )
            }
        }

        // Other servers can be access-locked. In that case a tap calls onOpenPro, which here also
        // forwards to onSelectServer, so both paths hand the id to the same callback.
        if (otherServers.isNotEmpty()) {
            item { SwitchAccountsSectionHeader(title = stringResource(Res.string.switch_account_other_servers_section), topPadding = 8.dp) }
            items(items = otherServers, key = { profile -> profile.id }) { profile ->
                val isSwitching = switchingServerId == profile.id
                SwitchAccountCard(
                    serverProfile = profile,
                    isAccountOnly = false,
                    isActive = false,
                    isSwitching = isSwitching,
                    interactionLocked = interactionLocked,
                    accessLocked = isServerAccessLocked(profile, serverUiState),
                    onSelect = { onSelectServer(profile.id) },
                    onEdit = { onEditServer(profile.id) },
                    onRename = { label -> onRenameAccount(profile.id, label) },
                    onDelete = { onDeleteServer(profile.id) },
                    onRequestActionConfirmation = onRequestActionConfirmation,
                    onOpenPro = { onSelectServer(profile.id) },
                )
            }
        }

        // Tests the raw profile list from the UI state, not the scope groups, so the empty text
        // appears only when no profile is saved at all.
        if (serverUiState.serverProfiles.isEmpty()) {
            item {
                Text(
                    text = stringResource(Res.string.connections_empty),
                    color = UnraidTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

    // Drawn outside the lazy layout so it overlays the list, and both conditions must hold. If the
    // add target becomes null while the flag is still true, the dialog disappears and shows again
    // once a target returns.
    if (showAddAccountDialog && addAccountTarget != null) {
        // Confirming closes the dialog, then passes the target's nodeId with the label, or null
        // when the label is blank ("  " gives null), and then clears the label. The dismiss
        // request and the cancel button only lower the flag.
        AppFormDialog(
            onDismissRequest = { showAddAccountDialog = false },
            confirmButton = {
                AppTextButton(
                    onClick = {
                        showAddAccountDialog = false
                        onAddAccount(addAccountTarget.nodeId, addAccountLabel.takeIf { value -> value.isNotBlank() })
                        addAccountLabel = ""
                    },
                ) {
                    Text(stringResource(Res.string.switch_account_dialog_confirm))
                }
            },
            dismissButton = {
                AppTextButton(onClick = { showAddAccountDialog = false }) {
                    Text(stringResource(Res.string.server_add_cancel_button))
                }
            },
            title = { Text(stringResource(Res.string.switch_account_dialog_title)) },
            content = {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The body text is formatted with the add target's name.
                    Text(
                        text = stringResource(Res.string.switch_account_add_body, addAccountTarget.name),
                        color = UnraidTheme.colors.textSecondary,
                    )
                    // Writes straight into addAccountLabel; no blank check happens until the
                    // confirm button is pressed.
                    OutlinedTextField(
                        value = addAccountLabel,
                        onValueChange = { addAccountLabel = it },
                        label = { Text("Account Label") },
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = appOutlinedTextFieldColors(),
                    )
                }
            },
        )
    }
}

/**
 * Plain label shown before each non-empty section; the screen passes a top padding of 8.dp to
 * separate it from the previous group.
 */
@Composable
private fun SwitchAccountsSectionHeader(
    title: String,
    topPadding: Dp = 0.dp,
) {
    Text(
        text = title,
        modifier = Modifier.padding(top = topPadding),
        style = MaterialTheme.typography.labelLarge,
        color = UnraidTheme.colors.textSecondary,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Renders one profile row: a fixed image, a column with title and subtitle, and a trailing area
 * that shows a switching indicator, a lock badge or the actions menu. The card never changes the
 * profile itself. Rename, edit and delete all leave through the given lambdas, and delete goes to
 * onRequestActionConfirmation instead when the caller supplies it.
 */
@Composable
private fun SwitchAccountCard(
    serverProfile: ServerProfile,
    isAccountOnly: Boolean,
    isActive: Boolean,
    isSwitching: Boolean,
    interactionLocked: Boolean,
    accessLocked: Boolean,
    onSelect: () -> Unit,
    onEdit: () -> Unit,
    onRename: (String?) -> Unit,
    onDelete: () -> Unit,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)? = null,
    onOpenPro: () -> Unit,
    currentAddress: String? = null,
) {
    val colors = UnraidTheme.colors
    // Keyed on the profile id, so if this card is recomposed with a different profile, the menu,
    // both dialog flags and the rename text reset instead of carrying over.
    var menuExpanded by remember(serverProfile.id) { mutableStateOf(false) }
    var showDeleteConfirmation by remember(serverProfile.id) { mutableStateOf(false) }
    var showRenameDialog by remember(serverProfile.id) { mutableStateOf(false) }
    // Seeded from the stored label, or an empty string when there is none.
    var renameLabel by remember(serverProfile.id) { androidx.compose.runtime.mutableStateOf(serverProfile.accountLabel ?: "") }
    // Close the menu and any pending delete confirmation while interaction is locked.
    LaunchedEffect(interactionLocked) {
        // Only the menu and the local delete confirmation are closed here; an open rename dialog
        // stays open.
        if (interactionLocked) {
            menuExpanded = false
            showDeleteConfirmation = false
        }
    }
    // Active cards get a larger minimum height (112.dp against 96.dp). The click is disabled for
    // the active card and while locked. For an access-locked card, a tap goes to onOpenPro instead
    // of onSelect.
    val cardModifier = Modifier
        .heightIn(min = if (isActive) 112.dp else 96.dp)
        .clickable(enabled = !interactionLocked && !isActive, onClick = if (accessLocked) onOpenPro else onSelect)

    // Used only in the delete texts and the hoisted delete request. Unlike
    // resolveSwitchAccountTitle, it does not skip blank values: an accountLabel of "" gives an
    // empty title here, while the visible title falls back to the identity or the name.
    val title = serverProfile.accountLabel ?: serverProfile.accountIdentity ?: serverProfile.name
    AppCard(
        cardModifier,
        PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        0.dp,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same image resource is drawn for every profile, at a fixed 72 by 58 dp with Fit
            // scaling.
            Image(
                painter = painterResource(Res.drawable.case_model_fallback),
                contentDescription = null,
                modifier = Modifier.size(width = 72.dp, height = 58.dp),
                contentScale = ContentScale.Fit,
            )

            // A weight of 1f gives the text column all the width left after the image and trailing
            // area. Single-line ellipsis keeps long titles from pushing the trailing controls out
            // of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                Text(
                    text = serverProfile.resolveSwitchAccountTitle(),
                    style = MaterialTheme.typography.titleMedium,
                    color = colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = serverProfile.resolveSwitchAccountSubtitle(
                        currentAddress = currentAddress,
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                    color = colors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            when {
                // The branch order sets the priority: a switching card shows the spinner even if
                // it is access-locked. In both the switching and the locked branch the actions
                // menu is not rendered at all, so rename, edit and delete cannot be reached there.
                isSwitching -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = colors.brandPrimary,
                            strokeWidth = 2.dp,
                        )
                        Text(
                            text = stringResource(Res.string.switch_account_switching_badge),
                            style = MaterialTheme.typography.labelMedium,
                            color = colors.brandPrimary,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
                // Access-locked cards show a lock icon and badge text in place of the menu.
                accessLocked -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.ic_home_lock),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp),
                            colorFilter = ColorFilter.tint(colors.textSecondary),
                        )
                        Text(
                            text = stringResource(Res.string.server_retained_pro_badge),
                            style = MaterialTheme.typography.labelMedium,
                            color = colors.textSecondary,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
                else -> Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Only the active card adds the current badge before the menu button. The
                    // 999.dp corner radius makes the background a full pill for any text length.
                    if (isActive) {
                        Box(
                            modifier = Modifier
                                .background(colors.brandPrimarySoft, RoundedCornerShape(999.dp))
                                .padding(horizontal = 10.dp, vertical = 6.dp),
                        ) {
                            Text(
                                text = stringResource(Res.string.switch_account_current_badge),
                                style = MaterialTheme.typography.labelMedium,
                                color = colors.brandPrimary,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    AppActionMenuAnchor {
                        // Disabled while locked; the LaunchedEffect above also closes a menu that
                        // is already open when the lock turns on.
                        AppIconButton(
                            onClick = { menuExpanded = true },
                            modifier = Modifier.size(44.dp),
                            enabled = !interactionLocked,
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.ic_docker_more),
                                contentDescription = stringResource(Res.string.switch_account_more_actions),
                                modifier = Modifier.size(20.dp),
                                colorFilter = ColorFilter.tint(colors.textSecondary),
                            )
                        }
                        // Entries are rebuilt on every recomposition in a fixed order: rename,
                        // edit, a divider, then the destructive delete. Each action closes the
                        // menu before doing its work.
                        AppActionMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false },
                            entries = buildList {
                                // Rename reseeds the text from the stored label each time, so
                                // unsaved edits from an earlier cancelled dialog are dropped.
                                add(
                                    AppActionMenuEntry.Action(
                                        id = "rename",
                                        text = stringResource(Res.string.switch_account_rename_action),
                                        icon = Res.drawable.ic_file_action_edit,
                                        onClick = {
                                            menuExpanded = false
                                            renameLabel = serverProfile.accountLabel ?: ""
                                            showRenameDialog = true
                                        },
                                    ),
                                )
                                // Edit goes straight to the caller with no confirmation.
                                add(
                                    AppActionMenuEntry.Action(
                                        id = "edit",
                                        text = stringResource(Res.string.connections_settings_title),
                                        icon = Res.drawable.ic_file_action_edit,
                                        onClick = {
                                            menuExpanded = false
                                            onEdit()
                                        },
                                    ),
                                )
                                add(AppActionMenuEntry.Divider)
                                // The delete wording depends on isAccountOnly: the account string
                                // for account-only entries, the server string otherwise.
                                add(
                                    AppActionMenuEntry.Action(
                                        id = "delete",
                                        text = stringResource(
                                            if (isAccountOnly) {
                                                Res.string.server_account_delete_button
                                            } else {
                                                Res.string.server_delete_button
                                            },
                                        ),
                                        icon = Res.drawable.ic_file_action_trash,
                                        destructive = true,
                                        onClick = {
                                            menuExpanded = false
                                            if (onRequestActionConfirmation != null) {
                                                // With a hoisted handler, the card sends a
                                                // ServerDelete request carrying the id, the raw
                                                // title, and the active and account-only flags.
                                                // onDelete is never called from this path.
                                                onRequestActionConfirmation(
                                                    AppActionConfirmationRequest.ServerDelete(
                                                        serverId = serverProfile.id,
                                                        serverName = title,
                                                        isActive = isActive,
                                                        isAccountOnly = isAccountOnly,
                                                    ),
                                                )
                                            } else {
                                                // Without a hoisted handler, the card falls back to
                                                // its own confirmation dialog below.
                                                showDeleteConfirmation = true
                                            }
                                        },
                                    ),
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    // Local fallback confirmation. Its title, message and button texts all switch on
    // isAccountOnly.
    if (showDeleteConfirmation) {
        // Empty for inactive cards, and then dropped by the blank filter below. An inactive card
        // therefore gets only the main message; an active card gets the message and the warning
        // joined by a blank line.
        val activeWarning = if (isActive) {
            stringResource(
                if (isAccountOnly) {
                    Res.string.server_account_delete_confirm_active_message
                } else {
                    Res.string.server_delete_confirm_active_message
                },
            )
        } else {
            ""
        }
        // Confirm is disabled while locked. On confirm, onDelete runs only after the dialog flag
        // is lowered; dismiss just lowers the flag.
        AppConfirmationDialog(
            title = stringResource(
                if (isAccountOnly) {
                    Res.string.server_account_delete_confirm_title
                } else {
                    Res.string.server_delete_confirm_title
                },
            ),
            message = listOf(
                stringResource(
                    if (isAccountOnly) {
                        Res.string.server_account_delete_confirm_message
                    } else {
                        Res.string.server_delete_confirm_message
                    },
                    title,
                ),
                activeWarning,
            ).filter { it.isNotBlank() }.joinToString(separator = "\n\n"),
            confirmLabel = stringResource(
                if (isAccountOnly) {
                    Res.string.server_account_delete_confirm_button
                } else {
                    Res.string.server_delete_confirm_button
                },
            ),
            dismissLabel = stringResource(Res.string.server_delete_cancel_button),
            confirmEnabled = !interactionLocked,
            confirmColor = colors.statusCritical,
            onConfirm = {
                showDeleteConfirmation = false
                onDelete()
            },
            onDismiss = { showDeleteConfirmation = false },
        )
    }

    // A blank entry reaches onRename as null rather than an empty string. Cancel closes the dialog
    // without calling onRename, and the text is reseeded the next time rename is chosen from the
    // menu.
    if (showRenameDialog) {
        AppFormDialog(
            onDismissRequest = { showRenameDialog = false },
            confirmButton = {
                AppTextButton(
                    onClick = {
                        showRenameDialog = false
                        onRename(renameLabel.takeIf { label -> label.isNotBlank() })
                    },
                ) {
                    Text(stringResource(Res.string.switch_account_rename_confirm))
                }
            },
            dismissButton = {
                AppTextButton(onClick = { showRenameDialog = false }) {
                    Text(stringResource(Res.string.server_add_cancel_button))
                }
            },
            title = { Text(stringResource(Res.string.switch_account_rename_dialog_title)) },
            content = {
                OutlinedTextField(
                    value = renameLabel,
                    onValueChange = { renameLabel = it },
                    label = { Text(stringResource(Res.string.switch_account_rename_label)) },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = appOutlinedTextFieldColors(),
                )
            },
        )
    }
}

/**
 * Shows the saved-profile count and a supporting line, with the add button on the right.
 */
@Composable
private fun SwitchAccountsHeader(
    serverCount: Int,
    canAddAccount: Boolean,
    isServerManagement: Boolean,
    onAddAccount: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The count is passed to the string resource as its format argument.
            Text(
                text = stringResource(Res.string.switch_account_saved_count, serverCount),
                style = MaterialTheme.typography.titleSmall,
                color = UnraidTheme.colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
            )
            // Server-management mode, which the screen derives from a non-null
            // managedServerNodeId, swaps in the shared-accounts text.
            Text(
                text = stringResource(
                    if (isServerManagement) {
                        Res.string.connections_accounts_shared
                    } else {
                        Res.string.switch_account_saved_supporting
                    },
                ),
                style = MaterialTheme.typography.bodySmall,
                color = UnraidTheme.colors.textSecondary,
            )
        }
        // Enabled only when the screen found an add target and nothing is locked.
        AppPrimaryButton(onClick = onAddAccount, enabled = canAddAccount) {
            Text(stringResource(Res.string.switch_account_add_button))
        }
    }
}

/**
 * Picks the first non-blank value of label and identity, otherwise the name. A label of "" with
 * identity "root" gives "root"; when both are null or blank, it returns name, even if name is
 * blank.
 */
private fun ServerProfile.resolveSwitchAccountTitle(): String =
    accountLabel?.takeIf { it.isNotBlank() }
        ?: accountIdentity?.takeIf { it.isNotBlank() }
        ?: name

/**
 * The host comes from currentAddress when one is given, otherwise from the profile's localBaseUrl.
 * The display name is derived from currentAddress alone, so cards shown without a current address
 * pass null to connectionDisplayName.
 */
fun ServerProfile.resolveSwitchAccountSubtitle(
    currentAddress: String? = null,
): String {
    val host = connectionDisplayAuthority(currentAddress ?: localBaseUrl)
    val displayName = connectionDisplayName(currentAddress)
    // Compares the resolved title with name by value. When there is no usable label or identity,
    // or the label equals the name (label "Tower", name "Tower"), only the host is shown.
    // Otherwise the display name and the host are joined by a middle dot.
    return if (resolveSwitchAccountTitle() == name) {
        host
    } else {
        "$displayName \u00b7 $host"
    }
}
