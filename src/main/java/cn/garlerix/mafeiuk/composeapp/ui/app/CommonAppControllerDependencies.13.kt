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
 * Bundles every use case, store, state machine and resolver that the common app controller needs
 * into one value, so the controller takes a single argument instead of a long parameter list.
 * Because this is a data class, equals and hashCode compare every constructor property using each
 * value's own equals. copy() can replace a single dependency, for example a test double, while
 * keeping the rest. Adding, removing or reordering constructor parameters changes the generated
 * componentN functions and every positional call site, so callers should pass arguments by name.
 */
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
) {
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
