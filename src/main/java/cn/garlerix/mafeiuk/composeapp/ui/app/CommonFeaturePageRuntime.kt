/*
 * Gives a page of the app one object that serves both state and actions, built from two sources: a
 * feature-controller bundle (`features`) and a root runtime (`rootRuntime`). Apart from `close`,
 * every member forwards to exactly one of these two objects and keeps no state or logic of its
 * own. Most screen-level state and actions for the dashboard, array, shares, Docker, Compose,
 * notifications, VMs, plugins and Application Center browsing go to `features`. Sign-in, servers,
 * settings, entitlement, file manager and transfers, terminals, Compose files, plugin tasks,
 * WebGUI credentials and Application Center execution go to `rootRuntime`. `close` ends the page
 * side only: it closes `features` and then cancels the page scope, and it never touches
 * `rootRuntime`.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterDockerHandoffResult
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterExecutionNavigationEvent
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterExecutionState
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterRootTab
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterUiState
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspaceUiState
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeDraftStore
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeTaskController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeUiState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementController
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferController
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferUiState
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferUploadCompletedEvent
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginTaskControllerState
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceEvent
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionRequest
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionState

import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.array.ParityCheckAction
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerCreateProgressEvent
import com.talmeza.shared.domain.docker.DockerCreateValidationResult
import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDraft
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerOperation
import com.talmeza.shared.domain.filemanager.FileManagerTransferProgress
import com.talmeza.shared.domain.filetransfer.FileTransferConflictPolicy
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateRequest
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.network.tls.TlsPolicy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Implements the three interfaces purely by delegation, so any member added to one of them must be
 * forwarded here to either `features` or `rootRuntime`. `pageScope` is used only by `close`. The
 * forwarders below never launch work on it, and suspend members run in the caller's coroutine.
 */
