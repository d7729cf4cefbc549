package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.auth.usecase.ExpireSessionUseCase
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterWorkspaceSummaryUseCase
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterWorkspaceUseCase
import com.talmeza.shared.domain.appcenter.usecase.PrepareApplicationCenterInstallUseCase
import com.talmeza.shared.domain.appcenter.usecase.PrepareApplicationCenterWorkspaceReinstallUseCase
import com.talmeza.shared.domain.appcenter.usecase.ProbeApplicationCenterActionCenterUseCase
import com.talmeza.shared.domain.appcenter.usecase.RefreshApplicationCenterUseCase
import com.talmeza.shared.domain.appcenter.usecase.RemoveApplicationCenterPreviousRecordsUseCase
import com.talmeza.shared.domain.appcenter.usecase.SetApplicationCenterFavouriteRepositoryUseCase
import com.talmeza.shared.domain.appcenter.usecase.SetApplicationCenterPinnedUseCase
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

// Use cases injected into the common app controller.
internal class CommonAppControllerDependencies(
    private val loadApplicationCenterWorkspaceSummaryUseCase: LoadApplicationCenterWorkspaceSummaryUseCase,
    private val loadApplicationCenterWorkspaceUseCase: LoadApplicationCenterWorkspaceUseCase,
    private val probeApplicationCenterActionCenterUseCase: ProbeApplicationCenterActionCenterUseCase,
    private val setApplicationCenterPinnedUseCase: SetApplicationCenterPinnedUseCase,
    private val setApplicationCenterFavouriteRepositoryUseCase: SetApplicationCenterFavouriteRepositoryUseCase,
    private val removeApplicationCenterPreviousRecordsUseCase: RemoveApplicationCenterPreviousRecordsUseCase,
    private val prepareApplicationCenterInstallUseCase: PrepareApplicationCenterInstallUseCase,
    private val prepareApplicationCenterWorkspaceReinstallUseCase: PrepareApplicationCenterWorkspaceReinstallUseCase,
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
