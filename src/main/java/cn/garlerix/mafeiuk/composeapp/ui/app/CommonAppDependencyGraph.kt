/*
 * Builds the shared app layer's whole object graph once, at construction: secure and
 * settings-backed stores, server-aware repositories bound to one HTTP client, and the use cases
 * that wrap them. Dependencies run one way. The two storages and the client feed the key, cookie,
 * CSRF and credential stores; those feed the repositories; the repositories feed use cases; and
 * controllerDependencies() bundles most of these for the controllers. State is shared through
 * single instances that many consumers hold, above all one AuthStateMachine, one server
 * repository, one API key store and one WebGUI credential repository. Kotlin runs property
 * initializers in declaration order, so every property must be declared below everything it reads.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.controller.DefaultDockerUpdateWebGuiResolver

import com.talmeza.shared.auth.repository.AuthStateStore
import com.talmeza.shared.auth.repository.GraphQlAuthSessionVerifier
import com.talmeza.shared.auth.repository.SecureApiKeyStore
import com.talmeza.shared.auth.repository.SettingsAuthStateStore
import com.talmeza.shared.auth.repository.SettingsAuthorizationAutomationSettingsRepository
import com.talmeza.shared.auth.statemachine.AuthStateMachine
import com.talmeza.shared.auth.usecase.AuthorizationUrlBuilder
import com.talmeza.shared.auth.usecase.CompleteAuthorizationUseCase
import com.talmeza.shared.auth.usecase.ExpireSessionUseCase
import com.talmeza.shared.auth.usecase.HandleAuthCallbackUseCase
import com.talmeza.shared.auth.usecase.LoginUseCase
import com.talmeza.shared.auth.usecase.ObserveAuthorizationAutomationSettingUseCase
import com.talmeza.shared.auth.usecase.RandomAuthStateGenerator
import com.talmeza.shared.auth.usecase.ReconcileAuthenticatedServerUseCase
import com.talmeza.shared.auth.usecase.RestoreSessionUseCase
import com.talmeza.shared.auth.usecase.SaveManualApiKeyUseCase
import com.talmeza.shared.auth.usecase.SaveSessionCookieUseCase
import com.talmeza.shared.auth.usecase.SetAuthorizationAutomationSettingUseCase
import com.talmeza.shared.data.repository.ApplicationCenterRepositoryImpl
import com.talmeza.shared.data.repository.ArrayRepositoryImpl
import com.talmeza.shared.data.repository.BottomNavigationSettingsRepositoryImpl
import com.talmeza.shared.data.repository.DashboardRepositoryImpl
import com.talmeza.shared.data.repository.DashboardSettingsRepositoryImpl
import com.talmeza.shared.data.repository.DockerComposeRepositoryImpl
import com.talmeza.shared.data.repository.DockerCreateRepositoryImpl
import com.talmeza.shared.data.repository.DockerRepositoryImpl
import com.talmeza.shared.data.repository.DockerStatsRepositoryImpl
import com.talmeza.shared.data.repository.FileManagerRepositoryImpl
import com.talmeza.shared.data.repository.HomeShortcutSettingsRepositoryImpl
import com.talmeza.shared.data.repository.HttpServerConnectionProbe
import com.talmeza.shared.data.repository.NotificationsRepositoryImpl
import com.talmeza.shared.data.repository.PluginRepositoryImpl
import com.talmeza.shared.data.repository.ServerPowerRepositoryImpl
import com.talmeza.shared.data.repository.ServerRepositoryImpl
import com.talmeza.shared.data.repository.SettingsDockerComposeTaskStore
import com.talmeza.shared.data.repository.SettingsDockerNativeAppPreferenceRepository
import com.talmeza.shared.data.repository.SettingsFileTransferTaskRepository
import com.talmeza.shared.data.repository.SettingsPluginTaskStore
import com.talmeza.shared.data.repository.SettingsWebGuiPromptPreferenceRepository
import com.talmeza.shared.data.repository.SharesRepositoryImpl
import com.talmeza.shared.data.repository.SystemRepositoryImpl
import com.talmeza.shared.data.repository.TailscaleRepositoryImpl
import com.talmeza.shared.data.repository.TerminalRepositoryImpl
import com.talmeza.shared.data.repository.UserRepositoryImpl
import com.talmeza.shared.data.repository.VmRepositoryImpl
import com.talmeza.shared.data.repository.WebGuiCredentialRepositoryImpl
import com.talmeza.shared.data.repository.WebGuiSearchRepositoryImpl
import com.talmeza.shared.data.source.appcenter.CommunityApplicationsRemoteDataSourceImpl
import com.talmeza.shared.data.source.appcenter.OfficialApplicationCenterPluginAvailabilitySource
import com.talmeza.shared.data.source.docker.WebGuiRemoteDockerCreateDataSource
import com.talmeza.shared.data.source.dockercompose.WebGuiRemoteDockerComposeDataSource
import com.talmeza.shared.domain.appcenter.usecase.CheckApplicationCenterAvailabilityUseCase
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterCatalogUseCase
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterCategoriesUseCase
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterDetailUseCase
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterDiscoverUseCase
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterRepositoriesUseCase
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterSearchSuggestionsUseCase
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterWorkspaceSummaryUseCase
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterWorkspaceUseCase
import com.talmeza.shared.domain.appcenter.usecase.PrepareApplicationCenterInstallUseCase
import com.talmeza.shared.domain.appcenter.usecase.PrepareApplicationCenterWorkspaceReinstallUseCase
import com.talmeza.shared.domain.appcenter.usecase.ProbeApplicationCenterActionCenterUseCase
import com.talmeza.shared.domain.appcenter.usecase.RefreshApplicationCenterUseCase
import com.talmeza.shared.domain.appcenter.usecase.RemoveApplicationCenterPreviousRecordsUseCase
import com.talmeza.shared.domain.appcenter.usecase.SetApplicationCenterFavouriteRepositoryUseCase
import com.talmeza.shared.domain.appcenter.usecase.SetApplicationCenterPinnedUseCase
import com.talmeza.shared.domain.array.usecase.ControlParityCheckUseCase
import com.talmeza.shared.domain.array.usecase.GetArrayDiskDetailsUseCase
import com.talmeza.shared.domain.array.usecase.GetArraySummaryUseCase
import com.talmeza.shared.domain.array.usecase.GetParityHistoryUseCase
import com.talmeza.shared.domain.array.usecase.SetArrayStateUseCase
import com.talmeza.shared.domain.dashboard.usecase.GetDashboardCaseModelCatalogUseCase
import com.talmeza.shared.domain.dashboard.usecase.GetDashboardUseCase
import com.talmeza.shared.domain.dashboard.usecase.ObserveDashboardLayoutSettingsUseCase
import com.talmeza.shared.domain.dashboard.usecase.ObserveDashboardPollingSettingsUseCase
import com.talmeza.shared.domain.dashboard.usecase.SetDashboardCaseModelUseCase
import com.talmeza.shared.domain.dashboard.usecase.SetDashboardLayoutSettingsUseCase
import com.talmeza.shared.domain.dashboard.usecase.SetDashboardPollingEnabledUseCase
import com.talmeza.shared.domain.dashboard.usecase.SetDashboardPollingIntervalUseCase
import com.talmeza.shared.domain.docker.nativeapp.ClearDockerNativeAppDefaultUseCase
import com.talmeza.shared.domain.docker.nativeapp.ClearProfileDockerNativeAppPreferencesUseCase
import com.talmeza.shared.domain.docker.nativeapp.ObserveDockerNativeAppPreferencesUseCase
import com.talmeza.shared.domain.docker.nativeapp.SetDockerNativeAppDefaultUseCase
import com.talmeza.shared.domain.docker.usecase.ControlDockerContainerUseCase
import com.talmeza.shared.domain.docker.usecase.CreateDockerContainerUseCase
import com.talmeza.shared.domain.docker.usecase.GetDockerContainerLogsUseCase
import com.talmeza.shared.domain.docker.usecase.GetDockerSummaryUseCase
import com.talmeza.shared.domain.docker.usecase.LoadDockerCreateEnvironmentUseCase
import com.talmeza.shared.domain.docker.usecase.LoadDockerCreateTemplateUseCase
import com.talmeza.shared.domain.docker.usecase.LoadDockerExistingContainerUseCase
import com.talmeza.shared.domain.docker.usecase.ObserveDockerContainerStatsUseCase
import com.talmeza.shared.domain.docker.usecase.RemoveDockerContainerUseCase
import com.talmeza.shared.domain.docker.usecase.UpdateDockerContainersUseCase
import com.talmeza.shared.domain.docker.usecase.ValidateDockerCreateDraftUseCase
import com.talmeza.shared.domain.dockercompose.usecase.CheckAllDockerComposeUpdatesUseCase
import com.talmeza.shared.domain.dockercompose.usecase.CheckDockerComposeProjectUpdatesUseCase
import com.talmeza.shared.domain.dockercompose.usecase.CreateDockerComposeProjectUseCase
import com.talmeza.shared.domain.dockercompose.usecase.DeleteDockerComposeProjectUseCase
import com.talmeza.shared.domain.dockercompose.usecase.GetDockerComposeTasksUseCase
import com.talmeza.shared.domain.dockercompose.usecase.InspectDockerComposeTaskUseCase
import com.talmeza.shared.domain.dockercompose.usecase.LoadDockerComposeFileUseCase
import com.talmeza.shared.domain.dockercompose.usecase.LoadDockerComposeOverviewUseCase
import com.talmeza.shared.domain.dockercompose.usecase.LoadDockerComposeProjectServicesUseCase
import com.talmeza.shared.domain.dockercompose.usecase.LoadDockerComposeProjectSettingsUseCase
import com.talmeza.shared.domain.dockercompose.usecase.LoadDockerComposeResourcesUseCase
import com.talmeza.shared.domain.dockercompose.usecase.LoadSavedDockerComposeUpdateStatesUseCase
import com.talmeza.shared.domain.dockercompose.usecase.OpenDockerComposeProjectLogsUseCase
import com.talmeza.shared.domain.dockercompose.usecase.OpenDockerComposeServiceConsoleUseCase
import com.talmeza.shared.domain.dockercompose.usecase.OpenDockerComposeServiceLogsUseCase
import com.talmeza.shared.domain.dockercompose.usecase.PerformDockerComposeProjectOperationUseCase
import com.talmeza.shared.domain.dockercompose.usecase.PerformDockerComposeServiceActionUseCase
import com.talmeza.shared.domain.dockercompose.usecase.PreviewDockerComposeProjectOperationUseCase
import com.talmeza.shared.domain.dockercompose.usecase.RemoveDockerComposeTaskUseCase
import com.talmeza.shared.domain.dockercompose.usecase.RemoveProfileDockerComposeTasksUseCase
import com.talmeza.shared.domain.dockercompose.usecase.SaveDockerComposeFileUseCase
import com.talmeza.shared.domain.dockercompose.usecase.SaveDockerComposeProjectSettingsUseCase
import com.talmeza.shared.domain.dockercompose.usecase.SaveDockerComposeTaskUseCase
import com.talmeza.shared.domain.entitlement.EntitlementRepository
import com.talmeza.shared.domain.filemanager.usecase.CalculateFileManagerDirectoryStatsUseCase
import com.talmeza.shared.domain.filemanager.usecase.CancelFileManagerTaskUseCase
import com.talmeza.shared.domain.filemanager.usecase.DownloadFileManagerFileUseCase
import com.talmeza.shared.domain.filemanager.usecase.GetFileManagerDirectoryUseCase
import com.talmeza.shared.domain.filemanager.usecase.GetFileManagerMediaSourceUseCase
import com.talmeza.shared.domain.filemanager.usecase.GetFileManagerMediaSourcesUseCase
import com.talmeza.shared.domain.filemanager.usecase.ObserveFileManagerTaskUpdatesUseCase
import com.talmeza.shared.domain.filemanager.usecase.ReadFileManagerContentUseCase
import com.talmeza.shared.domain.filemanager.usecase.ReadFileManagerTextFileUseCase
import com.talmeza.shared.domain.filemanager.usecase.SaveFileManagerTextFileUseCase
import com.talmeza.shared.domain.filemanager.usecase.StartFileManagerOperationUseCase
import com.talmeza.shared.domain.filemanager.usecase.UploadFileManagerFileUseCase
import com.talmeza.shared.domain.filetransfer.usecase.CancelUploadTransferUseCase
import com.talmeza.shared.domain.filetransfer.usecase.ClearTerminalFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.DownloadTransferFileUseCase
import com.talmeza.shared.domain.filetransfer.usecase.GetFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.GetRemoteTransferFileSizeUseCase
import com.talmeza.shared.domain.filetransfer.usecase.ObserveFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.RemoveFileTransferTaskUseCase
import com.talmeza.shared.domain.filetransfer.usecase.RemoveProfileFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.ReplaceFileTransferTasksUseCase
import com.talmeza.shared.domain.filetransfer.usecase.SaveFileTransferTaskUseCase
import com.talmeza.shared.domain.filetransfer.usecase.UploadTransferFileUseCase
import com.talmeza.shared.domain.navigation.usecase.ObserveBottomNavigationSettingsUseCase
import com.talmeza.shared.domain.navigation.usecase.ObserveHomeShortcutSettingsUseCase
import com.talmeza.shared.domain.navigation.usecase.SetBottomNavigationSettingsUseCase
import com.talmeza.shared.domain.navigation.usecase.SetHomeShortcutSettingsUseCase
import com.talmeza.shared.domain.notifications.usecase.ArchiveAllNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.ArchiveNotificationUseCase
import com.talmeza.shared.domain.notifications.usecase.ArchiveNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.DeleteArchivedNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.DeleteNotificationUseCase
import com.talmeza.shared.domain.notifications.usecase.GetNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.UnarchiveAllNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.UnarchiveNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.UnreadNotificationUseCase
import com.talmeza.shared.domain.plugins.usecase.CheckPluginWebGuiUpdateUseCase
import com.talmeza.shared.domain.plugins.usecase.GetPluginTasksUseCase
import com.talmeza.shared.domain.plugins.usecase.InstallPluginUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadInstalledPluginsUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginInstallOperationUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginInstallOperationsUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginOfficialMetadataUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginSettingsUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginWebGuiMetadataUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginWebGuiUpdateDetailsUseCase
import com.talmeza.shared.domain.plugins.usecase.ObservePluginInstallOperationUseCase
import com.talmeza.shared.domain.plugins.usecase.ObservePluginTasksUseCase
import com.talmeza.shared.domain.plugins.usecase.ObservePluginWebGuiTaskUseCase
import com.talmeza.shared.domain.plugins.usecase.ProbePluginWebGuiTaskUseCase
import com.talmeza.shared.domain.plugins.usecase.RemovePluginTaskUseCase
import com.talmeza.shared.domain.plugins.usecase.RemoveProfilePluginTasksUseCase
import com.talmeza.shared.domain.plugins.usecase.SavePluginTaskUseCase
import com.talmeza.shared.domain.plugins.usecase.StartPluginWebGuiTaskUseCase
import com.talmeza.shared.domain.plugins.usecase.UpdatePluginSettingsUseCase
import com.talmeza.shared.domain.search.usecase.GetWebGuiSearchIndexUseCase
import com.talmeza.shared.domain.server.usecase.AddConnectionProfileUseCase
import com.talmeza.shared.domain.server.usecase.CheckServerConnectionUseCase
import com.talmeza.shared.domain.server.usecase.DeleteServerProfileUseCase
import com.talmeza.shared.domain.server.usecase.ManageServerAddressesUseCase
import com.talmeza.shared.domain.server.usecase.ObserveActiveServerIdUseCase
import com.talmeza.shared.domain.server.usecase.ObserveServerProfilesUseCase
import com.talmeza.shared.domain.server.usecase.RenameConnectionProfileUseCase
import com.talmeza.shared.domain.server.usecase.SaveServerProfileUseCase
import com.talmeza.shared.domain.server.usecase.SetActiveServerUseCase
import com.talmeza.shared.domain.server.usecase.UpdateServerProfileUseCase
import com.talmeza.shared.domain.server.usecase.UpdateServerTlsPolicyUseCase
import com.talmeza.shared.domain.serverpower.usecase.RequestServerPowerActionUseCase
import com.talmeza.shared.domain.shares.usecase.GetSharesSummaryUseCase
import com.talmeza.shared.domain.system.usecase.GetInstalledPluginsUseCase
import com.talmeza.shared.domain.system.usecase.GetSystemLogContentUseCase
import com.talmeza.shared.domain.system.usecase.GetSystemLogFilesUseCase
import com.talmeza.shared.domain.tailscale.TailscaleRepository
import com.talmeza.shared.domain.users.usecase.GetCachedUserDetailUseCase
import com.talmeza.shared.domain.users.usecase.GetCachedUserDirectoryUseCase
import com.talmeza.shared.domain.users.usecase.GetCachedUserEnhancementsUseCase
import com.talmeza.shared.domain.users.usecase.GetUserAvatarUseCase
import com.talmeza.shared.domain.users.usecase.GetUserDetailUseCase
import com.talmeza.shared.domain.users.usecase.GetUserDirectoryUseCase
import com.talmeza.shared.domain.users.usecase.GetUserEnhancementsUseCase
import com.talmeza.shared.domain.users.usecase.UpdateUserSharePermissionUseCase
import com.talmeza.shared.domain.vm.usecase.ControlVmUseCase
import com.talmeza.shared.domain.vm.usecase.GetVmSummaryUseCase
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.WebGuiPromptPreferenceRepository
import com.talmeza.shared.domain.webgui.usecase.VerifyAndSaveWebGuiCredentialUseCase
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.cookie.SecureSessionCookieStore
import com.talmeza.shared.network.cookie.SecureSessionCsrfTokenStore
import com.talmeza.shared.network.graphql.KtorGraphQlSubscriptionClient
import com.talmeza.shared.storage.SecureStorage
import com.talmeza.shared.storage.SettingsStorage

/**
 * The constructor parameters are the graph's only outside inputs. secureStorage and
 * settingsStorage stay private and are reached only through the stores built on them below.
 * unraidHttpClient is public, so a caller can use the same client object the repositories hold.
 * nativeDockerUpdateStreamEnabled is read once during construction and goes only to the Docker
 * update resolver, so a different setting needs a new graph. Each graph instance builds its own
 * copy of every store, repository and use case, although two graphs given the same storages would
 * share whatever those storages hold.
 */
