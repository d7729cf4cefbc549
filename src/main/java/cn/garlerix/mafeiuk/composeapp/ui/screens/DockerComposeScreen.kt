/*
 * Builds the Docker Compose screen from one DockerComposeUiState snapshot plus the active server.
 * The main composable picks exactly one body: a no-server panel, the project list with compact
 * warnings above it, a loading card, or a full-size status card for credential, error and
 * capability cases. Every user action goes back out through callbacks, and nothing here changes
 * state. The private panels share a rounded card style, and DockerComposeStatusPanel backs most
 * messages. The three dialogs are composed after the layout on every pass and take their state
 * from uiState.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerRootSegmentedControl
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeCommandOutputDialog
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeProjectActionDialog
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeProjectList
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeProjectLoadState
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeUiState
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.dockercompose.DockerComposeCapabilityState
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.server.ServerProfile
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_action_failed_body
import melnoto.composeapp.generated.resources.docker_compose_array_stopped_body
import melnoto.composeapp.generated.resources.docker_compose_array_stopped_title
import melnoto.composeapp.generated.resources.docker_compose_credential_action
import melnoto.composeapp.generated.resources.docker_compose_credential_body
import melnoto.composeapp.generated.resources.docker_compose_credential_title
import melnoto.composeapp.generated.resources.docker_compose_error_body
import melnoto.composeapp.generated.resources.docker_compose_error_title
import melnoto.composeapp.generated.resources.docker_compose_legacy_body
import melnoto.composeapp.generated.resources.docker_compose_legacy_title
import melnoto.composeapp.generated.resources.docker_compose_loading
import melnoto.composeapp.generated.resources.docker_compose_missing_body
import melnoto.composeapp.generated.resources.docker_compose_missing_title
import melnoto.composeapp.generated.resources.docker_compose_open_apps
import melnoto.composeapp.generated.resources.docker_compose_refresh_failed_body
import melnoto.composeapp.generated.resources.docker_compose_refresh_failed_title
import melnoto.composeapp.generated.resources.docker_compose_retry

/**
 * Stateless: what it shows comes only from uiState and activeServer, and each callback reports an
 * event upward, so the caller must supply a new uiState for anything on screen to change. Branch
 * order is the main rule. A missing server wins over everything. Once any project is loaded, the
 * list stays visible even when overviewError or capability would otherwise replace it with a
 * full-page card. When renderRootSegmentInContent is false, the section switcher is not an item
 * here, and the content is pushed down instead.
 */
