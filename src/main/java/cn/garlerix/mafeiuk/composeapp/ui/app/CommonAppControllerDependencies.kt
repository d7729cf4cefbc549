package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.controller.DockerUpdateWebGuiResolver
import com.talmeza.shared.auth.repository.AuthStateStore
import com.talmeza.shared.auth.statemachine.AuthStateMachine
import com.talmeza.shared.auth.usecase.CompleteAuthorizationUseCase
import com.talmeza.shared.auth.usecase.ExpireSessionUseCase
import com.talmeza.shared.auth.usecase.HandleAuthCallbackUseCase
import com.talmeza.shared.auth.usecase.LoginUseCase
import com.talmeza.shared.auth.usecase.ObserveAuthorizationAutomationSettingUseCase
import com.talmeza.shared.auth.usecase.RestoreSessionUseCase
import com.talmeza.shared.auth.usecase.SaveManualApiKeyUseCase
import com.talmeza.shared.auth.usecase.SaveSessionCookieUseCase
import com.talmeza.shared.auth.usecase.SetAuthorizationAutomationSettingUseCase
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
import com.talmeza.shared.domain.shares.usecase.GetSharesSummaryUseCase
import com.talmeza.shared.domain.system.usecase.GetInstalledPluginsUseCase
import com.talmeza.shared.domain.system.usecase.GetSystemLogContentUseCase
import com.talmeza.shared.domain.system.usecase.GetSystemLogFilesUseCase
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
import com.talmeza.shared.domain.webgui.usecase.VerifyAndSaveWebGuiCredentialUseCase
import com.talmeza.shared.network.client.ServerBaseUrlResolver

/**
 * Holds the use cases and resolvers the app controller depends on, such as server profiles,
 * authorization, dashboard, file manager, array, Docker, Docker Compose, notifications,
 * virtual machines and application center.
 */
