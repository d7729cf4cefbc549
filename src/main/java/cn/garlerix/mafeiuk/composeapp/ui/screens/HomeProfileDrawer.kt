package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppMessageDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppModalBottomSheet
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.update.AppUpdateAction
import cn.garlerix.mafeiuk.composeapp.ui.update.AppUpdateUiState
import cn.garlerix.mafeiuk.composeapp.ui.update.appUpdateStatusMessage
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dashboard.DashboardRegistrationType
import com.talmeza.shared.domain.entitlement.EntitlementState
import com.talmeza.shared.domain.serverpower.ServerPowerAction
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.app_update_action_check
import melnoto.composeapp.generated.resources.app_update_action_download
import melnoto.composeapp.generated.resources.app_update_action_install
import melnoto.composeapp.generated.resources.app_update_action_settings
import melnoto.composeapp.generated.resources.common_action_ok
import melnoto.composeapp.generated.resources.home_drawer_about_dialog_body
import melnoto.composeapp.generated.resources.home_drawer_about_dialog_title
import melnoto.composeapp.generated.resources.home_drawer_action_about
import melnoto.composeapp.generated.resources.home_drawer_action_application_settings
import melnoto.composeapp.generated.resources.home_drawer_action_feedback
import melnoto.composeapp.generated.resources.home_drawer_action_logout
import melnoto.composeapp.generated.resources.home_drawer_action_server_connection
import melnoto.composeapp.generated.resources.home_drawer_action_server_power
import melnoto.composeapp.generated.resources.home_drawer_header_switch
import melnoto.composeapp.generated.resources.home_drawer_logout_confirm_body
import melnoto.composeapp.generated.resources.home_drawer_logout_confirm_button
import melnoto.composeapp.generated.resources.home_drawer_logout_confirm_title
import melnoto.composeapp.generated.resources.home_drawer_membership_checking_supporting
import melnoto.composeapp.generated.resources.home_drawer_membership_free_supporting
import melnoto.composeapp.generated.resources.home_drawer_membership_pro_connect_supporting
import melnoto.composeapp.generated.resources.home_drawer_membership_pro_ready_supporting
import melnoto.composeapp.generated.resources.home_drawer_membership_pro_reconnect_supporting
import melnoto.composeapp.generated.resources.home_drawer_membership_unknown_supporting
import melnoto.composeapp.generated.resources.home_drawer_pro_title
import melnoto.composeapp.generated.resources.home_drawer_registration_basic
import melnoto.composeapp.generated.resources.home_drawer_registration_lifetime
import melnoto.composeapp.generated.resources.home_drawer_registration_plus
import melnoto.composeapp.generated.resources.home_drawer_registration_pro
import melnoto.composeapp.generated.resources.home_drawer_registration_starter
import melnoto.composeapp.generated.resources.home_drawer_registration_unleashed
import melnoto.composeapp.generated.resources.home_drawer_section_account
import melnoto.composeapp.generated.resources.home_drawer_section_settings
import melnoto.composeapp.generated.resources.home_drawer_section_support
import melnoto.composeapp.generated.resources.home_drawer_server_version
import melnoto.composeapp.generated.resources.home_drawer_status_connected
import melnoto.composeapp.generated.resources.home_drawer_status_disconnected
import melnoto.composeapp.generated.resources.home_drawer_version_label
import melnoto.composeapp.generated.resources.raidmate_core_version
import melnoto.composeapp.generated.resources.server_delete_cancel_button
import melnoto.composeapp.generated.resources.server_power_action_restart
import melnoto.composeapp.generated.resources.server_power_action_sheet_title
import melnoto.composeapp.generated.resources.server_power_action_shutdown
import melnoto.composeapp.generated.resources.server_power_credential_body
import melnoto.composeapp.generated.resources.server_power_credential_confirm
import melnoto.composeapp.generated.resources.server_power_credential_title
import melnoto.composeapp.generated.resources.server_power_failed
import melnoto.composeapp.generated.resources.server_power_requesting
import melnoto.composeapp.generated.resources.server_power_restart_confirm
import melnoto.composeapp.generated.resources.server_power_restart_confirmation_body
import melnoto.composeapp.generated.resources.server_power_restart_confirmation_title
import melnoto.composeapp.generated.resources.server_power_restart_requested
import melnoto.composeapp.generated.resources.server_power_result_unconfirmed_body
import melnoto.composeapp.generated.resources.server_power_result_unconfirmed_title
import melnoto.composeapp.generated.resources.server_power_shutdown_confirm
import melnoto.composeapp.generated.resources.server_power_shutdown_confirmation_body
import melnoto.composeapp.generated.resources.server_power_shutdown_confirmation_title
import melnoto.composeapp.generated.resources.server_power_shutdown_requested

