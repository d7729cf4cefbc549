package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.auth.usecase.CompleteAuthorizationUseCase
import com.talmeza.shared.auth.usecase.RestoreSessionUseCase
import com.talmeza.shared.auth.usecase.SaveManualApiKeyUseCase
import com.talmeza.shared.auth.usecase.SaveSessionCookieUseCase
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
import com.talmeza.shared.domain.notifications.usecase.DeleteArchivedNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.DeleteNotificationUseCase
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
import com.talmeza.shared.domain.server.usecase.ObserveServerProfilesUseCase
import com.talmeza.shared.domain.system.usecase.GetInstalledPluginsUseCase
import com.talmeza.shared.domain.system.usecase.GetSystemLogContentUseCase
import com.talmeza.shared.domain.system.usecase.GetSystemLogFilesUseCase
import com.talmeza.shared.domain.users.usecase.GetCachedUserDetailUseCase
import com.talmeza.shared.domain.users.usecase.GetCachedUserDirectoryUseCase
import com.talmeza.shared.domain.users.usecase.GetCachedUserEnhancementsUseCase
import com.talmeza.shared.domain.users.usecase.GetUserDetailUseCase
import com.talmeza.shared.domain.users.usecase.GetUserDirectoryUseCase
import com.talmeza.shared.domain.users.usecase.GetUserEnhancementsUseCase
import com.talmeza.shared.domain.vm.usecase.ControlVmUseCase
import com.talmeza.shared.domain.vm.usecase.GetVmSummaryUseCase
import com.talmeza.shared.domain.webgui.usecase.VerifyAndSaveWebGuiCredentialUseCase

// Dependency holder for the common app controller.
data class CommonAppControllerDependencies(
    val observeServerProfilesUseCase: ObserveServerProfilesUseCase,
    val completeAuthorizationUseCase: CompleteAuthorizationUseCase,
    val restoreSessionUseCase: RestoreSessionUseCase,
    val saveManualApiKeyUseCase: SaveManualApiKeyUseCase,
    val verifyAndSaveWebGuiCredentialUseCase: VerifyAndSaveWebGuiCredentialUseCase,
    val saveSessionCookieUseCase: SaveSessionCookieUseCase,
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
)