internal class CommonAppDependencyGraph(
    private val secureStorage: SecureStorage,
    private val settingsStorage: SettingsStorage,
    val unraidHttpClient: UnraidHttpClient,
    private val entitlementRepository: EntitlementRepository,
    private val nativeDockerUpdateStreamEnabled: Boolean,
) {
    /**
     * This is the single API key store, built on secureStorage and public. Most remote
     * repositories and the server and auth use cases receive this same object. The Docker Compose,
     * plugin and application center repositories take it under the parameter name authStore. The
     * array, shares, notifications and system repositories rely on it without any WebGUI
     * credential repository. It is declared first because almost everything below reads it.
     */
    val apiKeyStore = SecureApiKeyStore(secureStorage)
    /**
     * This private cookie store is handed only to webGuiCredentialRepository. Any session cookie
     * read or write in this graph therefore passes through that repository, and nothing else here
     * holds the cookie store directly.
     */
    private val sessionCookieStore = SecureSessionCookieStore(secureStorage)
    /**
     * This is the CSRF token store over the same secureStorage, and it too goes only into
     * webGuiCredentialRepository. Keeping both session stores private means callers reach them
     * through the credential repository's interface and never through the concrete stores.
     */
    private val sessionCsrfTokenStore = SecureSessionCsrfTokenStore(secureStorage)
    /**
     * This is the one credential repository for WebGUI access, exposed through its interface. It
     * combines the entitlement repository, the API key store, both session stores and
     * settingsStorage. It must be declared before every consumer that reads it. Those are the
     * power, dashboard, Docker, Docker create, Compose, plugin, Tailscale, application center, VM,
     * search, file manager, user and terminal repositories, the community applications source, the
     * Docker update resolver, and the add-profile, delete-profile and verify-credential use cases.
     * If it were moved below any of them, that consumer would receive an uninitialized field when
     * the graph is built.
     */
    val webGuiCredentialRepository: WebGuiCredentialRepository = WebGuiCredentialRepositoryImpl(
        entitlementRepository = entitlementRepository,
        apiKeyStore = apiKeyStore,
        sessionCookieStore = sessionCookieStore,
        sessionCsrfTokenStore = sessionCsrfTokenStore,
        settingsStorage = settingsStorage,
    )
    /**
     * This public preference repository is backed by settingsStorage. Besides being exposed, it is
     * one of the stores handed to deleteServerProfileUseCase.
     */
    val webGuiPromptPreferenceRepository: WebGuiPromptPreferenceRepository =
        SettingsWebGuiPromptPreferenceRepository(settingsStorage)
    /**
     * The concrete settings-backed auth state store is kept private under an underscore name. The
     * authStateStore getter below exposes the same object, but only as the AuthStateStore
     * interface. loginUseCase and handleAuthCallbackUseCase both receive this single instance, so
     * both of them, and any controller using the getter, work on one object.
     */
    private val _authStateStore = SettingsAuthStateStore(settingsStorage)
    /**
     * This settings-backed repository has exactly two users: the observe and set authorization
     * automation use cases. Nothing else in the graph reads it, so those two use cases are the
     * only way to reach it.
     */
    private val authorizationAutomationSettingsRepository =
        SettingsAuthorizationAutomationSettingsRepository(settingsStorage)
    /**
     * This is the settings-backed server repository, the most widely shared dependency in the
     * graph. The remote repositories, the Docker update resolver, the auth use cases, the server
     * profile use cases and the ManageServerAddressesUseCase built in controllerDependencies all
     * receive this same instance. It has to stay above all of them.
     */
    private val serverRepository = ServerRepositoryImpl(settingsStorage)
    /**
     * The resolver is built from settingsStorage and the HTTP client, not from serverRepository.
     * Most remote repositories and the auth verifier and URL builder take it, and it is also
     * passed directly into the controller bundle. Because it is private, controllerDependencies()
     * is the only route by which code outside this class obtains it.
     */
    private val serverBaseUrlResolver = ServerBaseUrlResolver(settingsStorage, unraidHttpClient)
    /**
     * The power repository combines the server repository, the URL resolver, the WebGUI
     * credentials and the client, but not the API key store. Its only consumer is
     * requestServerPowerActionUseCase, which is not placed in the controller bundle and is read
     * from the graph property instead.
     */
    private val serverPowerRepository = ServerPowerRepositoryImpl(
        serverRepository = serverRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        webGuiCredentialRepository = webGuiCredentialRepository,
        unraidHttpClient = unraidHttpClient,
    )
    /**
     * The probe wraps only the HTTP client. It holds no server repository, key or credential, so
     * its checks use only what its caller passes in. checkServerConnectionUseCase wraps it, and
     * that same use case instance is also handed to each ManageServerAddressesUseCase as
     * checkConnection.
     */
    private val serverConnectionProbe = HttpServerConnectionProbe(unraidHttpClient)
    /**
     * This resolver comes from the UI controller package and receives the same server, resolver,
     * credential and client objects as the WebGUI repositories. usesNativeStream takes the
     * constructor flag. No use case wraps it, and it goes into the controller bundle as is.
     */
    private val dockerUpdateWebGuiResolver = DefaultDockerUpdateWebGuiResolver(
        serverRepository = serverRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        webGuiCredentialRepository = webGuiCredentialRepository,
        unraidHttpClient = unraidHttpClient,
        usesNativeStream = nativeDockerUpdateStreamEnabled,
    )
    /**
     * Exactly one state machine exists per graph. All six auth use cases that take one receive
     * this object: login, callback, complete authorization, restore session, save manual key and
     * expire session. The public getter returns it as well. Giving any of them a separate
     * AuthStateMachine() would leave that use case working on a different object from the rest.
     */
    private val _authStateMachine = AuthStateMachine()
    /**
     * The verifier is built from the client and the URL resolver only. It is shared by complete
     * authorization, restore session, save manual API key, verify-and-save WebGUI credential, and
     * every ManageServerAddressesUseCase created in controllerDependencies.
     */
    private val authSessionVerifier = GraphQlAuthSessionVerifier(
        unraidHttpClient = unraidHttpClient,
        serverBaseUrlResolver = serverBaseUrlResolver,
    )
    /**
     * This private use case is never exposed. It is injected into complete authorization, restore
     * session and save manual API key, so those three flows hand their results to the same
     * reconcile step over the same server repository.
     */
    private val reconcileAuthenticatedServerUseCase = ReconcileAuthenticatedServerUseCase(
        serverRepository = serverRepository,
    )
    /**
     * The builder depends only on the URL resolver, and only loginUseCase consumes it.
     */
    private val authorizationUrlBuilder = AuthorizationUrlBuilder(serverBaseUrlResolver)
    /**
     * The dashboard repository receives both the API key store and the WebGUI credential
     * repository. It backs three use cases: get dashboard, case model catalog and set case model.
     * The layout and polling options live separately in dashboardSettingsRepository, so setting a
     * case model goes through this server-aware repository rather than the settings store.
     */
    private val dashboardRepository = DashboardRepositoryImpl(
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        serverBaseUrlResolver = serverBaseUrlResolver,
        unraidHttpClient = unraidHttpClient,
        webGuiCredentialRepository = webGuiCredentialRepository,
    )
    /**
     * This is purely local, built on settingsStorage with no client or server reference. Five use
     * cases sit on it: observe layout, observe polling, set layout, set polling enabled and set
     * polling interval.
     */
    private val dashboardSettingsRepository = DashboardSettingsRepositoryImpl(settingsStorage)
    /**
     * This local settings repository has one observe use case and one set use case, both passed to
     * the controller bundle.
     */
    private val bottomNavigationSettingsRepository = BottomNavigationSettingsRepositoryImpl(settingsStorage)
    /**
     * This is likewise local and settings-backed, with one observe use case and one set use case
     * over it.
     */
    private val homeShortcutSettingsRepository = HomeShortcutSettingsRepositoryImpl(settingsStorage)
    /**
     * Per-app Docker preferences are stored in settings. Observe, set default and clear default
     * wrap this instance. A fourth wrapper, ClearProfileDockerNativeAppPreferencesUseCase, is
     * created inline inside deleteServerProfileUseCase and is reachable only through that use
     * case.
     */
    private val dockerNativeAppPreferenceRepository = SettingsDockerNativeAppPreferenceRepository(settingsStorage)
    /**
     * The array repository authenticates through the API key store alone, with no WebGUI
     * credential repository. Five use cases wrap it: summary, disk details, parity history, parity
     * check control and array state.
     */
    private val arrayRepository = ArrayRepositoryImpl(
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        serverBaseUrlResolver = serverBaseUrlResolver,
        unraidHttpClient = unraidHttpClient,
    )
    /**
     * The shares repository has the same four dependencies as the array repository and a single
     * consumer, getSharesSummaryUseCase.
     */
    private val sharesRepository = SharesRepositoryImpl(
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        serverBaseUrlResolver = serverBaseUrlResolver,
        unraidHttpClient = unraidHttpClient,
    )
    /**
     * The Docker repository takes both the API key store and the WebGUI credential repository. It
     * must be declared before dockerCreateRepository, which receives this exact instance as a
     * dependency.
     */
    private val dockerRepository = DockerRepositoryImpl(
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        webGuiCredentialRepository = webGuiCredentialRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        unraidHttpClient = unraidHttpClient,
    )
    /**
     * The stats repository gets its own KtorGraphQlSubscriptionClient, built here over the shared
     * HTTP client. This is a separate object from the subscription client created for
     * pluginRepository. The repository holds no WebGUI credentials, and its only consumer is
     * observeDockerContainerStatsUseCase.
     */
    private val dockerStatsRepository = DockerStatsRepositoryImpl(
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        serverBaseUrlResolver = serverBaseUrlResolver,
        subscriptionClient = KtorGraphQlSubscriptionClient(unraidHttpClient),
    )
    /**
     * The create repository takes no API key store directly. It works from WebGUI credentials, a
     * WebGuiRemoteDockerCreateDataSource built inline over the client, and the Docker repository
     * above. The inline data source is owned by this repository alone.
     */
    private val dockerCreateRepository = DockerCreateRepositoryImpl(
        serverRepository = serverRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        webGuiCredentialRepository = webGuiCredentialRepository,
        remoteDataSource = WebGuiRemoteDockerCreateDataSource(unraidHttpClient),
        dockerRepository = dockerRepository,
    )
    /**
     * The Compose repository receives the API key store under the name authStore. Its
     * WebGuiRemoteDockerComposeDataSource is constructed inline, so no other member can reach it.
     * Every Compose use case except the task ones is built on this repository.
     */
    private val dockerComposeRepository = DockerComposeRepositoryImpl(
        serverRepository = serverRepository,
        authStore = apiKeyStore,
        webGuiCredentialRepository = webGuiCredentialRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        unraidHttpClient = unraidHttpClient,
        remoteDataSource = WebGuiRemoteDockerComposeDataSource(unraidHttpClient),
    )
    /**
     * Compose tasks are kept in a settings-backed store separate from the remote Compose
     * repository. The get, save, remove and remove-by-profile task use cases go here and never
     * touch the network-facing repository.
     */
    private val dockerComposeTaskStore = SettingsDockerComposeTaskStore(settingsStorage)
    /**
     * The notifications repository authenticates through the API key store only. Nine use cases
     * wrap it: get, archive one, archive several, archive all, unread, unarchive several,
     * unarchive all, delete and delete archived.
     */
    private val notificationsRepository = NotificationsRepositoryImpl(
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        serverBaseUrlResolver = serverBaseUrlResolver,
        unraidHttpClient = unraidHttpClient,
    )
    /**
     * The plugin repository gets its own GraphQL subscription client and the API key store under
     * the name authStore. It must come before tailscaleRepository and applicationCenterRepository,
     * because both receive this instance.
     */
    private val pluginRepository = PluginRepositoryImpl(
        serverRepository = serverRepository,
        authStore = apiKeyStore,
        webGuiCredentialRepository = webGuiCredentialRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        unraidHttpClient = unraidHttpClient,
        graphQlSubscriptionClient = KtorGraphQlSubscriptionClient(unraidHttpClient),
    )
    /**
     * This public repository is typed as its interface and built on the plugin repository plus
     * WebGUI access. It is not placed in the controller bundle, so consumers read it straight from
     * the graph.
     */
    val tailscaleRepository: TailscaleRepository = TailscaleRepositoryImpl(
        serverRepository = serverRepository,
        pluginRepository = pluginRepository,
        webGuiCredentialRepository = webGuiCredentialRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        unraidHttpClient = unraidHttpClient,
    )
    /**
     * Both sources are built inline. The plugin availability source wraps the shared
     * pluginRepository. The community applications source receives the WebGUI credentials,
     * resolver and client but not the API key store. Neither source is held anywhere else, and
     * fifteen application center use cases use this repository.
     */
    private val applicationCenterRepository = ApplicationCenterRepositoryImpl(
        serverRepository = serverRepository,
        authStore = apiKeyStore,
        webGuiCredentialRepository = webGuiCredentialRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        pluginAvailabilitySource = OfficialApplicationCenterPluginAvailabilitySource(pluginRepository),
        communityApplicationsRemoteDataSource = CommunityApplicationsRemoteDataSourceImpl(
            webGuiCredentialRepository = webGuiCredentialRepository,
            serverBaseUrlResolver = serverBaseUrlResolver,
            unraidHttpClient = unraidHttpClient,
        ),
    )
    /**
     * Plugin tasks are stored in settings, apart from the remote plugin repository. Observe, get,
     * save, remove and remove-by-profile task use cases are built on it.
     */
    private val pluginTaskStore = SettingsPluginTaskStore(settingsStorage)
    /**
     * The VM repository takes both the API key store and the WebGUI credentials. Only the summary
     * use case and the control use case wrap it.
     */
    private val vmRepository = VmRepositoryImpl(
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        webGuiCredentialRepository = webGuiCredentialRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        unraidHttpClient = unraidHttpClient,
    )
    /**
     * The system repository authenticates through the API key store alone. It backs the installed
     * plugins, log files and log content use cases. Its installed plugins list is therefore a
     * different source from loadInstalledPluginsUseCase, which reads pluginRepository.
     */
    private val systemRepository = SystemRepositoryImpl(
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        serverBaseUrlResolver = serverBaseUrlResolver,
        unraidHttpClient = unraidHttpClient,
    )
    /**
     * The search repository works through WebGUI credentials only, without the API key store, and
     * it serves a single use case, the search index.
     */
    private val webGuiSearchRepository = WebGuiSearchRepositoryImpl(
        serverRepository = serverRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        webGuiCredentialRepository = webGuiCredentialRepository,
        unraidHttpClient = unraidHttpClient,
    )
    /**
     * The file manager repository works through WebGUI credentials only. It backs every file
     * manager use case, and it also backs the four transfer use cases that read remote size,
     * upload, cancel upload and download. Transfer task bookkeeping is kept separately in
     * fileTransferTaskRepository.
     */
    private val fileManagerRepository = FileManagerRepositoryImpl(
        serverRepository = serverRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        webGuiCredentialRepository = webGuiCredentialRepository,
        unraidHttpClient = unraidHttpClient,
    )
    /**
     * The user repository works through WebGUI credentials only. Both the cached and the uncached
     * user use cases wrap this one instance, so both variants read the same repository object.
     */
    private val userRepository = UserRepositoryImpl(
        serverRepository = serverRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        webGuiCredentialRepository = webGuiCredentialRepository,
        unraidHttpClient = unraidHttpClient,
    )
    /**
     * Transfer task records are settings-backed and have no client or server reference. Seven use
     * cases manage them, and none of those seven is placed in the controller bundle.
     */
    private val fileTransferTaskRepository = SettingsFileTransferTaskRepository(settingsStorage)
    /**
     * The terminal repository is public and wraps WebGUI access. No use case wraps it and the
     * controller bundle does not carry it, so callers take it from this property.
     */
    val terminalRepository = TerminalRepositoryImpl(
        serverRepository = serverRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        webGuiCredentialRepository = webGuiCredentialRepository,
        unraidHttpClient = unraidHttpClient,
    )

    /**
     * Both observation use cases read the shared serverRepository, so the profile list and the
     * active server id come from the same source of truth.
     */
    val observeServerProfilesUseCase = ObserveServerProfilesUseCase(serverRepository)
    val observeActiveServerIdUseCase = ObserveActiveServerIdUseCase(serverRepository)
    /**
     * This use case wraps the same automation settings instance that
     * setAuthorizationAutomationSettingUseCase writes through.
     */
    val observeAuthorizationAutomationSettingUseCase = ObserveAuthorizationAutomationSettingUseCase(
        authorizationAutomationSettingsRepository,
    )
    /**
     * Login combines the shared state machine and state store with the URL builder. It also gets a
     * RandomAuthStateGenerator created inline, so this use case owns the graph's only generator
     * and nothing else can reach it.
     */
    val loginUseCase = LoginUseCase(
        authStateMachine = _authStateMachine,
        authStateStore = _authStateStore,
        authorizationUrlBuilder = authorizationUrlBuilder,
        authStateGenerator = RandomAuthStateGenerator(),
    )
    /**
     * The callback handler gets only the state machine and the state store, both the same
     * instances loginUseCase holds. It receives no network dependency.
     */
    val handleAuthCallbackUseCase = HandleAuthCallbackUseCase(
        authStateMachine = _authStateMachine,
        authStateStore = _authStateStore,
    )
    /**
     * This takes the same five dependencies as restoreSessionUseCase and saveManualApiKeyUseCase,
     * including the shared verifier and reconcile step. The three flows therefore verify and
     * reconcile through identical objects.
     */
    val completeAuthorizationUseCase = CompleteAuthorizationUseCase(
        authStateMachine = _authStateMachine,
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        authSessionVerifier = authSessionVerifier,
        reconcileAuthenticatedServerUseCase = reconcileAuthenticatedServerUseCase,
    )
    /**
     * The wiring is identical to completeAuthorizationUseCase, with the same state machine, server
     * repository, key store, verifier and reconcile instances.
     */
    val restoreSessionUseCase = RestoreSessionUseCase(
        authStateMachine = _authStateMachine,
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        authSessionVerifier = authSessionVerifier,
        reconcileAuthenticatedServerUseCase = reconcileAuthenticatedServerUseCase,
    )
    /**
     * This is again the same five shared objects as the two use cases above, so all three paths
     * write to one API key store and advance one state machine.
     */
    val saveManualApiKeyUseCase = SaveManualApiKeyUseCase(
        authStateMachine = _authStateMachine,
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        authSessionVerifier = authSessionVerifier,
        reconcileAuthenticatedServerUseCase = reconcileAuthenticatedServerUseCase,
    )
    /**
     * This is the one auth use case handed entitlementRepository directly, alongside the
     * credential repository under the name credentialRepository. It does not take the state
     * machine. It must be declared before saveSessionCookieUseCase, which depends on this exact
     * instance.
     */
    val verifyAndSaveWebGuiCredentialUseCase = VerifyAndSaveWebGuiCredentialUseCase(
        entitlementRepository = entitlementRepository,
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        authSessionVerifier = authSessionVerifier,
        credentialRepository = webGuiCredentialRepository,
    )
    /**
     * This use case receives the public verify-and-save instance declared just above, not a fresh
     * one. Both entry points therefore end in the same credential-saving object.
     */
    val saveSessionCookieUseCase = SaveSessionCookieUseCase(
        serverRepository = serverRepository,
        verifyAndSaveWebGuiCredentialUseCase = verifyAndSaveWebGuiCredentialUseCase,
    )
    /**
     * This wraps the same private automation settings repository used by the observe use case
     * above.
     */
    val setAuthorizationAutomationSettingUseCase = SetAuthorizationAutomationSettingUseCase(
        authorizationAutomationSettingsRepository,
    )
    /**
     * This needs only the server repository, so the TLS policy is handled through the shared
     * server repository.
     */
    val updateServerTlsPolicyUseCase = UpdateServerTlsPolicyUseCase(serverRepository)
    /**
     * The connection check wraps the probe. This same instance is both exposed to controllers and
     * passed into each ManageServerAddressesUseCase as checkConnection.
     */
    val checkServerConnectionUseCase = CheckServerConnectionUseCase(serverConnectionProbe)
    /**
     * Like several server use cases here, it takes only the shared server repository.
     */
    val saveServerProfileUseCase = SaveServerProfileUseCase(serverRepository)
    /**
     * Adding a profile also receives the WebGUI credential repository, unlike the plain save,
     * rename and update profile use cases, which get the server repository alone.
     */
    val addConnectionProfileUseCase = AddConnectionProfileUseCase(
        serverRepository = serverRepository,
        webGuiCredentialRepository = webGuiCredentialRepository,
    )
    /**
     * Renaming needs only the server repository.
     */
    val renameConnectionProfileUseCase = RenameConnectionProfileUseCase(
        serverRepository = serverRepository,
    )
    /**
     * This is built on the server repository alone, like save and rename.
     */
    val updateServerProfileUseCase = UpdateServerProfileUseCase(serverRepository)
    /**
     * Deleting a profile is given the server repository, the API key store, the WebGUI credential
     * and prompt preference repositories, and an inline
     * ClearProfileDockerNativeAppPreferencesUseCase. It is not given the remove-by-profile use
     * cases for Compose tasks, plugin tasks or file transfer tasks. Those exist as separate
     * members and have to be called on their own.
     */
    val deleteServerProfileUseCase = DeleteServerProfileUseCase(
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
        webGuiCredentialRepository = webGuiCredentialRepository,
        webGuiPromptPreferenceRepository = webGuiPromptPreferenceRepository,
        clearProfileDockerNativeAppPreferencesUseCase = ClearProfileDockerNativeAppPreferencesUseCase(
            dockerNativeAppPreferenceRepository,
        ),
    )
    /**
     * Switching the active server writes through the shared serverRepository, the source that
     * observeActiveServerIdUseCase reads.
     */
    val setActiveServerUseCase = SetActiveServerUseCase(serverRepository)
    /**
     * This use case is public on the graph but is not placed in the controller bundle, so callers
     * read it from this property.
     */
    val requestServerPowerActionUseCase = RequestServerPowerActionUseCase(serverPowerRepository)
    /**
     * This and the two case model use cases below all read the server-aware dashboardRepository.
     */
    val getDashboardUseCase = GetDashboardUseCase(dashboardRepository)
    val getDashboardCaseModelCatalogUseCase = GetDashboardCaseModelCatalogUseCase(dashboardRepository)
    val setDashboardCaseModelUseCase = SetDashboardCaseModelUseCase(dashboardRepository)
    /**
     * This and the next four dashboard use cases sit on the local dashboardSettingsRepository, not
     * the remote dashboard repository.
     */
    val observeDashboardLayoutSettingsUseCase = ObserveDashboardLayoutSettingsUseCase(dashboardSettingsRepository)
    val observeDashboardPollingSettingsUseCase = ObserveDashboardPollingSettingsUseCase(dashboardSettingsRepository)
    val setDashboardLayoutSettingsUseCase = SetDashboardLayoutSettingsUseCase(dashboardSettingsRepository)
    val setDashboardPollingEnabledUseCase = SetDashboardPollingEnabledUseCase(dashboardSettingsRepository)
    val setDashboardPollingIntervalUseCase = SetDashboardPollingIntervalUseCase(dashboardSettingsRepository)
    /**
     * The observe and set use cases for bottom navigation share one settings repository instance.
     */
    val observeBottomNavigationSettingsUseCase = ObserveBottomNavigationSettingsUseCase(
        bottomNavigationSettingsRepository,
    )
    val setBottomNavigationSettingsUseCase = SetBottomNavigationSettingsUseCase(
        bottomNavigationSettingsRepository,
    )
    /**
     * The observe and set use cases for home shortcuts share one settings repository instance.
     */
    val observeHomeShortcutSettingsUseCase = ObserveHomeShortcutSettingsUseCase(homeShortcutSettingsRepository)
    val setHomeShortcutSettingsUseCase = SetHomeShortcutSettingsUseCase(homeShortcutSettingsRepository)
    /**
     * This use case reads the search repository, which holds no API key store.
     */
    val getWebGuiSearchIndexUseCase = GetWebGuiSearchIndexUseCase(webGuiSearchRepository)
    /**
     * This and the next eleven file manager use cases all wrap the same fileManagerRepository.
     */
    val getFileManagerDirectoryUseCase = GetFileManagerDirectoryUseCase(fileManagerRepository)
    val calculateFileManagerDirectoryStatsUseCase = CalculateFileManagerDirectoryStatsUseCase(
        repository = fileManagerRepository,
    )
    val startFileManagerOperationUseCase = StartFileManagerOperationUseCase(
        repository = fileManagerRepository,
    )
    val observeFileManagerTaskUpdatesUseCase = ObserveFileManagerTaskUpdatesUseCase(
        repository = fileManagerRepository,
    )
    val cancelFileManagerTaskUseCase = CancelFileManagerTaskUseCase(
        repository = fileManagerRepository,
    )
    val readFileManagerTextFileUseCase = ReadFileManagerTextFileUseCase(fileManagerRepository)
    val readFileManagerContentUseCase = ReadFileManagerContentUseCase(fileManagerRepository)
    val getFileManagerMediaSourceUseCase = GetFileManagerMediaSourceUseCase(fileManagerRepository)
    val getFileManagerMediaSourcesUseCase = GetFileManagerMediaSourcesUseCase(fileManagerRepository)
    val saveFileManagerTextFileUseCase = SaveFileManagerTextFileUseCase(fileManagerRepository)
    val uploadFileManagerFileUseCase = UploadFileManagerFileUseCase(fileManagerRepository)
    val downloadFileManagerFileUseCase = DownloadFileManagerFileUseCase(fileManagerRepository)
    /**
     * These seven task use cases manage records in the settings-backed transfer task repository.
     * None of them is passed to controllerDependencies, so consumers read them from the graph's
     * properties.
     */
    val observeFileTransferTasksUseCase = ObserveFileTransferTasksUseCase(fileTransferTaskRepository)
    val getFileTransferTasksUseCase = GetFileTransferTasksUseCase(fileTransferTaskRepository)
    val saveFileTransferTaskUseCase = SaveFileTransferTaskUseCase(fileTransferTaskRepository)
    val replaceFileTransferTasksUseCase = ReplaceFileTransferTasksUseCase(fileTransferTaskRepository)
    val removeFileTransferTaskUseCase = RemoveFileTransferTaskUseCase(fileTransferTaskRepository)
    val clearTerminalFileTransferTasksUseCase = ClearTerminalFileTransferTasksUseCase(fileTransferTaskRepository)
    val removeProfileFileTransferTasksUseCase = RemoveProfileFileTransferTasksUseCase(fileTransferTaskRepository)
    /**
     * These four transfer use cases move data through fileManagerRepository, not the
     * settings-backed task repository, and none of them is in the controller bundle.
     */
    val getRemoteTransferFileSizeUseCase = GetRemoteTransferFileSizeUseCase(fileManagerRepository)
    val uploadTransferFileUseCase = UploadTransferFileUseCase(fileManagerRepository)
    val cancelUploadTransferUseCase = CancelUploadTransferUseCase(fileManagerRepository)
    val downloadTransferFileUseCase = DownloadTransferFileUseCase(fileManagerRepository)
    /**
     * All five array use cases share the single array repository instance.
     */
    val getArraySummaryUseCase = GetArraySummaryUseCase(arrayRepository)
    val getArrayDiskDetailsUseCase = GetArrayDiskDetailsUseCase(arrayRepository)
    val getParityHistoryUseCase = GetParityHistoryUseCase(arrayRepository)
    val controlParityCheckUseCase = ControlParityCheckUseCase(arrayRepository)
    val setArrayStateUseCase = SetArrayStateUseCase(arrayRepository)
    /**
     * This is the only use case over the shares repository.
     */
    val getSharesSummaryUseCase = GetSharesSummaryUseCase(sharesRepository)
    /**
     * These five Docker use cases share the repository that dockerCreateRepository also holds.
     */
    val getDockerSummaryUseCase = GetDockerSummaryUseCase(dockerRepository)
    val getDockerContainerLogsUseCase = GetDockerContainerLogsUseCase(dockerRepository)
    val controlDockerContainerUseCase = ControlDockerContainerUseCase(dockerRepository)
    val removeDockerContainerUseCase = RemoveDockerContainerUseCase(dockerRepository)
    val updateDockerContainersUseCase = UpdateDockerContainersUseCase(dockerRepository)
    /**
     * Observe, set and clear all wrap the same settings-backed preference repository that profile
     * deletion clears through its own inline use case.
     */
    val observeDockerNativeAppPreferencesUseCase = ObserveDockerNativeAppPreferencesUseCase(
        dockerNativeAppPreferenceRepository,
    )
    val setDockerNativeAppDefaultUseCase = SetDockerNativeAppDefaultUseCase(
        dockerNativeAppPreferenceRepository,
    )
    val clearDockerNativeAppDefaultUseCase = ClearDockerNativeAppDefaultUseCase(
        dockerNativeAppPreferenceRepository,
    )
    /**
     * This is the only consumer of dockerStatsRepository and its dedicated subscription client.
     */
    val observeDockerContainerStatsUseCase = ObserveDockerContainerStatsUseCase(dockerStatsRepository)
    /**
     * The three load use cases and createDockerContainerUseCase all go through the same create
     * repository.
     */
    val loadDockerCreateEnvironmentUseCase = LoadDockerCreateEnvironmentUseCase(dockerCreateRepository)
    val loadDockerCreateTemplateUseCase = LoadDockerCreateTemplateUseCase(dockerCreateRepository)
    val loadDockerExistingContainerUseCase = LoadDockerExistingContainerUseCase(dockerCreateRepository)
    /**
     * It is built with no constructor arguments, so it receives none of the graph's repositories
     * or stores.
     */
    val validateDockerCreateDraftUseCase = ValidateDockerCreateDraftUseCase()
    val createDockerContainerUseCase = CreateDockerContainerUseCase(dockerCreateRepository)
    /**
     * This and the following Compose use cases through deleteDockerComposeProjectUseCase all wrap
     * the one remote Compose repository.
     */
    val loadDockerComposeOverviewUseCase = LoadDockerComposeOverviewUseCase(dockerComposeRepository)
    val loadDockerComposeProjectServicesUseCase = LoadDockerComposeProjectServicesUseCase(dockerComposeRepository)
    val loadDockerComposeResourcesUseCase = LoadDockerComposeResourcesUseCase(dockerComposeRepository)
    val checkDockerComposeProjectUpdatesUseCase = CheckDockerComposeProjectUpdatesUseCase(dockerComposeRepository)
    val checkAllDockerComposeUpdatesUseCase = CheckAllDockerComposeUpdatesUseCase(dockerComposeRepository)
    /**
     * It reads through the remote Compose repository, not through dockerComposeTaskStore.
     */
    val loadSavedDockerComposeUpdateStatesUseCase =
        LoadSavedDockerComposeUpdateStatesUseCase(dockerComposeRepository)
    val previewDockerComposeProjectOperationUseCase =
        PreviewDockerComposeProjectOperationUseCase(dockerComposeRepository)
    val performDockerComposeProjectOperationUseCase =
        PerformDockerComposeProjectOperationUseCase(dockerComposeRepository)
    val performDockerComposeServiceActionUseCase =
        PerformDockerComposeServiceActionUseCase(dockerComposeRepository)
    val openDockerComposeProjectLogsUseCase =
        OpenDockerComposeProjectLogsUseCase(dockerComposeRepository)
    val openDockerComposeServiceLogsUseCase =
        OpenDockerComposeServiceLogsUseCase(dockerComposeRepository)
    val openDockerComposeServiceConsoleUseCase =
        OpenDockerComposeServiceConsoleUseCase(dockerComposeRepository)
    /**
     * Even though it inspects tasks, it is built on the remote Compose repository rather than the
     * settings-backed task store.
     */
    val inspectDockerComposeTaskUseCase = InspectDockerComposeTaskUseCase(dockerComposeRepository)
    val createDockerComposeProjectUseCase = CreateDockerComposeProjectUseCase(dockerComposeRepository)
    val loadDockerComposeProjectSettingsUseCase =
        LoadDockerComposeProjectSettingsUseCase(dockerComposeRepository)
    val saveDockerComposeProjectSettingsUseCase =
        SaveDockerComposeProjectSettingsUseCase(dockerComposeRepository)
    val loadDockerComposeFileUseCase = LoadDockerComposeFileUseCase(dockerComposeRepository)
    val saveDockerComposeFileUseCase = SaveDockerComposeFileUseCase(dockerComposeRepository)
    val deleteDockerComposeProjectUseCase = DeleteDockerComposeProjectUseCase(dockerComposeRepository)
    /**
     * These four task use cases use the settings-backed task store, so they work without any
     * server reference.
     */
    val getDockerComposeTasksUseCase = GetDockerComposeTasksUseCase(dockerComposeTaskStore)
    val saveDockerComposeTaskUseCase = SaveDockerComposeTaskUseCase(dockerComposeTaskStore)
    val removeDockerComposeTaskUseCase = RemoveDockerComposeTaskUseCase(dockerComposeTaskStore)
    val removeProfileDockerComposeTasksUseCase =
        RemoveProfileDockerComposeTasksUseCase(dockerComposeTaskStore)
    /**
     * All nine notification use cases share one notifications repository instance.
     */
    val getNotificationsUseCase = GetNotificationsUseCase(notificationsRepository)
    val archiveNotificationUseCase = ArchiveNotificationUseCase(notificationsRepository)
    val archiveNotificationsUseCase = ArchiveNotificationsUseCase(notificationsRepository)
    val archiveAllNotificationsUseCase = ArchiveAllNotificationsUseCase(notificationsRepository)
    val unreadNotificationUseCase = UnreadNotificationUseCase(notificationsRepository)
    val unarchiveNotificationsUseCase = UnarchiveNotificationsUseCase(notificationsRepository)
    val unarchiveAllNotificationsUseCase = UnarchiveAllNotificationsUseCase(notificationsRepository)
    val deleteNotificationUseCase = DeleteNotificationUseCase(notificationsRepository)
    val deleteArchivedNotificationsUseCase = DeleteArchivedNotificationsUseCase(notificationsRepository)
    /**
     * The summary and control use cases for VMs share one repository.
     */
    val getVmSummaryUseCase = GetVmSummaryUseCase(vmRepository)
    val controlVmUseCase = ControlVmUseCase(vmRepository)
    /**
     * This and the application center use cases below wrap the one application center repository,
     * except the reinstall preparation use case.
     */
    val checkApplicationCenterAvailabilityUseCase =
        CheckApplicationCenterAvailabilityUseCase(applicationCenterRepository)
    val loadApplicationCenterDiscoverUseCase =
        LoadApplicationCenterDiscoverUseCase(applicationCenterRepository)
    val loadApplicationCenterCatalogUseCase =
        LoadApplicationCenterCatalogUseCase(applicationCenterRepository)
    val loadApplicationCenterRepositoriesUseCase =
        LoadApplicationCenterRepositoriesUseCase(applicationCenterRepository)
    val loadApplicationCenterCategoriesUseCase =
        LoadApplicationCenterCategoriesUseCase(applicationCenterRepository)
    val loadApplicationCenterSearchSuggestionsUseCase =
        LoadApplicationCenterSearchSuggestionsUseCase(applicationCenterRepository)
    val loadApplicationCenterDetailUseCase =
        LoadApplicationCenterDetailUseCase(applicationCenterRepository)
    val loadApplicationCenterWorkspaceSummaryUseCase =
        LoadApplicationCenterWorkspaceSummaryUseCase(applicationCenterRepository)
    val loadApplicationCenterWorkspaceUseCase =
        LoadApplicationCenterWorkspaceUseCase(applicationCenterRepository)
    val probeApplicationCenterActionCenterUseCase =
        ProbeApplicationCenterActionCenterUseCase(applicationCenterRepository)
    val setApplicationCenterPinnedUseCase =
        SetApplicationCenterPinnedUseCase(applicationCenterRepository)
    val setApplicationCenterFavouriteRepositoryUseCase =
        SetApplicationCenterFavouriteRepositoryUseCase(applicationCenterRepository)
    val removeApplicationCenterPreviousRecordsUseCase =
        RemoveApplicationCenterPreviousRecordsUseCase(applicationCenterRepository)
    val prepareApplicationCenterInstallUseCase =
        PrepareApplicationCenterInstallUseCase(applicationCenterRepository)
    /**
     * It is constructed with no arguments and receives none of the graph's repositories.
     */
    val prepareApplicationCenterWorkspaceReinstallUseCase =
        PrepareApplicationCenterWorkspaceReinstallUseCase()
    /**
     * It wraps the same repository as the other application center use cases.
     */
    val refreshApplicationCenterUseCase =
        RefreshApplicationCenterUseCase(applicationCenterRepository)
    /**
     * The plugin use cases through observePluginWebGuiTaskUseCase share the one plugin repository,
     * which Tailscale and the application center availability source also hold.
     */
    val loadInstalledPluginsUseCase = LoadInstalledPluginsUseCase(pluginRepository)
    val loadPluginOfficialMetadataUseCase = LoadPluginOfficialMetadataUseCase(pluginRepository)
    val loadPluginSettingsUseCase = LoadPluginSettingsUseCase(pluginRepository)
    val updatePluginSettingsUseCase = UpdatePluginSettingsUseCase(pluginRepository)
    val installPluginUseCase = InstallPluginUseCase(pluginRepository)
    val loadPluginInstallOperationUseCase =
        LoadPluginInstallOperationUseCase(pluginRepository)
    val loadPluginInstallOperationsUseCase =
        LoadPluginInstallOperationsUseCase(pluginRepository)
    val observePluginInstallOperationUseCase =
        ObservePluginInstallOperationUseCase(pluginRepository)
    val loadPluginWebGuiMetadataUseCase = LoadPluginWebGuiMetadataUseCase(pluginRepository)
    val checkPluginWebGuiUpdateUseCase = CheckPluginWebGuiUpdateUseCase(pluginRepository)
    val loadPluginWebGuiUpdateDetailsUseCase =
        LoadPluginWebGuiUpdateDetailsUseCase(pluginRepository)
    val startPluginWebGuiTaskUseCase = StartPluginWebGuiTaskUseCase(pluginRepository)
    val probePluginWebGuiTaskUseCase = ProbePluginWebGuiTaskUseCase(pluginRepository)
    val observePluginWebGuiTaskUseCase = ObservePluginWebGuiTaskUseCase(pluginRepository)
    /**
     * These five task use cases use the settings-backed plugin task store, not the remote plugin
     * repository.
     */
    val observePluginTasksUseCase = ObservePluginTasksUseCase(pluginTaskStore)
    val getPluginTasksUseCase = GetPluginTasksUseCase(pluginTaskStore)
    val savePluginTaskUseCase = SavePluginTaskUseCase(pluginTaskStore)
    val removePluginTaskUseCase = RemovePluginTaskUseCase(pluginTaskStore)
    val removeProfilePluginTasksUseCase = RemoveProfilePluginTasksUseCase(pluginTaskStore)
    /**
     * This reads the system repository. It is a separate path from loadInstalledPluginsUseCase,
     * which reads the plugin repository.
     */
    val getInstalledPluginsUseCase = GetInstalledPluginsUseCase(systemRepository)
    val getSystemLogFilesUseCase = GetSystemLogFilesUseCase(systemRepository)
    val getSystemLogContentUseCase = GetSystemLogContentUseCase(systemRepository)
    /**
     * The cached and live user use cases all share this single user repository.
     */
    val getCachedUserDirectoryUseCase = GetCachedUserDirectoryUseCase(userRepository)
    val getCachedUserEnhancementsUseCase = GetCachedUserEnhancementsUseCase(userRepository)
    val getCachedUserDetailUseCase = GetCachedUserDetailUseCase(userRepository)
    val getUserDirectoryUseCase = GetUserDirectoryUseCase(userRepository)
    val getUserEnhancementsUseCase = GetUserEnhancementsUseCase(userRepository)
    val getUserDetailUseCase = GetUserDetailUseCase(userRepository)
    val getUserAvatarUseCase = GetUserAvatarUseCase(userRepository)
    val updateUserSharePermissionUseCase = UpdateUserSharePermissionUseCase(userRepository)
    /**
     * It is declared last but reads only members created near the top. It shares the one state
     * machine, server repository and API key store with the other auth flows.
     */
    val expireSessionUseCase = ExpireSessionUseCase(
        authStateMachine = _authStateMachine,
        serverRepository = serverRepository,
        apiKeyStore = apiKeyStore,
    )

    /**
     * The getter returns the private field itself on each read, so callers get the same state
     * machine object the auth use cases hold, not a copy.
     */
    val authStateMachine: AuthStateMachine
        get() = _authStateMachine
    /**
     * The getter exposes the concrete settings store only through the AuthStateStore interface,
     * while returning the same object that login and callback handling use.
     */
    val authStateStore: AuthStateStore
        get() = _authStateStore
    /**
     * Each call builds a new bundle, but every entry except ManageServerAddressesUseCase refers to
     * an instance the graph already holds. Two bundles therefore share all state except that use
     * case, which is created per call from the server repository, the key store, the verifier, the
     * connection check and the resolver. Only here do serverBaseUrlResolver and
     * dockerUpdateWebGuiResolver leave the class. The power action, file transfer and Tailscale
     * and terminal members are left out of the bundle and must be read from the graph directly.
     */
    fun controllerDependencies(): CommonAppControllerDependencies = CommonAppControllerDependencies(
        observeServerProfilesUseCase = observeServerProfilesUseCase,
        observeActiveServerIdUseCase = observeActiveServerIdUseCase,
        serverBaseUrlResolver = serverBaseUrlResolver,
        manageServerAddressesUseCase = ManageServerAddressesUseCase(
            repository = serverRepository,
            apiKeyStore = apiKeyStore,
            verifier = authSessionVerifier,
            checkConnection = checkServerConnectionUseCase,
            resolver = serverBaseUrlResolver,
        ),
        authStateMachine = authStateMachine,
        authStateStore = authStateStore,
        observeAuthorizationAutomationSettingUseCase = observeAuthorizationAutomationSettingUseCase,
        loginUseCase = loginUseCase,
        handleAuthCallbackUseCase = handleAuthCallbackUseCase,
        completeAuthorizationUseCase = completeAuthorizationUseCase,
        restoreSessionUseCase = restoreSessionUseCase,
        saveManualApiKeyUseCase = saveManualApiKeyUseCase,
        verifyAndSaveWebGuiCredentialUseCase = verifyAndSaveWebGuiCredentialUseCase,
        saveSessionCookieUseCase = saveSessionCookieUseCase,
        setAuthorizationAutomationSettingUseCase = setAuthorizationAutomationSettingUseCase,
        updateServerTlsPolicyUseCase = updateServerTlsPolicyUseCase,
        checkServerConnectionUseCase = checkServerConnectionUseCase,
        saveServerProfileUseCase = saveServerProfileUseCase,
        addConnectionProfileUseCase = addConnectionProfileUseCase,
        renameConnectionProfileUseCase = renameConnectionProfileUseCase,
        updateServerProfileUseCase = updateServerProfileUseCase,
        deleteServerProfileUseCase = deleteServerProfileUseCase,
        setActiveServerUseCase = setActiveServerUseCase,
        getDashboardUseCase = getDashboardUseCase,
        getDashboardCaseModelCatalogUseCase = getDashboardCaseModelCatalogUseCase,
        setDashboardCaseModelUseCase = setDashboardCaseModelUseCase,
        observeDashboardLayoutSettingsUseCase = observeDashboardLayoutSettingsUseCase,
        observeDashboardPollingSettingsUseCase = observeDashboardPollingSettingsUseCase,
        setDashboardLayoutSettingsUseCase = setDashboardLayoutSettingsUseCase,
        setDashboardPollingEnabledUseCase = setDashboardPollingEnabledUseCase,
        setDashboardPollingIntervalUseCase = setDashboardPollingIntervalUseCase,
        observeBottomNavigationSettingsUseCase = observeBottomNavigationSettingsUseCase,
        setBottomNavigationSettingsUseCase = setBottomNavigationSettingsUseCase,
        observeHomeShortcutSettingsUseCase = observeHomeShortcutSettingsUseCase,
        setHomeShortcutSettingsUseCase = setHomeShortcutSettingsUseCase,
        getWebGuiSearchIndexUseCase = getWebGuiSearchIndexUseCase,
        getFileManagerDirectoryUseCase = getFileManagerDirectoryUseCase,
        calculateFileManagerDirectoryStatsUseCase = calculateFileManagerDirectoryStatsUseCase,
        startFileManagerOperationUseCase = startFileManagerOperationUseCase,
        observeFileManagerTaskUpdatesUseCase = observeFileManagerTaskUpdatesUseCase,
        cancelFileManagerTaskUseCase = cancelFileManagerTaskUseCase,
        readFileManagerTextFileUseCase = readFileManagerTextFileUseCase,
        readFileManagerContentUseCase = readFileManagerContentUseCase,
        getFileManagerMediaSourceUseCase = getFileManagerMediaSourceUseCase,
        getFileManagerMediaSourcesUseCase = getFileManagerMediaSourcesUseCase,
        saveFileManagerTextFileUseCase = saveFileManagerTextFileUseCase,
        uploadFileManagerFileUseCase = uploadFileManagerFileUseCase,
        downloadFileManagerFileUseCase = downloadFileManagerFileUseCase,
        getArraySummaryUseCase = getArraySummaryUseCase,
        getArrayDiskDetailsUseCase = getArrayDiskDetailsUseCase,
        getParityHistoryUseCase = getParityHistoryUseCase,
        controlParityCheckUseCase = controlParityCheckUseCase,
        setArrayStateUseCase = setArrayStateUseCase,
        getSharesSummaryUseCase = getSharesSummaryUseCase,
        getDockerSummaryUseCase = getDockerSummaryUseCase,
        getDockerContainerLogsUseCase = getDockerContainerLogsUseCase,
        controlDockerContainerUseCase = controlDockerContainerUseCase,
        removeDockerContainerUseCase = removeDockerContainerUseCase,
        updateDockerContainersUseCase = updateDockerContainersUseCase,
        observeDockerContainerStatsUseCase = observeDockerContainerStatsUseCase,
        observeDockerNativeAppPreferencesUseCase = observeDockerNativeAppPreferencesUseCase,
        setDockerNativeAppDefaultUseCase = setDockerNativeAppDefaultUseCase,
        clearDockerNativeAppDefaultUseCase = clearDockerNativeAppDefaultUseCase,
        loadDockerCreateEnvironmentUseCase = loadDockerCreateEnvironmentUseCase,
        loadDockerCreateTemplateUseCase = loadDockerCreateTemplateUseCase,
        loadDockerExistingContainerUseCase = loadDockerExistingContainerUseCase,
        validateDockerCreateDraftUseCase = validateDockerCreateDraftUseCase,
        createDockerContainerUseCase = createDockerContainerUseCase,
        loadDockerComposeOverviewUseCase = loadDockerComposeOverviewUseCase,
        loadDockerComposeProjectServicesUseCase = loadDockerComposeProjectServicesUseCase,
        loadDockerComposeResourcesUseCase = loadDockerComposeResourcesUseCase,
        checkDockerComposeProjectUpdatesUseCase = checkDockerComposeProjectUpdatesUseCase,
        checkAllDockerComposeUpdatesUseCase = checkAllDockerComposeUpdatesUseCase,
        loadSavedDockerComposeUpdateStatesUseCase = loadSavedDockerComposeUpdateStatesUseCase,
        previewDockerComposeProjectOperationUseCase = previewDockerComposeProjectOperationUseCase,
        performDockerComposeProjectOperationUseCase = performDockerComposeProjectOperationUseCase,
        performDockerComposeServiceActionUseCase = performDockerComposeServiceActionUseCase,
        openDockerComposeProjectLogsUseCase = openDockerComposeProjectLogsUseCase,
        openDockerComposeServiceLogsUseCase = openDockerComposeServiceLogsUseCase,
        openDockerComposeServiceConsoleUseCase = openDockerComposeServiceConsoleUseCase,
        inspectDockerComposeTaskUseCase = inspectDockerComposeTaskUseCase,
        createDockerComposeProjectUseCase = createDockerComposeProjectUseCase,
        loadDockerComposeProjectSettingsUseCase = loadDockerComposeProjectSettingsUseCase,
        saveDockerComposeProjectSettingsUseCase = saveDockerComposeProjectSettingsUseCase,
        loadDockerComposeFileUseCase = loadDockerComposeFileUseCase,
        saveDockerComposeFileUseCase = saveDockerComposeFileUseCase,
        deleteDockerComposeProjectUseCase = deleteDockerComposeProjectUseCase,
        getDockerComposeTasksUseCase = getDockerComposeTasksUseCase,
        saveDockerComposeTaskUseCase = saveDockerComposeTaskUseCase,
        removeDockerComposeTaskUseCase = removeDockerComposeTaskUseCase,
        removeProfileDockerComposeTasksUseCase = removeProfileDockerComposeTasksUseCase,
        dockerUpdateWebGuiResolver = dockerUpdateWebGuiResolver,
        getNotificationsUseCase = getNotificationsUseCase,
        archiveNotificationUseCase = archiveNotificationUseCase,
        archiveNotificationsUseCase = archiveNotificationsUseCase,
        archiveAllNotificationsUseCase = archiveAllNotificationsUseCase,
        unreadNotificationUseCase = unreadNotificationUseCase,
        unarchiveNotificationsUseCase = unarchiveNotificationsUseCase,
        unarchiveAllNotificationsUseCase = unarchiveAllNotificationsUseCase,
        deleteNotificationUseCase = deleteNotificationUseCase,
        deleteArchivedNotificationsUseCase = deleteArchivedNotificationsUseCase,
        getVmSummaryUseCase = getVmSummaryUseCase,
        controlVmUseCase = controlVmUseCase,
        checkApplicationCenterAvailabilityUseCase =
        checkApplicationCenterAvailabilityUseCase,
        loadApplicationCenterDiscoverUseCase =
        loadApplicationCenterDiscoverUseCase,
        loadApplicationCenterCatalogUseCase =
        loadApplicationCenterCatalogUseCase,
        loadApplicationCenterRepositoriesUseCase =
        loadApplicationCenterRepositoriesUseCase,
        loadApplicationCenterCategoriesUseCase =
        loadApplicationCenterCategoriesUseCase,
        loadApplicationCenterSearchSuggestionsUseCase =
        loadApplicationCenterSearchSuggestionsUseCase,
        loadApplicationCenterDetailUseCase =
        loadApplicationCenterDetailUseCase,
        loadApplicationCenterWorkspaceSummaryUseCase =
        loadApplicationCenterWorkspaceSummaryUseCase,
        loadApplicationCenterWorkspaceUseCase =
        loadApplicationCenterWorkspaceUseCase,
        probeApplicationCenterActionCenterUseCase =
        probeApplicationCenterActionCenterUseCase,
        setApplicationCenterPinnedUseCase =
        setApplicationCenterPinnedUseCase,
        setApplicationCenterFavouriteRepositoryUseCase =
        setApplicationCenterFavouriteRepositoryUseCase,
        removeApplicationCenterPreviousRecordsUseCase =
        removeApplicationCenterPreviousRecordsUseCase,
        prepareApplicationCenterInstallUseCase =
        prepareApplicationCenterInstallUseCase,
        prepareApplicationCenterWorkspaceReinstallUseCase =
        prepareApplicationCenterWorkspaceReinstallUseCase,
        refreshApplicationCenterUseCase = refreshApplicationCenterUseCase,
        loadInstalledPluginsUseCase = loadInstalledPluginsUseCase,
        loadPluginOfficialMetadataUseCase = loadPluginOfficialMetadataUseCase,
        loadPluginSettingsUseCase = loadPluginSettingsUseCase,
        updatePluginSettingsUseCase = updatePluginSettingsUseCase,
        installPluginUseCase = installPluginUseCase,
        loadPluginInstallOperationUseCase = loadPluginInstallOperationUseCase,
        loadPluginInstallOperationsUseCase = loadPluginInstallOperationsUseCase,
        observePluginInstallOperationUseCase = observePluginInstallOperationUseCase,
        loadPluginWebGuiMetadataUseCase = loadPluginWebGuiMetadataUseCase,
        checkPluginWebGuiUpdateUseCase = checkPluginWebGuiUpdateUseCase,
        loadPluginWebGuiUpdateDetailsUseCase = loadPluginWebGuiUpdateDetailsUseCase,
        startPluginWebGuiTaskUseCase = startPluginWebGuiTaskUseCase,
        probePluginWebGuiTaskUseCase = probePluginWebGuiTaskUseCase,
        observePluginWebGuiTaskUseCase = observePluginWebGuiTaskUseCase,
        observePluginTasksUseCase = observePluginTasksUseCase,
        getPluginTasksUseCase = getPluginTasksUseCase,
        savePluginTaskUseCase = savePluginTaskUseCase,
        removePluginTaskUseCase = removePluginTaskUseCase,
        removeProfilePluginTasksUseCase = removeProfilePluginTasksUseCase,
        getInstalledPluginsUseCase = getInstalledPluginsUseCase,
        getSystemLogFilesUseCase = getSystemLogFilesUseCase,
        getSystemLogContentUseCase = getSystemLogContentUseCase,
        getCachedUserDirectoryUseCase = getCachedUserDirectoryUseCase,
        getCachedUserEnhancementsUseCase = getCachedUserEnhancementsUseCase,
        getCachedUserDetailUseCase = getCachedUserDetailUseCase,
        getUserDirectoryUseCase = getUserDirectoryUseCase,
        getUserEnhancementsUseCase = getUserEnhancementsUseCase,
        getUserDetailUseCase = getUserDetailUseCase,
        getUserAvatarUseCase = getUserAvatarUseCase,
        updateUserSharePermissionUseCase = updateUserSharePermissionUseCase,
        expireSessionUseCase = expireSessionUseCase,
    )
}
