package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.controller.DockerUpdateWebGuiResolver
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
import com.talmeza.shared.domain.docker.usecase.CreateDockerContainerUseCase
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
import com.talmeza.shared.domain.notifications.usecase.ArchiveAllNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.ArchiveNotificationUseCase
import com.talmeza.shared.domain.notifications.usecase.ArchiveNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.DeleteArchivedNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.DeleteNotificationUseCase
import com.talmeza.shared.domain.notifications.usecase.GetNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.UnarchiveAllNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.UnarchiveNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.UnreadNotificationUseCase
import com.talmeza.shared.domain.plugins.usecase.InstallPluginUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadInstalledPluginsUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginInstallOperationUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginInstallOperationsUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginOfficialMetadataUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginSettingsUseCase
import com.talmeza.shared.domain.plugins.usecase.ObservePluginInstallOperationUseCase
import com.talmeza.shared.domain.plugins.usecase.UpdatePluginSettingsUseCase
import com.talmeza.shared.domain.vm.usecase.ControlVmUseCase
import com.talmeza.shared.domain.vm.usecase.GetVmSummaryUseCase

// Exposes read-only access to the use cases and resolvers that the app controller depends on,
// for Docker, notifications, VMs, the application center and plugins.
class CommonAppControllerDependencies(
    val controlVmUseCase: ControlVmUseCase,
    val getVmSummaryUseCase: GetVmSummaryUseCase,
    val checkApplicationCenterAvailabilityUseCase: CheckApplicationCenterAvailabilityUseCase,
    val probeApplicationCenterActionCenterUseCase: ProbeApplicationCenterActionCenterUseCase,
    val loadApplicationCenterDiscoverUseCase: LoadApplicationCenterDiscoverUseCase,
    val loadApplicationCenterRepositoriesUseCase: LoadApplicationCenterRepositoriesUseCase,
    val loadApplicationCenterCategoriesUseCase: LoadApplicationCenterCategoriesUseCase,
    val loadApplicationCenterSearchSuggestionsUseCase: LoadApplicationCenterSearchSuggestionsUseCase,
    val loadApplicationCenterCatalogUseCase: LoadApplicationCenterCatalogUseCase,
    val loadApplicationCenterDetailUseCase: LoadApplicationCenterDetailUseCase,
    val loadApplicationCenterWorkspaceSummaryUseCase: LoadApplicationCenterWorkspaceSummaryUseCase,
    val loadApplicationCenterWorkspaceUseCase: LoadApplicationCenterWorkspaceUseCase,
    val refreshApplicationCenterUseCase: RefreshApplicationCenterUseCase,
    val prepareApplicationCenterInstallUseCase: PrepareApplicationCenterInstallUseCase,
    val prepareApplicationCenterWorkspaceReinstallUseCase:
        PrepareApplicationCenterWorkspaceReinstallUseCase,
    val setApplicationCenterPinnedUseCase: SetApplicationCenterPinnedUseCase,
    val setApplicationCenterFavouriteRepositoryUseCase: SetApplicationCenterFavouriteRepositoryUseCase,
    val removeApplicationCenterPreviousRecordsUseCase: RemoveApplicationCenterPreviousRecordsUseCase,
    val loadInstalledPluginsUseCase: LoadInstalledPluginsUseCase,
    val loadPluginOfficialMetadataUseCase: LoadPluginOfficialMetadataUseCase,
    val loadPluginSettingsUseCase: LoadPluginSettingsUseCase,
    val updatePluginSettingsUseCase: UpdatePluginSettingsUseCase,
    val installPluginUseCase: InstallPluginUseCase,
    val loadPluginInstallOperationUseCase: LoadPluginInstallOperationUseCase,
    val loadPluginInstallOperationsUseCase: LoadPluginInstallOperationsUseCase,
    val observePluginInstallOperationUseCase: ObservePluginInstallOperationUseCase,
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
    val getNotificationsUseCase: GetNotificationsUseCase,
    val archiveNotificationUseCase: ArchiveNotificationUseCase,
    val archiveNotificationsUseCase: ArchiveNotificationsUseCase,
    val archiveAllNotificationsUseCase: ArchiveAllNotificationsUseCase,
    val unreadNotificationUseCase: UnreadNotificationUseCase,
    val unarchiveNotificationsUseCase: UnarchiveNotificationsUseCase,
    val unarchiveAllNotificationsUseCase: UnarchiveAllNotificationsUseCase,
    val deleteNotificationUseCase: DeleteNotificationUseCase,
    val deleteArchivedNotificationsUseCase: DeleteArchivedNotificationsUseCase,
    val createDockerContainerUseCase: CreateDockerContainerUseCase,
    val dockerUpdateWebGuiResolver: DockerUpdateWebGuiResolver,
)
