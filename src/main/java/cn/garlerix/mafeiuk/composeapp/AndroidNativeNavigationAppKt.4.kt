package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterRepositoriesScreen
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterCatalogScreen
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterUiState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder

/**
 * The query, category, title and sort order are passed as the screen's initial values. Web GUI
 * access is requested with the route currently shown, and only the top inset of the navigation
 * padding is applied.
 */
@Composable
private fun applicationCenterCatalogContent(
    query: String,
    categoryId: String,
    title: String,
    sortOrder: ApplicationCenterSortOrder,
    applicationCenterRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    currentRoute: String,
    applicationCenterState: State<ApplicationCenterUiState>,
    navigationContentPadding: PaddingValues
) = ApplicationCenterCatalogScreen(
    state = applicationCenterCatalogState(applicationCenterState),
    initialSearch = query,
    initialCategoryId = categoryId,
    initialTitle = title,
    initialSortOrder = sortOrder,
    onLoadCatalog = applicationCenterRuntime::loadApplicationCenterCatalog,
    onSearch = applicationCenterRuntime::updateApplicationCenterSearch,
    onRetry = applicationCenterRuntime::retryApplicationCenter,
    onPreviousPage = applicationCenterRuntime::previousApplicationCenterPage,
    onNextPage = applicationCenterRuntime::nextApplicationCenterPage,
    onItemSelected = { itemId ->
        navController.navigate(AppSection.applicationCenterDetailRoute(itemId)) {
            // launchSingleTop stops a double tap from pushing the same detail route twice while it
            // is already the top entry.
            launchSingleTop = true
        }
    },
    onInstall = applicationCenterRuntime::installApplicationCenterItem,
    onManage = { item -> openAndroidApplicationCenterManagement(item, navController) },
    onOpenPlugins = { navController.navigate("home/plugins") { launchSingleTop = true } },
    onRequestWebGui = {
        requestAndroidApplicationCenterWebGuiAccess(
            applicationCenterRuntime,
            appState,
            currentRoute
        )
    },
    topContentPadding = navigationContentPadding.calculateTopPadding()
)

/**
 * Unlike the catalog, this passes a fixed repositories route when requesting web GUI access.
 */
@Composable
private fun applicationCenterRepositoriesContent(
    applicationCenterRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    applicationCenterState: State<ApplicationCenterUiState>,
    navigationContentPadding: PaddingValues
) = ApplicationCenterRepositoriesScreen(
    state = applicationCenterRepositoriesState(applicationCenterState),
    onLoadRepositories = applicationCenterRuntime::loadApplicationCenterRepositories,
    onSearch = applicationCenterRuntime::updateApplicationCenterRepositorySearch,
    onRetry = applicationCenterRuntime::retryApplicationCenter,
    onPreviousPage = applicationCenterRuntime::previousApplicationCenterPage,
    onNextPage = applicationCenterRuntime::nextApplicationCenterPage,
    onRepositorySelected = { repository ->
        navController.navigate(
            AppSection.applicationCenterCatalogRoute(
                title = repository,
                repository = repository
            )
        ) {
            // The repository name doubles as the catalog title. launchSingleTop keeps a repeated
            // tap from stacking a second copy when that catalog is already on top.
            launchSingleTop = true
        }
    },
    onOpenPlugins = { navController.navigate("home/plugins") { launchSingleTop = true } },
    onRequestWebGui = {
        requestAndroidApplicationCenterWebGuiAccess(
            applicationCenterRuntime,
            appState,
            "application-center/repositories"
        )
    },
    topContentPadding = navigationContentPadding.calculateTopPadding()
)

/**
 * Reading value during composition makes the calling composable recompose whenever the application
 * center state changes.
 */
private fun applicationCenterRepositoriesState(
    applicationCenterState: State<ApplicationCenterUiState>
) = applicationCenterState.value

private fun applicationCenterStateValue(
    applicationCenterState: State<ApplicationCenterUiState>
) = applicationCenterState.value