/**
 * Maps the answer of a restart or shutdown request to what the drawer shows. A missing or expired
 * WebGUI credential asks for one; a dropped connection or timeout leaves the outcome unconfirmed,
 * since the server may already be going down.
 */
internal fun resolveServerPowerResultState(
    action: ServerPowerAction,
    result: AppResult<Unit>,
): ServerPowerResultState = when (result) {
    is AppResult.Success -> when (action) {
        ServerPowerAction.RESTART -> ServerPowerResultState.RESTART_REQUESTED
        ServerPowerAction.SHUTDOWN -> ServerPowerResultState.SHUTDOWN_REQUESTED
    }
    is AppResult.Error -> when (result.error) {
        AppError.SessionExpired, AppError.Unauthorized -> ServerPowerResultState.CREDENTIAL_REQUIRED
        AppError.NetworkUnavailable, AppError.Timeout -> ServerPowerResultState.RESULT_UNCONFIRMED
        else -> ServerPowerResultState.FAILED
    }
    AppResult.Loading -> ServerPowerResultState.RESULT_UNCONFIRMED
}

/** The membership line of the drawer: the Pro state, and for Pro whether WebGUI access is ready. */
internal fun resolveHomeDrawerMembershipStatus(
    entitlementState: EntitlementState,
    webGuiCredentialUiState: WebGuiCredentialUiState,
): HomeDrawerMembershipStatus = when (entitlementState) {
    EntitlementState.CHECKING -> HomeDrawerMembershipStatus.CHECKING
    EntitlementState.FREE -> HomeDrawerMembershipStatus.FREE
    EntitlementState.UNKNOWN -> HomeDrawerMembershipStatus.UNKNOWN
    EntitlementState.PRO_PREVIEW, EntitlementState.PRO_ACTIVE -> when (webGuiCredentialUiState.readiness) {
        WebGuiCredentialReadiness.READY -> HomeDrawerMembershipStatus.PRO_READY
        WebGuiCredentialReadiness.EXPIRED -> HomeDrawerMembershipStatus.PRO_RECONNECT
        WebGuiCredentialReadiness.MISSING -> HomeDrawerMembershipStatus.PRO_CONNECT
    }
}

/**
 * The profile drawer of the home screen: the connected server with its licence and version, the
 * membership, server connections and accounts, restart/shutdown, log out, app version and support.
 */
