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
 * Holds every use case, store, resolver and state machine the shared app controller draws on, so
 * the controller takes them as one object. Each field is a private val set once at construction
 * and never reassigned here, so the hash below stays the same for the object's lifetime.
 */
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
}
