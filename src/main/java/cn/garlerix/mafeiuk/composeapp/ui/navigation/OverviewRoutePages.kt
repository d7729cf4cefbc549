package cn.garlerix.mafeiuk.composeapp.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import cn.garlerix.mafeiuk.composeapp.ui.screens.ArrayScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.SharesScreen

/**
 * Only the array and Docker pages take bottomContentPadding. The shares page takes just the top
 * padding, so its content is laid out without room reserved at the bottom.
 */
@Composable
internal fun ArrayOverviewRoutePage(
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp,
    bottomContentPadding: Dp
) {
    // Each route page wraps its screen in the same scene scaffold and screen container. The
    // padding the scaffold supplies is applied by ScreenContainer, while the top and bottom
    // navigation paddings are handed to the screen itself.
    RoutePageSceneScaffold { paddingValues ->
        ScreenContainer(paddingValues = paddingValues) {
            // Both the array action and the parity check flows confirm through the one shared
            // pageActions.onRequestActionConfirmation, which is passed here under the
            // array-specific parameter name.
            ArrayScreen(
                arrayUiState = pageState.arrayUiState,
                dashboardUiState = pageState.dashboardUiState,
                authState = pageState.authUiState.authState,
                onRefresh = pageActions.onRefreshArray,
                onSetArrayState = pageActions.onSetArrayState,
                onArrayActionFeedbackConsumed = pageActions.onArrayActionFeedbackConsumed,
                onSelectArrayDisk = pageActions.onSelectArrayDisk,
                onDismissArrayDiskDetails = pageActions.onDismissArrayDiskDetails,
                onSetArrayDiskSerialVisible = pageActions.onSetArrayDiskSerialVisible,
                onControlParityCheck = pageActions.onControlParityCheck,
                onParityActionFeedbackConsumed = pageActions.onParityActionFeedbackConsumed,
                onAuthorize = pageActions.onAuthorize,
                onRequestArrayActionConfirmation = pageActions.onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
                bottomContentPadding = bottomContentPadding
            )
        }
    }
}

/**
 * Shares is read-only on this page apart from refresh and authorization. It has no confirmation or
 * feedback callbacks, unlike the array and Docker pages.
 */
@Composable
internal fun SharesRoutePage(
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp
) {
    // The auth state is read from pageState.authUiState on every call rather than cached, so
    // signing in or out elsewhere reaches this screen on the next recomposition.
    RoutePageSceneScaffold { paddingValues ->
        ScreenContainer(paddingValues = paddingValues) {
            // onAuthorize lets the screen start authorization itself when authState does not
            // permit loading shares.
            SharesScreen(
                sharesUiState = pageState.sharesUiState,
                authState = pageState.authUiState.authState,
                onRefresh = pageActions.onRefreshShares,
                onAuthorize = pageActions.onAuthorize,
                topNavigationPadding = topNavigationPadding
            )
        }
    }
}

/**
 * This page holds no state of its own. Every value comes from pageState and every callback from
 * pageActions, so a new Docker action needs a field added to RoutePageActions and is wired here by
 * name.
 */