@Composable
internal fun HomeProfileDrawerContent(
    serverName: String,
    isConnected: Boolean,
    registrationType: DashboardRegistrationType?,
    unraidVersion: String?,
    appVersionName: String,
    coreVersion: String,
    appUpdateState: AppUpdateUiState,
    entitlementState: EntitlementState,
    webGuiCredentialUiState: WebGuiCredentialUiState,
    enabled: Boolean,
    topPadding: Dp,
    bottomPadding: Dp,
    onClose: () -> Unit,
    onOpenServers: () -> Unit,
    onOpenSwitchAccount: () -> Unit,
    onOpenPro: () -> Unit,
    onOpenFeedback: () -> Unit,
    onAppUpdateAction: (AppUpdateAction) -> Unit,
    onRequestServerPowerAction: suspend (ServerPowerAction) -> AppResult<Unit>,
    onLogout: () -> Unit,
    onOpenApplicationSettings: () -> Unit = {},
) {
    val colors = UnraidTheme.colors
    val coroutineScope = rememberCoroutineScope()
    val dialog = remember { mutableStateOf<HomeDrawerDialogType?>(null) }
    val isRequestingPowerAction = remember { mutableStateOf(false) }
    val powerActionToConfirm = remember { mutableStateOf<ServerPowerAction?>(null) }
    val powerResultState = remember { mutableStateOf<ServerPowerResultState?>(null) }
    var showPowerSheet by remember { mutableStateOf(false) }
    val membership = resolveHomeDrawerMembershipStatus(entitlementState, webGuiCredentialUiState)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = topPadding + 16.dp, bottom = bottomPadding + 16.dp, start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Server header
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = serverName,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    color = colors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = stringResource(
                        if (isConnected) Res.string.home_drawer_status_connected
                        else Res.string.home_drawer_status_disconnected,
                    ),
                    style = MaterialTheme.typography.bodySmall,
                    color = if (isConnected) colors.statusNormal else colors.textTertiary,
                )
                registrationType?.registrationLabel()?.let { label ->
                    Text(text = label, style = MaterialTheme.typography.bodySmall, color = colors.textSecondary)
                }
                unraidVersion?.let { version ->
                    Text(
                        text = stringResource(Res.string.home_drawer_server_version) + " " + version,
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.textSecondary,
                    )
                }
            }
            AppTextButton(
                onClick = {
                    onClose()
                    onOpenSwitchAccount()
                },
                enabled = enabled,
            ) { Text(stringResource(Res.string.home_drawer_header_switch)) }
        }

        // Membership
        AppCard(
            modifier = Modifier.clickable {
                onClose()
                onOpenPro()
            },
        ) {
            Text(
                text = stringResource(Res.string.home_drawer_pro_title),
                style = MaterialTheme.typography.titleMedium,
                color = colors.textPrimary,
            )
            Text(
                text = stringResource(
                    when (membership) {
                        HomeDrawerMembershipStatus.FREE -> Res.string.home_drawer_membership_free_supporting
                        HomeDrawerMembershipStatus.CHECKING -> Res.string.home_drawer_membership_checking_supporting
                        HomeDrawerMembershipStatus.UNKNOWN -> Res.string.home_drawer_membership_unknown_supporting
                        HomeDrawerMembershipStatus.PRO_READY -> Res.string.home_drawer_membership_pro_ready_supporting
                        HomeDrawerMembershipStatus.PRO_CONNECT -> Res.string.home_drawer_membership_pro_connect_supporting
                        HomeDrawerMembershipStatus.PRO_RECONNECT -> Res.string.home_drawer_membership_pro_reconnect_supporting
                    },
                ),
                style = MaterialTheme.typography.bodySmall,
                color = colors.textSecondary,
            )
        }

        HomeDrawerSection(stringResource(Res.string.home_drawer_section_account)) {
            HomeDrawerRow(stringResource(Res.string.home_drawer_action_server_connection), enabled) {
                onClose()
                onOpenServers()
            }
            HomeDrawerRow(
                label = stringResource(Res.string.home_drawer_action_server_power),
                enabled = enabled && !isRequestingPowerAction.value,
                trailing = if (isRequestingPowerAction.value) stringResource(Res.string.server_power_requesting) else null,
            ) { showPowerSheet = true }
            HomeDrawerRow(stringResource(Res.string.home_drawer_action_logout), enabled, destructive = true) {
                dialog.value = HomeDrawerDialogType.Logout
            }
        }

        HomeDrawerSection(stringResource(Res.string.home_drawer_section_settings)) {
            HomeDrawerRow(stringResource(Res.string.home_drawer_action_application_settings), true) {
                onClose()
                onOpenApplicationSettings()
            }
        }

        HomeDrawerSection(stringResource(Res.string.home_drawer_section_support)) {
            HomeDrawerRow(stringResource(Res.string.home_drawer_action_feedback), true) {
                onClose()
                onOpenFeedback()
            }
            HomeDrawerRow(stringResource(Res.string.home_drawer_action_about), true) {
                dialog.value = HomeDrawerDialogType.About
            }
        }

        // App version, its update state and action
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = stringResource(Res.string.home_drawer_version_label) + " " + appVersionName,
                style = MaterialTheme.typography.bodySmall,
                color = colors.textTertiary,
            )
            Text(
                text = stringResource(Res.string.raidmate_core_version) + " " + coreVersion,
                style = MaterialTheme.typography.bodySmall,
                color = colors.textTertiary,
            )
            Text(appUpdateStatusMessage(appUpdateState), style = MaterialTheme.typography.bodySmall, color = colors.textSecondary)
            appUpdateState.primaryAction?.let { action ->
                AppTextButton(onClick = { onAppUpdateAction(action) }) {
                    Text(
                        stringResource(
                            when (action) {
                                AppUpdateAction.CHECK -> Res.string.app_update_action_check
                                AppUpdateAction.DOWNLOAD -> Res.string.app_update_action_download
                                AppUpdateAction.INSTALL -> Res.string.app_update_action_install
                                AppUpdateAction.OPEN_INSTALL_SETTINGS -> Res.string.app_update_action_settings
                            },
                        ),
                    )
                }
            }
        }
        Spacer(Modifier.height(8.dp))
    }

    if (showPowerSheet) {
        AppModalBottomSheet(onDismissRequest = { showPowerSheet = false }) {
            Column(modifier = Modifier.padding(vertical = 12.dp)) {
                Text(
                    text = stringResource(Res.string.server_power_action_sheet_title),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.titleMedium,
                    color = colors.textPrimary,
                )
                HomeDrawerRow(stringResource(Res.string.server_power_action_restart), enabled) {
                    showPowerSheet = false
                    powerActionToConfirm.value = ServerPowerAction.RESTART
                }
                HomeDrawerRow(stringResource(Res.string.server_power_action_shutdown), enabled, destructive = true) {
                    showPowerSheet = false
                    powerActionToConfirm.value = ServerPowerAction.SHUTDOWN
                }
            }
        }
    }

    powerActionToConfirm.value?.let { action ->
        val restart = action == ServerPowerAction.RESTART
        AppConfirmationDialog(
            title = stringResource(
                if (restart) Res.string.server_power_restart_confirmation_title
                else Res.string.server_power_shutdown_confirmation_title,
            ),
            message = stringResource(
                if (restart) Res.string.server_power_restart_confirmation_body
                else Res.string.server_power_shutdown_confirmation_body,
            ),
            confirmLabel = stringResource(
                if (restart) Res.string.server_power_restart_confirm else Res.string.server_power_shutdown_confirm,
            ),
            dismissLabel = stringResource(Res.string.server_delete_cancel_button),
            confirmEnabled = enabled && !isRequestingPowerAction.value,
            confirmColor = colors.statusCritical,
            dismissOnConfirm = false,
            onConfirm = {
                isRequestingPowerAction.value = true
                coroutineScope.launch(
                    block = HomeProfileDrawerContentRequestPowerAction(
                        onRequestServerPowerAction,
                        action,
                        isRequestingPowerAction,
                        powerActionToConfirm,
                        dialog,
                        powerResultState,
                    ),
                )
            },
            onDismiss = {
                // The pending confirmation stays while the request runs; the request clears it.
                if (!isRequestingPowerAction.value) powerActionToConfirm.value = null
            },
        )
    }

    powerResultState.value?.let { result ->
        val (title, message) = when (result) {
            ServerPowerResultState.RESTART_REQUESTED ->
                stringResource(Res.string.server_power_action_restart) to stringResource(Res.string.server_power_restart_requested)
            ServerPowerResultState.SHUTDOWN_REQUESTED ->
                stringResource(Res.string.server_power_action_shutdown) to stringResource(Res.string.server_power_shutdown_requested)
            ServerPowerResultState.RESULT_UNCONFIRMED ->
                stringResource(Res.string.server_power_result_unconfirmed_title) to stringResource(Res.string.server_power_result_unconfirmed_body)
            ServerPowerResultState.FAILED, ServerPowerResultState.CREDENTIAL_REQUIRED ->
                stringResource(Res.string.server_power_action_sheet_title) to stringResource(Res.string.server_power_failed)
        }
        AppMessageDialog(
            title = title,
            message = message,
            confirmLabel = stringResource(Res.string.common_action_ok),
            onDismiss = { powerResultState.value = null },
        )
    }

    when (dialog.value) {
        HomeDrawerDialogType.About -> AppMessageDialog(
            title = stringResource(Res.string.home_drawer_about_dialog_title),
            message = stringResource(Res.string.home_drawer_about_dialog_body),
            confirmLabel = stringResource(Res.string.common_action_ok),
            onDismiss = { dialog.value = null },
        )
        HomeDrawerDialogType.Logout -> AppConfirmationDialog(
            title = stringResource(Res.string.home_drawer_logout_confirm_title),
            message = stringResource(Res.string.home_drawer_logout_confirm_body),
            confirmLabel = stringResource(Res.string.home_drawer_logout_confirm_button),
            dismissLabel = stringResource(Res.string.server_delete_cancel_button),
            confirmEnabled = enabled,
            confirmColor = colors.statusCritical,
            onConfirm = {
                dialog.value = null
                onClose()
                onLogout()
            },
            onDismiss = { dialog.value = null },
        )
        // Power actions need a WebGUI credential; it is set up from the Pro page.
        HomeDrawerDialogType.CredentialRequired -> AppConfirmationDialog(
            title = stringResource(Res.string.server_power_credential_title),
            message = stringResource(Res.string.server_power_credential_body),
            confirmLabel = stringResource(Res.string.server_power_credential_confirm),
            dismissLabel = stringResource(Res.string.server_delete_cancel_button),
            confirmEnabled = true,
            onConfirm = {
                dialog.value = null
                onClose()
                onOpenPro()
            },
            onDismiss = { dialog.value = null },
        )
        null -> Unit
    }
}

