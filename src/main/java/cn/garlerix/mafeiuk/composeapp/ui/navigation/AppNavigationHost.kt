/*
 * Shows the app's main tabs as a horizontal pager, one page for each entry in the given section
 * list, and fills each page with the screen for that section. All data arrives as state objects
 * and all user actions leave through callbacks, so nothing here holds data of its own. The pager
 * follows the caller's current section: a selected index is worked out from the section list and
 * the pager is moved to it when that index changes. Each page sits inside a saveable state
 * provider keyed by its section's route, so state a screen saves is kept per tab.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeUiState
import cn.garlerix.mafeiuk.composeapp.ui.screens.ArrayScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditChromeState
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditCommand
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.NotificationsScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.ServersScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.SharesScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.VmsScreen
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState

import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.array.ParityCheckAction
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.network.tls.TlsPolicy

import kotlin.ranges.coerceAtLeast

import kotlinx.coroutines.flow.StateFlow

/**
 * Takes one state object per feature and one callback per user action, and hands each to the
 * screen that uses it. Most callbacks are passed straight through under shorter names. A few are
 * wrapped or combined on the way, as noted at each screen. The optional confirmation callback
 * defaults to null and reaches only the Array, Docker, Vms and Servers screens. The top and bottom
 * navigation paddings reach every screen, so each screen can inset its own content.
 */