internal class CommonFeaturePageRuntime(
    private val rootRuntime: CommonAppRuntime,
    private val features: CommonAppFeatureControllers,
    private val pageScope: CoroutineScope,
) : CommonAppStateSource, CommonAppActionSource, ScreenActivityController {
    /**
     * Each `features`-backed flow is read once, when this object is built, and kept in a backing
     * field. If `features` later returned a different flow object, this property would still
     * return the one captured at construction.
     */
    override val dashboardUiState: StateFlow<DashboardUiState> = features.dashboardUiState
    /**
     * Captured the same way as the dashboard flow. Collectors see whatever the array controller
     * inside `features` emits, with no mapping or filtering added here.
     */
    override val arrayUiState: StateFlow<ArrayUiState> = features.arrayUiState
    override val sharesUiState: StateFlow<SharesUiState> = features.sharesUiState
    /**
     * Docker list state and Docker stats state are exposed as two separate flows. This layer does
     * not combine them, so a screen that needs both must collect both.
     */
    override val dockerUiState: StateFlow<DockerUiState> = features.dockerUiState
    override val dockerStatsUiState: StateFlow<DockerStatsUiState> = features.dockerStatsUiState
    /**
     * Compose UI state comes from `features`, but the Compose draft store, task controller and
     * file operations further down come from `rootRuntime`. A Compose screen therefore reads from
     * both sources.
     */
    override val dockerComposeUiState: StateFlow<DockerComposeUiState> = features.dockerComposeUiState
    /**
     * The current section is only exposed here. Changing it goes through `selectDockerSection`,
     * which also forwards to `features`.
     */
    override val dockerSection: StateFlow<DockerSection> = features.dockerSection
    override val notificationsUiState: StateFlow<NotificationsUiState> = features.notificationsUiState
    override val vmUiState: StateFlow<VmUiState> = features.vmUiState
    /**
     * The plugin list state comes from `features`, while plugin task progress (`pluginTaskState`,
     * further down) comes from `rootRuntime`.
     */
    override val pluginManagementUiState: StateFlow<PluginManagementUiState> =
        features.pluginManagementUiState
    /**
     * This property has no `override`, so none of the three implemented interfaces declares it.
     * Callers can reach it only through the concrete `CommonFeaturePageRuntime` type.
     */
    val applicationCenterUiState: StateFlow<ApplicationCenterUiState> =
        features.applicationCenterUiState
    /**
     * Like the property above, this is not part of any implemented interface and can be reached
     * only through this class.
     */
    val applicationCenterWorkspaceUiState: StateFlow<ApplicationCenterWorkspaceUiState> =
        features.applicationCenterWorkspaceUiState

    /**
     * Expression-bodied forwarders take their return type from the `features` call. If the
     * signature in `features` changes, the type here changes with it, and compilation fails
     * wherever it no longer matches the overridden interface member.
     */
    override fun refreshDashboard() = features.refreshDashboard()
    override fun openDashboardCaseModelEditor() = features.openDashboardCaseModelEditor()
    override fun dismissDashboardCaseModelEditor() = features.dismissDashboardCaseModelEditor()
    /**
     * The model string is passed on unchanged. This layer does no validation, and an empty string
     * reaches `features` as is.
     */
    override fun selectDashboardCaseModel(model: String) = features.selectDashboardCaseModel(model)
    /**
     * `bytes` and `sizeBytes` are passed together as given. This layer does not compare
     * `sizeBytes` with `bytes.size`, so a mismatch reaches `features` unchanged.
     */
    override fun uploadDashboardCaseModel(bytes: ByteArray, sizeBytes: Long) =
        features.uploadDashboardCaseModel(bytes, sizeBytes)
    override fun clearDashboardCaseModelEditorError() =
        features.clearDashboardCaseModelEditorError()
    /**
     * The array refresh, disk selection, disk-detail dismissal and serial visibility calls all
     * reach the same `features` object. Any current-disk state that links them lives there.
     */
    override fun refreshArray() = features.refreshArray()
    override fun selectArrayDisk(diskId: String) = features.selectArrayDisk(diskId)
    override fun dismissArrayDiskDetails() = features.dismissArrayDiskDetails()
    /**
     * The flag is forwarded as is. Calling with the same value twice still reaches `features`
     * twice, because nothing is cached here.
     */
    override fun setArrayDiskSerialVisible(visible: Boolean) =
        features.setArrayDiskSerialVisible(visible)

    /**
     * The parity action value is forwarded without a check against the current array state.
     * Whether an action is allowed right now is decided inside `features`.
     */
    override fun controlParityCheck(action: ParityCheckAction) =
        features.controlParityCheck(action)

    override fun clearParityActionFeedback() = features.clearParityActionFeedback()
    /**
     * Shares have only a refresh and an activity flag on this page runtime. No other share actions
     * are forwarded from this class.
     */
    override fun refreshShares() = features.refreshShares()
    override fun refreshDocker() = features.refreshDocker()
    /**
     * This call is separate from `refreshDocker`. The page runtime does not decide which of the
     * two a caller should use; both go straight to `features`.
     */
    override fun notifyDockerDataChanged() = features.notifyDockerDataChanged()
    override fun refreshDockerCompose() = features.refreshDockerCompose()
    /**
     * `removeOrphans` is passed exactly as given. Nothing here reads the remove-orphans flag set
     * through `setDockerComposeProjectActionRemoveOrphans`, so any link between the two lives in
     * `features`.
     */
    override fun performDockerComposeProjectAction(
        projectId: String,
        action: DockerComposeProjectAction,
        removeOrphans: Boolean,
    ) = features.performDockerComposeProjectAction(projectId, action, removeOrphans)

    /**
     * The select, set, confirm and dismiss calls below all reach the same `features` object. Any
     * pending project-action state that ties them together is held there, not in this class.
     */
    override fun selectDockerComposeProjectActionProfiles(selection: DockerComposeProfileSelection) =
        features.selectDockerComposeProjectActionProfiles(selection)

    override fun setDockerComposeProjectActionRemoveOrphans(enabled: Boolean) =
        features.setDockerComposeProjectActionRemoveOrphans(enabled)

    /**
     * Confirming takes no arguments, so what gets confirmed depends entirely on state already held
     * by `features`.
     */
    override fun confirmDockerComposeProjectAction() =
        features.confirmDockerComposeProjectAction()

    override fun dismissDockerComposeProjectAction() =
        features.dismissDockerComposeProjectAction()

    /**
     * Opening and dismissing the last command output are separate calls. This class does not track
     * which project's output is on screen.
     */
    override fun inspectDockerComposeLastCommandOutput(projectId: String) =
        features.inspectDockerComposeLastCommandOutput(projectId)

    override fun dismissDockerComposeLastCommandOutput() =
        features.dismissDockerComposeLastCommandOutput()

    /**
     * The container is named by string and paired with its project id. Both are passed on
     * unchanged.
     */
    override fun performDockerComposeServiceAction(
        projectId: String,
        containerName: String,
        action: DockerComposeServiceAction,
    ) = features.performDockerComposeServiceAction(projectId, containerName, action)

    override fun openDockerComposeProjectLogs(projectId: String) =
        features.openDockerComposeProjectLogs(projectId)

    override fun openDockerComposeServiceLogs(projectId: String, containerName: String) =
        features.openDockerComposeServiceLogs(projectId, containerName)

    /**
     * A null `shell` is passed straight through, with no default chosen here. Picking a shell, if
     * any, happens in `features`.
     */
    override fun openDockerComposeServiceConsole(
        projectId: String,
        containerName: String,
        shell: String?,
    ) = features.openDockerComposeServiceConsole(projectId, containerName, shell)

    /**
     * The per-project check takes an id, while `checkAllDockerComposeUpdates` takes none. Both
     * forward without any batching in this layer.
     */
    override fun checkDockerComposeProjectUpdates(projectId: String) =
        features.checkDockerComposeProjectUpdates(projectId)

    override fun checkAllDockerComposeUpdates() = features.checkAllDockerComposeUpdates()
    override fun clearDockerComposeActionError() = features.clearDockerComposeActionError()
    /**
     * The chosen section is sent to `features`, which also owns the `dockerSection` flow exposed
     * above.
     */
    override fun selectDockerSection(section: DockerSection) = features.selectDockerSection(section)
    override fun refreshNotifications() = features.refreshNotifications()
    override fun refreshVms() = features.refreshVms()
    /**
     * The desired array state is forwarded without checking it against `arrayUiState`.
     */
    override fun setArrayState(desiredState: ArrayDesiredState) = features.setArrayState(desiredState)
    override fun clearArrayActionError() = features.clearArrayActionError()
    /**
     * Container control is keyed by container id plus an action value. Both are forwarded
     * unchanged.
     */
    override fun controlDockerContainer(containerId: String, action: DockerControlAction) =
        features.controlDockerContainer(containerId, action)

    /**
     * `withImage` is forwarded as given. This layer does not ask for confirmation before a remove.
     */
    override fun removeDockerContainer(containerId: String, withImage: Boolean) =
        features.removeDockerContainer(containerId, withImage)

    /**
     * The native-app calls from here to `clearDockerNativeAppLaunchFailure` reach one `features`
     * object. Any picker or launch state that links them lives there.
     */
    override fun openDockerNativeApp(containerId: String) =
        features.openDockerNativeApp(containerId)

    override fun chooseOtherDockerNativeApp(containerId: String) =
        features.chooseOtherDockerNativeApp(containerId)

    /**
     * A catalog id, not a container id, is passed for the picker selection.
     */
    override fun selectDockerNativeApp(catalogId: String) =
        features.selectDockerNativeApp(catalogId)

    /**
     * The default flag is forwarded on its own. Whether it takes effect before or only on submit
     * is up to `features`.
     */
    override fun setDockerNativeAppAsDefault(enabled: Boolean) =
        features.setDockerNativeAppAsDefault(enabled)

    override fun submitDockerNativeAppPicker() =
        features.submitDockerNativeAppPicker()

    override fun dismissDockerNativeAppPicker() =
        features.dismissDockerNativeAppPicker()

    override fun clearDockerNativeAppLaunchFailure() =
        features.clearDockerNativeAppLaunchFailure()

    /**
     * The update-selection calls, from entering selection mode to dismissing the batch result, all
     * share state kept in `features`. This class holds no selected ids.
     */
    override fun enterDockerUpdateSelection() = features.enterDockerUpdateSelection()
    override fun exitDockerUpdateSelection() = features.exitDockerUpdateSelection()
    /**
     * Toggling with the same id twice forwards two calls. Any add-or-remove logic is in
     * `features`.
     */
    override fun toggleDockerUpdateSelection(containerId: String) =
        features.toggleDockerUpdateSelection(containerId)

    override fun selectAllUpdateableDockerContainers() =
        features.selectAllUpdateableDockerContainers()

    override fun updateSelectedDockerContainers() = features.updateSelectedDockerContainers()
    /**
     * This call takes no selection, unlike `updateSelectedDockerContainers`, and passes nothing
     * that limits which containers are included.
     */
    override fun updateAllDockerContainers() = features.updateAllDockerContainers()
    override fun retryRemainingDockerUpdates() = features.retryRemainingDockerUpdates()
    override fun dismissDockerBatchUpdateResult() = features.dismissDockerBatchUpdateResult()
    /**
     * The complete and dismiss calls for the WebGUI update both forward to `features`. The WebGUI
     * credential methods further down go to `rootRuntime` instead.
     */
    override fun completeDockerWebGuiUpdate() = features.completeDockerWebGuiUpdate()
    override fun dismissDockerWebGuiUpdate() = features.dismissDockerWebGuiUpdate()
    override fun clearDockerActionFeedback() = features.clearDockerActionFeedback()
    /**
     * The notification list type and importance filter are set through separate calls. A null
     * importance is forwarded as is.
     */
    override fun selectNotificationType(type: NotificationListType) =
        features.selectNotificationType(type)

    override fun selectNotificationImportance(importance: NotificationImportance?) =
        features.selectNotificationImportance(importance)

    /**
     * Single-item calls take a notification id. The selected-item and all-current calls take no
     * arguments and act on state held in `features`.
     */
    override fun archiveNotification(notificationId: String) =
        features.archiveNotification(notificationId)

    override fun toggleNotificationSelection(notificationId: String) =
        features.toggleNotificationSelection(notificationId)

    /**
     * Selection state for notifications lives in `features`. Selecting all and clearing forward
     * with no list passed from here.
     */
    override fun selectAllNotifications() = features.selectAllNotifications()
    override fun clearNotificationSelection() = features.clearNotificationSelection()

    override fun archiveSelectedNotifications() = features.archiveSelectedNotifications()
    /**
     * Takes no list, so the set of notifications archived here depends on what `features`
     * currently holds as unread.
     */
    override fun archiveAllCurrentUnread() = features.archiveAllCurrentUnread()
    override fun restoreNotification(notificationId: String) =
        features.restoreNotification(notificationId)

    override fun restoreSelectedNotifications() = features.restoreSelectedNotifications()
    /**
     * Restoring the current archive and deleting all archived items likewise pass no ids;
     * `features` decides which notifications they cover.
     */
    override fun restoreAllCurrentArchive() = features.restoreAllCurrentArchive()
    override fun deleteNotification(notificationId: String) =
        features.deleteNotification(notificationId)

    override fun deleteSelectedNotifications() = features.deleteSelectedNotifications()
    override fun deleteAllArchivedNotifications() = features.deleteAllArchivedNotifications()
    override fun clearNotificationActionFeedback() = features.clearNotificationActionFeedback()
    /**
     * VM control is keyed by VM id and an action value. Both are forwarded unchanged.
     */
    override fun controlVm(vmId: String, action: VmControlAction) =
        features.controlVm(vmId, action)

    override fun clearVmActionFeedback() = features.clearVmActionFeedback()
    override fun refreshPlugins() = features.refreshPlugins()
    /**
     * A suspend forwarder: it runs in the caller's coroutine and does not use `pageScope`, so
     * cancelling the page scope does not stop a call that was started elsewhere.
     */
    override suspend fun loadPluginSettings(
        pluginId: PluginId,
        displayName: String,
    ) = features.loadPluginSettings(pluginId, displayName)

    /**
     * The update request is passed whole, and its result, whatever type `features` returns, is
     * handed back unchanged.
     */
    override suspend fun updatePluginSettings(request: PluginSettingsUpdateRequest) =
        features.updatePluginSettings(request)

    override fun refreshPluginWebGuiEnhancements() = features.refreshPluginWebGuiEnhancements()
    /**
     * A null plugin id is forwarded as is.
     */
    override fun selectPlugin(pluginId: PluginId?) = features.selectPlugin(pluginId)
    /**
     * The URL and the force flag are set through separate calls. This layer does not check the
     * URL.
     */
    override fun setPluginInstallUrl(url: String) = features.setPluginInstallUrl(url)
    override fun setPluginForceInstall(enabled: Boolean) =
        features.setPluginForceInstall(enabled)

    /**
     * Preparing and dismissing the update-all step both forward to `features`. Actual plugin
     * install and WebGUI tasks are started through `rootRuntime` further down.
     */
    override fun preparePluginUpdateAll() = features.preparePluginUpdateAll()
    override fun dismissPluginUpdateAllPreparation() = features.dismissPluginUpdateAllPreparation()
    /**
     * The Application Center browsing methods from here onward are not overrides. Like the two
     * Application Center flows above, they are callable only on this concrete class.
     */
    fun selectApplicationCenterTab(tab: ApplicationCenterRootTab) = features.selectApplicationCenterTab(tab)
    /**
     * The entry token string is forwarded unchanged. This layer does not check or remember it.
     */
    fun enterApplicationCenterRoot(entryToken: String) = features.enterApplicationCenterRoot(entryToken)
    /**
     * Each retry method targets one part of the Application Center: access, discover, categories,
     * search, workspace summary, catalog, repositories, detail or workspace. They forward with no
     * shared retry logic here.
     */
    fun retryApplicationCenterAccess() = features.retryApplicationCenterAccess()
    fun retryApplicationCenterDiscover() = features.retryApplicationCenterDiscover()
    fun retryApplicationCenterCategories() = features.retryApplicationCenterCategories()
    fun retryApplicationCenterSearch() = features.retryApplicationCenterSearch()
    fun retryApplicationCenterWorkspaceSummary() = features.retryApplicationCenterWorkspaceSummary()
    fun refreshApplicationCenter() = features.refreshApplicationCenter()
    /**
     * The query and the sort order are separate calls. A suggestion is applied through
     * `useApplicationCenterSearchSuggestion` rather than by setting the query from here.
     */
    fun setApplicationCenterSearchQuery(query: String) = features.setApplicationCenterSearchQuery(query)
    fun setApplicationCenterSearchSortOrder(sortOrder: ApplicationCenterSortOrder) =
        features.setApplicationCenterSearchSortOrder(sortOrder)
    fun useApplicationCenterSearchSuggestion(value: String) =
        features.useApplicationCenterSearchSuggestion(value)
    /**
     * Paging is driven by `features`. This class passes no page number or cursor.
     */
    fun loadMoreApplicationCenterSearch() = features.loadMoreApplicationCenterSearch()
    /**
     * All three arguments are always passed on, so defaults declared in `features`, if any, are
     * never used. For example, `openApplicationCenterCatalog(categoryId = "c")` forwards `""`,
     * `"c"` and `NAME_ASCENDING`.
     */
    fun openApplicationCenterCatalog(
        query: String = "",
        categoryId: String? = null,
        sortOrder: ApplicationCenterSortOrder = ApplicationCenterSortOrder.NAME_ASCENDING,
    ) = features.openApplicationCenterCatalog(query, categoryId, sortOrder)
    fun setApplicationCenterCatalogSortOrder(sortOrder: ApplicationCenterSortOrder) =
        features.setApplicationCenterCatalogSortOrder(sortOrder)
    fun retryApplicationCenterCatalog() = features.retryApplicationCenterCatalog()
    fun loadMoreApplicationCenterCatalog() = features.loadMoreApplicationCenterCatalog()
    fun retryApplicationCenterRepositories() = features.retryApplicationCenterRepositories()
    fun setApplicationCenterRepositoriesQuery(query: String) =
        features.setApplicationCenterRepositoriesQuery(query)
    fun loadMoreApplicationCenterRepositories() = features.loadMoreApplicationCenterRepositories()
    /**
     * An ensure call alongside the retry and load-more calls for repositories. Whether it loads
     * anything is decided in `features`.
     */
    fun ensureApplicationCenterRepositories() = features.ensureApplicationCenterRepositories()
    /**
     * Only the item id is passed. The detail state that retry, pin toggling and the
     * favourite-repository calls act on is held by `features`.
     */
    fun openApplicationCenterDetail(itemId: String) = features.openApplicationCenterDetail(itemId)
    fun retryApplicationCenterDetail() = features.retryApplicationCenterDetail()
    /**
     * Takes no item id, so the item affected is whichever detail `features` currently holds.
     */
    fun toggleApplicationCenterPinned() = features.toggleApplicationCenterPinned()
    /**
     * A null repository is forwarded unchanged. A separate
     * `clearApplicationCenterFavouriteRepository` is also forwarded further down.
     */
    fun setApplicationCenterFavouriteRepository(repository: String?) =
        features.setApplicationCenterFavouriteRepository(repository)
    fun clearApplicationCenterDetailMutationError() =
        features.clearApplicationCenterDetailMutationError()
    /**
     * Opening a workspace and choosing its filter are separate calls sharing workspace state held
     * in `features`.
     */
    fun openApplicationCenterWorkspace(workspace: ApplicationCenterWorkspace) =
        features.openApplicationCenterWorkspace(workspace)
    fun selectApplicationCenterWorkspaceFilter(filter: ApplicationCenterWorkspaceFilter) =
        features.selectApplicationCenterWorkspaceFilter(filter)
    fun retryApplicationCenterWorkspace() = features.retryApplicationCenterWorkspace()
    fun loadMoreApplicationCenterWorkspace() = features.loadMoreApplicationCenterWorkspace()
    /**
     * Workspace selection mode, toggling and select-all keep their selected ids in `features`.
     * None are stored in this class.
     */
    fun enterApplicationCenterWorkspaceSelection() =
        features.enterApplicationCenterWorkspaceSelection()
    fun exitApplicationCenterWorkspaceSelection() =
        features.exitApplicationCenterWorkspaceSelection()
    fun toggleApplicationCenterWorkspaceSelection(itemId: String) =
        features.toggleApplicationCenterWorkspaceSelection(itemId)
    fun selectAllApplicationCenterWorkspaceItems() =
        features.selectAllApplicationCenterWorkspaceItems()
    /**
     * Removing a single record takes an item id, while removing the selected records uses the
     * selection kept in `features`.
     */
    fun removeApplicationCenterPreviousRecord(itemId: String) =
        features.removeApplicationCenterPreviousRecord(itemId)
    fun removeSelectedApplicationCenterPreviousRecords() =
        features.removeSelectedApplicationCenterPreviousRecords()
    fun clearApplicationCenterFavouriteRepository() =
        features.clearApplicationCenterFavouriteRepository()
    /**
     * Unpinning takes an id, unlike `toggleApplicationCenterPinned`, which acts on the current
     * detail.
     */
    fun unpinApplicationCenterWorkspaceItem(itemId: String) =
        features.unpinApplicationCenterWorkspaceItem(itemId)
    /**
     * Workspace and detail mutation errors are cleared through separate calls.
     */
    fun clearApplicationCenterWorkspaceMutationError() =
        features.clearApplicationCenterWorkspaceMutationError()
    /**
     * Activity flags for each screen forward straight to `features`. No counting or de-duplication
     * happens here, so two `true` calls in a row both reach `features`.
     */
    override fun setDashboardActive(active: Boolean) = features.setDashboardActive(active)
    override fun setArrayActive(active: Boolean) = features.setArrayActive(active)
    override fun setSharesActive(active: Boolean) = features.setSharesActive(active)
    override fun setDockerActive(active: Boolean) = features.setDockerActive(active)
    override fun setDockerStatsActive(active: Boolean) = features.setDockerStatsActive(active)
    override fun setNotificationsActive(active: Boolean) = features.setNotificationsActive(active)
    override fun setVmsActive(active: Boolean) = features.setVmsActive(active)

    /**
     * Ends the page lifetime. It closes the feature controllers and then cancels the page scope,
     * and it does not close `rootRuntime`.
     */
    fun close() {
        // Runs before the cancel, so `features` is closed while `pageScope` is still active.
        features.close()
        // `CoroutineScope.cancel` throws `IllegalStateException` when the scope has no `Job`, so
        // `pageScope` must be built with one. Once cancelled, a `Job` ignores further cancels.
        pageScope.cancel()
    }

    /**
     * From here on, members forward to `rootRuntime`. Sign-in flows take the full server profile
     * rather than an id.
     */
    override fun startAuthorization(serverProfile: ServerProfile) = rootRuntime.startAuthorization(serverProfile)
    override fun startWebGuiSessionAuthorization(serverProfile: ServerProfile) = rootRuntime.startWebGuiSessionAuthorization(serverProfile)
    /**
     * The API key string is forwarded unchanged, with no trimming or check in this layer.
     */
    override fun submitManualApiKey(
        serverProfile: ServerProfile,
        apiKey: String,
    ) = rootRuntime.submitManualApiKey(serverProfile, apiKey)
    /**
     * The callback URL is passed as a raw string. Any parsing happens in `rootRuntime`.
     */
    override fun handleAuthCallback(callbackUrl: String) = rootRuntime.handleAuthCallback(callbackUrl)
    override fun logoutCurrentSession() = rootRuntime.logoutCurrentSession()
    /**
     * Retrying and cancelling WebGUI credential acquisition take no arguments and act on state
     * held by `rootRuntime`.
     */
    override fun retryWebGuiCredentialAcquisition() =
        rootRuntime.retryWebGuiCredentialAcquisition()
    override fun cancelWebGuiCredentialAcquisition() =
        rootRuntime.cancelWebGuiCredentialAcquisition()
    override fun clearAuthMessage() = rootRuntime.clearAuthMessage()
    /**
     * The session cookie and CSRF token are forwarded together for one server profile, unchanged.
     */
    override fun saveSessionCookie(
        serverProfile: ServerProfile,
        sessionCookie: String,
        csrfToken: String,
    ) = rootRuntime.saveSessionCookie(serverProfile, sessionCookie, csrfToken)

    /**
     * Dismissing and resuming take no arguments, so they act on whatever authorization
     * `rootRuntime` has in progress.
     */
    override fun dismissAuthorization() = rootRuntime.dismissAuthorization()
    override fun resumeAuthorization() = rootRuntime.resumeAuthorization()
    override fun setAuthorizationAutoApproveEnabled(enabled: Boolean) =
        rootRuntime.setAuthorizationAutoApproveEnabled(enabled)
    /**
     * The TLS allowance is tied to the given server profile and forwarded unchanged.
     */
    override fun allowSelfSignedTls(serverProfile: ServerProfile) = rootRuntime.allowSelfSignedTls(serverProfile)
    override fun selectServer(serverId: String) = rootRuntime.selectServer(serverId)
    /**
     * A null account label is passed through, with no fallback label chosen here.
     */
    override fun addAccount(nodeId: String, accountLabel: String?) = rootRuntime.addAccount(nodeId, accountLabel)
    override fun renameAccount(profileId: String, accountLabel: String?) = rootRuntime.renameAccount(profileId, accountLabel)
    override fun editServer(serverId: String) = rootRuntime.editServer(serverId)
    override fun cancelEditingServer() = rootRuntime.cancelEditingServer()
    /**
     * This call carries no server id. Any link to a server chosen through `editServer` is kept
     * inside `rootRuntime`.
     */
    override fun saveServer(
        name: String,
        localBaseUrl: String,
        remoteBaseUrl: String,
        preferredConnectionMode: ConnectionMode,
        tlsPolicy: TlsPolicy,
    ) = rootRuntime.saveServer(name, localBaseUrl, remoteBaseUrl, preferredConnectionMode, tlsPolicy)
    override fun clearServerSaveResult() = rootRuntime.clearServerSaveResult()
    override fun deleteServer(serverId: String) = rootRuntime.deleteServer(serverId)
    /**
     * A suspend forwarder, so the connection check runs in the caller's coroutine with the given
     * URL and TLS policy.
     */
    override suspend fun checkServerConnection(
        baseUrl: String,
        tlsPolicy: TlsPolicy,
    ) = rootRuntime.checkServerConnection(baseUrl, tlsPolicy)

    /**
     * Navigation, dashboard layout and home shortcut settings are each replaced as a whole object.
     * No partial merge happens in this layer.
     */
    override fun setBottomNavigationSettings(settings: BottomNavigationSettings) = rootRuntime.setBottomNavigationSettings(settings)
    override fun setDashboardLayout(settings: DashboardLayoutSettings) = rootRuntime.setDashboardLayout(settings)
    override fun setHomeShortcutSettings(settings: HomeShortcutSettings) =
        rootRuntime.setHomeShortcutSettings(settings)
    /**
     * The entitlement refresh and purchase calls go to `rootRuntime`. The entitlement controller
     * and state it exposes are also read from there.
     */
    override fun refreshEntitlement() = rootRuntime.refreshEntitlement()
    override fun purchasePro() = rootRuntime.purchasePro()
    override fun restorePro() = rootRuntime.restorePro()
    override fun requestProRefund() = rootRuntime.requestProRefund()
    override fun showProManagedInvoices() = rootRuntime.showProManagedInvoices()
    override fun clearProOperationError() = rootRuntime.clearProOperationError()
    /**
     * Has an explicit `AccessDecision` return type, so a change in `rootRuntime.access` that
     * returns some other type fails here at compile time.
     */
    override fun access(feature: ProFeature): AccessDecision = rootRuntime.access(feature)
    /**
     * Root-backed flows are captured once at construction, like the `features` ones above. They
     * come from `rootRuntime`, which `close` leaves running.
     */
    override val authUiState: StateFlow<AuthUiState> = rootRuntime.authUiState
    override val serverUiState: StateFlow<ServerListUiState> = rootRuntime.serverUiState
    override val currentServerAddresses: StateFlow<Map<String, String>> =
        rootRuntime.currentServerAddresses
    /**
     * Controllers and stores are exposed as objects, so callers using them call `rootRuntime`'s
     * collaborators directly, without going through this class.
     */
    override val serverAddressController: ServerAddressController =
        rootRuntime.serverAddressController
    override val dockerComposeDraftStore: DockerComposeDraftStore =
        rootRuntime.dockerComposeDraftStore
    override val dockerComposeTaskController: DockerComposeTaskController =
        rootRuntime.dockerComposeTaskController
    override val pluginTaskState: StateFlow<PluginTaskControllerState> =
        rootRuntime.pluginTaskState
    /**
     * Exposed as a plain `Flow`, not a `StateFlow`. Whether it is hot or cold, and whether it
     * replays, is set by `rootRuntime`.
     */
    override val dockerComposeTerminalLaunchEvents: Flow<DockerComposeTerminalTarget> =
        rootRuntime.dockerComposeTerminalLaunchEvents
    override val fileTransferController: FileTransferController =
        rootRuntime.fileTransferController
    override val fileTransferState: StateFlow<FileTransferUiState> =
        rootRuntime.fileTransferState
    /**
     * Upload-completion events are a `Flow` alongside the `fileTransferState` `StateFlow`. Both
     * come from `rootRuntime`.
     */
    override val fileTransferUploadCompletedEvents:
        Flow<FileTransferUploadCompletedEvent> =
        rootRuntime.fileTransferUploadCompletedEvents
    /**
     * Connection status comes from `rootRuntime` only. None of the `features` state is combined
     * into it here.
     */
    override val isConnected: StateFlow<Boolean> = rootRuntime.isConnected
    override val entitlementController: EntitlementController =
        rootRuntime.entitlementController
    override val entitlementUiState: StateFlow<EntitlementUiState> =
        rootRuntime.entitlementUiState
    override val bottomNavigationSettings: StateFlow<BottomNavigationSettings> =
        rootRuntime.bottomNavigationSettings
    override val homeShortcutSettings: StateFlow<HomeShortcutSettings> =
        rootRuntime.homeShortcutSettings
    override val webGuiCredentialUiState: StateFlow<WebGuiCredentialUiState> =
        rootRuntime.webGuiCredentialUiState
    /**
     * Acquisition progress is a separate flow from `webGuiCredentialUiState`. The two are not
     * merged in this layer.
     */
    override val webGuiCredentialAcquisitionState:
        StateFlow<WebGuiCredentialAcquisitionState> =
        rootRuntime.webGuiCredentialAcquisitionState
    /**
     * Resumed WebGUI actions arrive as a `Flow` of the same `PendingWebGuiAction` type that
     * `requestWebGuiCredential` accepts.
     */
    override val resumedWebGuiActions: Flow<PendingWebGuiAction> =
        rootRuntime.resumedWebGuiActions

    /**
     * The Docker create loaders are suspend calls that run in the caller's coroutine. Their
     * results pass back unchanged.
     */
    override suspend fun loadDockerCreateEnvironment() =
        rootRuntime.loadDockerCreateEnvironment()

    override suspend fun loadDockerCreateTemplate(template: DockerTemplateReference) =
        rootRuntime.loadDockerCreateTemplate(template)

    override suspend fun loadDockerExistingContainer(containerId: String) =
        rootRuntime.loadDockerExistingContainer(containerId)

    /**
     * Not suspend and explicitly typed, so validation is a direct synchronous call on the draft
     * and environment.
     */
    override fun validateDockerCreateDraft(
        draft: DockerContainerDraft,
        environment: DockerCreateEnvironment,
    ): DockerCreateValidationResult =
        rootRuntime.validateDockerCreateDraft(draft, environment)

    /**
     * The progress callback is handed to `rootRuntime` as is, and whatever coroutine `rootRuntime`
     * calls it from, it is not wrapped here.
     */
    override suspend fun createDockerContainer(
        draft: DockerContainerDraft,
        onEvent: suspend (DockerCreateProgressEvent) -> Unit,
    ) = rootRuntime.createDockerContainer(draft, onEvent)

    /**
     * The single-path and list forms are separate entry points. This class does not build the list
     * form from the single one.
     */
    override suspend fun getFileManagerMediaSource(path: String) =
        rootRuntime.getFileManagerMediaSource(path)

    override suspend fun getFileManagerMediaSources(
        paths: List<String>,
    ) =
        rootRuntime.getFileManagerMediaSources(paths)

    override suspend fun getFileManagerDirectory(path: String) =
        rootRuntime.getFileManagerDirectory(path)

    /**
     * Stats are requested for a list of paths. An empty list is forwarded unchanged.
     */
    override suspend fun calculateFileManagerDirectoryStats(
        paths: List<String>,
    ) =
        rootRuntime.calculateFileManagerDirectoryStats(paths)

    /**
     * Each chunk is delivered through `onChunk` by `rootRuntime`. No buffering happens in this
     * layer.
     */
    override suspend fun downloadFileManagerFile(
        path: String,
        onChunk: suspend (ByteArray) -> Unit,
    ) = rootRuntime.downloadFileManagerFile(path, onChunk)

    /**
     * `maxBytes` is forwarded without a range check.
     */
    override suspend fun readFileManagerContent(
        entry: FileManagerEntry,
        maxBytes: Long,
    ) = rootRuntime.readFileManagerContent(entry, maxBytes)

    override suspend fun readFileManagerTextFile(path: String) =
        rootRuntime.readFileManagerTextFile(path)

    /**
     * The path and the full new content are forwarded together, with no diff taken here.
     */
    override suspend fun saveFileManagerTextFile(
        path: String,
        content: String,
    ) = rootRuntime.saveFileManagerTextFile(path, content)

    override suspend fun startFileManagerOperation(operation: FileManagerOperation) =
        rootRuntime.startFileManagerOperation(operation)

    /**
     * Not suspend: it returns whatever `rootRuntime` gives back for task updates.
     */
    override fun observeFileManagerTaskUpdates() =
        rootRuntime.observeFileManagerTaskUpdates()

    /**
     * Takes no task id, so it acts on the task `rootRuntime` considers current.
     */
    override suspend fun cancelFileManagerTask() =
        rootRuntime.cancelFileManagerTask()

    /**
     * Both callbacks and their numeric arguments pass straight to `rootRuntime`. This layer does
     * no chunk arithmetic and adds nothing to the progress values.
     */
    override suspend fun uploadFileManagerFile(
        destinationPath: String,
        totalBytes: Long,
        readChunk: suspend (Long, Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit,
    ) = rootRuntime.uploadFileManagerFile(
        destinationPath,
        totalBytes,
        readChunk,
        onProgress,
    )

    /**
     * `existingNames` is forwarded with the files. Any name-conflict handling based on it happens
     * in `rootRuntime`, and its result can lead to the conflict request resolved below.
     */
    override fun enqueueFileUploads(
        profileId: String,
        destinationDirectory: String,
        files: List<FileTransferLocalFile>,
        existingNames: Set<String>,
    ) = rootRuntime.enqueueFileUploads(
        profileId,
        destinationDirectory,
        files,
        existingNames,
    )

    /**
     * A download pairs one remote entry with one local target. There is no batch form in this
     * class.
     */
    override fun enqueueFileDownload(
        profileId: String,
        entry: FileManagerEntry,
        target: FileTransferLocalFile,
    ) = rootRuntime.enqueueFileDownload(
        profileId,
        entry,
        target,
    )

    /**
     * Single-task controls are keyed by task id string. They forward with no check that the id
     * exists.
     */
    override fun pauseFileTransfer(taskId: String) = rootRuntime.pauseFileTransfer(taskId)
    override fun resumeFileTransfer(taskId: String) = rootRuntime.resumeFileTransfer(taskId)
    override fun cancelFileTransfer(taskId: String) = rootRuntime.cancelFileTransfer(taskId)
    override fun retryFileTransfer(taskId: String) = rootRuntime.retryFileTransfer(taskId)
    /**
     * Pausing all and clearing history are scoped by transfer direction.
     */
    override fun pauseAllFileTransfers(direction: FileTransferDirection) =
        rootRuntime.pauseAllFileTransfers(direction)
    override fun removeFileTransfer(taskId: String) =
        rootRuntime.removeFileTransfer(taskId)
    override fun clearFileTransferHistory(direction: FileTransferDirection) =
        rootRuntime.clearFileTransferHistory(direction)
    override fun dismissLatestFileTransferBatchResult() =
        rootRuntime.dismissLatestFileTransferBatchResult()
    /**
     * Takes no arguments, so the batch retried is whichever failed batch `rootRuntime` holds as
     * latest.
     */
    override fun retryLatestFailedFileTransferBatch() =
        rootRuntime.retryLatestFailedFileTransferBatch()
    override fun dismissFileUploadConflictRequest() =
        rootRuntime.dismissFileUploadConflictRequest()
    /**
     * The request id and policy are forwarded together. `dismissFileUploadConflictRequest` above
     * takes no id.
     */
    override fun resolveFileUploadConflict(
        requestId: String,
        policy: FileTransferConflictPolicy,
    ) = rootRuntime.resolveFileUploadConflict(requestId, policy)

    /**
     * The Compose project calls from here to `saveDockerComposeFile` go to `rootRuntime`, even
     * though the Compose list state and list actions go to `features`.
     */
    override suspend fun loadDockerComposeProjectSettings(projectId: String) =
        rootRuntime.loadDockerComposeProjectSettings(projectId)

    override suspend fun createDockerComposeProject(draft: DockerComposeProjectDraft) =
        rootRuntime.createDockerComposeProject(draft)

    /**
     * A null `path` is forwarded as is. The file kind and project id travel with it.
     */
    override suspend fun loadDockerComposeFile(
        projectId: String,
        kind: DockerComposeFileKind,
        path: String?,
    ) = rootRuntime.loadDockerComposeFile(projectId, kind, path)

    override suspend fun saveDockerComposeProjectSettings(settings: DockerComposeProjectSettings) =
        rootRuntime.saveDockerComposeProjectSettings(settings)

    override suspend fun deleteDockerComposeProject(projectId: String) =
        rootRuntime.deleteDockerComposeProject(projectId)

    /**
     * The detected profiles list is forwarded with the content. This layer does not derive
     * profiles itself.
     */
    override suspend fun saveDockerComposeFile(
        document: DockerComposeFileDocument,
        content: String,
        detectedProfiles: List<String>,
    ) = rootRuntime.saveDockerComposeFile(document, content, detectedProfiles)

    /**
     * A suspend read of installed plugins from `rootRuntime`, separate from the plugin list state
     * held by `features`.
     */
    override suspend fun getInstalledPlugins() = rootRuntime.getInstalledPlugins()

    override fun startPluginInstall(request: PluginInstallRequest) =
        rootRuntime.startPluginInstall(request)

    /**
     * The task kind and the list of plugin ids are forwarded unchanged, including an empty list.
     */
    override fun startPluginWebGuiTask(kind: PluginTaskKind, pluginIds: List<PluginId>) =
        rootRuntime.startPluginWebGuiTask(kind, pluginIds)

    override fun clearPluginTaskStartError() = rootRuntime.clearPluginTaskStartError()

    /**
     * Showing and hiding tasks forward by id. A null id to `hidePluginTask` is passed through.
     */
    override fun showPluginTask(taskId: String) = rootRuntime.showPluginTask(taskId)

    override fun hidePluginTask(taskId: String?) = rootRuntime.hidePluginTask(taskId)

    override fun removePluginTask(taskId: String) = rootRuntime.removePluginTask(taskId)

    /**
     * The completion event is consumed by its event id. This class keeps no record of consumed
     * ids.
     */
    override fun consumePluginTaskCompletionEvent(eventId: String) =
        rootRuntime.consumePluginTaskCompletionEvent(eventId)

    /**
     * Two overloads of the same name, chosen at compile time by argument type: one for a pending
     * action, one for a full acquisition request.
     */
    override fun requestWebGuiCredential(action: PendingWebGuiAction) =
        rootRuntime.requestWebGuiCredential(action)

    override fun requestWebGuiCredential(request: WebGuiCredentialAcquisitionRequest) =
        rootRuntime.requestWebGuiCredential(request)

    /**
     * Session muting and permanent muting are separate calls with separate parameters.
     */
    override fun muteWebGuiPromptForSession() =
        rootRuntime.muteWebGuiPromptForSession()

    override fun setWebGuiPromptPermanentlyMuted(muted: Boolean) =
        rootRuntime.setWebGuiPromptPermanentlyMuted(muted)

    override fun consumeWebGuiSwitchReminder() =
        rootRuntime.consumeWebGuiSwitchReminder()

    override fun refreshWebGuiCredential() = rootRuntime.refreshWebGuiCredential()

    /**
     * A suspend lookup by server id, unlike the other credential calls, which take no server
     * argument.
     */
    override suspend fun getWebGuiCredentialAccess(serverId: String) =
        rootRuntime.getWebGuiCredentialAccess(serverId)

    override fun deleteWebGuiCredential() = rootRuntime.deleteWebGuiCredential()

    /**
     * Live and cached lookups are separate methods. This class never falls back from one to the
     * other; each forwards only its own call.
     */
    override suspend fun getUserDirectory(profileId: String) =
        rootRuntime.getUserDirectory(profileId)

    override suspend fun getCachedUserDirectory(profileId: String) =
        rootRuntime.getCachedUserDirectory(profileId)

    override suspend fun getUserEnhancements(profileId: String) =
        rootRuntime.getUserEnhancements(profileId)

    override suspend fun getCachedUserEnhancements(profileId: String) =
        rootRuntime.getCachedUserEnhancements(profileId)

    /**
     * The avatar and detail lookups are keyed by profile id plus user name.
     */
    override suspend fun getUserAvatar(profileId: String, userName: String) =
        rootRuntime.getUserAvatar(profileId, userName)

    override suspend fun getUserDetail(profileId: String, userName: String) =
        rootRuntime.getUserDetail(profileId, userName)

    override suspend fun getCachedUserDetail(profileId: String, userName: String) =
        rootRuntime.getCachedUserDetail(profileId, userName)

    /**
     * All four values are forwarded unchanged to update one user's access to one share.
     */
    override suspend fun updateUserSharePermission(
        profileId: String,
        userName: String,
        shareName: String,
        accessLevel: ShareAccessLevel,
    ) =
        rootRuntime.updateUserSharePermission(profileId, userName, shareName, accessLevel)

    /**
     * The WebGUI search index and system log reads are plain suspend forwards to `rootRuntime`.
     */
    override suspend fun getWebGuiSearchIndex() =
        rootRuntime.getWebGuiSearchIndex()

    override suspend fun getSystemLogFiles() =
        rootRuntime.getSystemLogFiles()

    /**
     * `lines` is forwarded without a range check.
     */
    override suspend fun getSystemLogContent(path: String, lines: Int) =
        rootRuntime.getSystemLogContent(path, lines)

    /**
     * Null `since` and `tail` are passed through as null, with no defaults chosen here.
     */
    override suspend fun getDockerContainerLogs(
        containerId: String,
        since: String?,
        tail: Int?,
    ) = rootRuntime.getDockerContainerLogs(containerId, since, tail)

    /**
     * Terminal state and events both come from `rootRuntime`, like every terminal action below.
     */
    override val terminalWorkspaceState: StateFlow<TerminalWorkspaceState> =
        rootRuntime.terminalWorkspaceState
    override val terminalWorkspaceEvents: Flow<TerminalWorkspaceEvent> =
        rootRuntime.terminalWorkspaceEvents

    /**
     * Opening the workspace and creating a session are both keyed by server id. Later session
     * calls use a session id.
     */
    override fun openTerminalWorkspace(serverId: String) =
        rootRuntime.openTerminalWorkspace(serverId)

    override fun createTerminalSession(serverId: String) =
        rootRuntime.createTerminalSession(serverId)

    override fun selectTerminalSession(sessionId: String) =
        rootRuntime.selectTerminalSession(sessionId)

    override fun closeTerminalSession(sessionId: String) =
        rootRuntime.closeTerminalSession(sessionId)

    /**
     * Takes no arguments and acts on every session `rootRuntime` holds.
     */
    override fun closeAllTerminalSessions() = rootRuntime.closeAllTerminalSessions()

    override fun reconnectTerminalSession(sessionId: String) =
        rootRuntime.reconnectTerminalSession(sessionId)

    /**
     * Restoring and minimizing take no arguments. Fullscreen is set with an explicit flag.
     */
    override fun restoreTerminalWorkspace() = rootRuntime.restoreTerminalWorkspace()

    override fun minimizeTerminalWorkspace() = rootRuntime.minimizeTerminalWorkspace()

    override fun setTerminalFullscreen(fullscreen: Boolean) =
        rootRuntime.setTerminalFullscreen(fullscreen)

    /**
     * Input bytes are forwarded as given, with no encoding or copying in this layer.
     */
    override fun sendTerminalInput(
        sessionId: String,
        bytes: ByteArray,
    ) = rootRuntime.sendTerminalInput(sessionId, bytes)

    /**
     * Columns and rows are forwarded without bounds checks.
     */
    override fun resizeTerminal(
        sessionId: String,
        columns: Int,
        rows: Int,
    ) = rootRuntime.resizeTerminal(sessionId, columns, rows)

    /**
     * Application Center execution (install, update, reinstall, Docker handoff) lives in
     * `rootRuntime`, while browsing and workspace state live in `features`. The two are not linked
     * in this class.
     */
    override val applicationCenterExecutionState: StateFlow<ApplicationCenterExecutionState> =
        rootRuntime.applicationCenterExecutionState

    override val applicationCenterExecutionNavigationEvents:
        Flow<ApplicationCenterExecutionNavigationEvent> =
        rootRuntime.applicationCenterExecutionNavigationEvents

    /**
     * Installing a single catalog item takes an `ApplicationCenterItem`. The workspace calls below
     * take `ApplicationCenterWorkspaceItem` values instead.
     */
    override fun installApplicationCenterItem(item: ApplicationCenterItem) =
        rootRuntime.installApplicationCenterItem(item)

    override fun executeApplicationCenterWorkspaceItem(item: ApplicationCenterWorkspaceItem) =
        rootRuntime.executeApplicationCenterWorkspaceItem(item)

    /**
     * The chosen items are passed as a list, not taken from the workspace selection held in
     * `features`. The caller must supply them.
     */
    override fun updateSelectedApplicationCenterItems(items: List<ApplicationCenterWorkspaceItem>) =
        rootRuntime.updateSelectedApplicationCenterItems(items)

    override fun updateAllApplicationCenterItems() =
        rootRuntime.updateAllApplicationCenterItems()

    override fun reinstallApplicationCenterItems(items: List<ApplicationCenterWorkspaceItem>) =
        rootRuntime.reinstallApplicationCenterItems(items)

    /**
     * Resuming and completing the Docker handoff both go to `rootRuntime`. The result value is
     * passed on unchanged.
     */
    override fun resumeApplicationCenterDockerHandoff() =
        rootRuntime.resumeApplicationCenterDockerHandoff()

    override fun completeApplicationCenterDockerHandoff(result: ApplicationCenterDockerHandoffResult) =
        rootRuntime.completeApplicationCenterDockerHandoff(result)

    /**
     * The failure retry and dismissal take no arguments and act on the current execution held by
     * `rootRuntime`.
     */
    override fun retryApplicationCenterExecutionFailures() =
        rootRuntime.retryApplicationCenterExecutionFailures()

    override fun dismissApplicationCenterExecution() =
        rootRuntime.dismissApplicationCenterExecution()

}
