package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterRootTab
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterUiState
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspacePresentationState
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspaceScreen
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspaceUiState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace

/**
 * Wires the workspace screen to the runtime and the nav controller. Actions that only change the
 * screen shown (detail, repositories, plugins, discover) go through navController. All other
 * actions go to applicationCenterRuntime.
 */
@Composable
private fun ApplicationCenterWorkspaceContent(
    workspace: ApplicationCenterWorkspace,
    applicationCenterRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    currentRoute: String,
    presentationState: ApplicationCenterWorkspacePresentationState,
    applicationCenterStateDelegate: State<ApplicationCenterUiState>,
    workspaceStateDelegate: State<ApplicationCenterWorkspaceUiState>,
    navigationContentPadding: PaddingValues
) {
    // Reading .value here subscribes this composable to the state, so each new
    // ApplicationCenterUiState recomposes the screen.
    val applicationCenterState = applicationCenterStateDelegate.value
    // Same for the workspace state. The two states are read separately, so a change to either one
    // recomposes the screen.
    val workspaceState = workspaceStateDelegate.value
    // isStandalone is false because the navigation shell owns the top area. Only its top padding
    // is passed down. launchSingleTop on the navigate calls keeps a repeated tap from stacking a
    // duplicate of the entry already on top.
    ApplicationCenterWorkspaceScreen(
        appCenterState = applicationCenterState,
        workspaceState = workspaceState,
        workspace = workspace,
        onSearchChange = applicationCenterRuntime::updateApplicationCenterSearch,
        onSelectTab = applicationCenterRuntime::selectApplicationCenterTab,
        onBackAction = applicationCenterRuntime::triggerApplicationCenterBack,
        onRefreshAction = applicationCenterRuntime::triggerApplicationCenterRefresh,
        onClearRefreshResult = applicationCenterRuntime::consumeApplicationCenterRefreshResult,
        onOpenItemDetail = { itemId -> navController.navigate(AppSection.applicationCenterDetailRoute(itemId)) { launchSingleTop = true } },
        onInstallItem = applicationCenterRuntime::startApplicationCenterInstall,
        onManageItem = { item -> openAndroidApplicationCenterManagement(item, navController) },
        onRunContainerAction = applicationCenterRuntime::handleApplicationCenterContainerAction,
        onRunVmAction = applicationCenterRuntime::handleApplicationCenterVmAction,
        onOpenLogs = applicationCenterRuntime::openApplicationCenterLogs,
        onBackWorkspace = applicationCenterRuntime::handleApplicationCenterWorkspaceBack,
        onCloseWorkspace = applicationCenterRuntime::closeApplicationCenterWorkspace,
        onOpenWorkspaceEntry = applicationCenterRuntime::handleApplicationCenterWorkspaceEntry,
        onCloseRepositories = applicationCenterRuntime::closeApplicationCenterRepositories,
        onOpenRepositoryEntry = applicationCenterRuntime::handleApplicationCenterRepositoryEntry,
        onCloseRepositoryEditor = applicationCenterRuntime::closeApplicationCenterRepositoryEditor,
        onDraftNameChange = applicationCenterRuntime::updateApplicationCenterDraftName,
        onSaveRepositoryEditor = applicationCenterRuntime::saveApplicationCenterRepositoryEditor,
        onCloseRepositoryVariantEditor = applicationCenterRuntime::closeApplicationCenterRepositoryVariantEditor,
        onOpenDiscover = {
            applicationCenterRuntime.selectApplicationCenterTab(ApplicationCenterRootTab.DISCOVER)
            // Go back to the application center root, or open it if it is not on the back stack.
            if (!navController.popBackStack("application-center", inclusive = false)) {
                // The DISCOVER tab is selected before navigating, so the root opens on that tab
                // whichever branch runs.
                navController.navigate("application-center") { launchSingleTop = true }
            }
        },
        onOpenRepositories = { navController.navigate("application-center/repositories") { launchSingleTop = true } },
        onOpenPlugins = { navController.navigate("home/plugins") { launchSingleTop = true } },
        onRequestWebGUIAccess = { requestAndroidApplicationCenterWebGuiAccess(applicationCenterRuntime, appState, currentRoute) },
        topContentPadding = navigationContentPadding.calculateTopPadding(),
        shellPresentationState = presentationState,
        isStandalone = false
    )
}
