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

// Holds the use-case and resolver dependencies of the common app controller as private
// properties set from the constructor.
class CommonAppControllerDependencies(
    private val observeServerProfilesUseCase: ObserveServerProfilesUseCase,
    private val observeActiveServerIdUseCase: ObserveActiveServerIdUseCase,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val manageServerAddressesUseCase: ManageServerAddressesUseCase,
    private val authStateMachine: AuthStateMachine,
    private val authStateStore: AuthStateStore,
    private val observeAuthorizationAutomationSettingUseCase: ObserveAuthorizationAutomationSettingUseCase,
    private val loginUseCase: LoginUseCase,
    private val handleAuthCallbackUseCase: HandleAuthCallbackUseCase,
    private val completeAuthorizationUseCase: CompleteAuthorizationUseCase,
    private val restoreSessionUseCase: RestoreSessionUseCase,
    private val saveManualApiKeyUseCase: SaveManualApiKeyUseCase,
    private val verifyAndSaveWebGuiCredentialUseCase: VerifyAndSaveWebGuiCredentialUseCase,
    private val saveSessionCookieUseCase: SaveSessionCookieUseCase,
    private val setAuthorizationAutomationSettingUseCase: SetAuthorizationAutomationSettingUseCase,
    private val updateServerTlsPolicyUseCase: UpdateServerTlsPolicyUseCase,
    private val checkServerConnectionUseCase: CheckServerConnectionUseCase,
    private val saveServerProfileUseCase: SaveServerProfileUseCase,
    private val addConnectionProfileUseCase: AddConnectionProfileUseCase,
    private val renameConnectionProfileUseCase: RenameConnectionProfileUseCase,
    private val updateServerProfileUseCase: UpdateServerProfileUseCase,
    private val deleteServerProfileUseCase: DeleteServerProfileUseCase,
    private val setActiveServerUseCase: SetActiveServerUseCase,
    private val getDashboardUseCase: GetDashboardUseCase,
    private val getDashboardCaseModelCatalogUseCase: GetDashboardCaseModelCatalogUseCase,
    private val setDashboardCaseModelUseCase: SetDashboardCaseModelUseCase,
    private val observeDashboardLayoutSettingsUseCase: ObserveDashboardLayoutSettingsUseCase,
    private val observeDashboardPollingSettingsUseCase: ObserveDashboardPollingSettingsUseCase,
    private val setDashboardLayoutSettingsUseCase: SetDashboardLayoutSettingsUseCase,
    private val setDashboardPollingEnabledUseCase: SetDashboardPollingEnabledUseCase,
    private val setDashboardPollingIntervalUseCase: SetDashboardPollingIntervalUseCase,
    private val observeBottomNavigationSettingsUseCase: ObserveBottomNavigationSettingsUseCase,
    private val setBottomNavigationSettingsUseCase: SetBottomNavigationSettingsUseCase,
    private val observeHomeShortcutSettingsUseCase: ObserveHomeShortcutSettingsUseCase,
    private val setHomeShortcutSettingsUseCase: SetHomeShortcutSettingsUseCase,
    private val getWebGuiSearchIndexUseCase: GetWebGuiSearchIndexUseCase,
    private val getFileManagerDirectoryUseCase: GetFileManagerDirectoryUseCase,
    private val calculateFileManagerDirectoryStatsUseCase:
        CalculateFileManagerDirectoryStatsUseCase,
    private val startFileManagerOperationUseCase: StartFileManagerOperationUseCase,
    private val observeFileManagerTaskUpdatesUseCase: ObserveFileManagerTaskUpdatesUseCase,
    private val cancelFileManagerTaskUseCase: CancelFileManagerTaskUseCase,
    private val readFileManagerTextFileUseCase: ReadFileManagerTextFileUseCase,
    private val readFileManagerContentUseCase: ReadFileManagerContentUseCase,
    private val getFileManagerMediaSourceUseCase: GetFileManagerMediaSourceUseCase,
    private val getFileManagerMediaSourcesUseCase: GetFileManagerMediaSourcesUseCase,
    private val saveFileManagerTextFileUseCase: SaveFileManagerTextFileUseCase,
    private val uploadFileManagerFileUseCase: UploadFileManagerFileUseCase,
    private val downloadFileManagerFileUseCase: DownloadFileManagerFileUseCase,
    private val getArraySummaryUseCase: GetArraySummaryUseCase,
    private val getArrayDiskDetailsUseCase: GetArrayDiskDetailsUseCase,
    private val getParityHistoryUseCase: GetParityHistoryUseCase,
    private val controlParityCheckUseCase: ControlParityCheckUseCase,
    private val setArrayStateUseCase: SetArrayStateUseCase,
    private val getSharesSummaryUseCase: GetSharesSummaryUseCase,
    private val getDockerSummaryUseCase: GetDockerSummaryUseCase,
    private val getDockerContainerLogsUseCase: GetDockerContainerLogsUseCase,
    private val controlDockerContainerUseCase: ControlDockerContainerUseCase,
    private val removeDockerContainerUseCase: RemoveDockerContainerUseCase,
    private val updateDockerContainersUseCase: UpdateDockerContainersUseCase,
    private val observeDockerContainerStatsUseCase: ObserveDockerContainerStatsUseCase,
    private val observeDockerNativeAppPreferencesUseCase:
        ObserveDockerNativeAppPreferencesUseCase,
    private val setDockerNativeAppDefaultUseCase: SetDockerNativeAppDefaultUseCase,
    private val clearDockerNativeAppDefaultUseCase: ClearDockerNativeAppDefaultUseCase,
    private val loadDockerCreateEnvironmentUseCase: LoadDockerCreateEnvironmentUseCase,
    private val loadDockerCreateTemplateUseCase: LoadDockerCreateTemplateUseCase,
    private val loadDockerExistingContainerUseCase: LoadDockerExistingContainerUseCase,
    private val validateDockerCreateDraftUseCase: ValidateDockerCreateDraftUseCase,
    private val createDockerContainerUseCase: CreateDockerContainerUseCase,
    private val loadDockerComposeOverviewUseCase: LoadDockerComposeOverviewUseCase,
    private val loadDockerComposeProjectServicesUseCase: LoadDockerComposeProjectServicesUseCase,
    private val loadDockerComposeResourcesUseCase: LoadDockerComposeResourcesUseCase,
    private val checkDockerComposeProjectUpdatesUseCase:
        CheckDockerComposeProjectUpdatesUseCase,
    private val checkAllDockerComposeUpdatesUseCase: CheckAllDockerComposeUpdatesUseCase,
    private val loadSavedDockerComposeUpdateStatesUseCase:
        LoadSavedDockerComposeUpdateStatesUseCase,
    private val previewDockerComposeProjectOperationUseCase:
        PreviewDockerComposeProjectOperationUseCase,
    private val performDockerComposeProjectOperationUseCase:
        PerformDockerComposeProjectOperationUseCase,
    private val performDockerComposeServiceActionUseCase:
        PerformDockerComposeServiceActionUseCase,
    private val openDockerComposeProjectLogsUseCase: OpenDockerComposeProjectLogsUseCase,
    private val openDockerComposeServiceLogsUseCase: OpenDockerComposeServiceLogsUseCase,
    private val openDockerComposeServiceConsoleUseCase: OpenDockerComposeServiceConsoleUseCase,
    private val inspectDockerComposeTaskUseCase: InspectDockerComposeTaskUseCase,
    private val createDockerComposeProjectUseCase: CreateDockerComposeProjectUseCase,
    private val loadDockerComposeProjectSettingsUseCase:
        LoadDockerComposeProjectSettingsUseCase,
    private val saveDockerComposeProjectSettingsUseCase:
        SaveDockerComposeProjectSettingsUseCase,
    private val loadDockerComposeFileUseCase: LoadDockerComposeFileUseCase,
    private val saveDockerComposeFileUseCase: SaveDockerComposeFileUseCase,
    private val deleteDockerComposeProjectUseCase: DeleteDockerComposeProjectUseCase,
    private val getDockerComposeTasksUseCase: GetDockerComposeTasksUseCase,
    private val saveDockerComposeTaskUseCase: SaveDockerComposeTaskUseCase,
    private val removeDockerComposeTaskUseCase: RemoveDockerComposeTaskUseCase,
    private val removeProfileDockerComposeTasksUseCase: RemoveProfileDockerComposeTasksUseCase,
    private val dockerUpdateWebGuiResolver: DockerUpdateWebGuiResolver,
    private val getNotificationsUseCase: GetNotificationsUseCase,
    private val archiveNotificationUseCase: ArchiveNotificationUseCase,
    private val archiveNotificationsUseCase: ArchiveNotificationsUseCase,
    private val archiveAllNotificationsUseCase: ArchiveAllNotificationsUseCase,
    private val unreadNotificationUseCase: UnreadNotificationUseCase,
    private val unarchiveNotificationsUseCase: UnarchiveNotificationsUseCase,
    private val unarchiveAllNotificationsUseCase: UnarchiveAllNotificationsUseCase,
    private val deleteNotificationUseCase: DeleteNotificationUseCase,
    private val deleteArchivedNotificationsUseCase: DeleteArchivedNotificationsUseCase,
    private val getVmSummaryUseCase: GetVmSummaryUseCase,
    private val controlVmUseCase: ControlVmUseCase,
    private val checkApplicationCenterAvailabilityUseCase:
        CheckApplicationCenterAvailabilityUseCase,
    private val loadApplicationCenterDiscoverUseCase: LoadApplicationCenterDiscoverUseCase,
    private val loadApplicationCenterCatalogUseCase: LoadApplicationCenterCatalogUseCase,
    private val loadApplicationCenterRepositoriesUseCase:
        LoadApplicationCenterRepositoriesUseCase,
    private val loadApplicationCenterCategoriesUseCase: LoadApplicationCenterCategoriesUseCase,
    private val loadApplicationCenterSearchSuggestionsUseCase:
        LoadApplicationCenterSearchSuggestionsUseCase,
    private val loadApplicationCenterDetailUseCase: LoadApplicationCenterDetailUseCase,
    private val loadApplicationCenterWorkspaceSummaryUseCase:
        LoadApplicationCenterWorkspaceSummaryUseCase,
    private val loadApplicationCenterWorkspaceUseCase: LoadApplicationCenterWorkspaceUseCase,
    private val probeApplicationCenterActionCenterUseCase:
        ProbeApplicationCenterActionCenterUseCase,
    private val setApplicationCenterPinnedUseCase: SetApplicationCenterPinnedUseCase,
    private val setApplicationCenterFavouriteRepositoryUseCase:
        SetApplicationCenterFavouriteRepositoryUseCase,
    private val removeApplicationCenterPreviousRecordsUseCase:
        RemoveApplicationCenterPreviousRecordsUseCase,
    private val prepareApplicationCenterInstallUseCase: PrepareApplicationCenterInstallUseCase,
    private val prepareApplicationCenterWorkspaceReinstallUseCase:
        PrepareApplicationCenterWorkspaceReinstallUseCase,
    private val refreshApplicationCenterUseCase: RefreshApplicationCenterUseCase,
    private val loadInstalledPluginsUseCase: LoadInstalledPluginsUseCase,
    private val loadPluginOfficialMetadataUseCase: LoadPluginOfficialMetadataUseCase,
    private val loadPluginSettingsUseCase: LoadPluginSettingsUseCase,
    private val updatePluginSettingsUseCase: UpdatePluginSettingsUseCase,
    private val installPluginUseCase: InstallPluginUseCase,
    private val loadPluginInstallOperationUseCase: LoadPluginInstallOperationUseCase,
    private val loadPluginInstallOperationsUseCase: LoadPluginInstallOperationsUseCase,
    private val observePluginInstallOperationUseCase: ObservePluginInstallOperationUseCase,
    private val loadPluginWebGuiMetadataUseCase: LoadPluginWebGuiMetadataUseCase,
    private val checkPluginWebGuiUpdateUseCase: CheckPluginWebGuiUpdateUseCase,
    private val loadPluginWebGuiUpdateDetailsUseCase: LoadPluginWebGuiUpdateDetailsUseCase,
    private val startPluginWebGuiTaskUseCase: StartPluginWebGuiTaskUseCase,
    private val probePluginWebGuiTaskUseCase: ProbePluginWebGuiTaskUseCase,
    private val observePluginWebGuiTaskUseCase: ObservePluginWebGuiTaskUseCase,
    private val observePluginTasksUseCase: ObservePluginTasksUseCase,
    private val getPluginTasksUseCase: GetPluginTasksUseCase,
    private val savePluginTaskUseCase: SavePluginTaskUseCase,
    private val removePluginTaskUseCase: RemovePluginTaskUseCase,
    private val removeProfilePluginTasksUseCase: RemoveProfilePluginTasksUseCase,
    private val getInstalledPluginsUseCase: GetInstalledPluginsUseCase,
    private val getSystemLogFilesUseCase: GetSystemLogFilesUseCase,
    private val getSystemLogContentUseCase: GetSystemLogContentUseCase,
    private val getCachedUserDirectoryUseCase: GetCachedUserDirectoryUseCase,
    private val getCachedUserEnhancementsUseCase: GetCachedUserEnhancementsUseCase,
    private val getCachedUserDetailUseCase: GetCachedUserDetailUseCase,
    private val getUserDirectoryUseCase: GetUserDirectoryUseCase,
    private val getUserEnhancementsUseCase: GetUserEnhancementsUseCase,
    private val getUserDetailUseCase: GetUserDetailUseCase,
    private val getUserAvatarUseCase: GetUserAvatarUseCase,
    private val updateUserSharePermissionUseCase: UpdateUserSharePermissionUseCase,
    private val expireSessionUseCase: ExpireSessionUseCase,
)
