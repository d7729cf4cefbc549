/*
 * Renders the Docker page for the active server and switches between the Compose project view and
 * the container card based on the selected section. DockerScreen hands all of its content to
 * DockerPageChrome. The chrome gets its paddings from dockerPageLayout, records the chosen content
 * into a layer backdrop, and draws DockerLiquidOverlays on top with that backdrop supplied through
 * LocalAppLiquidGlassBackdrop. Nothing here holds state: every user action goes out through a
 * callback. Each feedback dialog stays open only while the DockerUiState field behind it remains
 * set, so the callers must clear that field to close it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.LocalAppLiquidGlassBackdrop
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCard
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerLiquidOverlays
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.docker.dockerCardContent
import cn.garlerix.mafeiuk.composeapp.ui.docker.resolveDockerActionSuccessMessage
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeUiState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.flow.StateFlow
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_native_app_launch_failed

/**
 * This composable is stateless: it takes the container state, the Compose state and the auth
 * state, and passes each callback unchanged to whichever child uses it. dockerStatsUiState is not
 * collected here; it is handed on as a StateFlow to dockerCardContent. onRequestActionConfirmation
 * defaults to null and reaches DockerCard as it is.
 */
@Composable
fun DockerScreen(
    uiState: DockerUiState,
    dockerStatsUiState: StateFlow<DockerStatsUiState>,
    composeUiState: DockerComposeUiState,
    selectedSection: DockerSection,
    authState: AuthState,
    isPageVisible: Boolean = true,
    onRefresh: () -> Unit,
    onRefreshCompose: () -> Unit,
    onComposeProjectAction: (String, DockerComposeProjectAction, Boolean) -> Unit,
    onSelectComposeProjectActionProfiles: (DockerComposeProfileSelection) -> Unit,
    onSetComposeProjectActionRemoveOrphans: (Boolean) -> Unit,
    onConfirmComposeProjectAction: () -> Unit,
    onDismissComposeProjectAction: () -> Unit,
    onInspectComposeLastCommandOutput: (String) -> Unit,
    onDismissComposeLastCommandOutput: () -> Unit,
    onComposeServiceAction: (String, String, DockerComposeServiceAction) -> Unit,
    onOpenComposeProjectLogs: (String) -> Unit,
    onOpenComposeServiceLogs: (String, String) -> Unit,
    onOpenComposeServiceConsole: (String, String, String) -> Unit,
    onCheckComposeProjectUpdates: (String) -> Unit,
    onCheckAllComposeUpdates: () -> Unit,
    onClearComposeActionError: () -> Unit,
    onOpenComposeProject: (String) -> Unit,
    onCreateComposeProject: () -> Unit,
    onSelectSection: (DockerSection) -> Unit,
    onAcquireComposeCredential: () -> Unit,
    onOpenComposeApps: () -> Unit,
    onOpenContainer: (String) -> Unit,
    onEditContainer: (String) -> Unit,
    onOpenWebUi: (String) -> Unit,
    onOpenLogs: (String) -> Unit,
    onControlContainer: (String, DockerControlAction) -> Unit,
    onRemoveContainer: (String, Boolean) -> Unit,
    onOpenNativeApp: (String) -> Unit,
    onChooseOtherNativeApp: (String) -> Unit,
    onSelectNativeApp: (String) -> Unit,
    onSetNativeAppAsDefault: (Boolean) -> Unit,
    onSubmitNativeAppPicker: () -> Unit,
    onDismissNativeAppPicker: () -> Unit,
    onClearNativeAppLaunchFailure: () -> Unit,
    onEnterUpdateSelection: () -> Unit,
    onExitUpdateSelection: () -> Unit,
    onToggleUpdateSelection: (String) -> Unit,
    onSelectAllUpdateableContainers: () -> Unit,
    onUpdateSelectedContainers: () -> Unit,
    onUpdateAllContainers: () -> Unit,
    onRetryRemainingUpdates: () -> Unit,
    onDismissBatchUpdateResult: () -> Unit,
    onActionFeedbackConsumed: () -> Unit,
    onAuthorize: (ServerProfile) -> Unit,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)? = null,
    topNavigationPadding: Dp = 0.dp,
    bottomNavigationPadding: Dp = 0.dp
) {
    // The chrome gives the content lambda a DockerPageLayout, but only the container branch reads
    // its extra paddings. The Compose branch gets the raw navigation paddings instead. The section
    // switch is driven by selectedSection, which the chrome also passes to DockerLiquidOverlays
    // along with onSelectSection.
    DockerPageChrome(
        uiState = uiState,
        selectedSection = selectedSection,
        authState = authState,
        onSelectSection = onSelectSection,
        onSelectAllUpdateableContainers = onSelectAllUpdateableContainers,
        onExitUpdateSelection = onExitUpdateSelection,
        onUpdateSelectedContainers = onUpdateSelectedContainers,
        topNavigationPadding = topNavigationPadding,
        bottomNavigationPadding = bottomNavigationPadding
    ) { layout ->
        if (selectedSection == DockerSection.Compose) {
            // The Compose branch shows composeUiState but takes activeServer from the container
            // uiState, so both sections refer to the same server. It passes
            // renderRootSegmentInContent = false. The feedback dialogs further down sit in the
            // else branch, so none of them appears while the Compose section is selected.
            DockerComposeScreen(
                uiState = composeUiState,
                activeServer = uiState.activeServer,
                selectedSection = selectedSection,
                onSectionSelected = onSelectSection,
                onRefresh = onRefreshCompose,
                onProjectAction = onComposeProjectAction,
                onSelectProjectActionProfiles = onSelectComposeProjectActionProfiles,
                onSetProjectActionRemoveOrphans = onSetComposeProjectActionRemoveOrphans,
                onConfirmProjectAction = onConfirmComposeProjectAction,
                onDismissProjectAction = onDismissComposeProjectAction,
                onInspectLastCommandOutput = onInspectComposeLastCommandOutput,
                onDismissLastCommandOutput = onDismissComposeLastCommandOutput,
                onServiceAction = onComposeServiceAction,
                onOpenProjectLogs = onOpenComposeProjectLogs,
                onOpenServiceLogs = onOpenComposeServiceLogs,
                onOpenServiceConsole = onOpenComposeServiceConsole,
                onCheckProjectUpdates = onCheckComposeProjectUpdates,
                onCheckAllUpdates = onCheckAllComposeUpdates,
                onClearActionError = onClearComposeActionError,
                onOpenProject = onOpenComposeProject,
                onCreateProject = onCreateComposeProject,
                onAcquireCredential = onAcquireComposeCredential,
                onOpenApps = onOpenComposeApps,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomNavigationPadding,
                renderRootSegmentInContent = false
            )
        } else {
            // DockerCard gets two auth flags: busy comes from isAuthorizationBusy(), and expired
            // is true only when authState equals AuthState.Expired. It calls the trailing lambda
            // with actions, interactionBlocked and requiresAuthorization, which go on to
            // dockerCardContent. refreshEnabled needs all six conditions at once. For example, a
            // set server with no load or action running but batchUpdate.inProgress true gives
            // false. The loading indicator is shown only once a summary exists.
            DockerCard(
                uiState = uiState,
                isAuthorizationBusy = authState.isAuthorizationBusy(),
                isSessionExpired = authState == AuthState.Expired,
                isPageVisible = isPageVisible,
                onRefresh = onRefresh,
                onOpenContainer = onOpenContainer,
                onEditContainer = onEditContainer,
                onOpenWebUi = onOpenWebUi,
                onOpenLogs = onOpenLogs,
                onControlContainer = onControlContainer,
                onRemoveContainer = onRemoveContainer,
                onOpenNativeApp = onOpenNativeApp,
                onChooseOtherNativeApp = onChooseOtherNativeApp,
                onSelectNativeApp = onSelectNativeApp,
                onSetNativeAppAsDefault = onSetNativeAppAsDefault,
                onSubmitNativeAppPicker = onSubmitNativeAppPicker,
                onDismissNativeAppPicker = onDismissNativeAppPicker,
                onEnterUpdateSelection = onEnterUpdateSelection,
                onExitUpdateSelection = onExitUpdateSelection,
                onToggleUpdateSelection = onToggleUpdateSelection,
                onSelectAllUpdateableContainers = onSelectAllUpdateableContainers,
                onUpdateSelectedContainers = onUpdateSelectedContainers,
                onUpdateAllContainers = onUpdateAllContainers,
                onRetryRemainingUpdates = onRetryRemainingUpdates,
                onDismissBatchUpdateResult = onDismissBatchUpdateResult,
                onAuthorize = onAuthorize,
                onRequestActionConfirmation = onRequestActionConfirmation
            ) { actions, interactionBlocked, requiresAuthorization ->
                AppScreenLayout(
                    topNavigationPadding = topNavigationPadding,
                    bottomNavigationPadding = bottomNavigationPadding,
                    additionalTopContentPadding = layout.additionalTopContentPadding,
                    additionalBottomContentPadding = layout.additionalBottomContentPadding,
                    isLoading = uiState.isLoading,
                    showLoadingIndicator = uiState.summary != null,
                    refreshEnabled = uiState.activeServer != null &&
                        !uiState.isLoading &&
                        !uiState.actionInProgress &&
                        !uiState.batchUpdate.inProgress &&
                        !authState.isAuthorizationBusy() &&
                        authState != AuthState.Expired,
                    onRefresh = onRefresh,
                    content = {
                        dockerCardContent(
                            uiState = uiState,
                            dockerStatsUiState = dockerStatsUiState,
                            isAuthorizationBusy = authState.isAuthorizationBusy(),
                            requiresAuthorization = requiresAuthorization,
                            interactionBlocked = interactionBlocked,
                            isPageVisible = isPageVisible,
                            onRefresh = onRefresh,
                            onOpenContainer = onOpenContainer,
                            onEditContainer = onEditContainer,
                            onOpenWebUi = onOpenWebUi,
                            onOpenLogs = onOpenLogs,
                            onOpenNativeApp = onOpenNativeApp,
                            onChooseOtherNativeApp = onChooseOtherNativeApp,
                            onEnterUpdateSelection = onEnterUpdateSelection,
                            onExitUpdateSelection = onExitUpdateSelection,
                            onToggleUpdateSelection = onToggleUpdateSelection,
                            onSelectAllUpdateableContainers = onSelectAllUpdateableContainers,
                            onRetryRemainingUpdates = onRetryRemainingUpdates,
                            onDismissBatchUpdateResult = onDismissBatchUpdateResult,
                            onAuthorize = onAuthorize,
                            actions = actions,
                            false
                        )
                    }
                )
            }
            // The dialogs are checked in a fixed order: actionError, then actionSuccess, then the
            // native app launch failure. At most one is shown per composition, and a pending
            // success or launch failure stays hidden while actionError is non-null.
            if (uiState.actionError != null) {
                // resolveAuthErrorMessage turns the stored action error into display text.
                // Dismissing the dialog reports the feedback as consumed so the caller can clear
                // it.
                AppOperationResultDialog(
                    errorMessage = resolveAuthErrorMessage(uiState.actionError),
                    onDismiss = onActionFeedbackConsumed
                )
            } else if (uiState.actionSuccess != null) {
                // A success message shares onActionFeedbackConsumed with the error case. Either
                // dialog is dismissed through the same callback.
                AppOperationResultDialog(
                    successMessage = resolveDockerActionSuccessMessage(uiState.actionSuccess),
                    onDismiss = onActionFeedbackConsumed
                )
            } else if (uiState.nativeApps.launchFailed) {
                // A launch failure uses a fixed string resource rather than a message carried in
                // state. It has its own clear callback because the flag lives in
                // uiState.nativeApps, not in the action feedback fields.
                AppOperationResultDialog(
                    errorMessage = stringResource(Res.string.docker_native_app_launch_failed),
                    onDismiss = onClearNativeAppLaunchFailure
                )
            }
        }
    }
}