@Composable
internal fun AppMainTabsHost(
    currentSection: AppSection,
    activeServer: ServerProfile?,
    authUiState: AuthUiState,
    dashboardUiState: DashboardUiState,
    vmUiState: VmUiState,
    arrayUiState: ArrayUiState,
    sharesUiState: SharesUiState,
    dockerUiState: DockerUiState,
    dockerStatsUiState: StateFlow<DockerStatsUiState>,
    dockerComposeUiState: DockerComposeUiState,
    dockerSection: DockerSection,
    notificationsUiState: NotificationsUiState,
    serverUiState: ServerListUiState,
    homeShortcutSettings: HomeShortcutSettings,
    sections: List<AppSection>,
    onAuthorize: (ServerProfile) -> Unit,
    onRefreshDashboard: () -> Unit,
    onOpenDashboardCaseModelEditor: () -> Unit,
    onDismissDashboardCaseModelEditor: () -> Unit,
    onSelectDashboardCaseModel: (String) -> Unit,
    onUploadDashboardCaseModel: (ByteArray, Long) -> Unit,
    onClearDashboardCaseModelEditorError: () -> Unit,
    onSetArrayState: (ArrayDesiredState) -> Unit,
    onArrayActionFeedbackConsumed: () -> Unit,
    onRefreshArray: () -> Unit,
    onSelectArrayDisk: (String) -> Unit,
    onDismissArrayDiskDetails: () -> Unit,
    onSetArrayDiskSerialVisible: (Boolean) -> Unit,
    onControlParityCheck: (ParityCheckAction) -> Unit,
    onParityActionFeedbackConsumed: () -> Unit,
    onRefreshShares: () -> Unit,
    onRefreshDocker: () -> Unit,
    onRefreshDockerCompose: () -> Unit,
    onDockerComposeProjectAction: (String, DockerComposeProjectAction, Boolean) -> Unit,
    onSelectDockerComposeProjectActionProfiles: (DockerComposeProfileSelection) -> Unit,
    onSetDockerComposeProjectActionRemoveOrphans: (Boolean) -> Unit,
    onConfirmDockerComposeProjectAction: () -> Unit,
    onDismissDockerComposeProjectAction: () -> Unit,
    onInspectDockerComposeLastCommandOutput: (String) -> Unit,
    onDismissDockerComposeLastCommandOutput: () -> Unit,
    onDockerComposeServiceAction: (String, String, DockerComposeServiceAction) -> Unit,
    onOpenDockerComposeProjectLogs: (String) -> Unit,
    onOpenDockerComposeServiceLogs: (String, String) -> Unit,
    onOpenDockerComposeServiceConsole: (String, String, String) -> Unit,
    onCheckDockerComposeProjectUpdates: (String) -> Unit,
    onCheckAllDockerComposeUpdates: () -> Unit,
    onClearDockerComposeActionError: () -> Unit,
    onOpenDockerComposeProject: (String) -> Unit = {},
    onCreateDockerComposeProject: () -> Unit = {},
    onSelectDockerSection: (DockerSection) -> Unit,
    onAcquireDockerComposeCredential: () -> Unit,
    onOpenDockerComposeApps: () -> Unit,
    onRefreshVms: () -> Unit,
    onRefreshNotifications: () -> Unit,
    onSelectNotificationType: (NotificationListType) -> Unit,
    onSelectNotificationImportance: (NotificationImportance?) -> Unit,
    onArchiveNotification: (String) -> Unit,
    onToggleNotificationSelection: (String) -> Unit,
    onSelectAllNotifications: () -> Unit,
    onClearNotificationSelection: () -> Unit,
    onArchiveSelectedNotifications: () -> Unit,
    onArchiveAllCurrentUnread: () -> Unit,
    onRestoreNotification: (String) -> Unit,
    onRestoreSelectedNotifications: () -> Unit,
    onRestoreAllCurrentArchive: () -> Unit,
    onDeleteNotification: (String) -> Unit,
    onDeleteSelectedNotifications: () -> Unit,
    onDeleteAllArchivedNotifications: () -> Unit,
    onNotificationActionFeedbackConsumed: () -> Unit,
    onSaveServer: (String?, String, String?, ConnectionMode, TlsPolicy) -> Unit,
    onServerFormChanged: () -> Unit,
    onServerSaveResultConsumed: () -> Unit,
    onCancelEditingServer: () -> Unit,
    onSelectServer: (String) -> Unit,
    onEditServer: (String) -> Unit,
    onDeleteServer: (String) -> Unit,
    onOpenServers: () -> Unit,
    onOpenArray: () -> Unit,
    onOpenShares: () -> Unit,
    onOpenDocker: () -> Unit,
    onOpenVms: () -> Unit,
    onOpenDashboardCard: (DashboardCard) -> Unit,
    onSetDashboardLayout: (DashboardLayoutSettings) -> Unit,
    onOpenShortcut: (HomeShortcut) -> Unit,
    onOpenDockerContainer: (String) -> Unit,
    onOpenDockerEdit: (String) -> Unit,
    onOpenDockerWebUi: (String) -> Unit,
    onOpenDockerLogs: (String) -> Unit,
    onOpenVm: (String) -> Unit,
    onOpenVmConsole: (String) -> Unit,
    onControlDockerContainer: (String, DockerControlAction) -> Unit,
    onRemoveDockerContainer: (String, Boolean) -> Unit,
    onOpenDockerNativeApp: (String) -> Unit,
    onChooseOtherDockerNativeApp: (String) -> Unit,
    onSelectDockerNativeApp: (String) -> Unit,
    onSetDockerNativeAppAsDefault: (Boolean) -> Unit,
    onSubmitDockerNativeAppPicker: () -> Unit,
    onDismissDockerNativeAppPicker: () -> Unit,
    onClearDockerNativeAppLaunchFailure: () -> Unit,
    onEnterDockerUpdateSelection: () -> Unit,
    onExitDockerUpdateSelection: () -> Unit,
    onToggleDockerUpdateSelection: (String) -> Unit,
    onSelectAllUpdateableDockerContainers: () -> Unit,
    onUpdateSelectedDockerContainers: () -> Unit,
    onUpdateAllDockerContainers: () -> Unit,
    onRetryRemainingDockerUpdates: () -> Unit,
    onDismissDockerBatchUpdateResult: () -> Unit,
    onControlVm: (String, VmControlAction) -> Unit,
    onDockerActionFeedbackConsumed: () -> Unit,
    onVmActionFeedbackConsumed: () -> Unit,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)? = null,
    dashboardEditCommand: HomeDashboardEditCommand = HomeDashboardEditCommand(),
    onDashboardEditChromeStateChanged: (HomeDashboardEditChromeState) -> Unit = {},
    topNavigationPadding: Dp = 0.dp,
    bottomNavigationPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    // One holder is shared by all pages and is itself remembered with saveable state, so each
    // tab's saved state lasts across recompositions and is kept while this host stays composed.
    val stateHolder = rememberSaveableStateHolder()
    // indexOf returns -1 when the current section is not in the list, and this falls back to the
    // first page. For example, with sections [Home, Docker, Vms] and a current section of Array,
    // -1 becomes 0 and the Home page is selected.
    val selectedPage = sections.indexOf(currentSection).coerceAtLeast(0)
    // Maps a section to its screen. Sections with no branch in the when block fall to the empty
    // else branch and get a blank page. The visibility flags passed to Docker and Vms come from
    // currentSection, not from the pager's current page.
    val pageContent: @Composable (AppSection) -> Unit = { section ->
        when (section) {
            // The Home refresh calls five refresh callbacks in this order: dashboard, array,
            // shares, Docker and VMs. It does not refresh notifications or Docker Compose. The
            // dashboard edit command and the edit chrome callback reach only this screen.
            AppSection.Home -> HomeScreen(
                activeServer = activeServer,
                authState = authUiState.authState,
                dashboardUiState = dashboardUiState,
                arrayUiState = arrayUiState,
                dockerUiState = dockerUiState,
                vmUiState = vmUiState,
                sharesUiState = sharesUiState,
                homeShortcutSettings = homeShortcutSettings,
                onRefresh = {
                    onRefreshDashboard()
                    onRefreshArray()
                    onRefreshShares()
                    onRefreshDocker()
                    onRefreshVms()
                },
                onOpenServers = onOpenServers,
                onOpenArray = onOpenArray,
                onOpenShares = onOpenShares,
                onOpenDocker = onOpenDocker,
                onOpenVms = onOpenVms,
                onOpenDashboardCard = onOpenDashboardCard,
                onSetDashboardLayout = onSetDashboardLayout,
                onOpenShortcut = onOpenShortcut,
                onOpenDashboardCaseModelEditor = onOpenDashboardCaseModelEditor,
                onDismissDashboardCaseModelEditor = onDismissDashboardCaseModelEditor,
                onSelectDashboardCaseModel = onSelectDashboardCaseModel,
                onUploadDashboardCaseModel = onUploadDashboardCaseModel,
                onClearDashboardCaseModelEditorError = onClearDashboardCaseModelEditorError,
                dashboardEditCommand = dashboardEditCommand,
                onDashboardEditChromeStateChanged = onDashboardEditChromeStateChanged,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomNavigationPadding,
            )

            // Array also gets the dashboard state along with its own state, and it can request
            // action confirmation before it changes the array or parity check state.
            AppSection.Array -> ArrayScreen(
                uiState = arrayUiState,
                dashboardUiState = dashboardUiState,
                authState = authUiState.authState,
                onRefresh = onRefreshArray,
                onSetArrayState = onSetArrayState,
                onArrayActionFeedbackConsumed = onArrayActionFeedbackConsumed,
                onSelectDisk = onSelectArrayDisk,
                onDismissDiskDetails = onDismissArrayDiskDetails,
                onSetDiskSerialVisible = onSetArrayDiskSerialVisible,
                onControlParityCheck = onControlParityCheck,
                onParityActionFeedbackConsumed = onParityActionFeedbackConsumed,
                onAuthorize = onAuthorize,
                onRequestActionConfirmation = onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomNavigationPadding,
            )

            // The Shares screen reports a nullable server to authorize. This wrapper calls
            // onAuthorize only when the server is non-null, so a null request does nothing. Shares
            // gets no confirmation callback.
            AppSection.Shares -> SharesScreen(
                uiState = sharesUiState,
                authState = authUiState.authState,
                onRefresh = onRefreshShares,
                onAuthorize = { server -> server?.let(onAuthorize) },
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomNavigationPadding,
            )

            // Because every page stays composed, isPageVisible is the only sign the Docker screen
            // gets that it is the selected tab. It is true only while currentSection is Docker.
            // The stats state is passed as the StateFlow itself, not as a collected value, so the
            // screen decides when to collect it.
            AppSection.Docker -> DockerScreen(
                uiState = dockerUiState,
                dockerStatsUiState = dockerStatsUiState,
                composeUiState = dockerComposeUiState,
                selectedSection = dockerSection,
                authState = authUiState.authState,
                isPageVisible = currentSection == AppSection.Docker,
                onRefresh = onRefreshDocker,
                onRefreshCompose = onRefreshDockerCompose,
                onComposeProjectAction = onDockerComposeProjectAction,
                onSelectComposeProjectActionProfiles = onSelectDockerComposeProjectActionProfiles,
                onSetComposeProjectActionRemoveOrphans = onSetDockerComposeProjectActionRemoveOrphans,
                onConfirmComposeProjectAction = onConfirmDockerComposeProjectAction,
                onDismissComposeProjectAction = onDismissDockerComposeProjectAction,
                onInspectComposeLastCommandOutput = onInspectDockerComposeLastCommandOutput,
                onDismissComposeLastCommandOutput = onDismissDockerComposeLastCommandOutput,
                onComposeServiceAction = onDockerComposeServiceAction,
                onOpenComposeProjectLogs = onOpenDockerComposeProjectLogs,
                onOpenComposeServiceLogs = onOpenDockerComposeServiceLogs,
                onOpenComposeServiceConsole = onOpenDockerComposeServiceConsole,
                onCheckComposeProjectUpdates = onCheckDockerComposeProjectUpdates,
                onCheckAllComposeUpdates = onCheckAllDockerComposeUpdates,
                onClearComposeActionError = onClearDockerComposeActionError,
                onOpenComposeProject = onOpenDockerComposeProject,
                onCreateComposeProject = onCreateDockerComposeProject,
                onSelectSection = onSelectDockerSection,
                onAcquireComposeCredential = onAcquireDockerComposeCredential,
                onOpenComposeApps = onOpenDockerComposeApps,
                onOpenContainer = onOpenDockerContainer,
                onEditContainer = onOpenDockerEdit,
                onOpenWebUi = onOpenDockerWebUi,
                onOpenLogs = onOpenDockerLogs,
                onControlContainer = onControlDockerContainer,
                onRemoveContainer = onRemoveDockerContainer,
                onOpenNativeApp = onOpenDockerNativeApp,
                onChooseOtherNativeApp = onChooseOtherDockerNativeApp,
                onSelectNativeApp = onSelectDockerNativeApp,
                onSetNativeAppAsDefault = onSetDockerNativeAppAsDefault,
                onSubmitNativeAppPicker = onSubmitDockerNativeAppPicker,
                onDismissNativeAppPicker = onDismissDockerNativeAppPicker,
                onClearNativeAppLaunchFailure = onClearDockerNativeAppLaunchFailure,
                onEnterUpdateSelection = onEnterDockerUpdateSelection,
                onExitUpdateSelection = onExitDockerUpdateSelection,
                onToggleUpdateSelection = onToggleDockerUpdateSelection,
                onSelectAllUpdateableContainers = onSelectAllUpdateableDockerContainers,
                onUpdateSelectedContainers = onUpdateSelectedDockerContainers,
                onUpdateAllContainers = onUpdateAllDockerContainers,
                onRetryRemainingUpdates = onRetryRemainingDockerUpdates,
                onDismissBatchUpdateResult = onDismissDockerBatchUpdateResult,
                onActionFeedbackConsumed = onDockerActionFeedbackConsumed,
                onAuthorize = onAuthorize,
                onRequestActionConfirmation = onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomNavigationPadding,
            )

            // Like Docker, the VM screen gets a visibility flag that is true only while
            // currentSection is Vms, even though the page stays composed while it is off screen.
            AppSection.Vms -> VmsScreen(
                uiState = vmUiState,
                authState = authUiState.authState,
                isPageVisible = currentSection == AppSection.Vms,
                onRefresh = onRefreshVms,
                onOpenVm = onOpenVm,
                onOpenVmConsole = onOpenVmConsole,
                onControlVm = onControlVm,
                onActionFeedbackConsumed = onVmActionFeedbackConsumed,
                onAuthorize = onAuthorize,
                onRequestActionConfirmation = onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomNavigationPadding,
            )

            // Notifications gets its own refresh and bulk selection callbacks. It gets no
            // confirmation callback, so any confirmation before archive or delete is left to the
            // screen or its callbacks.
            AppSection.Notifications -> NotificationsScreen(
                uiState = notificationsUiState,
                authState = authUiState.authState,
                onRefresh = onRefreshNotifications,
                onSelectType = onSelectNotificationType,
                onSelectImportance = onSelectNotificationImportance,
                onArchiveNotification = onArchiveNotification,
                onToggleNotificationSelection = onToggleNotificationSelection,
                onSelectAllNotifications = onSelectAllNotifications,
                onClearSelection = onClearNotificationSelection,
                onArchiveSelectedNotifications = onArchiveSelectedNotifications,
                onArchiveAllCurrentUnread = onArchiveAllCurrentUnread,
                onRestoreNotification = onRestoreNotification,
                onRestoreSelectedNotifications = onRestoreSelectedNotifications,
                onRestoreAllCurrentArchive = onRestoreAllCurrentArchive,
                onDeleteNotification = onDeleteNotification,
                onDeleteSelectedNotifications = onDeleteSelectedNotifications,
                onDeleteAllArchivedNotifications = onDeleteAllArchivedNotifications,
                onActionFeedbackConsumed = onNotificationActionFeedbackConsumed,
                onAuthorize = onAuthorize,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomNavigationPadding,
            )

            // Servers gets no auth state and no authorize callback. It gets only a busy flag
            // derived from the auth state, along with the save, edit, select and delete callbacks.
            AppSection.Servers -> ServersScreen(
                serverUiState = serverUiState,
                authorizationBusy = authUiState.authState.isAuthorizationBusy(),
                onSave = onSaveServer,
                onFormChanged = onServerFormChanged,
                onSaveResultConsumed = onServerSaveResultConsumed,
                onCancelEditing = onCancelEditingServer,
                onSelectServer = onSelectServer,
                onEditServer = onEditServer,
                onDeleteServer = onDeleteServer,
                onRequestActionConfirmation = onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomNavigationPadding,
            )

            else -> {}
        }
    }
    // initialPage is read only when the state is first created, so later changes to the selected
    // section go through the effect below. pageCount is a lambda, so the pager reads sections.size
    // again when the list changes.
    val pagerState = rememberPagerState(
        initialPage = selectedPage,
        pageCount = { sections.size },
    )

    // The effect is keyed on the index, not on the section. It restarts when the selected index
    // changes, including when the same section moves to a new index after the list changes. If the
    // index stays the same it does not run again, even when the pager sits on another page.
    LaunchedEffect(selectedPage) {
        // Both checks are needed. Skipping when the pager is already on the page avoids a needless
        // scroll. Skipping while a scroll is in progress leaves a user's drag or a running scroll
        // alone rather than snapping it away mid-gesture.
        if (pagerState.currentPage != selectedPage && !pagerState.isScrollInProgress) {
            // scrollToPage jumps with no animation. If the index changes again before it finishes,
            // the effect's coroutine is cancelled and restarted with the new index.
            pagerState.scrollToPage(selectedPage)
        }
    }

    // With six sections lastIndex is 5, so even from the first or last page the other five pages
    // stay composed on that side. This keeps every page composed at any time.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
        // Keep every tab composed so switching back does not rebuild it
        beyondViewportPageCount = sections.lastIndex,
    ) { page ->
        val section = sections[page]
        // Every page, including ones scrolled off screen, is wrapped in the shared holder under
        // its section's key. Whatever the screen saves with saveable state is kept under that key.
        MainTabStateHost(stateHolder = stateHolder, section = section) {
            pageContent(section)
        }
    }
}

/**
 * Gives each tab's content its own entry in the shared saveable state holder.
 */
@Composable
private fun MainTabStateHost(
    stateHolder: SaveableStateHolder,
    section: AppSection,
    content: @Composable () -> Unit,
) {
    // The section's route is the key, so routes must differ between sections. Two providers with
    // the same key cannot be active in one holder at once, and all pages are composed together
    // here.
    stateHolder.SaveableStateProvider(key = section.route) {
        content()
    }
}
