/*
 * Builds the three virtual-machine route pages. The list and detail pages take values from
 * RoutePageState and RoutePageActions and pass them to VmsScreen and VmDetailScreen inside the
 * shared scaffold. The console page draws its own fullscreen view, which the route's failureReason
 * selects. A null reason shows a loading view, and any other reason shows a failure card. For
 * SessionRequired the page combines local prompt flags with the web GUI credential state. It
 * either opens a credential prompt or asks pageActions to acquire a credential, and Retry calls
 * onOpenVmConsole again for the same VM id.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiFailureReason
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.WebGuiCredentialPrompt
import cn.garlerix.mafeiuk.composeapp.ui.screens.VmDetailScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.VmsScreen
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.vms.VmIcon

import com.talmeza.shared.domain.vm.VmDomainSummary

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.section_retry_button
import melnoto.composeapp.generated.resources.vm_console_close_action
import melnoto.composeapp.generated.resources.vm_console_connection_unavailable_body
import melnoto.composeapp.generated.resources.vm_console_fallback_title
import melnoto.composeapp.generated.resources.vm_console_get_web_credentials_action
import melnoto.composeapp.generated.resources.vm_console_loading
import melnoto.composeapp.generated.resources.vm_console_open_failed_title
import melnoto.composeapp.generated.resources.vm_console_request_failed_body
import melnoto.composeapp.generated.resources.vm_console_unavailable
import melnoto.composeapp.generated.resources.vm_console_unsupported_vm_body
import melnoto.composeapp.generated.resources.vm_console_web_credentials_required_body
import melnoto.composeapp.generated.resources.vm_console_web_credentials_required_title

/**
 * Lists VMs and passes bottomContentPadding on as bottomNavigationPadding so the list can clear
 * the bottom bar. The detail and console pages take no bottom padding.
 */
@Composable
internal fun VmsRoutePage(
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp,
    bottomContentPadding: Dp
) {
    // The scaffold supplies paddingValues, which are handed to ScreenContainer around the screen.
    RoutePageSceneScaffold { paddingValues ->
        ScreenContainer(paddingValues) {
            VmsScreen(
                uiState = pageState.vmUiState,
                authState = pageState.authUiState.authState,
                onRefresh = pageActions.onRefreshVms,
                onOpenVm = pageActions.onOpenVm,
                onOpenVmConsole = pageActions.onOpenVmConsole,
                onControlVm = pageActions.onControlVm,
                onActionFeedbackConsumed = pageActions.onVmActionFeedbackConsumed,
                onAuthorize = pageActions.onAuthorize,
                onRequestActionConfirmation = pageActions.onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomContentPadding
            )
        }
    }
}

/**
 * Shows one VM, chosen by route.vmId, with the same VM state and callbacks as the list page.
 */
@Composable
internal fun VmDetailRoutePage(
    route: AppRoute.VmDetail,
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp
) {
    RoutePageSceneScaffold { paddingValues ->
        ScreenContainer(paddingValues) {
            // vmState takes the page-level activeServer when the VM state has none, so the detail
            // screen still gets a server. onLoadDetail reuses the list refresh, so this page
            // starts no separate detail fetch.
            VmDetailScreen(
                vmState = pageState.vmUiState.copy(activeServer = pageState.vmUiState.activeServer ?: pageState.activeServer),
                authState = pageState.authUiState.authState,
                vmId = route.vmId,
                onBack = pageActions.onBack,
                onRefresh = pageActions.onRefreshVms,
                onLoadDetail = { pageActions.onRefreshVms() },
                onOpenConsole = pageActions.onOpenVmConsole,
                onControlVm = pageActions.onControlVm,
                onFeedbackConsumed = pageActions.onVmActionFeedbackConsumed,
                onOpenAuth = pageActions.onAuthorize,
                topContentPadding = topNavigationPadding
            )
        }
    }
}

/**
 * Opens the console for route.vmId. The loading view covers the time before a result arrives, and
 * the failure card plus an optional credential prompt cover a failed open.
 */