@Composable
internal fun DockerOverviewRoutePage(
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp,
    bottomContentPadding: Dp
) {
    RoutePageSceneScaffold { paddingValues ->
        ScreenContainer(paddingValues = paddingValues) {
            // Docker state arrives as four separate values: container list, stats, compose
            // projects and the selected section. Each can change on its own, so each is read fresh
            // from pageState on every recomposition instead of being bundled.
            DockerScreen(
                dockerUiState = pageState.dockerUiState,
                dockerStatsUiState = pageState.dockerStatsUiState,
                dockerComposeUiState = pageState.dockerComposeUiState,
                dockerSection = pageState.dockerSection,
                authState = pageState.authUiState.authState,
                onRefresh = pageActions.onRefreshDocker,
                onRefreshDockerCompose = pageActions.onRefreshDockerCompose,
                onDockerComposeProjectAction = pageActions.onDockerComposeProjectAction,
                onSelectDockerComposeProjectActionProfiles = pageActions.onSelectDockerComposeProjectActionProfiles,
                onSetDockerComposeProjectActionRemoveOrphans = pageActions.onSetDockerComposeProjectActionRemoveOrphans,
                onConfirmDockerComposeProjectAction = pageActions.onConfirmDockerComposeProjectAction,
                onDismissDockerComposeProjectAction = pageActions.onDismissDockerComposeProjectAction,
                onInspectDockerComposeLastCommandOutput = pageActions.onInspectDockerComposeLastCommandOutput,
                onDismissDockerComposeLastCommandOutput = pageActions.onDismissDockerComposeLastCommandOutput,
                onDockerComposeServiceAction = pageActions.onDockerComposeServiceAction,
                onOpenDockerComposeProjectLogs = pageActions.onOpenDockerComposeProjectLogs,
                onOpenDockerComposeServiceLogs = pageActions.onOpenDockerComposeServiceLogs,
                onOpenDockerComposeServiceConsole = pageActions.onOpenDockerComposeServiceConsole,
                onCheckDockerComposeProjectUpdates = pageActions.onCheckDockerComposeProjectUpdates,
                onCheckAllDockerComposeUpdates = pageActions.onCheckAllDockerComposeUpdates,
                onClearDockerComposeActionError = pageActions.onClearDockerComposeActionError,
                onOpenDockerComposeProject = pageActions.onOpenDockerComposeProject,
                onOpenDockerComposeCreate = pageActions.onOpenDockerComposeCreate,
                onSelectDockerSection = pageActions.onSelectDockerSection,
                onAcquireDockerComposeCredential = pageActions.onAcquireDockerComposeCredential,
                onOpenDockerComposeApps = pageActions.onOpenDockerComposeApps,
                onOpenDockerContainer = pageActions.onOpenDockerContainer,
                onOpenDockerEdit = pageActions.onOpenDockerEdit,
                onOpenDockerWebUi = pageActions.onOpenDockerWebUi,
                onOpenDockerLogs = pageActions.onOpenDockerLogs,
                onControlDockerContainer = pageActions.onControlDockerContainer,
                onRemoveDockerContainer = pageActions.onRemoveDockerContainer,
                onOpenDockerNativeApp = pageActions.onOpenDockerNativeApp,
                onChooseOtherDockerNativeApp = pageActions.onChooseOtherDockerNativeApp,
                onSelectDockerNativeApp = pageActions.onSelectDockerNativeApp,
                onSetDockerNativeAppAsDefault = pageActions.onSetDockerNativeAppAsDefault,
                onSubmitDockerNativeAppPicker = pageActions.onSubmitDockerNativeAppPicker,
                onDismissDockerNativeAppPicker = pageActions.onDismissDockerNativeAppPicker,
                onClearDockerNativeAppLaunchFailure = pageActions.onClearDockerNativeAppLaunchFailure,
                onEnterDockerUpdateSelection = pageActions.onEnterDockerUpdateSelection,
                onExitDockerUpdateSelection = pageActions.onExitDockerUpdateSelection,
                onToggleDockerUpdateSelection = pageActions.onToggleDockerUpdateSelection,
                onSelectAllUpdateableDockerContainers = pageActions.onSelectAllUpdateableDockerContainers,
                onUpdateSelectedDockerContainers = pageActions.onUpdateSelectedDockerContainers,
                onUpdateAllDockerContainers = pageActions.onUpdateAllDockerContainers,
                onRetryRemainingDockerUpdates = pageActions.onRetryRemainingDockerUpdates,
                onDismissDockerBatchUpdateResult = pageActions.onDismissDockerBatchUpdateResult,
                onDockerActionFeedbackConsumed = pageActions.onDockerActionFeedbackConsumed,
                onAuthorize = pageActions.onAuthorize,
                onRequestDockerActionConfirmation = pageActions.onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
                bottomContentPadding = bottomContentPadding
            )
        }
    }
}
