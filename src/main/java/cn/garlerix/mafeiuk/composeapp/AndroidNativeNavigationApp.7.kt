package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterRootScreen
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterUiState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace

// Content of the application center destination: wires navigation and runtime
// actions into ApplicationCenterRootScreen.
@Composable
private fun ApplicationCenterContent(
    applicationCenterRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    applicationCenterState: State<ApplicationCenterUiState>,
    navigationContentPadding: PaddingValues,
) {
    val state = currentApplicationCenterState(applicationCenterState)
    // Each callback is remembered and keyed only on what it captures, so
    // ApplicationCenterRootScreen receives the same lambda instances across recompositions. The
    // callbacks are rebuilt only when applicationCenterRuntime or navController is replaced.
    val onSearchQueryChange = remember(applicationCenterRuntime) {
        { query: String ->
            applicationCenterRuntime.updateApplicationCenterSearchQuery(query)
        }
    }
    val onRefresh = remember(applicationCenterRuntime) {
        {
            applicationCenterRuntime.refreshApplicationCenter()
        }
    }
    val onLoadMoreBrowse = remember(applicationCenterRuntime) {
        {
            applicationCenterRuntime.loadMoreApplicationCenterBrowse()
        }
    }
    val onLoadMoreSearch = remember(applicationCenterRuntime) {
        {
            applicationCenterRuntime.loadMoreApplicationCenterSearch()
        }
    }
    val onClearSearch = remember(applicationCenterRuntime) {
        {
            applicationCenterRuntime.clearApplicationCenterSearch()
        }
    }
    val onDismissMessage = remember(applicationCenterRuntime) {
        {
            applicationCenterRuntime.dismissApplicationCenterMessage()
        }
    }
    // Navigation callbacks capture only navController, so a new runtime does not rebuild them.
    val onOpenCatalog = remember(navController) {
        { query: String, categoryId: String?, title: String, sortOrder: ApplicationCenterSortOrder ->
            navController.navigate(
                AppSection.applicationCenterCatalogRoute(
                    query = query,
                    categoryId = categoryId,
                    title = title,
                    sortOrder = sortOrder,
                ),
            ) {
                // launchSingleTop stops a second copy of the same destination from stacking on the
                // back stack when the action fires again while that destination is already on top,
                // such as on a double tap.
                launchSingleTop = true
            }
        }
    }
    val onOpenRepositories = remember(navController) {
        {
            navController.navigate("application-center/repositories") {
                launchSingleTop = true
            }
        }
    }
    val onOpenDetail = remember(navController) {
        { itemId: String ->
            navController.navigate(AppSection.applicationCenterDetailRoute(itemId)) {
                launchSingleTop = true
            }
        }
    }
    val onReloadDetail = remember(applicationCenterRuntime) {
        { itemId: String ->
            applicationCenterRuntime.refreshApplicationCenterDetail(itemId)
        }
    }
    val onOpenManagementAction = remember(navController) {
        { item: ApplicationCenterItem ->
            openAndroidApplicationCenterManagement(item, navController)
        }
    }
    val onOpenPluginManagement = remember(navController) {
        {
            // The plugin route lies outside the application-center routes used by the other
            // callbacks here.
            navController.navigate("home/plugins") {
                launchSingleTop = true
            }
        }
    }
    // Keyed on both the runtime and appState because the lambda captures both; a change to either
    // must rebuild it, or a stale appState would receive the Web GUI access request.
    val onOpenWebGuiAccess =
        remember(applicationCenterRuntime, appState) {
            {
                requestAndroidApplicationCenterWebGuiAccess(
                    applicationCenterRuntime,
                    appState,
                    "application-center",
                )
            }
        }
    val onSaveRepositories = remember(applicationCenterRuntime) {
        { urls: List<String> ->
            applicationCenterRuntime.saveApplicationCenterRepositories(urls)
        }
    }
    val onSelectSection = remember(applicationCenterRuntime) {
        { sectionId: String ->
            applicationCenterRuntime.selectApplicationCenterSection(sectionId)
        }
    }
    val onSelectCategory = remember(applicationCenterRuntime) {
        { categoryId: String ->
            applicationCenterRuntime.selectApplicationCenterCategory(categoryId)
        }
    }
    val onReloadRepositories = remember(applicationCenterRuntime) {
        {
            applicationCenterRuntime.refreshApplicationCenterRepositories()
        }
    }
    val onOpenWorkspace = remember(navController) {
        { workspace: ApplicationCenterWorkspace ->
            navController.navigate(AppSection.applicationCenterWorkspaceRoute(workspace)) {
                launchSingleTop = true
            }
        }
    }
    // Only the top inset of the navigation padding is forwarded. The other edges of
    // navigationContentPadding are never passed on.
    ApplicationCenterRootScreen(
        state = state,
        onSearchQueryChange = onSearchQueryChange,
        onRefresh = onRefresh,
        onLoadMoreBrowse = onLoadMoreBrowse,
        onLoadMoreSearch = onLoadMoreSearch,
        onClearSearch = onClearSearch,
        onDismissMessage = onDismissMessage,
        onOpenCatalog = onOpenCatalog,
        onOpenRepositories = onOpenRepositories,
        onOpenDetail = onOpenDetail,
        onReloadDetail = onReloadDetail,
        onOpenManagementAction = onOpenManagementAction,
        onOpenPluginRoute = onOpenPluginManagement,
        onOpenWebGuiAccess = onOpenWebGuiAccess,
        onSaveRepositories = onSaveRepositories,
        onSelectSection = onSelectSection,
        onSelectCategory = onSelectCategory,
        onReloadRepositories = onReloadRepositories,
        onOpenWorkspace = onOpenWorkspace,
        topContentPadding = navigationContentPadding.calculateTopPadding(),
    )
}

/**
 * When this runs during composition, reading value records a read, so the calling scope recomposes
 * whenever the state changes.
 */
private fun readApplicationCenterStateValue(
    applicationCenterState: State<ApplicationCenterUiState>,
): ApplicationCenterUiState =
    applicationCenterState.value
