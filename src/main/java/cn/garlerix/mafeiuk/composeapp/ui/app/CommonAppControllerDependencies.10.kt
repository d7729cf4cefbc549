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

// Holds every use case and resolver the app controller needs.
data class CommonAppControllerDependencies(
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
)