@Composable
fun DockerComposeScreen(
    uiState: DockerComposeUiState,
    activeServer: ServerProfile?,
    selectedSection: DockerSection,
    onSectionSelected: (DockerSection) -> Unit,
    onRefresh: () -> Unit,
    onProjectAction: (String, DockerComposeProjectAction, Boolean) -> Unit,
    onSelectProjectActionProfiles: (DockerComposeProfileSelection) -> Unit = {},
    onSetProjectActionRemoveOrphans: (Boolean) -> Unit = {},
    onConfirmProjectAction: () -> Unit = {},
    onDismissProjectAction: () -> Unit = {},
    onInspectLastCommandOutput: (String) -> Unit = {},
    onDismissLastCommandOutput: () -> Unit = {},
    onServiceAction: (String, String, DockerComposeServiceAction) -> Unit,
    onOpenProjectLogs: (String) -> Unit,
    onOpenServiceLogs: (String, String) -> Unit,
    onOpenServiceConsole: (String, String, String) -> Unit,
    onCheckProjectUpdates: (String) -> Unit,
    onCheckAllUpdates: () -> Unit,
    onClearActionError: () -> Unit,
    onOpenProject: (String) -> Unit,
    onCreateProject: () -> Unit,
    onAcquireCredential: () -> Unit,
    onOpenApps: () -> Unit,
    topNavigationPadding: Dp,
    bottomNavigationPadding: Dp,
    renderRootSegmentInContent: Boolean = true,
) {
    // Splits the body into list mode, where problems become banners above the projects, and empty
    // mode, where one full card replaces the list.
    val hasProjects = uiState.projects.isNotEmpty()
    // Both first load and refresh count as loading. Because showLoadingIndicator receives
    // hasProjects, the layout's own indicator is requested only when projects exist. With an empty
    // list, the loading card below covers initialLoading.
    val showProjectLoading = uiState.initialLoading || uiState.refreshing
    // Refresh is enabled only with a server and while no load is running. For example, during
    // initialLoading the refresh action is turned off.
    val showRefreshAction = activeServer != null && !uiState.initialLoading && !uiState.refreshing
    // When the segmented control is not rendered as an item here, the content gets 58.dp of extra
    // top padding. With renderRootSegmentInContent true, it gets 0.dp.
    val topFilterHeight = if (renderRootSegmentInContent) 0.dp else 58.dp

    // The content lambda adds lazy items through item { }, so each panel below is a separate list
    // entry that scrolls with the others.
    AppScreenLayout(
        topNavigationPadding = topNavigationPadding,
        bottomNavigationPadding = bottomNavigationPadding,
        additionalTopContentPadding = topFilterHeight,
        isLoading = showProjectLoading,
        showLoadingIndicator = hasProjects,
        refreshEnabled = showRefreshAction,
        onRefresh = onRefresh
    ) {
        // Added as the first item so the section switcher sits above every state, including the
        // no-server panel.
        if (renderRootSegmentInContent) {
            item {
                DockerRootSegmentedControl(
                    selectedSection = selectedSection,
                    onSectionSelected = onSectionSelected,
                    modifier = Modifier.fillMaxWidth(),
                    showDockerListTitle = false
                )
            }
        }
        // Without a server nothing else is shown: no errors, no capability notices and no
        // projects.
        if (activeServer == null) {
            item { DockerComposeServerMissingPanel() }
        } else if (hasProjects) {
            // In list mode, credential errors take precedence over the generic failure banner, so
            // at most one of the two appears. Both use the compact, left-aligned card.
            if (uiState.overviewError.requiresCredential()) {
                item {
                    DockerComposeStatusPanel(
                        title = stringResource(Res.string.docker_compose_credential_title),
                        body = stringResource(Res.string.docker_compose_credential_body),
                        actionLabel = stringResource(Res.string.docker_compose_credential_action),
                        onAction = onAcquireCredential,
                        primaryAction = true,
                        compact = true
                    )
                }
            } else if (uiState.overviewError != null) {
                // Any other non-null overview error gives a compact card whose retry button calls
                // onRefresh.
                item { DockerComposeInlineFailure(onRetry = onRefresh) }
            }
            // A stopped array with known projects only adds a notice, and the list stays. With no
            // projects, the same capability becomes a full card further down.
            if (uiState.capability == DockerComposeCapabilityState.ARRAY_STOPPED) {
                item {
                    DockerComposeInlineNotice(stringResource(Res.string.docker_compose_array_stopped_body))
                }
            }
            // One notice covers any number of failed project loads. For example, two of five
            // projects in Failed still give a single line; per-project state goes to the list
            // through projectLoads.
            if (uiState.projectLoads.values.any { it is DockerComposeProjectLoadState.Failed }) {
                item {
                    DockerComposeInlineNotice(stringResource(Res.string.docker_compose_refresh_failed_body))
                }
            }
            // The whole project list is one lazy item, and all project and service callbacks are
            // passed straight through.
            item {
                DockerComposeProjectList(
                    projects = uiState.projects,
                    projectLoads = uiState.projectLoads,
                    projectOperations = uiState.projectOperations,
                    serviceOperations = uiState.serviceOperations,
                    updateChecks = uiState.updateChecks,
                    checkingAllUpdates = uiState.checkingAllUpdates,
                    onProjectAction = onProjectAction,
                    onServiceAction = onServiceAction,
                    onOpenProjectLogs = onOpenProjectLogs,
                    onOpenServiceLogs = onOpenServiceLogs,
                    onOpenServiceConsole = onOpenServiceConsole,
                    onCheckProjectUpdates = onCheckProjectUpdates,
                    onCheckAllUpdates = onCheckAllUpdates,
                    onInspectLastCommandOutput = onInspectLastCommandOutput,
                    onOpenProject = onOpenProject
                )
            }
        } else if (uiState.initialLoading) {
            // With no projects, initial loading is checked before errors and capability, so a
            // lingering overviewError is not shown while the first load runs.
            item { DockerComposeLoadingPanel() }
        } else if (uiState.overviewError.requiresCredential()) {
            // Same credential strings as the list-mode banner, but without compact, so the card is
            // centered with larger padding.
            item {
                DockerComposeStatusPanel(
                    title = stringResource(Res.string.docker_compose_credential_title),
                    body = stringResource(Res.string.docker_compose_credential_body),
                    actionLabel = stringResource(Res.string.docker_compose_credential_action),
                    onAction = onAcquireCredential,
                    primaryAction = true
                )
            }
        } else if (uiState.overviewError != null) {
            // A non-credential overview error with no projects replaces the body with a centered
            // card whose primary button retries.
            item {
                DockerComposeStatusPanel(
                    title = stringResource(Res.string.docker_compose_error_title),
                    body = stringResource(Res.string.docker_compose_error_body),
                    actionLabel = stringResource(Res.string.docker_compose_retry),
                    onAction = onRefresh,
                    primaryAction = true
                )
            }
        } else when (uiState.capability) {
            // The capability cards are reached only with a server, no projects, no initial load
            // and no overview error.
            DockerComposeCapabilityState.NOT_INSTALLED -> item {
                DockerComposeStatusPanel(
                    title = stringResource(Res.string.docker_compose_missing_title),
                    body = stringResource(Res.string.docker_compose_missing_body),
                    actionLabel = stringResource(Res.string.docker_compose_open_apps),
                    onAction = onOpenApps,
                    primaryAction = false
                )
            }
            // A legacy plugin gets the same secondary open-apps action as a missing install, with
            // its own wording.
            DockerComposeCapabilityState.LEGACY_PLUGIN -> item {
                DockerComposeStatusPanel(
                    title = stringResource(Res.string.docker_compose_legacy_title),
                    body = stringResource(Res.string.docker_compose_legacy_body),
                    actionLabel = stringResource(Res.string.docker_compose_open_apps),
                    onAction = onOpenApps,
                    primaryAction = false
                )
            }
            // Unlike the list-mode notice, this card offers a secondary retry through onRefresh.
            DockerComposeCapabilityState.ARRAY_STOPPED -> item {
                DockerComposeStatusPanel(
                    title = stringResource(Res.string.docker_compose_array_stopped_title),
                    body = stringResource(Res.string.docker_compose_array_stopped_body),
                    actionLabel = stringResource(Res.string.docker_compose_retry),
                    onAction = onRefresh,
                    primaryAction = false
                )
            }
            // primaryAction is left at its default of true, so this retry is a primary button.
            DockerComposeCapabilityState.UNAVAILABLE -> item {
                DockerComposeStatusPanel(
                    title = stringResource(Res.string.docker_compose_error_title),
                    body = stringResource(Res.string.docker_compose_error_body),
                    actionLabel = stringResource(Res.string.docker_compose_retry),
                    onAction = onRefresh
                )
            }
            // AVAILABLE with zero projects means nothing to list, so the empty panel is shown. Any
            // capability not named above falls to the else branch and shows the loading card.
            DockerComposeCapabilityState.AVAILABLE -> item { DockerComposeEmptyPanel() }
            else -> item { DockerComposeLoadingPanel() }
        }
    }
    // Composed outside the layout so the dialog sits over the screen. It gets pendingProjectAction
    // and the callbacks that edit and confirm it.
    DockerComposeProjectActionDialog(
        pending = uiState.pendingProjectAction,
        onProfilesSelected = onSelectProjectActionProfiles,
        onRemoveOrphansSelected = onSetProjectActionRemoveOrphans,
        onConfirm = onConfirmProjectAction,
        onDismiss = onDismissProjectAction
    )
    // Receives the whole uiState rather than one field and decides from it what to display.
    DockerComposeCommandOutputDialog(
        uiState = uiState,
        onDismiss = onDismissLastCommandOutput
    )
    // The actual error is not shown; the dialog uses one fixed message. It stays up until
    // onClearActionError leads to a uiState whose actionError is null.
    if (uiState.actionError != null) {
        AppOperationResultDialog(
            errorMessage = stringResource(Res.string.docker_compose_action_failed_body),
            onDismiss = onClearActionError
        )
    }
}