@Composable
internal fun VmConsoleRoutePage(
    route: AppRoute.VmConsole,
    pageState: RoutePageState,
    pageActions: RoutePageActions
) {
    // A null failureReason means the open is still in progress. The early return skips all
    // credential state and effects below, so they only take part once a failure reason exists.
    if (route.failureReason == null) {
        FullscreenRoutePageSceneScaffold {
            VmConsoleLoadingContent(domain = pageState.currentVmDetailDomain)
        }
        return
    }
    val credentialState = pageState.webGuiCredentialUiState
    // Only this reason leads to prompting or acquiring. Every other failure just offers Retry and
    // Close.
    val requiresCredential = route.failureReason == VmConsoleWebGuiFailureReason.SessionRequired
    // Both flags are keyed by the VM id, so switching to another VM starts with the prompt hidden
    // and the checkbox cleared.
    var showCredentialPrompt by remember(route.vmId) { mutableStateOf(false) }
    var permanentlyMuteChecked by remember(route.vmId) { mutableStateOf(false) }
    // This flag is also keyed by activeServerId, so changing servers gives one new automatic
    // attempt. For example, after acquiring on server A the flag is true; switching to server B
    // recreates it as false, and the effect may prompt or acquire again.
    var automaticAcquisitionRequested by remember(route.vmId, credentialState.activeServerId) {
        mutableStateOf(false)
    }
    // Either shows the credential prompt or requests the credential automatically, at most once per server
    LaunchedEffect(
        requiresCredential,
        credentialState.activeServerId,
        credentialState.shouldAutoPrompt,
        credentialState.canAcquire
    ) {
        // Non-session failures leave both flags untouched.
        if (!requiresCredential) {
            return@LaunchedEffect
        }
        // With auto-prompt on, the prompt opens with the checkbox reset unless the flag is already
        // set. The flag is set only by confirming, dismissing or acquiring.
        if (credentialState.shouldAutoPrompt) {
            if (!automaticAcquisitionRequested) {
                permanentlyMuteChecked = false
                showCredentialPrompt = true
            }
        } else if (credentialState.canAcquire && !automaticAcquisitionRequested) {
            automaticAcquisitionRequested = true
            pageActions.onAcquireVmConsoleCredential(route.vmId)
        }
    }
    // Shared by the prompt's confirm action and the failure card's primary button. Setting the
    // flag stops the effect from starting its own acquisition afterwards.
    val acquireCredential: () -> Unit = {
        automaticAcquisitionRequested = true
        pageActions.onAcquireVmConsoleCredential(route.vmId)
    }

    FullscreenRoutePageSceneScaffold {
        // canAcquireWebGuiSession also needs an active server. Without one, the acquire button
        // stays disabled even when credentialState.canAcquire is true.
        VmConsoleFailureContent(
            domain = pageState.currentVmDetailDomain,
            failureReason = route.failureReason ?: VmConsoleWebGuiFailureReason.ConsoleUnavailable,
            canAcquireWebGuiSession = pageState.activeServer != null && credentialState.canAcquire,
            onAcquireWebGuiSession = acquireCredential,
            onRetry = { pageActions.onOpenVmConsole(route.vmId) },
            onClose = pageActions.onClosePage
        )
    }

    // The prompt is composed after the failure card, so it appears on top of it.
    if (showCredentialPrompt) {
        // A missing server name is passed as an empty string.
        WebGuiCredentialPrompt(
            serverName = credentialState.activeServerName.orEmpty(),
            permanentlyMuteChecked = permanentlyMuteChecked,
            onPermanentlyMuteChanged = { permanentlyMuteChecked = it },
            onConfirmSetup = {
                showCredentialPrompt = false
                acquireCredential()
            },
            onTemporarilyDismiss = { permanentlyMute ->
                showCredentialPrompt = false
                automaticAcquisitionRequested = true
                if (permanentlyMute) {
                    // Stored through pageActions, so it is expected to outlive this page.
                    pageActions.onSetWebGuiPromptPermanentlyMuted(true)
                } else {
                    pageActions.onMuteWebGuiPromptForSession()
                }
            }
        )
    }
}

/**
 * Centres the VM icon, the title, a spinner and a loading message in a column no wider than 360dp.
 */
