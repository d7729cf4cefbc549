/*
 * Builds three route pages for the array, shares and Docker screens, each with the same nesting:
 * RoutePageSceneScaffold produces padding values, ScreenContainer takes them, and the screen
 * inside gets its slice of the shared RoutePageState and its callbacks from RoutePageActions.
 * These functions keep no state of their own, so what is shown depends only on pageState on each
 * recomposition. User events travel back up through the forwarded action lambdas, and auth state
 * is read from pageState.authUiState.authState for every screen. Only the shares page changes a
 * callback in transit.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import cn.garlerix.mafeiuk.composeapp.ui.screens.ArrayScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.SharesScreen

/**
 * Gives ArrayScreen the array state together with the dashboard state, so changes to either one
 * re-render this page; bottomContentPadding is passed on under the screen's name
 * bottomNavigationPadding.
 */
@Composable
internal fun ArrayOverviewRoutePage(
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp,
    bottomContentPadding: Dp
) {
    // The padding values from the scaffold go to ScreenContainer unchanged, apart from the top and
    // bottom navigation padding that the screen receives as separate arguments.
    RoutePageSceneScaffold { paddingValues ->
        ScreenContainer(paddingValues = paddingValues) {
            // Every callback is a direct reference to a RoutePageActions member with no wrapper,
            // so ArrayScreen's parameter types must match the action types exactly; changing an
            // action's signature breaks this call.
            ArrayScreen(
                uiState = pageState.arrayUiState,
                dashboardUiState = pageState.dashboardUiState,
                authState = pageState.authUiState.authState,
                onRefresh = pageActions.onRefreshArray,
                onSetArrayState = pageActions.onSetArrayState,
                onArrayActionFeedbackConsumed = pageActions.onArrayActionFeedbackConsumed,
                onSelectDisk = pageActions.onSelectArrayDisk,
                onDismissDiskDetails = pageActions.onDismissArrayDiskDetails,
                onSetDiskSerialVisible = pageActions.onSetArrayDiskSerialVisible,
                onControlParityCheck = pageActions.onControlParityCheck,
                onParityActionFeedbackConsumed = pageActions.onParityActionFeedbackConsumed,
                onAuthorize = pageActions.onAuthorize,
                onRequestActionConfirmation = pageActions.onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomContentPadding
            )
        }
    }
}

/**
 * Takes no bottom padding parameter, unlike the other two pages, so SharesScreen gets only
 * topNavigationPadding from this page.
 */
@Composable
internal fun SharesRoutePage(
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp
) {
    // Uses the same scaffold and container nesting as the other pages, so all three lay out their
    // padding the same way.
    RoutePageSceneScaffold { paddingValues ->
        ScreenContainer(paddingValues = paddingValues) {
            // SharesScreen gets only the shares state, auth state and a refresh action, with none
            // of the array or Docker state.
            SharesScreen(
                uiState = pageState.sharesUiState,
                authState = pageState.authUiState.authState,
                onRefresh = pageActions.onRefreshShares,
                onAuthorize = { server -> server?.let(pageActions.onAuthorize) },
                topNavigationPadding = topNavigationPadding
            )
        }
    }
}

/**
 * Forwards the most state of the three pages: container, stats and compose UI states plus the
 * selected Docker section, which the screen changes through onSelectSection.
 */