/**
 * Centered spinner card used while the first load runs and for any capability the when does not
 * name.
 */
@Composable
private fun DockerComposeLoadingPanel() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(UnraidTheme.colors.card)
            .padding(horizontal = 20.dp, vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A thin stroke in the brand color keeps the spinner light inside the card.
        CircularProgressIndicator(color = UnraidTheme.colors.brandPrimary, strokeWidth = 2.dp)
        Text(
            text = stringResource(Res.string.docker_compose_loading),
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Compact banner for a failed overview refresh while projects are still listed. It always uses a
 * secondary retry button, so it looks less urgent than the credential banner.
 */
@Composable
private fun DockerComposeInlineFailure(onRetry: () -> Unit) {
    DockerComposeStatusPanel(
        title = stringResource(Res.string.docker_compose_refresh_failed_title),
        body = stringResource(Res.string.docker_compose_refresh_failed_body),
        actionLabel = stringResource(Res.string.docker_compose_retry),
        onAction = onRetry,
        primaryAction = false,
        compact = true
    )
}

/**
 * Plain text notice with no action, on the subtler card color and with tighter padding than the
 * status panel.
 */
@Composable
private fun DockerComposeInlineNotice(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(UnraidTheme.colors.cardSubtle)
            .padding(horizontal = 14.dp, vertical = 11.dp),
        color = UnraidTheme.colors.textSecondary,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Card that renders a title, a body and one optional button. compact switches between a
 * left-aligned banner with 16.dp vertical padding and a centered card with 22.dp.
 */
@Composable
private fun DockerComposeStatusPanel(
    title: String,
    body: String,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    primaryAction: Boolean = true,
    compact: Boolean = false
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(UnraidTheme.colors.card)
            .padding(horizontal = 18.dp, vertical = if (compact) 16.dp else 22.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = if (compact) Alignment.Start else Alignment.CenterHorizontally
    ) {
        // Full width is needed so textAlign has room to center or start-align the title.
        Text(
            title,
            modifier = Modifier.fillMaxWidth(),
            color = UnraidTheme.colors.textPrimary,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            textAlign = if (compact) TextAlign.Start else TextAlign.Center
        )
        Text(
            body,
            modifier = Modifier.fillMaxWidth(),
            color = UnraidTheme.colors.textSecondary,
            textAlign = if (compact) TextAlign.Start else TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // The button appears only when both the label and the handler are given. If either is
        // null, the card is text-only.
        if (actionLabel != null && onAction != null) {
            // primaryAction chooses only the button style; both branches share the same padding
            // and click handler.
            if (primaryAction) {
                AppPrimaryButton(
                    onClick = onAction,
                    modifier = Modifier.padding(top = 4.dp),
                    contentPadding = PaddingValues(horizontal = 18.dp, vertical = 9.dp)
                ) { Text(actionLabel) }
            } else {
                AppSecondaryButton(
                    onClick = onAction,
                    modifier = Modifier.padding(top = 4.dp),
                    contentPadding = PaddingValues(horizontal = 18.dp, vertical = 9.dp)
                ) { Text(actionLabel) }
            }
        }
    }
}

/**
 * Called on a nullable receiver, so a null error gives false. That lets callers test overviewError
 * with it before any null check. Only Unauthorized and SessionExpired count as credential
 * problems.
 */
private fun AppError?.requiresCredential(): Boolean =
    this == AppError.Unauthorized || this == AppError.SessionExpired