@Composable
private fun DashboardRegistrationType.registrationLabel(): String? = when (this) {
    DashboardRegistrationType.BASIC -> stringResource(Res.string.home_drawer_registration_basic)
    DashboardRegistrationType.PLUS -> stringResource(Res.string.home_drawer_registration_plus)
    DashboardRegistrationType.PRO -> stringResource(Res.string.home_drawer_registration_pro)
    DashboardRegistrationType.STARTER -> stringResource(Res.string.home_drawer_registration_starter)
    DashboardRegistrationType.UNLEASHED -> stringResource(Res.string.home_drawer_registration_unleashed)
    DashboardRegistrationType.LIFETIME -> stringResource(Res.string.home_drawer_registration_lifetime)
    DashboardRegistrationType.UNKNOWN -> null
}

@Composable
private fun HomeDrawerSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = title,
            style = MaterialTheme.typography.labelLarge,
            color = UnraidTheme.colors.textSecondary,
        )
        AppCard(contentPadding = androidx.compose.foundation.layout.PaddingValues(0.dp), verticalSpacing = 0.dp) {
            content()
        }
    }
}

@Composable
private fun HomeDrawerRow(
    label: String,
    enabled: Boolean,
    destructive: Boolean = false,
    trailing: String? = null,
    onClick: () -> Unit,
) {
    val colors = UnraidTheme.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
            color = when {
                !enabled -> colors.textTertiary
                destructive -> colors.statusCritical
                else -> colors.textPrimary
            },
        )
        trailing?.let {
            CircularProgressIndicator(modifier = Modifier.size(14.dp), strokeWidth = 2.dp, color = colors.brandPrimary)
            Text(text = it, style = MaterialTheme.typography.bodySmall, color = colors.textSecondary)
        }
    }
    HorizontalDivider(color = colors.cardBorder)
}
