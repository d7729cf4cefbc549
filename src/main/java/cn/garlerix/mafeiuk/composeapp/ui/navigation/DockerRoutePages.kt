/*
 * Renders the Docker container detail and web UI destinations, each taking its data from the
 * shared RoutePageState and its callbacks from RoutePageActions. The detail page places
 * DockerDetailScreen inside the regular route scaffold and forwards state and actions to it. The
 * web UI page uses the fullscreen scaffold, matching isFullscreenRoute's treatment of
 * "docker/webui/" routes, and shows the selected container's web UI through PlatformWebPage.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import cn.garlerix.mafeiuk.composeapp.ui.docker.resolveDockerContainerWebUiUrl
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerDetailScreen
import cn.garlerix.mafeiuk.composeapp.ui.web.PlatformWebBehavior
import cn.garlerix.mafeiuk.composeapp.ui.web.PlatformWebPage

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_web_ui_fallback_title
import melnoto.composeapp.generated.resources.docker_web_ui_unavailable
import melnoto.composeapp.generated.resources.docker_loading

@Composable
internal fun DockerDetailRoutePage(
    route: AppRoute.DockerDetail,
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp,
) {
    // Content sits inside ScreenContainer with the scaffold's inner padding, while
    // topNavigationPadding is passed separately to the screen.
    RoutePageSceneScaffold { innerPadding ->
        ScreenContainer(paddingValues = innerPadding) {
            DockerDetailScreen(
                // Fall back to the page's active server when the docker state has none
                uiState = pageState.dockerUiState.copy(
                    activeServer = pageState.dockerUiState.activeServer ?: pageState.activeServer,
                ),
                dockerStatsUiState = pageState.dockerStatsUiState,
                authState = pageState.authUiState.authState,
                containerId = route.containerId,
                onBack = pageActions.onBack,
                onRefresh = pageActions.onRefreshDocker,
                onControlContainer = pageActions.onControlDockerContainer,
                onRemoveContainer = pageActions.onRemoveDockerContainer,
                onActionFeedbackConsumed = pageActions.onDockerActionFeedbackConsumed,
                onAuthorize = pageActions.onAuthorize,
                onOpenWebUi = pageActions.onOpenDockerWebUi,
                onOpenLogs = pageActions.onOpenDockerLogs,
                onRequestActionConfirmation = pageActions.onRequestActionConfirmation,
                topNavigationPadding = topNavigationPadding,
            )
        }
    }
}

/**
 * Works from pageState.dockerDetailContainer rather than the route. When no container is set, the
 * page key falls back to a fixed string, the title to a string resource and the URL to null.
 */
@Composable
internal fun DockerWebUiRoutePage(
    route: AppRoute.DockerWebUi,
    pageState: RoutePageState,
    pageActions: RoutePageActions,
) {
    FullscreenRoutePageSceneScaffold {
        PlatformWebPage(
            pageKey = pageState.dockerDetailContainer?.id ?: "docker-webui-missing",
            title = pageState.dockerDetailContainer
                ?.name
                ?.takeIf(String::isNotBlank)
                ?: stringResource(Res.string.docker_web_ui_fallback_title),
            url = pageState.dockerDetailContainer?.let { container ->
                resolveDockerContainerWebUiUrl(
                    container = container,
                    activeServer = pageState.activeServer,
                )
            },
            authState = pageState.activeServer,
            unavailableMessage = stringResource(Res.string.docker_web_ui_unavailable),
            loadingMessage = stringResource(Res.string.docker_loading),
            PlatformWebBehavior.MobileFirst,
            false,
            onBack = pageActions.onBack,
            onClose = pageActions.onClosePage,
        )
    }
}
