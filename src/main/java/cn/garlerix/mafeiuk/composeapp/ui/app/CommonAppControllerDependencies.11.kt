package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.auth.repository.AuthStateStore
import com.talmeza.shared.auth.statemachine.AuthStateMachine
import com.talmeza.shared.auth.usecase.CompleteAuthorizationUseCase
import com.talmeza.shared.auth.usecase.HandleAuthCallbackUseCase
import com.talmeza.shared.auth.usecase.LoginUseCase
import com.talmeza.shared.auth.usecase.ObserveAuthorizationAutomationSettingUseCase
import com.talmeza.shared.auth.usecase.RestoreSessionUseCase
import com.talmeza.shared.auth.usecase.SaveManualApiKeyUseCase
import com.talmeza.shared.auth.usecase.SaveSessionCookieUseCase
import com.talmeza.shared.auth.usecase.SetAuthorizationAutomationSettingUseCase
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
import com.talmeza.shared.domain.docker.usecase.ControlDockerContainerUseCase
import com.talmeza.shared.domain.docker.usecase.GetDockerContainerLogsUseCase
import com.talmeza.shared.domain.docker.usecase.GetDockerSummaryUseCase
import com.talmeza.shared.domain.docker.usecase.RemoveDockerContainerUseCase
import com.talmeza.shared.domain.docker.usecase.UpdateDockerContainersUseCase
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
import com.talmeza.shared.domain.webgui.usecase.VerifyAndSaveWebGuiCredentialUseCase
import com.talmeza.shared.network.client.ServerBaseUrlResolver

/**
 * Holds every use case and service the shared app controller needs, passed in through one
 * constructor so the controller takes a single argument. All members are private vals, so the set
 * of dependencies is fixed once the holder is built and cannot be swapped afterwards.
 */
class CommonAppControllerDependencies(
    private val observeServerProfilesUseCase: ObserveServerProfilesUseCase,
    private val observeActiveServerIdUseCase: ObserveActiveServerIdUseCase,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val manageServerAddressesUseCase: ManageServerAddressesUseCase,
    private val authStateMachine: AuthStateMachine,
    private val authStateStore: com.talmeza.shared.auth.repository.AuthStateStore,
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
    private val calculateFileManagerDirectoryStatsUseCase: CalculateFileManagerDirectoryStatsUseCase,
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
}