/**
 * This composable stacks the page content under glass-style overlays and lets the overlays sample
 * the content through a shared backdrop. The content is passed in as a lambda that receives the
 * computed layout, so the same chrome serves both sections.
 */
@Composable
private fun DockerPageChrome(
    uiState: DockerUiState,
    selectedSection: DockerSection,
    authState: AuthState,
    onSelectSection: (DockerSection) -> Unit,
    onSelectAllUpdateableContainers: () -> Unit,
    onExitUpdateSelection: () -> Unit,
    onUpdateSelectedContainers: () -> Unit,
    topNavigationPadding: Dp,
    bottomNavigationPadding: Dp,
    content: @Composable (DockerPageLayout) -> Unit
) {
    // The layout is derived only from the navigation paddings. It provides controlsTopPadding and
    // controlsBottomPadding to place the overlays, and the additional content paddings the
    // container branch applies to its scrolling content.
    val layout = dockerPageLayout(
        safeTopPadding = topNavigationPadding,
        safeBottomPadding = bottomNavigationPadding
    )
    // rememberLayerBackdrop keeps the same backdrop object across recompositions. The layer
    // recorded below and the overlays reading it therefore always share one instance.
    val contentBackdrop = rememberLayerBackdrop()
    // Box draws its children in declaration order. The content is drawn first and the overlays
    // after it, so the overlays appear above the content.
    Box(modifier = Modifier.fillMaxSize()) {
        // layerBackdrop records only this inner Box into contentBackdrop. The overlays sit outside
        // it, so they are not captured into the layer they sample.
        Box(modifier = Modifier.fillMaxSize().layerBackdrop(contentBackdrop)) {
            // The caller's content is invoked exactly once, inside the recorded layer, with the
            // layout computed above.
            content(layout)
        }
        // The backdrop is provided only within this scope. Readers of LocalAppLiquidGlassBackdrop
        // inside the overlays see contentBackdrop, while the content above does not get it from
        // here.
        CompositionLocalProvider(LocalAppLiquidGlassBackdrop provides contentBackdrop) {
            // The align calls use the outer Box's scope and pin one overlay to the top center and
            // the other to the bottom center. The horizontal padding (20dp at the top, 16dp at the
            // bottom) is applied before the layout-derived vertical padding, so both insets
            // combine.
            DockerLiquidOverlays(
                uiState = uiState,
                selectedSection = selectedSection,
                isAuthorizationBusy = authState.isAuthorizationBusy(),
                isSessionExpired = authState == AuthState.Expired,
                onSelectSection = onSelectSection,
                onSelectAllUpdateableContainers = onSelectAllUpdateableContainers,
                onExitUpdateSelection = onExitUpdateSelection,
                onUpdateSelectedContainers = onUpdateSelectedContainers,
                topContentModifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 20.dp)
                    .padding(top = layout.controlsTopPadding),
                bottomContentModifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = layout.controlsBottomPadding)
            )
        }
    }
}
