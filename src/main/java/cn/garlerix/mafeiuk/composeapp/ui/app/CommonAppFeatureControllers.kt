/*
 * Builds the app's feature controllers for one FeatureRuntimeScope and exposes each one's state as
 * a StateFlow, along with action methods that forward to it. A controller exists only when its
 * scope flag is set. Otherwise its state is a constant default flow and its actions do nothing.
 * Docker needs extra wiring. Coroutine jobs started in the constructor combine screen flags, the
 * selected DockerSection and the active server id. They turn the container, stats and compose
 * controllers on and off. A projection shows stats only for containers in the current summary. The
 * stats controller, task controllers and caches are shared through the session. close() cancels
 * the jobs, releases stats ownership and closes the controllers that are closed here.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.controller.DockerStatsSessionState
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginWebGuiAccessSnapshot
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginWebGuiAvailability
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterController
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterRootTab
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterUiState
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspaceController
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspaceUiState
import cn.garlerix.mafeiuk.composeapp.ui.controller.ArrayController
import cn.garlerix.mafeiuk.composeapp.ui.controller.DashboardController
import cn.garlerix.mafeiuk.composeapp.ui.controller.DockerController
import cn.garlerix.mafeiuk.composeapp.ui.controller.NotificationsController
import cn.garlerix.mafeiuk.composeapp.ui.controller.SharesController
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmController
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp.NativeAppPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp.UnavailableNativeAppPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementController
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.array.ParityCheckAction
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.docker.DockerBatchUpdateResult
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSettingsResolution
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateRequest
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateResult
import com.talmeza.shared.domain.vm.VmControlAction
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Returns an empty DockerStatsUiState when there is no summary, or when the stats session belongs
 * to a different server than the summary, so one server's samples never show against another's
 * containers. Otherwise it copies availability and error and keeps only samples for containers in
 * the summary. For example, samples for ids a, b and c with containers a and c give a map holding
 * only a and c.
 */
fun projectDockerStatsUiState(
    statsState: DockerStatsSessionState,
    summary: DockerSummary?,
): DockerStatsUiState {
    // A null summary and a server mismatch both lead to the same default state, which has no
    // samples.
    if (summary == null || statsState.serverId != summary.serverId) {
        return DockerStatsUiState()
    }

    // Collecting the ids into a HashSet makes each lookup in the filter below a hash check instead
    // of a scan of the container list.
    val visibleContainerIds = summary.containers.mapTo(HashSet()) { container -> container.id }
    return DockerStatsUiState(
        availability = statsState.availability,
        samplesByContainerId = statsState.samplesByContainerId.filterKeys { containerId ->
            containerId in visibleContainerIds
        },
        error = statsState.error,
    )
}

/**
 * Maps credential UI state onto plugin WebGUI availability. The when branches are checked in order
 * and the first match wins. A missing server or an unresolved state reads as LOADING, even if a
 * Pro requirement is already known. An Allowed decision gives READY only when readiness is READY.
 * Example: Allowed with requiresApiAuthorization true gives API_AUTHORIZATION_REQUIRED, because
 * that branch comes before the READY check.
 */
internal fun WebGuiCredentialUiState.toPluginWebGuiAccessSnapshot(): PluginWebGuiAccessSnapshot {
    // Read once into a local, so the null check and the profileId written below use the same
    // value.
    val resolvedServerId = activeServerId
    val availability = when {
        resolvedServerId == null || !isResolved -> PluginWebGuiAvailability.LOADING
        // Reached only when there is a server and the state is resolved, so entitlement problems
        // outrank the authorization and credential checks below.
        accessDecision is AccessDecision.RequiresPro -> PluginWebGuiAvailability.ENTITLEMENT_REQUIRED
        accessDecision is AccessDecision.VerificationUnavailable -> PluginWebGuiAvailability.UNAVAILABLE
        requiresApiAuthorization -> PluginWebGuiAvailability.API_AUTHORIZATION_REQUIRED
        // Allowed but not READY falls to CREDENTIAL_REQUIRED on the next line. Any other decision
        // ends in UNAVAILABLE.
        accessDecision == AccessDecision.Allowed && readiness == WebGuiCredentialReadiness.READY -> PluginWebGuiAvailability.READY
        accessDecision == AccessDecision.Allowed -> PluginWebGuiAvailability.CREDENTIAL_REQUIRED
        else -> PluginWebGuiAvailability.UNAVAILABLE
    }
    return PluginWebGuiAccessSnapshot(
        profileId = resolvedServerId,
        availability = availability,
    )
}

/**
 * Owns the feature controllers for one scope and connects UI calls to them. Every controller and
 * Docker job starts during construction in coroutineScope, so state flows and the Docker lifecycle
 * are live once the object exists. close() must be called to stop the jobs and hand back stats
 * ownership held in the session's controller.
 */