internal data class CommonAppControllerDependencies(
    val observeServerProfilesUseCase: ObserveServerProfilesUseCase,
    val observeActiveServerIdUseCase: ObserveActiveServerIdUseCase,
    val serverBaseUrlResolver: ServerBaseUrlResolver,
    val manageServerAddressesUseCase: ManageServerAddressesUseCase,
    val authStateMachine: AuthStateMachine,
    val authStateStore: AuthStateStore,
    val observeAuthorizationAutomationSettingUseCase: ObserveAuthorizationAutomationSettingUseCase,
    val loginUseCase: LoginUseCase,
    val handleAuthCallbackUseCase: HandleAuthCallbackUseCase,
    val completeAuthorizationUseCase: CompleteAuthorizationUseCase,
    val restoreSessionUseCase: RestoreSessionUseCase,
    val saveManualApiKeyUseCase: SaveManualApiKeyUseCase,
    val verifyAndSaveWebGuiCredentialUseCase: VerifyAndSaveWebGuiCredentialUseCase,
    val saveSessionCookieUseCase: SaveSessionCookieUseCase,
    val setAuthorizationAutomationSettingUseCase: SetAuthorizationAutomationSettingUseCase,
    val updateServerTlsPolicyUseCase: UpdateServerTlsPolicyUseCase,
    val checkServerConnectionUseCase: CheckServerConnectionUseCase,
    val saveServerProfileUseCase: SaveServerProfileUseCase,
    val addConnectionProfileUseCase: AddConnectionProfileUseCase,
    val renameConnectionProfileUseCase: RenameConnectionProfileUseCase,
    val updateServerProfileUseCase: UpdateServerProfileUseCase,
    val deleteServerProfileUseCase: DeleteServerProfileUseCase,
    val setActiveServerUseCase: SetActiveServerUseCase,
    val getDashboardUseCase: GetDashboardUseCase,
    val getDashboardCaseModelCatalogUseCase: GetDashboardCaseModelCatalogUseCase,
    val setDashboardCaseModelUseCase: SetDashboardCaseModelUseCase,
    val observeDashboardLayoutSettingsUseCase: ObserveDashboardLayoutSettingsUseCase,
    val observeDashboardPollingSettingsUseCase: ObserveDashboardPollingSettingsUseCase,
    val setDashboardLayoutSettingsUseCase: SetDashboardLayoutSettingsUseCase,
    val setDashboardPollingEnabledUseCase: SetDashboardPollingEnabledUseCase,
    val setDashboardPollingIntervalUseCase: SetDashboardPollingIntervalUseCase,
    val observeBottomNavigationSettingsUseCase: ObserveBottomNavigationSettingsUseCase,
    val setBottomNavigationSettingsUseCase: SetBottomNavigationSettingsUseCase,
    val observeHomeShortcutSettingsUseCase: ObserveHomeShortcutSettingsUseCase,
    val setHomeShortcutSettingsUseCase: SetHomeShortcutSettingsUseCase,
    val getWebGuiSearchIndexUseCase: GetWebGuiSearchIndexUseCase,
    val getFileManagerDirectoryUseCase: GetFileManagerDirectoryUseCase,
    val calculateFileManagerDirectoryStatsUseCase: CalculateFileManagerDirectoryStatsUseCase,
    val startFileManagerOperationUseCase: StartFileManagerOperationUseCase,
    val observeFileManagerTaskUpdatesUseCase: ObserveFileManagerTaskUpdatesUseCase,
    val cancelFileManagerTaskUseCase: CancelFileManagerTaskUseCase,
    val readFileManagerTextFileUseCase: ReadFileManagerTextFileUseCase,
    val readFileManagerContentUseCase: ReadFileManagerContentUseCase,
    val getFileManagerMediaSourceUseCase: GetFileManagerMediaSourceUseCase,
    val getFileManagerMediaSourcesUseCase: GetFileManagerMediaSourcesUseCase,
    val saveFileManagerTextFileUseCase: SaveFileManagerTextFileUseCase,
    val uploadFileManagerFileUseCase: UploadFileManagerFileUseCase,
    val downloadFileManagerFileUseCase: DownloadFileManagerFileUseCase,
    val getArraySummaryUseCase: GetArraySummaryUseCase,
    val getArrayDiskDetailsUseCase: GetArrayDiskDetailsUseCase,
    val getParityHistoryUseCase: GetParityHistoryUseCase,
    val controlParityCheckUseCase: ControlParityCheckUseCase,
    val setArrayStateUseCase: SetArrayStateUseCase,
    val getSharesSummaryUseCase: GetSharesSummaryUseCase,
    val getDockerSummaryUseCase: GetDockerSummaryUseCase,
    val getDockerContainerLogsUseCase: GetDockerContainerLogsUseCase,
    val controlDockerContainerUseCase: ControlDockerContainerUseCase,
    val removeDockerContainerUseCase: RemoveDockerContainerUseCase,
    val updateDockerContainersUseCase: UpdateDockerContainersUseCase,
    val observeDockerContainerStatsUseCase: ObserveDockerContainerStatsUseCase,
    val observeDockerNativeAppPreferencesUseCase: ObserveDockerNativeAppPreferencesUseCase,
    val setDockerNativeAppDefaultUseCase: SetDockerNativeAppDefaultUseCase,
    val clearDockerNativeAppDefaultUseCase: ClearDockerNativeAppDefaultUseCase,
    val loadDockerCreateEnvironmentUseCase: LoadDockerCreateEnvironmentUseCase,
    val loadDockerCreateTemplateUseCase: LoadDockerCreateTemplateUseCase,
    val loadDockerExistingContainerUseCase: LoadDockerExistingContainerUseCase,
    val validateDockerCreateDraftUseCase: ValidateDockerCreateDraftUseCase,
    val createDockerContainerUseCase: CreateDockerContainerUseCase,
    val loadDockerComposeOverviewUseCase: LoadDockerComposeOverviewUseCase,
    val loadDockerComposeProjectServicesUseCase: LoadDockerComposeProjectServicesUseCase,
    val loadDockerComposeResourcesUseCase: LoadDockerComposeResourcesUseCase,
    val checkDockerComposeProjectUpdatesUseCase: CheckDockerComposeProjectUpdatesUseCase,
    val checkAllDockerComposeUpdatesUseCase: CheckAllDockerComposeUpdatesUseCase,
    val loadSavedDockerComposeUpdateStatesUseCase: LoadSavedDockerComposeUpdateStatesUseCase,
    val previewDockerComposeProjectOperationUseCase: PreviewDockerComposeProjectOperationUseCase,
    val performDockerComposeProjectOperationUseCase: PerformDockerComposeProjectOperationUseCase,
    val performDockerComposeServiceActionUseCase: PerformDockerComposeServiceActionUseCase,
    val openDockerComposeProjectLogsUseCase: OpenDockerComposeProjectLogsUseCase,
    val openDockerComposeServiceLogsUseCase: OpenDockerComposeServiceLogsUseCase,
    val openDockerComposeServiceConsoleUseCase: OpenDockerComposeServiceConsoleUseCase,
    val inspectDockerComposeTaskUseCase: InspectDockerComposeTaskUseCase,
    val createDockerComposeProjectUseCase: CreateDockerComposeProjectUseCase,
    val loadDockerComposeProjectSettingsUseCase: LoadDockerComposeProjectSettingsUseCase,
    val saveDockerComposeProjectSettingsUseCase: SaveDockerComposeProjectSettingsUseCase,
    val loadDockerComposeFileUseCase: LoadDockerComposeFileUseCase,
    val saveDockerComposeFileUseCase: SaveDockerComposeFileUseCase,
    val deleteDockerComposeProjectUseCase: DeleteDockerComposeProjectUseCase,
    val getDockerComposeTasksUseCase: GetDockerComposeTasksUseCase,
    val saveDockerComposeTaskUseCase: SaveDockerComposeTaskUseCase,
    val removeDockerComposeTaskUseCase: RemoveDockerComposeTaskUseCase,
    val removeProfileDockerComposeTasksUseCase: RemoveProfileDockerComposeTasksUseCase,
    val dockerUpdateWebGuiResolver: DockerUpdateWebGuiResolver,
    val getNotificationsUseCase: GetNotificationsUseCase,
    val archiveNotificationUseCase: ArchiveNotificationUseCase,
    val archiveNotificationsUseCase: ArchiveNotificationsUseCase,
    val archiveAllNotificationsUseCase: ArchiveAllNotificationsUseCase,
    val unreadNotificationUseCase: UnreadNotificationUseCase,
    val unarchiveNotificationsUseCase: UnarchiveNotificationsUseCase,
    val unarchiveAllNotificationsUseCase: UnarchiveAllNotificationsUseCase,
    val deleteNotificationUseCase: DeleteNotificationUseCase,
    val deleteArchivedNotificationsUseCase: DeleteArchivedNotificationsUseCase,
    val getVmSummaryUseCase: GetVmSummaryUseCase,
    val controlVmUseCase: ControlVmUseCase,
    val checkApplicationCenterAvailabilityUseCase: CheckApplicationCenterAvailabilityUseCase,
    val loadApplicationCenterDiscoverUseCase: LoadApplicationCenterDiscoverUseCase,
    val loadApplicationCenterCatalogUseCase: LoadApplicationCenterCatalogUseCase,
    val loadApplicationCenterRepositoriesUseCase: LoadApplicationCenterRepositoriesUseCase,
    val loadApplicationCenterCategoriesUseCase: LoadApplicationCenterCategoriesUseCase,
    val loadApplicationCenterSearchSuggestionsUseCase: LoadApplicationCenterSearchSuggestionsUseCase,
    val loadApplicationCenterDetailUseCase: LoadApplicationCenterDetailUseCase,
    val loadApplicationCenterWorkspaceSummaryUseCase: LoadApplicationCenterWorkspaceSummaryUseCase,
    val loadApplicationCenterWorkspaceUseCase: LoadApplicationCenterWorkspaceUseCase,
    val probeApplicationCenterActionCenterUseCase: ProbeApplicationCenterActionCenterUseCase,
    val setApplicationCenterPinnedUseCase: SetApplicationCenterPinnedUseCase,
    val setApplicationCenterFavouriteRepositoryUseCase: SetApplicationCenterFavouriteRepositoryUseCase,
    val removeApplicationCenterPreviousRecordsUseCase: RemoveApplicationCenterPreviousRecordsUseCase,
    val prepareApplicationCenterInstallUseCase: PrepareApplicationCenterInstallUseCase,
    val prepareApplicationCenterWorkspaceReinstallUseCase: PrepareApplicationCenterWorkspaceReinstallUseCase,
    val refreshApplicationCenterUseCase: RefreshApplicationCenterUseCase,
    val loadInstalledPluginsUseCase: LoadInstalledPluginsUseCase,
    val loadPluginOfficialMetadataUseCase: LoadPluginOfficialMetadataUseCase,
    val loadPluginSettingsUseCase: LoadPluginSettingsUseCase,
    val updatePluginSettingsUseCase: UpdatePluginSettingsUseCase,
    val installPluginUseCase: InstallPluginUseCase,
    val loadPluginInstallOperationUseCase: LoadPluginInstallOperationUseCase,
    val loadPluginInstallOperationsUseCase: LoadPluginInstallOperationsUseCase,
    val observePluginInstallOperationUseCase: ObservePluginInstallOperationUseCase,
    val loadPluginWebGuiMetadataUseCase: LoadPluginWebGuiMetadataUseCase,
    val checkPluginWebGuiUpdateUseCase: CheckPluginWebGuiUpdateUseCase,
    val loadPluginWebGuiUpdateDetailsUseCase: LoadPluginWebGuiUpdateDetailsUseCase,
    val startPluginWebGuiTaskUseCase: StartPluginWebGuiTaskUseCase,
    val probePluginWebGuiTaskUseCase: ProbePluginWebGuiTaskUseCase,
    val observePluginWebGuiTaskUseCase: ObservePluginWebGuiTaskUseCase,
    val observePluginTasksUseCase: ObservePluginTasksUseCase,
    val getPluginTasksUseCase: GetPluginTasksUseCase,
    val savePluginTaskUseCase: SavePluginTaskUseCase,
    val removePluginTaskUseCase: RemovePluginTaskUseCase,
    val removeProfilePluginTasksUseCase: RemoveProfilePluginTasksUseCase,
    val getInstalledPluginsUseCase: GetInstalledPluginsUseCase,
    val getSystemLogFilesUseCase: GetSystemLogFilesUseCase,
    val getSystemLogContentUseCase: GetSystemLogContentUseCase,
    val getCachedUserDirectoryUseCase: GetCachedUserDirectoryUseCase,
    val getCachedUserEnhancementsUseCase: GetCachedUserEnhancementsUseCase,
    val getCachedUserDetailUseCase: GetCachedUserDetailUseCase,
    val getUserDirectoryUseCase: GetUserDirectoryUseCase,
    val getUserEnhancementsUseCase: GetUserEnhancementsUseCase,
    val getUserDetailUseCase: GetUserDetailUseCase,
    val getUserAvatarUseCase: GetUserAvatarUseCase,
    val updateUserSharePermissionUseCase: UpdateUserSharePermissionUseCase,
    val expireSessionUseCase: ExpireSessionUseCase,
) {
    // Two holders are equal only when every dependency they carry compares equal. Each comparison
    // uses the dependency's own equals, so for types that do not override it, equality means the
    // very same instance. Anything that compares holders, for example to decide whether a
    // controller must be rebuilt, will see a change as soon as any single dependency is replaced.
    override fun equals(other: Any?): Boolean {
        // Fast path: the same holder is always equal to itself, so the long field-by-field chain
        // below is skipped.
        if (this === other) {
            return true
        }
        // This also covers a null argument, because null is never an instance of the class. The
        // class is final by Kotlin default, so only another CommonAppControllerDependencies can
        // get past this check, never a subclass. After the check, other is smart-cast, which lets
        // its private members be read directly below.
        if (other !is CommonAppControllerDependencies) {
            return false
        }
        // The && chain stops at the first pair that differs. The order of the terms therefore
        // changes only how much work a mismatch costs, never the result. When a dependency is
        // added to the constructor, it must also get a term here. Otherwise two holders that
        // differ only in that dependency would compare equal.
        return observeServerProfilesUseCase == other.observeServerProfilesUseCase &&
            observeActiveServerIdUseCase == other.observeActiveServerIdUseCase &&
            serverBaseUrlResolver == other.serverBaseUrlResolver &&
            manageServerAddressesUseCase == other.manageServerAddressesUseCase &&
            authStateMachine == other.authStateMachine &&
            authStateStore == other.authStateStore &&
            observeAuthorizationAutomationSettingUseCase == other.observeAuthorizationAutomationSettingUseCase &&
            loginUseCase == other.loginUseCase &&
            handleAuthCallbackUseCase == other.handleAuthCallbackUseCase &&
            completeAuthorizationUseCase == other.completeAuthorizationUseCase &&
            restoreSessionUseCase == other.restoreSessionUseCase &&
            saveManualApiKeyUseCase == other.saveManualApiKeyUseCase &&
            verifyAndSaveWebGuiCredentialUseCase == other.verifyAndSaveWebGuiCredentialUseCase &&
            saveSessionCookieUseCase == other.saveSessionCookieUseCase &&
            setAuthorizationAutomationSettingUseCase == other.setAuthorizationAutomationSettingUseCase &&
            updateServerTlsPolicyUseCase == other.updateServerTlsPolicyUseCase &&
            checkServerConnectionUseCase == other.checkServerConnectionUseCase &&
            saveServerProfileUseCase == other.saveServerProfileUseCase &&
            addConnectionProfileUseCase == other.addConnectionProfileUseCase &&
            renameConnectionProfileUseCase == other.renameConnectionProfileUseCase &&
            updateServerProfileUseCase == other.updateServerProfileUseCase &&
            deleteServerProfileUseCase == other.deleteServerProfileUseCase &&
            setActiveServerUseCase == other.setActiveServerUseCase &&
            getDashboardUseCase == other.getDashboardUseCase &&
            getDashboardCaseModelCatalogUseCase == other.getDashboardCaseModelCatalogUseCase &&
            setDashboardCaseModelUseCase == other.setDashboardCaseModelUseCase &&
            observeDashboardLayoutSettingsUseCase == other.observeDashboardLayoutSettingsUseCase &&
            observeDashboardPollingSettingsUseCase == other.observeDashboardPollingSettingsUseCase &&
            setDashboardLayoutSettingsUseCase == other.setDashboardLayoutSettingsUseCase &&
            setDashboardPollingEnabledUseCase == other.setDashboardPollingEnabledUseCase &&
            setDashboardPollingIntervalUseCase == other.setDashboardPollingIntervalUseCase &&
            observeBottomNavigationSettingsUseCase == other.observeBottomNavigationSettingsUseCase &&
            setBottomNavigationSettingsUseCase == other.setBottomNavigationSettingsUseCase &&
            observeHomeShortcutSettingsUseCase == other.observeHomeShortcutSettingsUseCase &&
            setHomeShortcutSettingsUseCase == other.setHomeShortcutSettingsUseCase &&
            getWebGuiSearchIndexUseCase == other.getWebGuiSearchIndexUseCase &&
            getFileManagerDirectoryUseCase == other.getFileManagerDirectoryUseCase &&
            calculateFileManagerDirectoryStatsUseCase == other.calculateFileManagerDirectoryStatsUseCase &&
            startFileManagerOperationUseCase == other.startFileManagerOperationUseCase &&
            observeFileManagerTaskUpdatesUseCase == other.observeFileManagerTaskUpdatesUseCase &&
            cancelFileManagerTaskUseCase == other.cancelFileManagerTaskUseCase &&
            readFileManagerTextFileUseCase == other.readFileManagerTextFileUseCase &&
            readFileManagerContentUseCase == other.readFileManagerContentUseCase &&
            getFileManagerMediaSourceUseCase == other.getFileManagerMediaSourceUseCase &&
            getFileManagerMediaSourcesUseCase == other.getFileManagerMediaSourcesUseCase &&
            saveFileManagerTextFileUseCase == other.saveFileManagerTextFileUseCase &&
            uploadFileManagerFileUseCase == other.uploadFileManagerFileUseCase &&
            downloadFileManagerFileUseCase == other.downloadFileManagerFileUseCase &&
            getArraySummaryUseCase == other.getArraySummaryUseCase &&
            getArrayDiskDetailsUseCase == other.getArrayDiskDetailsUseCase &&
            getParityHistoryUseCase == other.getParityHistoryUseCase &&
            controlParityCheckUseCase == other.controlParityCheckUseCase &&
            setArrayStateUseCase == other.setArrayStateUseCase &&
            getSharesSummaryUseCase == other.getSharesSummaryUseCase &&
            getDockerSummaryUseCase == other.getDockerSummaryUseCase &&
            getDockerContainerLogsUseCase == other.getDockerContainerLogsUseCase &&
            controlDockerContainerUseCase == other.controlDockerContainerUseCase &&
            removeDockerContainerUseCase == other.removeDockerContainerUseCase &&
            updateDockerContainersUseCase == other.updateDockerContainersUseCase &&
            observeDockerContainerStatsUseCase == other.observeDockerContainerStatsUseCase &&
            observeDockerNativeAppPreferencesUseCase == other.observeDockerNativeAppPreferencesUseCase &&
            setDockerNativeAppDefaultUseCase == other.setDockerNativeAppDefaultUseCase &&
            clearDockerNativeAppDefaultUseCase == other.clearDockerNativeAppDefaultUseCase &&
            loadDockerCreateEnvironmentUseCase == other.loadDockerCreateEnvironmentUseCase &&
            loadDockerCreateTemplateUseCase == other.loadDockerCreateTemplateUseCase &&
            loadDockerExistingContainerUseCase == other.loadDockerExistingContainerUseCase &&
            validateDockerCreateDraftUseCase == other.validateDockerCreateDraftUseCase &&
            createDockerContainerUseCase == other.createDockerContainerUseCase &&
            loadDockerComposeOverviewUseCase == other.loadDockerComposeOverviewUseCase &&
            loadDockerComposeProjectServicesUseCase == other.loadDockerComposeProjectServicesUseCase &&
            loadDockerComposeResourcesUseCase == other.loadDockerComposeResourcesUseCase &&
            checkDockerComposeProjectUpdatesUseCase == other.checkDockerComposeProjectUpdatesUseCase &&
            checkAllDockerComposeUpdatesUseCase == other.checkAllDockerComposeUpdatesUseCase &&
            loadSavedDockerComposeUpdateStatesUseCase == other.loadSavedDockerComposeUpdateStatesUseCase &&
            previewDockerComposeProjectOperationUseCase == other.previewDockerComposeProjectOperationUseCase &&
            performDockerComposeProjectOperationUseCase == other.performDockerComposeProjectOperationUseCase &&
            performDockerComposeServiceActionUseCase == other.performDockerComposeServiceActionUseCase &&
            openDockerComposeProjectLogsUseCase == other.openDockerComposeProjectLogsUseCase &&
            openDockerComposeServiceLogsUseCase == other.openDockerComposeServiceLogsUseCase &&
            openDockerComposeServiceConsoleUseCase == other.openDockerComposeServiceConsoleUseCase &&
            inspectDockerComposeTaskUseCase == other.inspectDockerComposeTaskUseCase &&
            createDockerComposeProjectUseCase == other.createDockerComposeProjectUseCase &&
            loadDockerComposeProjectSettingsUseCase == other.loadDockerComposeProjectSettingsUseCase &&
            saveDockerComposeProjectSettingsUseCase == other.saveDockerComposeProjectSettingsUseCase &&
            loadDockerComposeFileUseCase == other.loadDockerComposeFileUseCase &&
            saveDockerComposeFileUseCase == other.saveDockerComposeFileUseCase &&
            deleteDockerComposeProjectUseCase == other.deleteDockerComposeProjectUseCase &&
            getDockerComposeTasksUseCase == other.getDockerComposeTasksUseCase &&
            saveDockerComposeTaskUseCase == other.saveDockerComposeTaskUseCase &&
            removeDockerComposeTaskUseCase == other.removeDockerComposeTaskUseCase &&
            removeProfileDockerComposeTasksUseCase == other.removeProfileDockerComposeTasksUseCase &&
            dockerUpdateWebGuiResolver == other.dockerUpdateWebGuiResolver &&
            getNotificationsUseCase == other.getNotificationsUseCase &&
            archiveNotificationUseCase == other.archiveNotificationUseCase &&
            archiveNotificationsUseCase == other.archiveNotificationsUseCase &&
            archiveAllNotificationsUseCase == other.archiveAllNotificationsUseCase &&
            unreadNotificationUseCase == other.unreadNotificationUseCase &&
            unarchiveNotificationsUseCase == other.unarchiveNotificationsUseCase &&
            unarchiveAllNotificationsUseCase == other.unarchiveAllNotificationsUseCase &&
            deleteNotificationUseCase == other.deleteNotificationUseCase &&
            deleteArchivedNotificationsUseCase == other.deleteArchivedNotificationsUseCase &&
            getVmSummaryUseCase == other.getVmSummaryUseCase &&
            controlVmUseCase == other.controlVmUseCase &&
            checkApplicationCenterAvailabilityUseCase == other.checkApplicationCenterAvailabilityUseCase &&
            loadApplicationCenterDiscoverUseCase == other.loadApplicationCenterDiscoverUseCase &&
            loadApplicationCenterCatalogUseCase == other.loadApplicationCenterCatalogUseCase &&
            loadApplicationCenterRepositoriesUseCase == other.loadApplicationCenterRepositoriesUseCase &&
            loadApplicationCenterCategoriesUseCase == other.loadApplicationCenterCategoriesUseCase &&
            loadApplicationCenterSearchSuggestionsUseCase == other.loadApplicationCenterSearchSuggestionsUseCase &&
            loadApplicationCenterDetailUseCase == other.loadApplicationCenterDetailUseCase &&
            loadApplicationCenterWorkspaceSummaryUseCase == other.loadApplicationCenterWorkspaceSummaryUseCase &&
            loadApplicationCenterWorkspaceUseCase == other.loadApplicationCenterWorkspaceUseCase &&
            probeApplicationCenterActionCenterUseCase == other.probeApplicationCenterActionCenterUseCase &&
            setApplicationCenterPinnedUseCase == other.setApplicationCenterPinnedUseCase &&
            setApplicationCenterFavouriteRepositoryUseCase == other.setApplicationCenterFavouriteRepositoryUseCase &&
            removeApplicationCenterPreviousRecordsUseCase == other.removeApplicationCenterPreviousRecordsUseCase &&
            prepareApplicationCenterInstallUseCase == other.prepareApplicationCenterInstallUseCase &&
            prepareApplicationCenterWorkspaceReinstallUseCase == other.prepareApplicationCenterWorkspaceReinstallUseCase &&
            refreshApplicationCenterUseCase == other.refreshApplicationCenterUseCase &&
            loadInstalledPluginsUseCase == other.loadInstalledPluginsUseCase &&
            loadPluginOfficialMetadataUseCase == other.loadPluginOfficialMetadataUseCase &&
            loadPluginSettingsUseCase == other.loadPluginSettingsUseCase &&
            updatePluginSettingsUseCase == other.updatePluginSettingsUseCase &&
            installPluginUseCase == other.installPluginUseCase &&
            loadPluginInstallOperationUseCase == other.loadPluginInstallOperationUseCase &&
            loadPluginInstallOperationsUseCase == other.loadPluginInstallOperationsUseCase &&
            observePluginInstallOperationUseCase == other.observePluginInstallOperationUseCase &&
            loadPluginWebGuiMetadataUseCase == other.loadPluginWebGuiMetadataUseCase &&
            checkPluginWebGuiUpdateUseCase == other.checkPluginWebGuiUpdateUseCase &&
            loadPluginWebGuiUpdateDetailsUseCase == other.loadPluginWebGuiUpdateDetailsUseCase &&
            startPluginWebGuiTaskUseCase == other.startPluginWebGuiTaskUseCase &&
            probePluginWebGuiTaskUseCase == other.probePluginWebGuiTaskUseCase &&
            observePluginWebGuiTaskUseCase == other.observePluginWebGuiTaskUseCase &&
            observePluginTasksUseCase == other.observePluginTasksUseCase &&
            getPluginTasksUseCase == other.getPluginTasksUseCase &&
            savePluginTaskUseCase == other.savePluginTaskUseCase &&
            removePluginTaskUseCase == other.removePluginTaskUseCase &&
            removeProfilePluginTasksUseCase == other.removeProfilePluginTasksUseCase &&
            getInstalledPluginsUseCase == other.getInstalledPluginsUseCase &&
            getSystemLogFilesUseCase == other.getSystemLogFilesUseCase &&
            getSystemLogContentUseCase == other.getSystemLogContentUseCase &&
            getCachedUserDirectoryUseCase == other.getCachedUserDirectoryUseCase &&
            getCachedUserEnhancementsUseCase == other.getCachedUserEnhancementsUseCase &&
            getCachedUserDetailUseCase == other.getCachedUserDetailUseCase &&
            getUserDirectoryUseCase == other.getUserDirectoryUseCase &&
            getUserEnhancementsUseCase == other.getUserEnhancementsUseCase &&
            getUserDetailUseCase == other.getUserDetailUseCase &&
            getUserAvatarUseCase == other.getUserAvatarUseCase &&
            updateUserSharePermissionUseCase == other.updateUserSharePermissionUseCase &&
            expireSessionUseCase == other.expireSessionUseCase
    }

    // Combines the hash of every held dependency in a fixed order, using the usual
    // multiply-by-31-then-add fold. The order is part of the result. With two members hashing to 1
    // and 2, the fold gives 31 * 1 + 2 = 33; swapped, it gives 31 * 2 + 1 = 63. Reordering,
    // inserting or dropping a line therefore changes the value for the same set of dependencies.
    // The result is only as stable as each dependency's own hashCode. Two holders built from the
    // same instances hash equal. Holders built from different instances of types that keep the
    // default identity hash will usually differ, even if those instances behave the same.
    override fun hashCode(): Int {
        // Seeds the fold with the first dependency's hash rather than a constant. This gives the
        // same result as starting from 0 and folding it in, since 31 * 0 + h = h.
        var result = observeServerProfilesUseCase.hashCode()
        // Int arithmetic in Kotlin wraps on overflow without throwing. With this many terms the
        // running value routinely wraps past Int.MAX_VALUE into negatives, and that is expected.
        // Hash users only need equal inputs to give equal outputs, not a positive or bounded
        // number.
        result = 31 * result + observeActiveServerIdUseCase.hashCode()
        result = 31 * result + serverBaseUrlResolver.hashCode()
        result = 31 * result + manageServerAddressesUseCase.hashCode()
        result = 31 * result + authStateMachine.hashCode()
        result = 31 * result + authStateStore.hashCode()
        result = 31 * result + observeAuthorizationAutomationSettingUseCase.hashCode()
        result = 31 * result + loginUseCase.hashCode()
        result = 31 * result + handleAuthCallbackUseCase.hashCode()
        result = 31 * result + completeAuthorizationUseCase.hashCode()
        result = 31 * result + restoreSessionUseCase.hashCode()
        result = 31 * result + saveManualApiKeyUseCase.hashCode()
        result = 31 * result + verifyAndSaveWebGuiCredentialUseCase.hashCode()
        result = 31 * result + saveSessionCookieUseCase.hashCode()
        result = 31 * result + setAuthorizationAutomationSettingUseCase.hashCode()
        result = 31 * result + updateServerTlsPolicyUseCase.hashCode()
        result = 31 * result + checkServerConnectionUseCase.hashCode()
        result = 31 * result + saveServerProfileUseCase.hashCode()
        result = 31 * result + addConnectionProfileUseCase.hashCode()
        result = 31 * result + renameConnectionProfileUseCase.hashCode()
        result = 31 * result + updateServerProfileUseCase.hashCode()
        result = 31 * result + deleteServerProfileUseCase.hashCode()
        result = 31 * result + setActiveServerUseCase.hashCode()
        result = 31 * result + getDashboardUseCase.hashCode()
        result = 31 * result + getDashboardCaseModelCatalogUseCase.hashCode()
        result = 31 * result + setDashboardCaseModelUseCase.hashCode()
        result = 31 * result + observeDashboardLayoutSettingsUseCase.hashCode()
        result = 31 * result + observeDashboardPollingSettingsUseCase.hashCode()
        result = 31 * result + setDashboardLayoutSettingsUseCase.hashCode()
        result = 31 * result + setDashboardPollingEnabledUseCase.hashCode()
        result = 31 * result + setDashboardPollingIntervalUseCase.hashCode()
        result = 31 * result + observeBottomNavigationSettingsUseCase.hashCode()
        result = 31 * result + setBottomNavigationSettingsUseCase.hashCode()
        result = 31 * result + observeHomeShortcutSettingsUseCase.hashCode()
        result = 31 * result + setHomeShortcutSettingsUseCase.hashCode()
        result = 31 * result + getWebGuiSearchIndexUseCase.hashCode()
        result = 31 * result + getFileManagerDirectoryUseCase.hashCode()
        result = 31 * result + calculateFileManagerDirectoryStatsUseCase.hashCode()
        result = 31 * result + startFileManagerOperationUseCase.hashCode()
        result = 31 * result + observeFileManagerTaskUpdatesUseCase.hashCode()
        result = 31 * result + cancelFileManagerTaskUseCase.hashCode()
        result = 31 * result + readFileManagerTextFileUseCase.hashCode()
        result = 31 * result + readFileManagerContentUseCase.hashCode()
        result = 31 * result + getFileManagerMediaSourceUseCase.hashCode()
        result = 31 * result + getFileManagerMediaSourcesUseCase.hashCode()
        result = 31 * result + saveFileManagerTextFileUseCase.hashCode()
        result = 31 * result + uploadFileManagerFileUseCase.hashCode()
        result = 31 * result + downloadFileManagerFileUseCase.hashCode()
        result = 31 * result + getArraySummaryUseCase.hashCode()
        result = 31 * result + getArrayDiskDetailsUseCase.hashCode()
        result = 31 * result + getParityHistoryUseCase.hashCode()
        result = 31 * result + controlParityCheckUseCase.hashCode()
        result = 31 * result + setArrayStateUseCase.hashCode()
        result = 31 * result + getSharesSummaryUseCase.hashCode()
        result = 31 * result + getDockerSummaryUseCase.hashCode()
        result = 31 * result + getDockerContainerLogsUseCase.hashCode()
        result = 31 * result + controlDockerContainerUseCase.hashCode()
        result = 31 * result + removeDockerContainerUseCase.hashCode()
        result = 31 * result + updateDockerContainersUseCase.hashCode()
        // From here on, the fold continues through the remaining dependencies in the same pattern.
        // Each line multiplies the running value by 31 before adding, so a term's position decides
        // how heavily earlier terms are mixed into it. Keep new dependencies appended in a
        // consistent place so the ordering stays deliberate.
        result = 31 * result + observeDockerContainerStatsUseCase.hashCode()
        result = 31 * result + observeDockerNativeAppPreferencesUseCase.hashCode()
        result = 31 * result + setDockerNativeAppDefaultUseCase.hashCode()
        result = 31 * result + clearDockerNativeAppDefaultUseCase.hashCode()
        result = 31 * result + loadDockerCreateEnvironmentUseCase.hashCode()
        result = 31 * result + loadDockerCreateTemplateUseCase.hashCode()
        result = 31 * result + loadDockerExistingContainerUseCase.hashCode()
        result = 31 * result + validateDockerCreateDraftUseCase.hashCode()
        result = 31 * result + createDockerContainerUseCase.hashCode()
        result = 31 * result + loadDockerComposeOverviewUseCase.hashCode()
        result = 31 * result + loadDockerComposeProjectServicesUseCase.hashCode()
        result = 31 * result + loadDockerComposeResourcesUseCase.hashCode()
        result = 31 * result + checkDockerComposeProjectUpdatesUseCase.hashCode()
        result = 31 * result + checkAllDockerComposeUpdatesUseCase.hashCode()
        result = 31 * result + loadSavedDockerComposeUpdateStatesUseCase.hashCode()
        result = 31 * result + previewDockerComposeProjectOperationUseCase.hashCode()
        result = 31 * result + performDockerComposeProjectOperationUseCase.hashCode()
        result = 31 * result + performDockerComposeServiceActionUseCase.hashCode()
        result = 31 * result + openDockerComposeProjectLogsUseCase.hashCode()
        result = 31 * result + openDockerComposeServiceLogsUseCase.hashCode()
        result = 31 * result + openDockerComposeServiceConsoleUseCase.hashCode()
        result = 31 * result + inspectDockerComposeTaskUseCase.hashCode()
        result = 31 * result + createDockerComposeProjectUseCase.hashCode()
        result = 31 * result + loadDockerComposeProjectSettingsUseCase.hashCode()
        result = 31 * result + saveDockerComposeProjectSettingsUseCase.hashCode()
        result = 31 * result + loadDockerComposeFileUseCase.hashCode()
        result = 31 * result + saveDockerComposeFileUseCase.hashCode()
        result = 31 * result + deleteDockerComposeProjectUseCase.hashCode()
        result = 31 * result + getDockerComposeTasksUseCase.hashCode()
        result = 31 * result + saveDockerComposeTaskUseCase.hashCode()
        result = 31 * result + removeDockerComposeTaskUseCase.hashCode()
        result = 31 * result + removeProfileDockerComposeTasksUseCase.hashCode()
        // Resolvers are folded in exactly like the use cases. Any object whose hashCode is
        // overridden to depend on mutable state would let this holder's hash change after it is
        // placed in a hash-based collection, which would make it unfindable there.
        result = 31 * result + dockerUpdateWebGuiResolver.hashCode()
        result = 31 * result + getNotificationsUseCase.hashCode()
        result = 31 * result + archiveNotificationUseCase.hashCode()
        result = 31 * result + archiveNotificationsUseCase.hashCode()
        result = 31 * result + archiveAllNotificationsUseCase.hashCode()
        result = 31 * result + unreadNotificationUseCase.hashCode()
        result = 31 * result + unarchiveNotificationsUseCase.hashCode()
        result = 31 * result + unarchiveAllNotificationsUseCase.hashCode()
        result = 31 * result + deleteNotificationUseCase.hashCode()
        result = 31 * result + deleteArchivedNotificationsUseCase.hashCode()
        result = 31 * result + getVmSummaryUseCase.hashCode()
        result = 31 * result + controlVmUseCase.hashCode()
        result = 31 * result + checkApplicationCenterAvailabilityUseCase.hashCode()
        result = 31 * result + loadApplicationCenterDiscoverUseCase.hashCode()
        result = 31 * result + loadApplicationCenterCatalogUseCase.hashCode()
        result = 31 * result + loadApplicationCenterRepositoriesUseCase.hashCode()
        result = 31 * result + loadApplicationCenterCategoriesUseCase.hashCode()
        result = 31 * result + loadApplicationCenterSearchSuggestionsUseCase.hashCode()
        result = 31 * result + loadApplicationCenterDetailUseCase.hashCode()
        result = 31 * result + loadApplicationCenterWorkspaceSummaryUseCase.hashCode()
        result = 31 * result + loadApplicationCenterWorkspaceUseCase.hashCode()
        result = 31 * result + probeApplicationCenterActionCenterUseCase.hashCode()
        result = 31 * result + setApplicationCenterPinnedUseCase.hashCode()
        result = 31 * result + setApplicationCenterFavouriteRepositoryUseCase.hashCode()
        result = 31 * result + removeApplicationCenterPreviousRecordsUseCase.hashCode()
        result = 31 * result + prepareApplicationCenterInstallUseCase.hashCode()
        result = 31 * result + prepareApplicationCenterWorkspaceReinstallUseCase.hashCode()
        result = 31 * result + refreshApplicationCenterUseCase.hashCode()
        result = 31 * result + loadInstalledPluginsUseCase.hashCode()
        result = 31 * result + loadPluginOfficialMetadataUseCase.hashCode()
        result = 31 * result + loadPluginSettingsUseCase.hashCode()
        result = 31 * result + updatePluginSettingsUseCase.hashCode()
        result = 31 * result + installPluginUseCase.hashCode()
        result = 31 * result + loadPluginInstallOperationUseCase.hashCode()
        result = 31 * result + loadPluginInstallOperationsUseCase.hashCode()
        result = 31 * result + observePluginInstallOperationUseCase.hashCode()
        result = 31 * result + loadPluginWebGuiMetadataUseCase.hashCode()
        result = 31 * result + checkPluginWebGuiUpdateUseCase.hashCode()
        result = 31 * result + loadPluginWebGuiUpdateDetailsUseCase.hashCode()
        result = 31 * result + startPluginWebGuiTaskUseCase.hashCode()
        result = 31 * result + probePluginWebGuiTaskUseCase.hashCode()
        result = 31 * result + observePluginWebGuiTaskUseCase.hashCode()
        result = 31 * result + observePluginTasksUseCase.hashCode()
        result = 31 * result + getPluginTasksUseCase.hashCode()
        result = 31 * result + savePluginTaskUseCase.hashCode()
        result = 31 * result + removePluginTaskUseCase.hashCode()
        result = 31 * result + removeProfilePluginTasksUseCase.hashCode()
        result = 31 * result + getInstalledPluginsUseCase.hashCode()
        result = 31 * result + getSystemLogFilesUseCase.hashCode()
        result = 31 * result + getSystemLogContentUseCase.hashCode()
        result = 31 * result + getCachedUserDirectoryUseCase.hashCode()
        result = 31 * result + getCachedUserEnhancementsUseCase.hashCode()
        result = 31 * result + getCachedUserDetailUseCase.hashCode()
        result = 31 * result + getUserDirectoryUseCase.hashCode()
        result = 31 * result + getUserEnhancementsUseCase.hashCode()
        result = 31 * result + getUserDetailUseCase.hashCode()
        result = 31 * result + getUserAvatarUseCase.hashCode()
        result = 31 * result + updateUserSharePermissionUseCase.hashCode()
        result = 31 * result + expireSessionUseCase.hashCode()
        // The value is not meant to be unique. Distinct holders can collide, so callers that need
        // identity must not rely on hash equality alone.
        return result
    }

    // Replaces the generated toString with a hand-written one. It keeps the data class format: the
    // class name, then "name=value" pairs separated by ", ", closed by ")". Each value goes
    // through StringBuilder.append, so it is printed with its own toString, and a null reference
    // would print as "null". The labels are literal strings, so renaming a property does not
    // rename its label; update both together. The pairs print in the order appended here, not in
    // constructor order, so keep related groups together when adding a dependency. The result
    // grows with every dependency and with whatever each dependency prints, so expect long output
    // when this object appears in logs.
    override fun toString(): String = StringBuilder()
        .append("CommonAppControllerDependencies(observeServerProfilesUseCase=").append(observeServerProfilesUseCase)
        .append(", observeActiveServerIdUseCase=").append(observeActiveServerIdUseCase)
        .append(", serverBaseUrlResolver=").append(serverBaseUrlResolver)
        .append(", manageServerAddressesUseCase=").append(manageServerAddressesUseCase)
        .append(", authStateMachine=").append(authStateMachine)
        .append(", authStateStore=").append(authStateStore)
        .append(", observeAuthorizationAutomationSettingUseCase=").append(observeAuthorizationAutomationSettingUseCase)
        .append(", loginUseCase=").append(loginUseCase)
        .append(", handleAuthCallbackUseCase=").append(handleAuthCallbackUseCase)
        .append(", completeAuthorizationUseCase=").append(completeAuthorizationUseCase)
        .append(", restoreSessionUseCase=").append(restoreSessionUseCase)
        .append(", saveManualApiKeyUseCase=").append(saveManualApiKeyUseCase)
        .append(", verifyAndSaveWebGuiCredentialUseCase=").append(verifyAndSaveWebGuiCredentialUseCase)
        .append(", saveSessionCookieUseCase=").append(saveSessionCookieUseCase)
        .append(", setAuthorizationAutomationSettingUseCase=").append(setAuthorizationAutomationSettingUseCase)
        .append(", updateServerTlsPolicyUseCase=").append(updateServerTlsPolicyUseCase)
        .append(", checkServerConnectionUseCase=").append(checkServerConnectionUseCase)
        .append(", saveServerProfileUseCase=").append(saveServerProfileUseCase)
        .append(", addConnectionProfileUseCase=").append(addConnectionProfileUseCase)
        .append(", renameConnectionProfileUseCase=").append(renameConnectionProfileUseCase)
        .append(", updateServerProfileUseCase=").append(updateServerProfileUseCase)
        .append(", deleteServerProfileUseCase=").append(deleteServerProfileUseCase)
        .append(", setActiveServerUseCase=").append(setActiveServerUseCase)
        .append(", getDashboardUseCase=").append(getDashboardUseCase)
        .append(", getDashboardCaseModelCatalogUseCase=").append(getDashboardCaseModelCatalogUseCase)
        .append(", setDashboardCaseModelUseCase=").append(setDashboardCaseModelUseCase)
        .append(", observeDashboardLayoutSettingsUseCase=").append(observeDashboardLayoutSettingsUseCase)
        .append(", observeDashboardPollingSettingsUseCase=").append(observeDashboardPollingSettingsUseCase)
        .append(", setDashboardLayoutSettingsUseCase=").append(setDashboardLayoutSettingsUseCase)
        .append(", setDashboardPollingEnabledUseCase=").append(setDashboardPollingEnabledUseCase)
        .append(", setDashboardPollingIntervalUseCase=").append(setDashboardPollingIntervalUseCase)
        .append(", observeBottomNavigationSettingsUseCase=").append(observeBottomNavigationSettingsUseCase)
        .append(", setBottomNavigationSettingsUseCase=").append(setBottomNavigationSettingsUseCase)
        .append(", observeHomeShortcutSettingsUseCase=").append(observeHomeShortcutSettingsUseCase)
        .append(", setHomeShortcutSettingsUseCase=").append(setHomeShortcutSettingsUseCase)
        .append(", getWebGuiSearchIndexUseCase=").append(getWebGuiSearchIndexUseCase)
        .append(", getFileManagerDirectoryUseCase=").append(getFileManagerDirectoryUseCase)
        .append(", calculateFileManagerDirectoryStatsUseCase=").append(calculateFileManagerDirectoryStatsUseCase)
        .append(", startFileManagerOperationUseCase=").append(startFileManagerOperationUseCase)
        .append(", observeFileManagerTaskUpdatesUseCase=").append(observeFileManagerTaskUpdatesUseCase)
        .append(", cancelFileManagerTaskUseCase=").append(cancelFileManagerTaskUseCase)
        .append(", readFileManagerTextFileUseCase=").append(readFileManagerTextFileUseCase)
        .append(", readFileManagerContentUseCase=").append(readFileManagerContentUseCase)
        .append(", getFileManagerMediaSourceUseCase=").append(getFileManagerMediaSourceUseCase)
        .append(", getFileManagerMediaSourcesUseCase=").append(getFileManagerMediaSourcesUseCase)
        .append(", saveFileManagerTextFileUseCase=").append(saveFileManagerTextFileUseCase)
        .append(", uploadFileManagerFileUseCase=").append(uploadFileManagerFileUseCase)
        .append(", downloadFileManagerFileUseCase=").append(downloadFileManagerFileUseCase)
        .append(", getArraySummaryUseCase=").append(getArraySummaryUseCase)
        .append(", getArrayDiskDetailsUseCase=").append(getArrayDiskDetailsUseCase)
        .append(", getParityHistoryUseCase=").append(getParityHistoryUseCase)
        .append(", controlParityCheckUseCase=").append(controlParityCheckUseCase)
        .append(", setArrayStateUseCase=").append(setArrayStateUseCase)
        .append(", getSharesSummaryUseCase=").append(getSharesSummaryUseCase)
        .append(", getDockerSummaryUseCase=").append(getDockerSummaryUseCase)
        .append(", getDockerContainerLogsUseCase=").append(getDockerContainerLogsUseCase)
        .append(", controlDockerContainerUseCase=").append(controlDockerContainerUseCase)
        .append(", removeDockerContainerUseCase=").append(removeDockerContainerUseCase)
        .append(", updateDockerContainersUseCase=").append(updateDockerContainersUseCase)
        .append(", observeDockerContainerStatsUseCase=").append(observeDockerContainerStatsUseCase)
        .append(", observeDockerNativeAppPreferencesUseCase=").append(observeDockerNativeAppPreferencesUseCase)
        .append(", setDockerNativeAppDefaultUseCase=").append(setDockerNativeAppDefaultUseCase)
        .append(", clearDockerNativeAppDefaultUseCase=").append(clearDockerNativeAppDefaultUseCase)
        .append(", loadDockerCreateEnvironmentUseCase=").append(loadDockerCreateEnvironmentUseCase)
        .append(", loadDockerCreateTemplateUseCase=").append(loadDockerCreateTemplateUseCase)
        .append(", loadDockerExistingContainerUseCase=").append(loadDockerExistingContainerUseCase)
        .append(", validateDockerCreateDraftUseCase=").append(validateDockerCreateDraftUseCase)
        .append(", createDockerContainerUseCase=").append(createDockerContainerUseCase)
        .append(", loadDockerComposeOverviewUseCase=").append(loadDockerComposeOverviewUseCase)
        .append(", loadDockerComposeProjectServicesUseCase=").append(loadDockerComposeProjectServicesUseCase)
        .append(", loadDockerComposeResourcesUseCase=").append(loadDockerComposeResourcesUseCase)
        .append(", checkDockerComposeProjectUpdatesUseCase=").append(checkDockerComposeProjectUpdatesUseCase)
        .append(", checkAllDockerComposeUpdatesUseCase=").append(checkAllDockerComposeUpdatesUseCase)
        .append(", loadSavedDockerComposeUpdateStatesUseCase=").append(loadSavedDockerComposeUpdateStatesUseCase)
        .append(", previewDockerComposeProjectOperationUseCase=").append(previewDockerComposeProjectOperationUseCase)
        .append(", performDockerComposeProjectOperationUseCase=").append(performDockerComposeProjectOperationUseCase)
        .append(", performDockerComposeServiceActionUseCase=").append(performDockerComposeServiceActionUseCase)
        .append(", openDockerComposeProjectLogsUseCase=").append(openDockerComposeProjectLogsUseCase)
        .append(", openDockerComposeServiceLogsUseCase=").append(openDockerComposeServiceLogsUseCase)
        .append(", openDockerComposeServiceConsoleUseCase=").append(openDockerComposeServiceConsoleUseCase)
        .append(", inspectDockerComposeTaskUseCase=").append(inspectDockerComposeTaskUseCase)
        .append(", createDockerComposeProjectUseCase=").append(createDockerComposeProjectUseCase)
        .append(", loadDockerComposeProjectSettingsUseCase=").append(loadDockerComposeProjectSettingsUseCase)
        .append(", saveDockerComposeProjectSettingsUseCase=").append(saveDockerComposeProjectSettingsUseCase)
        .append(", loadDockerComposeFileUseCase=").append(loadDockerComposeFileUseCase)
        .append(", saveDockerComposeFileUseCase=").append(saveDockerComposeFileUseCase)
        .append(", deleteDockerComposeProjectUseCase=").append(deleteDockerComposeProjectUseCase)
        .append(", getDockerComposeTasksUseCase=").append(getDockerComposeTasksUseCase)
        .append(", saveDockerComposeTaskUseCase=").append(saveDockerComposeTaskUseCase)
        .append(", removeDockerComposeTaskUseCase=").append(removeDockerComposeTaskUseCase)
        .append(", removeProfileDockerComposeTasksUseCase=").append(removeProfileDockerComposeTasksUseCase)
        .append(", dockerUpdateWebGuiResolver=").append(dockerUpdateWebGuiResolver)
        .append(", getNotificationsUseCase=").append(getNotificationsUseCase)
        .append(", archiveNotificationUseCase=").append(archiveNotificationUseCase)
        .append(", archiveNotificationsUseCase=").append(archiveNotificationsUseCase)
        .append(", archiveAllNotificationsUseCase=").append(archiveAllNotificationsUseCase)
        .append(", unreadNotificationUseCase=").append(unreadNotificationUseCase)
        .append(", unarchiveNotificationsUseCase=").append(unarchiveNotificationsUseCase)
        .append(", unarchiveAllNotificationsUseCase=").append(unarchiveAllNotificationsUseCase)
        .append(", deleteNotificationUseCase=").append(deleteNotificationUseCase)
        .append(", deleteArchivedNotificationsUseCase=").append(deleteArchivedNotificationsUseCase)
        .append(", getVmSummaryUseCase=").append(getVmSummaryUseCase)
        .append(", controlVmUseCase=").append(controlVmUseCase)
        .append(", checkApplicationCenterAvailabilityUseCase=").append(checkApplicationCenterAvailabilityUseCase)
        .append(", loadApplicationCenterDiscoverUseCase=").append(loadApplicationCenterDiscoverUseCase)
        .append(", loadApplicationCenterCatalogUseCase=").append(loadApplicationCenterCatalogUseCase)
        .append(", loadApplicationCenterRepositoriesUseCase=").append(loadApplicationCenterRepositoriesUseCase)
        .append(", loadApplicationCenterCategoriesUseCase=").append(loadApplicationCenterCategoriesUseCase)
        .append(", loadApplicationCenterSearchSuggestionsUseCase=").append(loadApplicationCenterSearchSuggestionsUseCase)
        .append(", loadApplicationCenterDetailUseCase=").append(loadApplicationCenterDetailUseCase)
        .append(", loadApplicationCenterWorkspaceSummaryUseCase=").append(loadApplicationCenterWorkspaceSummaryUseCase)
        .append(", loadApplicationCenterWorkspaceUseCase=").append(loadApplicationCenterWorkspaceUseCase)
        .append(", probeApplicationCenterActionCenterUseCase=").append(probeApplicationCenterActionCenterUseCase)
        .append(", setApplicationCenterPinnedUseCase=").append(setApplicationCenterPinnedUseCase)
        .append(", setApplicationCenterFavouriteRepositoryUseCase=").append(setApplicationCenterFavouriteRepositoryUseCase)
        .append(", removeApplicationCenterPreviousRecordsUseCase=").append(removeApplicationCenterPreviousRecordsUseCase)
        .append(", prepareApplicationCenterInstallUseCase=").append(prepareApplicationCenterInstallUseCase)
        .append(", prepareApplicationCenterWorkspaceReinstallUseCase=").append(prepareApplicationCenterWorkspaceReinstallUseCase)
        .append(", refreshApplicationCenterUseCase=").append(refreshApplicationCenterUseCase)
        .append(", loadInstalledPluginsUseCase=").append(loadInstalledPluginsUseCase)
        .append(", loadPluginOfficialMetadataUseCase=").append(loadPluginOfficialMetadataUseCase)
        .append(", loadPluginSettingsUseCase=").append(loadPluginSettingsUseCase)
        .append(", updatePluginSettingsUseCase=").append(updatePluginSettingsUseCase)
        .append(", installPluginUseCase=").append(installPluginUseCase)
        .append(", loadPluginInstallOperationUseCase=").append(loadPluginInstallOperationUseCase)
        .append(", loadPluginInstallOperationsUseCase=").append(loadPluginInstallOperationsUseCase)
        .append(", observePluginInstallOperationUseCase=").append(observePluginInstallOperationUseCase)
        .append(", loadPluginWebGuiMetadataUseCase=").append(loadPluginWebGuiMetadataUseCase)
        .append(", checkPluginWebGuiUpdateUseCase=").append(checkPluginWebGuiUpdateUseCase)
        .append(", loadPluginWebGuiUpdateDetailsUseCase=").append(loadPluginWebGuiUpdateDetailsUseCase)
        .append(", startPluginWebGuiTaskUseCase=").append(startPluginWebGuiTaskUseCase)
        .append(", probePluginWebGuiTaskUseCase=").append(probePluginWebGuiTaskUseCase)
        .append(", observePluginWebGuiTaskUseCase=").append(observePluginWebGuiTaskUseCase)
        .append(", observePluginTasksUseCase=").append(observePluginTasksUseCase)
        .append(", getPluginTasksUseCase=").append(getPluginTasksUseCase)
        .append(", savePluginTaskUseCase=").append(savePluginTaskUseCase)
        .append(", removePluginTaskUseCase=").append(removePluginTaskUseCase)
        .append(", removeProfilePluginTasksUseCase=").append(removeProfilePluginTasksUseCase)
        .append(", getInstalledPluginsUseCase=").append(getInstalledPluginsUseCase)
        .append(", getSystemLogFilesUseCase=").append(getSystemLogFilesUseCase)
        .append(", getSystemLogContentUseCase=").append(getSystemLogContentUseCase)
        .append(", getCachedUserDirectoryUseCase=").append(getCachedUserDirectoryUseCase)
        .append(", getCachedUserEnhancementsUseCase=").append(getCachedUserEnhancementsUseCase)
        .append(", getCachedUserDetailUseCase=").append(getCachedUserDetailUseCase)
        .append(", getUserDirectoryUseCase=").append(getUserDirectoryUseCase)
        .append(", getUserEnhancementsUseCase=").append(getUserEnhancementsUseCase)
        .append(", getUserDetailUseCase=").append(getUserDetailUseCase)
        .append(", getUserAvatarUseCase=").append(getUserAvatarUseCase)
        .append(", updateUserSharePermissionUseCase=").append(updateUserSharePermissionUseCase)
        .append(", expireSessionUseCase=").append(expireSessionUseCase)
        .append(")").toString()
}
