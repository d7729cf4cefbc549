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
import com.talmeza.shared.domain.docker.nativeapp.ClearDockerNativeAppDefaultUseCase
import com.talmeza.shared.domain.docker.nativeapp.ObserveDockerNativeAppPreferencesUseCase
import com.talmeza.shared.domain.docker.nativeapp.SetDockerNativeAppDefaultUseCase
import com.talmeza.shared.domain.docker.usecase.ControlDockerContainerUseCase
import com.talmeza.shared.domain.docker.usecase.GetDockerContainerLogsUseCase
import com.talmeza.shared.domain.docker.usecase.GetDockerSummaryUseCase
import com.talmeza.shared.domain.docker.usecase.LoadDockerCreateEnvironmentUseCase
import com.talmeza.shared.domain.docker.usecase.LoadDockerCreateTemplateUseCase
import com.talmeza.shared.domain.docker.usecase.LoadDockerExistingContainerUseCase
import com.talmeza.shared.domain.docker.usecase.ObserveDockerContainerStatsUseCase
import com.talmeza.shared.domain.docker.usecase.RemoveDockerContainerUseCase
import com.talmeza.shared.domain.docker.usecase.UpdateDockerContainersUseCase
import com.talmeza.shared.domain.docker.usecase.ValidateDockerCreateDraftUseCase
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

// Holds the use cases and services the app controller needs, each exposed as a read-only property.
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
)