@Composable
private fun VmConsoleLoadingContent(
    domain: VmDomainSummary?
) {
    val colors = UnraidTheme.colors
    // When the VM detail domain is absent, the title falls back to a generic string and VmIcon
    // receives a null iconUrl.
    val title = domain?.name ?: stringResource(Res.string.vm_console_fallback_title)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.widthIn(max = 360.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            VmIcon(
                iconUrl = domain?.iconUrl,
                fallbackTint = colors.textPrimary,
                modifier = Modifier.size(52.dp)
            )
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                strokeWidth = 3.dp,
                color = colors.brandPrimary
            )
            Text(
                text = stringResource(Res.string.vm_console_loading),
                style = MaterialTheme.typography.bodyMedium,
                color = colors.textSecondary,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Shows the failure as a card with a reason-specific headline and body, plus buttons whose roles
 * depend on whether a web GUI session is required.
 */
@Composable
private fun VmConsoleFailureContent(
    domain: VmDomainSummary?,
    failureReason: VmConsoleWebGuiFailureReason,
    canAcquireWebGuiSession: Boolean,
    onAcquireWebGuiSession: () -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit
) {
    val colors = UnraidTheme.colors
    val title = domain?.name ?: stringResource(Res.string.vm_console_fallback_title)
    // This flag drives the headline, the primary button's action, label and enabled state, and
    // whether an extra Retry button appears.
    val requiresSession = failureReason == VmConsoleWebGuiFailureReason.SessionRequired
    // The when has no else branch, so any new VmConsoleWebGuiFailureReason must get a body string
    // here before the code compiles.
    val body = when (failureReason) {
        VmConsoleWebGuiFailureReason.SessionRequired -> stringResource(Res.string.vm_console_web_credentials_required_body)
        VmConsoleWebGuiFailureReason.UnsupportedVm -> stringResource(Res.string.vm_console_unsupported_vm_body)
        VmConsoleWebGuiFailureReason.ConsoleUnavailable -> stringResource(Res.string.vm_console_unavailable)
        VmConsoleWebGuiFailureReason.ConnectionUnavailable -> stringResource(Res.string.vm_console_connection_unavailable_body)
        VmConsoleWebGuiFailureReason.RequestFailed -> stringResource(Res.string.vm_console_request_failed_body)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        AppCard(
            modifier = Modifier.widthIn(max = 420.dp),
            contentPadding = PaddingValues(16.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                VmIcon(
                    iconUrl = domain?.iconUrl,
                    fallbackTint = colors.textPrimary,
                    modifier = Modifier.size(48.dp)
                )
                Text(
                    text = title,
                    style = MaterialTheme.typography.labelLarge,
                    color = colors.textSecondary,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = if (requiresSession) {
                        stringResource(Res.string.vm_console_web_credentials_required_title)
                    } else {
                        stringResource(Res.string.vm_console_open_failed_title)
                    },
                    style = MaterialTheme.typography.titleLarge,
                    color = colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = body,
                    style = MaterialTheme.typography.bodyMedium,
                    color = colors.textSecondary,
                    textAlign = TextAlign.Center
                )
            }

            // For SessionRequired, the primary button acquires a session and is enabled only when
            // canAcquireWebGuiSession is true. For every other reason it retries and is always
            // enabled. For example, SessionRequired with no active server gives a disabled button,
            // while Retry stays reachable through the secondary button.
            AppPrimaryButton(
                onClick = if (requiresSession) onAcquireWebGuiSession else onRetry,
                enabled = !requiresSession || canAcquireWebGuiSession,
                colors = ButtonDefaults.buttonColors(containerColor = colors.brandPrimary),
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = if (requiresSession) {
                        stringResource(Res.string.vm_console_get_web_credentials_action)
                    } else {
                        stringResource(Res.string.section_retry_button)
                    },
                    fontWeight = FontWeight.SemiBold
                )
            }

            // The extra Retry appears only for SessionRequired, because for every other reason the
            // primary button already retries.
            if (requiresSession) {
                AppSecondaryButton(
                    onClick = onRetry,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(stringResource(Res.string.section_retry_button))
                }
            }

            // Close is shown for every failure reason and calls the page's close action.
            AppSecondaryButton(
                onClick = onClose,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(Res.string.vm_console_close_action))
            }
        }
    }
}