@Composable
internal fun DockerOverviewRoutePage(
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp,
    bottomContentPadding: Dp
) {
    // The same padding handoff as the array page, with bottom padding given to the screen as
    // bottomNavigationPadding.
    RoutePageSceneScaffold { paddingValues ->
        ScreenContainer(paddingValues = paddingValues) {
            // Some names differ between the screen and the actions, for example
            // onCreateComposeProject maps to onOpenDockerComposeCreate and onEditContainer to
            // onOpenDockerEdit, so search by the action name when following a callback. Here
            // onAuthorize is passed directly, unlike the shares page, so DockerScreen must accept
            // the action's own parameter type.
            DockerScreen(
                uiState = pageState.dockerUiState,
                dockerStatsUiState = pageState.dockerStatsUiState,
                composeUiState = pageState.dockerComposeUiState,
                selectedSection = pageState.dockerSection,
                authState = pageState.authUiState.authState,
                onRefresh = pageActions.onRefreshDocker,
                onRefreshCompose = pageActions.onRefreshDockerCompose,
                onComposeProjectAction = pageActions.onDockerComposeProjectAction,
                onSelectComposeProjectActionProfiles = pageActions.onSelectDockerComposeProjectActionProfiles,
                onSetComposeProjectActionRemoveOrphans = pageActions.onSetDockerComposeProjectActionRemoveOrphans,
                onConfirmComposeProjectAction = pageActions.onConfirmDockerComposeProjectAction,
                onDismissComposeProjectAction = pageActions.onDismissDockerComposeProjectAction,
                onInspectComposeLastCommandOutput = pageActions.onInspectDockerComposeLastCommandOutput,
                onDismissComposeLastCommandOutput = pageActions.onDismissDockerComposeLastCommandOutput,
                onComposeServiceAction = pageActions.onDockerComposeServiceAction,
                onOpenComposeProjectLogs = pageActions.onOpenDockerComposeProjectLogs,
                onOpenComposeServiceLogs = pageActions.onOpenDockerComposeServiceLogs,
                onOpenComposeServiceConsole = pageActions.onOpenDockerComposeServiceConsole,
                onCheckComposeProjectUpdates = pageActions.onCheckDockerComposeProjectUpdates,
                onCheckAllComposeUpdates = pageActions.onCheckAllDockerComposeUpdates,
                onClearComposeActionError = pageActions.onClearDockerComposeActionError,
                onOpenComposeProject = pageActions.onOpenDockerComposeProject,
                onCreateComposeProject = pageActions.onOpenDockerComposeCreate,
                onSelectSection = pageActions.onSelectDockerSection,
                onAcquireComposeCredential = pageActions.onAcquireDockerComposeCredential,
                onOpenComposeApps = pageActions.onOpenDockerComposeApps,
                onOpenContainer = pageActions.onOpenDockerContainer,
                onEditContainer = pageActions.onOpenDockerEdit,
                onOpenWebUi = pageActions.onOpenDockerWebUi,
                onOpenLogs = pageActions.onOpenDockerLogs,
                onControlContainer = pageActions.onControlDockerContainer,
                onRemoveContainer = pageActions.onRemoveDockerContainer,
                onOpenNativeApp = pageActions.onOpenDockerNativeApp,
                onChooseOtherNativeApp = pageActions.onChooseOtherDockerNativeApp,
                onSelectNativeApp = pageActions.onSelectDockerNativeApp,
                onSetNativeAppAsDefault = pageActions.onSetDockerNativeAppAsDefault,
                onSubmitNativeAppPicker = pageActions.onSubmitDockerNativeAppPicker,
                onDismissNativeAppPicker = pageActions.onDismissDockerNativeAppPicker,
                onClearNativeAppLaunchFailure = pageActions.onClearDockerNativeAppLaunchFailure,
                onEnterUpdateSelection = pageActions.onEnterDockerUpdateSelection,
                onExitUpdateSelection = pageActions.onExitDockerUpdateSelection,
                onToggleUpdateSelection = pageActions.onToggleDockerUpdateSelection,
                onSelectAllUpdateableContainers = pageActions.onSelectAllUpdateableDockerContainers,
                onUpdateSelectedContainers = pageActions.onUpdateSelectedDockerContainers,
                onUpdateAllContainers = pageActions.onUpdateAllDockerContainers,
                onRetryRemainingUpdates = pageActions.onRetryRemainingDockerUpdates,
                onDismissBatchUpdateResult = pageActions.onDismissDockerBatchUpdateResult,
                onActionFeedbackConsumed = pageActions.onDockerActionFeedbackConsumed,
                onAuthorize = pageActions.onAuthorize,
                onRequestActionConfirmation = pageActions.onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomContentPadding
            )
        }
    }
}