internal class CommonAppFeatureControllers(
    coroutineScope: CoroutineScope,
    private val dependencies: CommonAppControllerDependencies,
    internal val session: CommonAppSessionControllers,
    webGuiCredentialUiState: StateFlow<WebGuiCredentialUiState>,
    scope: FeatureRuntimeScope = FeatureRuntimeScope.All,
    nativeAppPlatformGateway: NativeAppPlatformGateway = UnavailableNativeAppPlatformGateway,
    onDockerComposeTerminalTarget: (DockerComposeTerminalTarget) -> Unit = {},
    nowMillis: () -> Long,
) {
    // Identity token used only as a key for the session stats controller. updateOwner and
    // releaseOwner in close() must receive this same instance.
    internal val dockerStatsOwner = Any()
    // Identity token passed to session.notifyDockerDataChanged when this instance's Docker
    // controller reports a change. The public notifyDockerDataChanged below passes no token.
    internal val dockerDataChangeObserver = Any()
    // Written only by the lifecycle job and read by the stats owner job, which passes it to
    // updateOwner as the visibility flag.
    internal val dockerStatsActive = MutableStateFlow(false)
    // Set by setDockerActive. It is one of the four inputs the lifecycle job combines.
    private val dockerDataRequested = MutableStateFlow(false)
    // Set by setDockerStatsActive. It is another input of the lifecycle job, not the stats flag
    // itself.
    private val dockerRootVisible = MutableStateFlow(false)
    // Starts on the Compose section when scope.dockerCompose is set, otherwise on the default
    // section. Only selectDockerSection changes it afterwards.
    private val mutableDockerSection = MutableStateFlow(
        if (scope.dockerCompose) DockerSection.Compose else DockerSection.Default,
    )

    // Every controller below follows one pattern: it is built only when its scope flag is set and
    // is null otherwise. Each action method reaches it through ?., so calls on a disabled feature
    // do nothing. The dashboard alone also receives the WebGUI credential state and the
    // array-state use case.
    private val dashboardController = if (scope.dashboard) DashboardController(
        coroutineScope = coroutineScope,
        observeServerProfiles = session.observeServerProfiles,
        observeActiveServerId = session.observeActiveServerId,
        observeDashboardPollingSettingsUseCase = dependencies.observeDashboardPollingSettingsUseCase,
        observeDashboardLayoutSettingsUseCase = dependencies.observeDashboardLayoutSettingsUseCase,
        authState = session.authState,
        webGuiCredentialUiState = webGuiCredentialUiState,
        getDashboardUseCase = dependencies.getDashboardUseCase,
        getDashboardCaseModelCatalogUseCase = dependencies.getDashboardCaseModelCatalogUseCase,
        setDashboardCaseModelUseCase = dependencies.setDashboardCaseModelUseCase,
        setDashboardPollingEnabledUseCase = dependencies.setDashboardPollingEnabledUseCase,
        setDashboardPollingIntervalUseCase = dependencies.setDashboardPollingIntervalUseCase,
        setDashboardLayoutSettingsUseCase = dependencies.setDashboardLayoutSettingsUseCase,
        setArrayStateUseCase = dependencies.setArrayStateUseCase,
        expireSessionUseCase = dependencies.expireSessionUseCase,
        nowMillis = nowMillis,
    ) else null

    // Observes the same server profile, active server and auth flows as the other per-server
    // controllers, and expires the session through the shared use case.
    private val arrayController = if (scope.array) ArrayController(
        coroutineScope = coroutineScope,
        observeServerProfiles = session.observeServerProfiles,
        observeActiveServerId = session.observeActiveServerId,
        authState = session.authState,
        getArraySummaryUseCase = dependencies.getArraySummaryUseCase,
        getArrayDiskDetailsUseCase = dependencies.getArrayDiskDetailsUseCase,
        getParityHistoryUseCase = dependencies.getParityHistoryUseCase,
        controlParityCheckUseCase = dependencies.controlParityCheckUseCase,
        expireSessionUseCase = dependencies.expireSessionUseCase,
        nowMillis = nowMillis,
    ) else null

    // Shares are refresh-only here: besides activity, refreshShares is the one action that reaches
    // this controller.
    private val sharesController = if (scope.shares) SharesController(
        coroutineScope = coroutineScope,
        observeServerProfiles = session.observeServerProfiles,
        observeActiveServerId = session.observeActiveServerId,
        authState = session.authState,
        getSharesSummaryUseCase = dependencies.getSharesSummaryUseCase,
        expireSessionUseCase = dependencies.expireSessionUseCase,
        nowMillis = nowMillis,
    ) else null

    // Built under scope.docker. The data-change, stats-owner and lifecycle jobs below exist only
    // when this is non-null. Each data change it reports is forwarded to the session tagged with
    // dockerDataChangeObserver.
    internal val dockerController = if (scope.docker) DockerController(
        coroutineScope = coroutineScope,
        observeServerProfiles = session.observeServerProfiles,
        observeActiveServerId = session.observeActiveServerId,
        authState = session.authState,
        getDockerSummaryUseCase = dependencies.getDockerSummaryUseCase,
        controlDockerContainerUseCase = dependencies.controlDockerContainerUseCase,
        removeDockerContainerUseCase = dependencies.removeDockerContainerUseCase,
        updateDockerContainersUseCase = dependencies.updateDockerContainersUseCase,
        dockerUpdateWebGuiResolver = dependencies.dockerUpdateWebGuiResolver,
        expireSessionUseCase = dependencies.expireSessionUseCase,
        nativeAppPlatformGateway = nativeAppPlatformGateway,
        observeDockerNativeAppPreferencesUseCase = dependencies.observeDockerNativeAppPreferencesUseCase,
        setDockerNativeAppDefaultUseCase = dependencies.setDockerNativeAppDefaultUseCase,
        clearDockerNativeAppDefaultUseCase = dependencies.clearDockerNativeAppDefaultUseCase,
        onDockerDataChanged = { session.notifyDockerDataChanged(dockerDataChangeObserver) },
        nowMillis = nowMillis,
    ) else null

    // Gated by scope.docker, not scope.dockerCompose. With autoStart false it stays idle until the
    // lifecycle job calls setActive(true). Most loaders are adapter classes that wrap a single use
    // case. Terminal targets go to onDockerComposeTerminalTarget.
    internal val dockerComposeController = if (scope.docker) DockerComposeController(
        coroutineScope = coroutineScope,
        loadOverview = {
            dependencies.loadDockerComposeOverviewUseCase()
        },
        loadProjectServices = DockerComposeControllerLoadProjectServices(
            dependencies.loadDockerComposeProjectServicesUseCase,
        ),
        loadResourceSamples = {
            dependencies.loadDockerComposeResourcesUseCase()
        },
        loadSavedUpdateStates = {
            dependencies.loadSavedDockerComposeUpdateStatesUseCase()
        },
        runProjectUpdateCheck = DockerComposeControllerCheckProjectUpdates(
            dependencies.checkDockerComposeProjectUpdatesUseCase,
        ),
        runAllUpdateChecks = {
            dependencies.checkAllDockerComposeUpdatesUseCase()
        },
        previewProjectOperation = DockerComposeControllerPreviewProjectOperation(
            dependencies.previewDockerComposeProjectOperationUseCase,
        ),
        runProjectOperation = DockerComposeControllerPerformProjectOperation(
            dependencies.performDockerComposeProjectOperationUseCase,
        ),
        taskController = session.dockerComposeTaskController,
        runServiceAction = DockerComposeControllerPerformServiceAction(
            dependencies.performDockerComposeServiceActionUseCase,
        ),
        openProjectLogsRequest = DockerComposeControllerOpenProjectLogs(
            dependencies.openDockerComposeProjectLogsUseCase,
        ),
        openServiceLogsRequest = DockerComposeControllerOpenServiceLogs(
            dependencies.openDockerComposeServiceLogsUseCase,
        ),
        openServiceConsoleRequest = DockerComposeControllerOpenServiceConsole(
            dependencies.openDockerComposeServiceConsoleUseCase,
        ),
        inspectProjectTask = DockerComposeControllerInspectProjectTask(
            dependencies.inspectDockerComposeTaskUseCase,
        ),
        onOpenTerminal = onDockerComposeTerminalTarget,
        nowMillis = nowMillis,
        autoStart = false,
    ) else null

    // Every archive, restore and delete variant has its own use case, and the action methods below
    // map one-to-one onto them.
    private val notificationsController = if (scope.notifications) NotificationsController(
        coroutineScope = coroutineScope,
        observeServerProfiles = session.observeServerProfiles,
        observeActiveServerId = session.observeActiveServerId,
        authState = session.authState,
        getNotificationsUseCase = dependencies.getNotificationsUseCase,
        archiveNotificationUseCase = dependencies.archiveNotificationUseCase,
        archiveNotificationsUseCase = dependencies.archiveNotificationsUseCase,
        archiveAllNotificationsUseCase = dependencies.archiveAllNotificationsUseCase,
        unreadNotificationUseCase = dependencies.unreadNotificationUseCase,
        unarchiveNotificationsUseCase = dependencies.unarchiveNotificationsUseCase,
        unarchiveAllNotificationsUseCase = dependencies.unarchiveAllNotificationsUseCase,
        deleteNotificationUseCase = dependencies.deleteNotificationUseCase,
        deleteArchivedNotificationsUseCase = dependencies.deleteArchivedNotificationsUseCase,
        expireSessionUseCase = dependencies.expireSessionUseCase,
        nowMillis = nowMillis,
    ) else null

    // VM actions and feedback clearing go only through controlVm and clearVmActionFeedback.
    private val vmController = if (scope.vms) VmController(
        coroutineScope = coroutineScope,
        observeServerProfiles = session.observeServerProfiles,
        observeActiveServerId = session.observeActiveServerId,
        authState = session.authState,
        getVmSummaryUseCase = dependencies.getVmSummaryUseCase,
        controlVmUseCase = dependencies.controlVmUseCase,
        expireSessionUseCase = dependencies.expireSessionUseCase,
        nowMillis = nowMillis,
    ) else null

    // Each emission of the credential state is mapped through toPluginWebGuiAccessSnapshot, so
    // plugin WebGUI availability follows credential changes. Task state, completion events and the
    // cache come from the session.
    private val pluginManagementController = if (scope.plugins) PluginManagementController(
        coroutineScope = coroutineScope,
        observeActiveProfileId = session.observeActiveServerId,
        observeWebGuiAccess = {
            webGuiCredentialUiState.map { it.toPluginWebGuiAccessSnapshot() }
        },
        pluginTaskState = session.pluginTaskController.state,
        consumePluginTaskCompletion = session.pluginTaskController::consumeCompletionEvent,
        loadInstalledPlugins = { dependencies.loadInstalledPluginsUseCase() },
        loadOfficialMetadata = { dependencies.loadPluginOfficialMetadataUseCase() },
        loadWebGuiMetadata = { dependencies.loadPluginWebGuiMetadataUseCase() },
        checkWebGuiUpdate = { pluginId -> dependencies.checkPluginWebGuiUpdateUseCase(pluginId) },
        loadWebGuiUpdateDetails = { pluginId, displayName ->
            dependencies.loadPluginWebGuiUpdateDetailsUseCase(pluginId, displayName)
        },
        loadPluginSettings = { pluginId, displayName ->
            dependencies.loadPluginSettingsUseCase(pluginId, displayName)
        },
        sessionCache = session.pluginManagementCache,
    ) else null

    // The profile id comes from combining the active server id with auth state through
    // ApplicationCenterControllerAuthorizedProfileId, and it is recomputed whenever either flow
    // emits. This controller and the workspace controller share session.applicationCenterCache.
    private val applicationCenterController = if (scope.applicationCenter) ApplicationCenterController(
        coroutineScope = coroutineScope,
        observeActiveProfileId = {
            session.observeActiveServerId().combine(
                session.authState,
                ApplicationCenterControllerAuthorizedProfileId(),
            )
        },
        checkAvailability = ApplicationCenterControllerCheckAvailability(
            dependencies.checkApplicationCenterAvailabilityUseCase,
        ),
        loadDiscover = ApplicationCenterControllerLoadDiscover(
            dependencies.loadApplicationCenterDiscoverUseCase,
        ),
        loadCatalog = ApplicationCenterControllerLoadCatalog(
            dependencies.loadApplicationCenterCatalogUseCase,
        ),
        loadRepositories = ApplicationCenterControllerLoadRepositories(
            dependencies.loadApplicationCenterRepositoriesUseCase,
        ),
        loadCategories = ApplicationCenterControllerLoadCategories(
            dependencies.loadApplicationCenterCategoriesUseCase,
        ),
        loadSearchSuggestions = ApplicationCenterControllerLoadSearchSuggestions(
            dependencies.loadApplicationCenterSearchSuggestionsUseCase,
        ),
        loadDetail = ApplicationCenterControllerLoadDetail(
            dependencies.loadApplicationCenterDetailUseCase,
        ),
        loadWorkspaceSummary = ApplicationCenterControllerLoadWorkspaceSummary(
            dependencies.loadApplicationCenterWorkspaceSummaryUseCase,
        ),
        probeActionCenter = ApplicationCenterControllerProbeActionCenter(
            dependencies.probeApplicationCenterActionCenterUseCase,
        ),
        setPinned = ApplicationCenterControllerSetPinned(
            dependencies.setApplicationCenterPinnedUseCase,
        ),
        updateFavouriteRepository = ApplicationCenterControllerUpdateFavouriteRepository(
            dependencies.setApplicationCenterFavouriteRepositoryUseCase,
        ),
        forceRefresh = ApplicationCenterControllerForceRefresh(
            dependencies.refreshApplicationCenterUseCase,
        ),
        sessionCache = session.applicationCenterCache,
    ) else null

    // Built under the same scope flag as the application center controller and wired the same way
    // for profile ids, the workspace summary, pinning and the favourite repository.
    private val applicationCenterWorkspaceController = if (scope.applicationCenter) {
        ApplicationCenterWorkspaceController(
            coroutineScope = coroutineScope,
            observeActiveProfileId = {
                session.observeActiveServerId().combine(
                    session.authState,
                    ApplicationCenterWorkspaceControllerAuthorizedProfileId(),
                )
            },
            loadWorkspace = ApplicationCenterWorkspaceControllerLoadWorkspace(
                dependencies.loadApplicationCenterWorkspaceUseCase,
            ),
            loadWorkspaceSummary = ApplicationCenterWorkspaceControllerLoadWorkspaceSummary(
                dependencies.loadApplicationCenterWorkspaceSummaryUseCase,
            ),
            removePreviousRecordsRequest = ApplicationCenterWorkspaceControllerRemovePreviousRecords(
                dependencies.removeApplicationCenterPreviousRecordsUseCase,
            ),
            setPinned = ApplicationCenterWorkspaceControllerSetPinned(
                dependencies.setApplicationCenterPinnedUseCase,
            ),
            updateFavouriteRepository = ApplicationCenterWorkspaceControllerUpdateFavouriteRepository(
                dependencies.setApplicationCenterFavouriteRepositoryUseCase,
            ),
            sessionCache = session.applicationCenterCache,
        )
    } else {
        null
    }

    // A disabled feature exposes a MutableStateFlow holding the default state, typed as StateFlow.
    // Nothing here writes to it, so the UI sees a constant default.
    val dashboardUiState: StateFlow<DashboardUiState> =
        dashboardController?.uiState ?: MutableStateFlow(DashboardUiState())

    val arrayUiState: StateFlow<ArrayUiState> =
        arrayController?.uiState ?: MutableStateFlow(ArrayUiState())

    val sharesUiState: StateFlow<SharesUiState> =
        sharesController?.uiState ?: MutableStateFlow(SharesUiState())

    val dockerUiState: StateFlow<DockerUiState> =
        dockerController?.uiState ?: MutableStateFlow(DockerUiState())

    // Recomputed whenever the session stats state or the Docker summary changes.
    // distinctUntilChanged skips equal summary re-emissions. Eagerly starts sharing at
    // construction, with an empty state as the first value.
    val dockerStatsUiState: StateFlow<DockerStatsUiState> = if (dockerController != null) {
        combine(
            session.dockerStatsController.state,
            dockerUiState.map { it.summary }.distinctUntilChanged(),
            { statsState, summary -> projectDockerStatsUiState(statsState, summary) },
        ).stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            DockerStatsUiState(),
        )
    } else {
        MutableStateFlow(DockerStatsUiState())
    }

    // Compose state has the same default fallback, but it reads the controller's state property
    // instead of uiState.
    val dockerComposeUiState: StateFlow<DockerComposeUiState> =
        dockerComposeController?.state ?: MutableStateFlow(DockerComposeUiState())
    // Exposed read-only. Writes go through selectDockerSection.
    val dockerSection: StateFlow<DockerSection> = mutableDockerSection

    val notificationsUiState: StateFlow<NotificationsUiState> =
        notificationsController?.uiState ?: MutableStateFlow(NotificationsUiState())

    val vmUiState: StateFlow<VmUiState> =
        vmController?.uiState ?: MutableStateFlow(VmUiState())

    // The plugin default sets initialLoading to false, so a disabled plugin feature does not
    // report loading.
    val pluginManagementUiState: StateFlow<PluginManagementUiState> =
        pluginManagementController?.state ?: MutableStateFlow(PluginManagementUiState(initialLoading = false))

    val applicationCenterUiState: StateFlow<ApplicationCenterUiState> =
        applicationCenterController?.state ?: MutableStateFlow(ApplicationCenterUiState())

    // The workspace default is independent of the application center default, even though both
    // controllers share one scope flag.
    val applicationCenterWorkspaceUiState: StateFlow<ApplicationCenterWorkspaceUiState> =
        applicationCenterWorkspaceController?.state
            ?: MutableStateFlow(ApplicationCenterWorkspaceUiState())

    // Collects session Docker data-change events for as long as the job runs. Each event goes to
    // DockerDataChangeJobRefreshOnChange, which is given this instance and the controller.
    private val dockerDataChangeJob = dockerController?.let { controller ->
        coroutineScope.launch {
            session.dockerDataChanges.collect(
                DockerDataChangeJobRefreshOnChange(this@CommonAppFeatureControllers, controller),
            )
        }
    }

    // Tells the session stats controller whether this owner wants stats and for which server; the
    // server id is null while there is no summary. The pair passes through distinctUntilChanged,
    // so a summary refresh for the same server emits an equal pair and updateOwner is not called
    // again.
    private val dockerStatsOwnerJob = if (dockerController != null) {
        coroutineScope.launch {
            combine(
                dockerStatsActive,
                dockerUiState.map { it.summary?.serverId }
                    .distinctUntilChanged(),
                { visible, summaryServerId -> visible to summaryServerId },
            )
                .distinctUntilChanged()
                .collect { (visible, summaryServerId) ->
                    session.dockerStatsController.updateOwner(dockerStatsOwner, visible, summaryServerId)
                }
        }
    } else {
        null
    }

    // Runs only when both Docker controllers exist, which happens exactly when scope.docker is
    // set. It turns the two flags, the section and the active server id into one derived state
    // through DockerLifecycleJobDeriveState, and applies it on each distinct change.
    private val dockerLifecycleJob = if (dockerController != null && dockerComposeController != null) {
        coroutineScope.launch {
            // Shared with the collector, which updates it on every lifecycle change.
            val activeComposeProfileId = AtomicReference<String?>(null)

            // distinctUntilChanged on the derived state means inputs that change without changing
            // the outcome cause no controller calls.
            combine(
                dockerDataRequested,
                dockerRootVisible,
                mutableDockerSection,
                session.observeActiveServerId(),
                DockerLifecycleJobDeriveState(),
            )
                .distinctUntilChanged()
                .collect { state ->
                    // Containers refresh while requested, stats follow the visible containers
                    // section and compose loads only on its section; a profile switch reloads it.
                    dockerController.setScreenActive(state.containersActive)
                    dockerStatsActive.value = state.statsActive
                    if (state.composeActive) {
                        // getAndSet stores the current profile and returns the one stored on the
                        // last active pass. A null previous value means compose has just become
                        // active, so no refresh is forced.
                        val previousProfileId = activeComposeProfileId.getAndSet(state.profileId)
                        // Example: compose is active on profile A and the server switches to B
                        // while compose stays active. The previous value is A and the new one is
                        // B, so refresh() runs before setActive(true).
                        if (previousProfileId != null && previousProfileId != state.profileId) {
                            dockerComposeController.refresh()
                        }
                        dockerComposeController.setActive(true)
                    } else {
                        // Clearing the stored profile makes the next activation count as a fresh
                        // start, so coming back on a different profile does not trigger the extra
                        // refresh.
                        activeComposeProfileId.set(null)
                        dockerComposeController.setActive(false)
                    }
                }
        }
    } else {
        null
    }

    fun refreshDashboard() {
        dashboardController?.refresh()
    }

    fun openDashboardCaseModelEditor() {
        dashboardController?.openCaseModelEditor()
    }

    fun dismissDashboardCaseModelEditor() {
        dashboardController?.dismissCaseModelEditor()
    }

    fun selectDashboardCaseModel(model: String) {
        dashboardController?.selectCaseModel(model)
    }

    fun uploadDashboardCaseModel(bytes: ByteArray, sizeBytes: Long) {
        dashboardController?.uploadCaseModel(bytes, sizeBytes)
    }

    fun clearDashboardCaseModelEditorError() {
        dashboardController?.clearCaseModelEditorError()
    }

    fun setDashboardLayout(settings: DashboardLayoutSettings) {
        dashboardController?.setLayout(settings)
    }

    fun refreshArray() {
        arrayController?.refresh()
    }

    fun selectArrayDisk(diskId: String) {
        arrayController?.selectDisk(diskId)
    }

    fun dismissArrayDiskDetails() {
        arrayController?.dismissDiskDetails()
    }

    fun setArrayDiskSerialVisible(visible: Boolean) {
        arrayController?.setDiskSerialVisible(visible)
    }

    fun controlParityCheck(action: ParityCheckAction) {
        arrayController?.controlParityCheck(action)
    }

    fun clearParityActionFeedback() {
        arrayController?.clearParityActionFeedback()
    }

    fun refreshShares() {
        sharesController?.refresh()
    }

    fun refreshDocker() {
        dockerController?.refresh()
    }

    // Passes no observer token, unlike the changes reported through this instance's Docker
    // controller.
    fun notifyDockerDataChanged() {
        session.notifyDockerDataChanged()
    }

    // Refreshes compose whether or not its section is active.
    fun refreshDockerCompose() {
        dockerComposeController?.refresh()
    }

    fun performDockerComposeProjectAction(
        projectId: String,
        action: DockerComposeProjectAction,
        removeOrphans: Boolean,
    ) {
        dockerComposeController?.performProjectAction(projectId, action, removeOrphans)
    }

    // The profile selection and the remove-orphans choice edit a pending project action.
    // confirmDockerComposeProjectAction runs it and dismissDockerComposeProjectAction drops it.
    fun selectDockerComposeProjectActionProfiles(selection: DockerComposeProfileSelection) {
        dockerComposeController?.selectPendingProjectActionProfiles(selection)
    }

    fun setDockerComposeProjectActionRemoveOrphans(enabled: Boolean) {
        dockerComposeController?.setPendingProjectActionRemoveOrphans(enabled)
    }

    fun confirmDockerComposeProjectAction() {
        dockerComposeController?.confirmPendingProjectAction()
    }

    fun dismissDockerComposeProjectAction() {
        dockerComposeController?.dismissPendingProjectAction()
    }

    fun inspectDockerComposeLastCommandOutput(projectId: String) {
        dockerComposeController?.inspectLastCommandOutput(projectId)
    }

    fun dismissDockerComposeLastCommandOutput() {
        dockerComposeController?.dismissLastCommandOutput()
    }

    fun performDockerComposeServiceAction(
        projectId: String,
        containerName: String,
        action: DockerComposeServiceAction,
    ) {
        dockerComposeController?.performServiceAction(projectId, containerName, action)
    }

    fun openDockerComposeProjectLogs(projectId: String) {
        dockerComposeController?.openProjectLogs(projectId)
    }

    fun openDockerComposeServiceLogs(projectId: String, containerName: String) {
        dockerComposeController?.openServiceLogs(projectId, containerName)
    }

    // shell is nullable and is passed through unchanged.
    fun openDockerComposeServiceConsole(
        projectId: String,
        containerName: String,
        shell: String?,
    ) {
        dockerComposeController?.openServiceConsole(projectId, containerName, shell)
    }

    fun checkDockerComposeProjectUpdates(projectId: String) {
        dockerComposeController?.checkProjectUpdates(projectId)
    }

    fun checkAllDockerComposeUpdates() {
        dockerComposeController?.checkAllUpdates()
    }

    fun clearDockerComposeActionError() {
        dockerComposeController?.clearActionError()
    }

    // Only updates the section flow. The lifecycle job reacts by switching stats and compose
    // activity.
    fun selectDockerSection(section: DockerSection) {
        mutableDockerSection.value = section
    }

    fun refreshNotifications() {
        notificationsController?.refresh()
    }

    fun refreshVms() {
        vmController?.refresh()
    }

    // Array start and stop go through the dashboard controller, not the array controller. With the
    // dashboard feature off this does nothing, even if the array feature is on.
    fun setArrayState(desiredState: ArrayDesiredState) {
        dashboardController?.setArrayState(desiredState)
    }

    // Clears errors from the dashboard controller, which owns array-state actions.
    fun clearArrayActionError() {
        dashboardController?.clearArrayActionError()
    }

    fun controlDockerContainer(containerId: String, action: DockerControlAction) {
        dockerController?.controlContainer(containerId, action)
    }

    fun removeDockerContainer(containerId: String, withImage: Boolean) {
        dockerController?.removeContainer(containerId, withImage)
    }

    fun openDockerNativeApp(containerId: String) {
        dockerController?.openNativeApp(containerId)
    }

    fun chooseOtherDockerNativeApp(containerId: String) {
        dockerController?.chooseOtherNativeApp(containerId)
    }

    fun selectDockerNativeApp(catalogId: String) {
        dockerController?.selectNativeApp(catalogId)
    }

    fun setDockerNativeAppAsDefault(enabled: Boolean) {
        dockerController?.setNativeAppAsDefault(enabled)
    }

    fun submitDockerNativeAppPicker() {
        dockerController?.submitNativeAppPicker()
    }

    fun dismissDockerNativeAppPicker() {
        dockerController?.dismissNativeAppPicker()
    }

    fun clearDockerNativeAppLaunchFailure() {
        dockerController?.clearNativeAppLaunchFailure()
    }

    fun enterDockerUpdateSelection() {
        dockerController?.enterUpdateSelection()
    }

    fun exitDockerUpdateSelection() {
        dockerController?.exitUpdateSelection()
    }

    fun toggleDockerUpdateSelection(containerId: String) {
        dockerController?.toggleUpdateSelection(containerId)
    }

    fun selectAllUpdateableDockerContainers() {
        dockerController?.selectAllUpdateableContainers()
    }

    fun updateSelectedDockerContainers() {
        dockerController?.updateSelectedContainers()
    }

    fun updateAllDockerContainers() {
        dockerController?.updateAllContainers()
    }

    // Unlike the other actions, this always answers the callback. When Docker is disabled it
    // reports AppError.UnsupportedServerVersion right away instead of doing nothing.
    fun updateDockerContainerByName(
        containerName: String,
        onComplete: (AppResult<DockerBatchUpdateResult>) -> Unit,
    ) {
        val controller = dockerController
        if (controller == null) {
            onComplete(AppResult.Error(AppError.UnsupportedServerVersion))
        } else {
            controller.updateContainerByName(containerName, onComplete)
        }
    }

    fun retryRemainingDockerUpdates() {
        dockerController?.retryRemainingUpdates()
    }

    fun dismissDockerBatchUpdateResult() {
        dockerController?.dismissBatchUpdateResult()
    }

    fun completeDockerWebGuiUpdate() {
        dockerController?.completeWebGuiUpdate()
    }

    fun dismissDockerWebGuiUpdate() {
        dockerController?.dismissWebGuiUpdate()
    }

    fun clearDockerActionFeedback() {
        dockerController?.clearActionFeedback()
    }

    fun selectNotificationType(type: NotificationListType) {
        notificationsController?.selectType(type)
    }

    fun selectNotificationImportance(importance: NotificationImportance?) {
        notificationsController?.selectImportance(importance)
    }

    fun archiveNotification(notificationId: String) {
        notificationsController?.archiveNotification(notificationId)
    }

    fun toggleNotificationSelection(notificationId: String) {
        notificationsController?.toggleNotificationSelection(notificationId)
    }

    fun selectAllNotifications() {
        notificationsController?.selectAllVisibleNotifications()
    }

    fun clearNotificationSelection() {
        notificationsController?.clearSelection()
    }

    fun archiveSelectedNotifications() {
        notificationsController?.archiveSelectedNotifications()
    }

    fun archiveAllCurrentUnread() {
        notificationsController?.archiveAllCurrentUnread()
    }

    fun restoreNotification(notificationId: String) {
        notificationsController?.restoreNotification(notificationId)
    }

    fun restoreSelectedNotifications() {
        notificationsController?.restoreSelectedNotifications()
    }

    fun restoreAllCurrentArchive() {
        notificationsController?.restoreAllCurrentArchive()
    }

    fun deleteNotification(notificationId: String) {
        notificationsController?.deleteNotification(notificationId)
    }

    fun deleteSelectedNotifications() {
        notificationsController?.deleteSelectedNotifications()
    }

    fun deleteAllArchivedNotifications() {
        notificationsController?.deleteAllArchivedNotifications()
    }

    fun clearNotificationActionFeedback() {
        notificationsController?.clearActionFeedback()
    }

    fun controlVm(vmId: String, action: VmControlAction) {
        vmController?.controlVm(vmId, action)
    }

    fun clearVmActionFeedback() {
        vmController?.clearActionFeedback()
    }

    fun refreshPlugins() {
        pluginManagementController?.refresh()
    }

    // Calls the use case directly rather than the plugin controller, so it runs even when the
    // plugin feature is disabled.
    suspend fun loadPluginSettings(
        pluginId: PluginId,
        displayName: String,
    ): AppResult<PluginSettingsResolution> =
        dependencies.loadPluginSettingsUseCase(pluginId, displayName)

    // Also bypasses the plugin controller, so its state is not updated by this call.
    suspend fun updatePluginSettings(
        request: PluginSettingsUpdateRequest,
    ): AppResult<PluginSettingsUpdateResult> =
        dependencies.updatePluginSettingsUseCase(request)

    fun refreshPluginWebGuiEnhancements() {
        pluginManagementController?.refreshWebGuiEnhancements()
    }

    // A null id is passed through unchanged to selectPlugin.
    fun selectPlugin(pluginId: PluginId?) {
        pluginManagementController?.selectPlugin(pluginId)
    }

    fun setPluginInstallUrl(url: String) {
        pluginManagementController?.setInstallUrl(url)
    }

    fun setPluginForceInstall(enabled: Boolean) {
        pluginManagementController?.setForceInstall(enabled)
    }

    fun preparePluginUpdateAll() {
        pluginManagementController?.prepareUpdateAll()
    }

    fun dismissPluginUpdateAllPreparation() {
        pluginManagementController?.dismissUpdateAllPreparation()
    }

    fun selectApplicationCenterTab(tab: ApplicationCenterRootTab) {
        applicationCenterController?.selectRootTab(tab)
    }

    fun enterApplicationCenterRoot(entryToken: String) {
        applicationCenterController?.enterRoot(entryToken)
    }

    fun retryApplicationCenterAccess() {
        applicationCenterController?.retryAccess()
    }

    fun retryApplicationCenterDiscover() {
        applicationCenterController?.retryDiscover()
    }

    fun retryApplicationCenterCategories() {
        applicationCenterController?.retryCategories()
    }

    fun retryApplicationCenterSearch() {
        applicationCenterController?.retrySearch()
    }

    fun retryApplicationCenterWorkspaceSummary() {
        applicationCenterController?.retryWorkspaceSummary()
    }

    fun refreshApplicationCenter() {
        applicationCenterController?.refresh()
    }

    fun setApplicationCenterSearchQuery(query: String) {
        applicationCenterController?.setSearchQuery(query)
    }

    fun setApplicationCenterSearchSortOrder(
        sortOrder: ApplicationCenterSortOrder,
    ) {
        applicationCenterController?.setSearchSortOrder(sortOrder)
    }

    fun useApplicationCenterSearchSuggestion(value: String) {
        applicationCenterController?.useSearchSuggestion(value)
    }

    fun loadMoreApplicationCenterSearch() {
        applicationCenterController?.loadMoreSearch()
    }

    // With the defaults, no category is chosen and the order is NAME_ASCENDING.
    fun openApplicationCenterCatalog(
        query: String = "",
        categoryId: String? = null,
        sortOrder: ApplicationCenterSortOrder = ApplicationCenterSortOrder.NAME_ASCENDING,
    ) {
        applicationCenterController?.openCatalog(query, categoryId, sortOrder)
    }

    fun setApplicationCenterCatalogSortOrder(
        sortOrder: ApplicationCenterSortOrder,
    ) {
        applicationCenterController?.setCatalogSortOrder(sortOrder)
    }

    fun retryApplicationCenterCatalog() {
        applicationCenterController?.retryCatalog()
    }

    fun loadMoreApplicationCenterCatalog() {
        applicationCenterController?.loadMoreCatalog()
    }

    fun retryApplicationCenterRepositories() {
        applicationCenterController?.retryRepositories()
    }

    fun setApplicationCenterRepositoriesQuery(query: String) {
        applicationCenterController?.setRepositoriesQuery(query)
    }

    fun loadMoreApplicationCenterRepositories() {
        applicationCenterController?.loadMoreRepositories()
    }

    fun ensureApplicationCenterRepositories() {
        applicationCenterController?.ensureRepositories()
    }

    fun openApplicationCenterDetail(itemId: String) {
        applicationCenterController?.openDetail(itemId)
    }

    fun retryApplicationCenterDetail() {
        applicationCenterController?.retryDetail()
    }

    fun toggleApplicationCenterPinned() {
        applicationCenterController?.togglePinned()
    }

    // A null repository is passed through unchanged to the controller.
    fun setApplicationCenterFavouriteRepository(repository: String?) {
        applicationCenterController?.setFavouriteRepository(repository)
    }

    fun clearApplicationCenterDetailMutationError() {
        applicationCenterController?.clearDetailMutationError()
    }

    fun openApplicationCenterWorkspace(workspace: ApplicationCenterWorkspace) {
        applicationCenterWorkspaceController?.openWorkspace(workspace)
    }

    fun selectApplicationCenterWorkspaceFilter(
        filter: ApplicationCenterWorkspaceFilter,
    ) {
        applicationCenterWorkspaceController?.selectFilter(filter)
    }

    fun retryApplicationCenterWorkspace() {
        applicationCenterWorkspaceController?.retry()
    }

    fun loadMoreApplicationCenterWorkspace() {
        applicationCenterWorkspaceController?.loadMore()
    }

    fun enterApplicationCenterWorkspaceSelection() {
        applicationCenterWorkspaceController?.enterSelectionMode()
    }

    fun exitApplicationCenterWorkspaceSelection() {
        applicationCenterWorkspaceController?.exitSelectionMode()
    }

    fun toggleApplicationCenterWorkspaceSelection(itemId: String) {
        applicationCenterWorkspaceController?.toggleSelection(itemId)
    }

    fun selectAllApplicationCenterWorkspaceItems() {
        applicationCenterWorkspaceController?.selectAllActionable()
    }

    fun removeApplicationCenterPreviousRecord(itemId: String) {
        applicationCenterWorkspaceController?.removePreviousRecord(itemId)
    }

    fun removeSelectedApplicationCenterPreviousRecords() {
        applicationCenterWorkspaceController?.removeSelectedPreviousRecords()
    }

    fun clearApplicationCenterFavouriteRepository() {
        applicationCenterWorkspaceController?.clearFavouriteRepository()
    }

    fun unpinApplicationCenterWorkspaceItem(itemId: String) {
        applicationCenterWorkspaceController?.unpin(itemId)
    }

    fun clearApplicationCenterWorkspaceMutationError() {
        applicationCenterWorkspaceController?.clearMutationError()
    }

    // Screen activity for most features goes straight to the controller. The two Docker setters
    // below only set flags that the lifecycle job combines.
    fun setDashboardActive(active: Boolean) {
        dashboardController?.setScreenActive(active)
    }

    fun setArrayActive(active: Boolean) {
        arrayController?.setScreenActive(active)
    }

    fun setSharesActive(active: Boolean) {
        sharesController?.setScreenActive(active)
    }

    // Sets the data-requested flag, one of the inputs from which the lifecycle job derives
    // container activity.
    fun setDockerActive(active: Boolean) {
        dockerDataRequested.value = active
    }

    // Sets root visibility, which feeds the lifecycle job. dockerStatsActive itself is written
    // only by that job.
    fun setDockerStatsActive(active: Boolean) {
        dockerRootVisible.value = active
    }

    fun setNotificationsActive(active: Boolean) {
        notificationsController?.setScreenActive(active)
    }

    fun setVmsActive(active: Boolean) {
        vmController?.setScreenActive(active)
    }

    // The jobs are cancelled first. Then this instance's stats ownership is released with the same
    // token that was used in updateOwner. Controllers that exist only under other scope flags are
    // reached through ?. and skipped when null.
    fun close() {
        dockerDataChangeJob?.cancel()
        dockerLifecycleJob?.cancel()
        dockerStatsOwnerJob?.cancel()
        session.dockerStatsController.releaseOwner(dockerStatsOwner)
        pluginManagementController?.close()
        applicationCenterController?.close()
        applicationCenterWorkspaceController?.close()
        dockerComposeController?.close()
    }

}
