/*
 * Picks the page composable for the current AppRoute and lays it out full-size in a Box, handing
 * each page the shared RoutePageState and RoutePageActions plus the top and bottom padding it
 * takes. Routes for creating or editing Docker containers, creating or configuring Compose
 * projects, and managing users also need a controller passed in by the caller, and they compose
 * nothing while that controller is null. Several callbacks are built here with remember so they
 * can chain actions, such as refreshing data before closing. After the route's page, the same Box
 * composes a Docker update progress dialog, so it is drawn above whichever page is showing.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerUpdateProgressDialog
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeCreateController
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerComposeConfigurationScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerComposeCreateScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerComposeProjectDetailScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerComposeServiceDetailScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerCreateScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.ProScreen
import cn.garlerix.mafeiuk.composeapp.ui.users.UserManagementController
import cn.garlerix.mafeiuk.composeapp.ui.users.UserManagementScreen
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness

/**
 * The padding parameters default to zero, so a caller that sets neither gets edge-to-edge pages.
 * Every controller and onDockerComposeProjectCreated is optional, and only the routes that use
 * them read them.
 */
@Composable
internal fun AppRoutePageHost(
    route: AppRoute,
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp = 0.dp,
    bottomContentPadding: Dp = 0.dp,
    renderDockerComposeConfigurationTabsInContent: Boolean = true,
    dockerCreateController: DockerCreateController? = null,
    dockerComposeCreateController: DockerComposeCreateController? = null,
    dockerComposeConfigurationController: DockerComposeConfigurationController? = null,
    onDockerComposeProjectCreated: ((String) -> Unit)? = null,
    userManagementController: UserManagementController? = null,
    modifier: Modifier = Modifier
) {
    // Box stacks its children in order, so the dialog composed after the when block is drawn over
    // the route page.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
                // Every AppRoute branch below composes exactly one page or nothing, and the same
                // when also decides which padding values reach that page.
                when (route) {
                    AppRoute.ArrayOverview -> {
                        // The array overview gets both top and bottom padding, like the Docker
                        // overview, VMs overview and notifications pages.
                        ArrayOverviewRoutePage(
                            pageState = pageState,
                            pageActions = pageActions,
                            topNavigationPadding = topNavigationPadding,
                            bottomContentPadding = bottomContentPadding
                        )
                    }

                    AppRoute.Shares -> {
                        // Shares receives only the top navigation padding. Servers, switch
                        // account, Docker detail, VM detail and Pro are handled the same way.
                        SharesRoutePage(
                            pageState = pageState,
                            pageActions = pageActions,
                            topNavigationPadding = topNavigationPadding
                        )
                    }

                    AppRoute.DockerOverview -> {
                        DockerOverviewRoutePage(
                            pageState = pageState,
                            pageActions = pageActions,
                            topNavigationPadding = topNavigationPadding,
                            bottomContentPadding = bottomContentPadding
                        )
                    }

                    // Creating and editing a container share one screen and one controller. The
                    // route only decides which case this is, and the route object itself is not
                    // passed on.
                    AppRoute.DockerCreate,
                    is AppRoute.DockerEdit -> {
                        // With no DockerCreateController, these routes render an empty Box apart
                        // from the dialog.
                        dockerCreateController?.let { controller ->
                            val createdContainerId = controller.state.createdContainer?.id
                            // Ready means the container the controller created also appears in the
                            // refreshed Docker summary. For example, created id "abc" with summary
                            // container ids ["x", "abc"] gives true. If there is no created
                            // container, no summary or no container list, the safe calls produce
                            // null or false, and the == true check turns that into false.
                            val isCreatedContainerReady = createdContainerId != null && pageState.dockerUiState.summary
                                ?.containers
                                ?.any { container -> container.id == createdContainerId } == true
                            // This callback is kept across recompositions and is rebuilt only when
                            // the controller or pageActions instance changes, so
                            // DockerCreateScreen does not get a new lambda on every frame.
                            val onClose = remember(controller, pageActions) {
                                {
                                    // The controller's handoff is finished before the page is
                                    // closed, so the controller is told about the close while this
                                    // route is still current.
                                    controller.finishHandoffOnClose()
                                    pageActions.onClosePage()
                                }
                            }
                            // Refresh, open-web-UI and open-logs go straight to the shared page
                            // actions. The ready flag lets the screen offer the follow-up actions
                            // for the new container only once it shows up in the Docker summary.
                            DockerCreateScreen(
                                controller = controller,
                                topNavigationPadding = topNavigationPadding,
                                bottomContentPadding = bottomContentPadding,
                                onClose = onClose,
                                onRefreshDockerData = pageActions.onDockerDataChanged,
                                createdContainerReady = isCreatedContainerReady,
                                onOpenCreatedWebUi = pageActions.onOpenDockerWebUi,
                                onOpenCreatedLogs = pageActions.onOpenDockerLogs
                            )
                        }
                    }

                    is AppRoute.DockerComposeProject -> {
                        // The project detail screen reads the shared Compose UI state and finds
                        // the project by route.projectId. Every action, including batch action
                        // confirmation, profiles, remove-orphans, output inspection, logs and
                        // update checks, goes straight to pageActions.
                        DockerComposeProjectDetailScreen(
                            state = pageState.dockerComposeUiState,
                            projectId = route.projectId,
                            onBack = pageActions.onBack,
                            onRefresh = pageActions.onRefreshDockerCompose,
                            onOpenService = pageActions.onOpenDockerComposeService,
                            onOpenConfiguration = pageActions.onOpenDockerComposeConfiguration,
                            onProjectAction = pageActions.onDockerComposeProjectAction,
                            onSelectProjectActionProfiles = pageActions.onSelectDockerComposeProjectActionProfiles,
                            onSetProjectActionRemoveOrphans = pageActions.onSetDockerComposeProjectActionRemoveOrphans,
                            onConfirmBatchProjectAction = pageActions.onConfirmDockerComposeProjectAction,
                            onDismissProjectAction = pageActions.onDismissDockerComposeProjectAction,
                            onInspectLastActionOutput = pageActions.onInspectDockerComposeLastCommandOutput,
                            onDismissLastActionOutput = pageActions.onDismissDockerComposeLastCommandOutput,
                            onOpenProjectLogs = pageActions.onOpenDockerComposeProjectLogs,
                            onCheckProjectUpdates = pageActions.onCheckDockerComposeProjectUpdates,
                            topNavigationPadding = topNavigationPadding,
                            bottomContentPadding = bottomContentPadding
                        )
                    }

                    is AppRoute.DockerComposeService -> {
                        // This screen looks up one service by both projectId and serviceName from
                        // the route. It reuses the Docker web UI action, not a Compose-specific
                        // one.
                        DockerComposeServiceDetailScreen(
                            state = pageState.dockerComposeUiState,
                            projectId = route.projectId,
                            serviceName = route.serviceName,
                            onBack = pageActions.onBack,
                            onRefresh = pageActions.onRefreshDockerCompose,
                            onServiceAction = pageActions.onDockerComposeServiceAction,
                            onOpenServiceLogs = pageActions.onOpenDockerComposeServiceLogs,
                            onOpenServiceConsole = pageActions.onOpenDockerComposeServiceConsole,
                            onOpenWebUi = pageActions.onOpenDockerWebUi,
                            topNavigationPadding = topNavigationPadding,
                            bottomContentPadding = bottomContentPadding
                        )
                    }

                    // Without a DockerComposeCreateController this route shows nothing.
                    AppRoute.DockerComposeCreate -> {
                        // This callback is rebuilt only when pageActions or the caller's creation
                        // callback changes.
                        dockerComposeCreateController?.let { controller ->
                            val onProjectCreated = remember(pageActions, onDockerComposeProjectCreated) {
                                { projectId: String ->
                                    pageActions.onRefreshDockerCompose()
                                    // The Compose data is always refreshed first. If the caller
                                    // passed onDockerComposeProjectCreated, its invoke returns
                                    // Unit, which is non-null, so the fallback is skipped. If the
                                    // caller passed null, the safe call yields null, and the elvis
                                    // opens the new project's detail page through pageActions
                                    // instead.
                                    onDockerComposeProjectCreated?.invoke(projectId)
                                        ?: pageActions.onOpenDockerComposeProject(projectId)
                                }
                            }
                            // Going back from creation only closes the page, with no Compose
                            // refresh. The refresh happens only through onProjectCreated.
                            DockerComposeCreateScreen(
                                controller = controller,
                                topNavigationPadding = topNavigationPadding,
                                bottomContentPadding = bottomContentPadding,
                                onProjectCreated = onProjectCreated,
                                onBack = pageActions.onClosePage
                            )
                        }
                    }

                    is AppRoute.DockerComposeConfiguration -> {
                        // Without a DockerComposeConfigurationController this route shows nothing.
                        dockerComposeConfigurationController?.let { controller ->
                            val onClose = remember(pageActions) {
                                {
                                    // The Compose data is refreshed before the page closes, so the
                                    // project list reflects any saved configuration. The onBack
                                    // path below only closes the page, without this refresh.
                                    pageActions.onRefreshDockerCompose()
                                    pageActions.onClosePage()
                                }
                            }
                            // Whether the configuration tabs appear inside the content comes from
                            // the caller, and it is true unless the caller turns it off.
                            DockerComposeConfigurationScreen(
                                controller = controller,
                                topNavigationPadding = topNavigationPadding,
                                bottomContentPadding = bottomContentPadding,
                                onClose = onClose,
                                onBack = pageActions.onClosePage,
                                renderTabs = renderDockerComposeConfigurationTabsInContent
                            )
                        }
                    }

                    is AppRoute.DockerDetail -> {
                        // The route is passed through so the detail page can find its container.
                        DockerDetailRoutePage(
                            route = route,
                            pageState = pageState,
                            pageActions = pageActions,
                            topNavigationPadding = topNavigationPadding
                        )
                    }

                    is AppRoute.DockerWebUi -> {
                        // The Docker web UI page receives neither padding value, and neither does
                        // the VM console page.
                        DockerWebUiRoutePage(
                            route = route,
                            pageState = pageState,
                            pageActions = pageActions
                        )
                    }

                    AppRoute.Notifications -> {
                        // The matched object is passed as the route because this branch only
                        // matches that object.
                        NotificationsRoutePage(
                            route = AppRoute.Notifications,
                            pageState = pageState,
                            pageActions = pageActions,
                            topNavigationPadding = topNavigationPadding,
                            bottomContentPadding = bottomContentPadding
                        )
                    }

                    AppRoute.Servers -> {
                        // Servers gets only the top padding, like switch account below.
                        ServersRoutePage(
                            route = AppRoute.Servers,
                            pageState = pageState,
                            pageActions = pageActions,
                            topNavigationPadding = topNavigationPadding
                        )
                    }

                    AppRoute.SwitchAccount -> {
                        // The route is passed as the matched object, just as for notifications and
                        // servers.
                        SwitchAccountRoutePage(
                            route = AppRoute.SwitchAccount,
                            pageState = pageState,
                            pageActions = pageActions,
                            topNavigationPadding = topNavigationPadding
                        )
                    }

                    // The user list and a single user's detail use one screen and one controller.
                    // The route matters only for which user name the credential action sends.
                    AppRoute.Users,
                    is AppRoute.UserDetail -> {
                        // The credential counts as ready only when its readiness equals READY, and
                        // any other readiness value gives false. Opening Pro from here always
                        // names the web GUI access feature.
                        userManagementController?.let { controller ->
                            UserManagementScreen(
                                controller = controller,
                                webGuiCredentialReady = pageState.webGuiCredentialUiState.readiness ==
                                    WebGuiCredentialReadiness.READY,
                                onOpenUser = pageActions.onOpenUser,
                                onOpenPro = remember(pageActions) {
                                    { pageActions.onOpenPro(ProFeature.WEB_GUI_ACCESS) }
                                },
                                onAcquireCredential = remember(pageActions, route) {
                                    {
                                        // The name is null on the Users list route and the user's
                                        // name on a UserDetail route. Because the callback is
                                        // remembered with route as a key, moving to another user
                                        // rebuilds it with the new name.
                                        val selectedUserName = (route as? AppRoute.UserDetail)?.userName
                                        // The shared action receives the possibly null name and
                                        // decides what to do without a selected user.
                                        pageActions.onAcquireUserCredential(selectedUserName)
                                    }
                                },
                                onBack = pageActions.onBack,
                                topNavigationPadding = topNavigationPadding,
                                bottomContentPadding = bottomContentPadding
                            )
                        }
                    }

                    AppRoute.VmsOverview -> {
                        // The VMs overview gets both padding values.
                        VmsRoutePage(
                            pageState = pageState,
                            pageActions = pageActions,
                            topNavigationPadding = topNavigationPadding,
                            bottomContentPadding = bottomContentPadding
                        )
                    }

                    is AppRoute.VmDetail -> {
                        // The route is passed through so the page can find the VM it shows.
                        VmDetailRoutePage(
                            route = route,
                            pageState = pageState,
                            pageActions = pageActions,
                            topNavigationPadding = topNavigationPadding
                        )
                    }

                    is AppRoute.VmConsole -> {
                        // The console page gets no padding values.
                        VmConsoleRoutePage(
                            route = route,
                            pageState = pageState,
                            pageActions = pageActions
                        )
                    }

                    is AppRoute.Pro -> {
                        // Purchase, restore, retry, refund, invoices and feedback go straight to
                        // pageActions. route.source records which feature led to the Pro page.
                        ProScreen(
                            uiState = pageState.entitlementUiState,
                            webGuiCredentialUiState = pageState.webGuiCredentialUiState,
                            sourceFeature = route.source,
                            onPurchase = pageActions.onPurchasePro,
                            onRestore = pageActions.onRestorePro,
                            onRetry = pageActions.onRefreshEntitlement,
                            onRequestRefund = pageActions.onRequestProRefund,
                            onShowManagedInvoices = pageActions.onShowProManagedInvoices,
                            onOperationFeedbackConsumed = pageActions.onProOperationFeedbackConsumed,
                            onSetupWebGuiCredential = remember(pageState, pageActions) {
                                {
                                    // With no active server, setting up the credential does
                                    // nothing. The callback is remembered with pageState as a key,
                                    // so it reads the current server and flags after each state
                                    // change.
                                    pageState.activeServer?.let { server ->
                                        if (pageState.webGuiCredentialUiState.requiresApiAuthorization) {
                                            // When the credential state says API authorization is
                                            // needed, the server is sent to authorization instead
                                            // of credential acquisition.
                                            pageActions.onAuthorize(server)
                                        } else {
                                            // Otherwise the web GUI credential is requested
                                            // directly for the active server.
                                            pageActions.onAcquireWebGuiCredential(server)
                                        }
                                    }
                                }
                            },
                            onDeleteWebGuiCredential = pageActions.onDeleteWebGuiCredential,
                            onOpenLegalDocument = pageActions.onOpenProLegalDocument,
                            topNavigationPadding = topNavigationPadding
                        )
                    }
                }
                // The dialog is composed on every route, after the page. What it shows comes from
                // pageState.dockerUiState, and its dismiss and refresh-status callbacks go to the
                // Docker web GUI update actions.
                DockerUpdateProgressDialog(
                    state = pageState.dockerUiState,
                    onDismiss = pageActions.onDismissDockerWebGuiUpdate,
                    onRefreshStatus = pageActions.onRefreshDockerWebGuiUpdateStatus
                )
    }
}
