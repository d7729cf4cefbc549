/*
 * Holds the state of a notifications screen and runs its loads and archive, restore and delete
 * actions against the notification use cases. Server profiles, the active server id, the type and
 * importance filters and a content state are combined into one ui state flow. A second combination
 * of the same inputs, plus auth state and screen activity, drives automatic loads through
 * collectLatest, so a newer request target cancels an older load. Public actions check the auth
 * gate and the selected list type, launch on the given scope, call a use case, reload through
 * loadNotifications, then write a success or failure into contentState, which each write replaces
 * with a new value.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationActionKind
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationActionSuccess
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationsUiState
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.usecase.ExpireSessionUseCase
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationItemSummary
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.notifications.NotificationOverviewSummary
import com.talmeza.shared.domain.notifications.NotificationsSummary
import com.talmeza.shared.domain.notifications.usecase.ArchiveAllNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.ArchiveNotificationUseCase
import com.talmeza.shared.domain.notifications.usecase.ArchiveNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.DeleteArchivedNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.DeleteNotificationUseCase
import com.talmeza.shared.domain.notifications.usecase.GetNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.UnarchiveAllNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.UnarchiveNotificationsUseCase
import com.talmeza.shared.domain.notifications.usecase.UnreadNotificationUseCase
import com.talmeza.shared.domain.server.ServerProfile
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Takes flow factories for server profiles and the active server id, and a clock function
 * nowMillis used to time refreshes; all coroutines run in coroutineScope, so cancelling that scope
 * ends both collectors started in init.
 */
internal class NotificationsController(
    private val coroutineScope: CoroutineScope,
    observeServerProfiles: () -> Flow<List<ServerProfile>>,
    observeActiveServerId: () -> Flow<String?>,
    private val authState: StateFlow<AuthState>,
    private val getNotificationsUseCase: GetNotificationsUseCase,
    private val archiveNotificationUseCase: ArchiveNotificationUseCase,
    private val archiveNotificationsUseCase: ArchiveNotificationsUseCase,
    private val archiveAllNotificationsUseCase: ArchiveAllNotificationsUseCase,
    private val unreadNotificationUseCase: UnreadNotificationUseCase,
    private val unarchiveNotificationsUseCase: UnarchiveNotificationsUseCase,
    private val unarchiveAllNotificationsUseCase: UnarchiveAllNotificationsUseCase,
    private val deleteNotificationUseCase: DeleteNotificationUseCase,
    private val deleteArchivedNotificationsUseCase: DeleteArchivedNotificationsUseCase,
    private val expireSessionUseCase: ExpireSessionUseCase,
    private val nowMillis: () -> Long
) {
    /**
     * Internal, so code elsewhere in the package can read or set it; no method in this class
     * writes it.
     */
    internal var lastLoadedServerId: String? = null
    /**
     * Defaults to UNREAD; resetPageSessionState puts it back there each time the screen becomes
     * active.
     */
    internal val selectedType = MutableStateFlow(NotificationListType.UNREAD)
    /**
     * Null means no importance filter; the value is passed as-is to getNotificationsUseCase,
     * archiveAllNotificationsUseCase and unarchiveAllNotificationsUseCase.
     */
    internal val selectedImportance = MutableStateFlow<NotificationImportance?>(null)
    /**
     * Holds the list data, loading flag, errors, selection and action progress; each write reads
     * .value and assigns a copy, so fields not named in that copy keep their current values.
     */
    internal val contentState = MutableStateFlow(NotificationsContentState())
    /**
     * Only setScreenActive changes it; it is one input of the load trigger built in init.
     */
    private val screenActive = MutableStateFlow(false)

    /**
     * WhileSubscribed(5_000) keeps the upstream alive for five seconds after the last collector
     * leaves, so a quick resubscription does not restart observation; until the first emission the
     * list is empty.
     */
    private val serverProfiles = observeServerProfiles().stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = emptyList()
    )
    /**
     * Starts as null until the upstream emits, so the ui state and the request target first see no
     * active server.
     */
    private val activeServerId = observeActiveServerId().stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null
    )

    /**
     * Emits a new ui state whenever any of the five inputs changes; it starts as a default
     * NotificationsUiState and begins collecting its inputs only once a subscriber arrives.
     */
    val uiState: StateFlow<NotificationsUiState> = combine(
        serverProfiles,
        activeServerId,
        selectedType,
        selectedImportance,
        contentState,
        NotificationsControllerCombineUiState()
    ).stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = NotificationsUiState()
    )

    init {
        // The AtomicReference is created once for this collector and outlives each collectLatest
        // invocation, so the handler can compare a new active server id with the previous one; the
        // handler is also given this controller, which gives it the internal filter and content
        // flows.
        coroutineScope.launch {
            val lastObservedServerId = AtomicReference<String?>()
            activeServerId.collectLatest(
                NotificationsControllerResetFiltersOnServerChange(lastObservedServerId, this@NotificationsController)
            )
        }

        // The inner combine folds profiles, active server, type, importance and auth state into a
        // request target; the outer combine pairs that with screenActive. distinctUntilChanged
        // drops a repeated pair so an unchanged target is not applied twice, and collectLatest
        // cancels an apply still running when a new pair arrives.
        coroutineScope.launch {
            combine(
                combine(
                    serverProfiles,
                    activeServerId,
                    selectedType,
                    selectedImportance,
                    authState,
                    NotificationsControllerResolveRequestTarget()
                ),
                screenActive,
                NotificationsControllerWithScreenActive()
            ).distinctUntilChanged()
                .collectLatest(NotificationsControllerApplyRequestTarget(this@NotificationsController))
        }
    }

    /**
     * Reloads with the current filters; skipped while auth blocks protected data. It does not
     * check screenActive and is not part of the collectLatest chain in init, so a target change
     * does not cancel it.
     */
    fun refresh() {
        if (authState.value.blocksProtectedDataInteractions()) {
            return
        }
        coroutineScope.launch {
            loadNotifications(selectedType.value, selectedImportance.value)
        }
    }

    /**
     * A call with the current value is ignored. Activating resets filters and content to defaults
     * before the flag flips, so the load triggered by screenActive sees UNREAD, no importance and
     * empty content; deactivating keeps the loaded summary but drops selection and action
     * feedback.
     */
    fun setScreenActive(active: Boolean) {
        if (screenActive.value == active) {
            return
        }
        if (active) {
            resetPageSessionState()
        } else {
            clearTransientPageState()
        }
        screenActive.value = active
    }

    /**
     * The new type reaches the request-target collector and triggers a reload; the selection is
     * cleared, since selectable ids depend on the selected type.
     */
    fun selectType(type: NotificationListType) {
        if (authState.value.blocksProtectedDataInteractions()) {
            return
        }
        selectedType.value = type
        clearSelection()
    }

    /**
     * Null removes the importance filter; as in selectType, the new value reaches the load
     * collector and any selection is dropped.
     */
    fun selectImportance(importance: NotificationImportance?) {
        if (authState.value.blocksProtectedDataInteractions()) {
            return
        }
        selectedImportance.value = importance
        clearSelection()
    }

    /**
     * Only allowed on the UNREAD list and while no other action runs; a one-element list makes
     * archiveNotifications use the single-item use case and its title.
     */
    fun archiveNotification(notificationId: String) {
        if (authState.value.blocksProtectedDataInteractions() || contentState.value.actionInProgress) {
            return
        }
        if (selectedType.value != NotificationListType.UNREAD) {
            return
        }
        archiveNotifications(listOf(notificationId))
    }

    /**
     * Only ids in the loaded summary whose type matches the selected type can be toggled; other
     * ids are ignored. Toggling also clears a success message. With selection {a}, toggling a
     * yields {} and toggling b yields {a, b}.
     */
    fun toggleNotificationSelection(notificationId: String) {
        if (authState.value.blocksProtectedDataInteractions()) {
            return
        }
        val visibleSelectableIds = currentSelectableNotificationIds()
        if (!visibleSelectableIds.contains(notificationId)) {
            return
        }

        val currentSelection = contentState.value.selectedNotificationIds
        contentState.value = contentState.value.copy(
            selectedNotificationIds = if (notificationId in currentSelection) {
                currentSelection - notificationId
            } else {
                currentSelection + notificationId
            },
            actionSuccess = null
        )
    }

    /**
     * Replaces the selection with all selectable ids rather than adding to it; when nothing is
     * selectable the state, including any success message, is left untouched.
     */
    fun selectAllVisibleNotifications() {
        if (authState.value.blocksProtectedDataInteractions()) {
            return
        }
        val selectableIds = currentSelectableNotificationIds()
        if (selectableIds.isEmpty()) {
            return
        }
        contentState.value = contentState.value.copy(
            selectedNotificationIds = selectableIds,
            actionSuccess = null
        )
    }

    /**
     * Returns early when already empty; only the selection is cleared, and error and success
     * messages stay.
     */
    fun clearSelection() {
        if (contentState.value.selectedNotificationIds.isEmpty()) {
            return
        }
        contentState.value = contentState.value.copy(selectedNotificationIds = emptySet())
    }

    /**
     * Intersects the stored selection with the currently selectable ids, so ids that left the list
     * after a reload or type change are not sent.
     */
    fun archiveSelectedNotifications() {
        if (authState.value.blocksProtectedDataInteractions() || contentState.value.actionInProgress) {
            return
        }
        if (selectedType.value != NotificationListType.UNREAD) {
            return
        }
        val validSelectedIds = contentState.value.selectedNotificationIds
            .filter(currentSelectableNotificationIds()::contains)
        if (validSelectedIds.isEmpty()) {
            return
        }
        archiveNotifications(validSelectedIds)
    }

    /**
     * Archives all unread notifications of the selected importance in one call. The count shown in
     * the success message is taken from the overview before the call; with no loaded overview the
     * elvis return exits the function, and a zero count does nothing.
     */
    fun archiveAllCurrentUnread() {
        if (authState.value.blocksProtectedDataInteractions() || contentState.value.actionInProgress) {
            return
        }
        if (selectedType.value != NotificationListType.UNREAD) {
            return
        }
        val targetCount = currentUnreadCountForSelectedImportance(
            contentState.value.summary?.overview ?: return
        )
        if (targetCount <= 0) {
            return
        }

        // Captured before launch, so the use case gets the filter that was set when the action was
        // requested even if it changes while the coroutine starts.
        val importance = selectedImportance.value
        coroutineScope.launch {
            // Marks a bulk action in progress with no target id and clears earlier feedback.
            contentState.value = contentState.value.copy(
                actionInProgress = true,
                actionTargetNotificationId = null,
                actionError = null,
                actionSuccess = null
            )
            when (
                val result = archiveAllNotificationsUseCase(importance)
            ) {
                is AppResult.Success -> {
                    // Reloads with the filters current at completion, which may differ from the
                    // captured importance; the success message is written after the reload because
                    // loadNotifications would clear it.
                    loadNotifications(
                        selectedType.value,
                        selectedImportance.value,
                        preserveActionSuccess = false
                    )
                    // The reload had already pruned the selection; it is emptied here after the
                    // bulk archive.
                    contentState.value = contentState.value.copy(
                        actionInProgress = false,
                        actionTargetNotificationId = null,
                        actionError = null,
                        actionSuccess = NotificationActionSuccess(
                            notificationTitle = null,
                            archivedCount = targetCount,
                            action = NotificationActionKind.ARCHIVED
                        ),
                        selectedNotificationIds = emptySet()
                    )
                }
                is AppResult.Error -> {
                    // The raw error goes through expireSessionUseCase.resolve, and
                    // handleActionFailure branches on whether the resolved error requires
                    // authorization.
                    val resolvedError = expireSessionUseCase.resolve(result.error)
                    handleActionFailure(resolvedError)
                }
                // A Loading result only sets actionInProgress again.
                AppResult.Loading -> {
                    contentState.value = contentState.value.copy(actionInProgress = true)
                }
            }
        }
    }

    /**
     * Restore is only allowed on the ARCHIVE list; one id goes through restoreNotifications so the
     * single-item use case can supply the title.
     */
    fun restoreNotification(notificationId: String) {
        if (authState.value.blocksProtectedDataInteractions() || contentState.value.actionInProgress) {
            return
        }
        if (selectedType.value != NotificationListType.ARCHIVE) {
            return
        }
        restoreNotifications(listOf(notificationId))
    }

    /**
     * Uses the same intersection with selectable ids as archiveSelectedNotifications, so only ids
     * still shown in the archive view are restored.
     */
    fun restoreSelectedNotifications() {
        if (authState.value.blocksProtectedDataInteractions() || contentState.value.actionInProgress) {
            return
        }
        if (selectedType.value != NotificationListType.ARCHIVE) {
            return
        }
        val validSelectedIds = contentState.value.selectedNotificationIds
            .filter(currentSelectableNotificationIds()::contains)
        if (validSelectedIds.isEmpty()) {
            return
        }
        restoreNotifications(validSelectedIds)
    }

    /**
     * Restores all archived notifications of the captured importance; the count is the overview's
     * archive count for the selected importance, and the elvis return exits when no overview is
     * loaded.
     */
    fun restoreAllCurrentArchive() {
        if (authState.value.blocksProtectedDataInteractions() || contentState.value.actionInProgress) {
            return
        }
        if (selectedType.value != NotificationListType.ARCHIVE) {
            return
        }
        val targetCount = currentArchiveCountForSelectedImportance(
            contentState.value.summary?.overview ?: return
        )
        if (targetCount <= 0) {
            return
        }

        val importance = selectedImportance.value
        coroutineScope.launch {
            // A null target marks a bulk action; completeSuccessfulAction then reloads before
            // writing the success.
            beginAction(targetNotificationId = null)
            when (
                val result = unarchiveAllNotificationsUseCase(importance)
            ) {
                is AppResult.Success -> {
                    completeSuccessfulAction(
                        success = NotificationActionSuccess(
                            notificationTitle = null,
                            archivedCount = targetCount,
                            action = NotificationActionKind.RESTORED
                        )
                    )
                }
                is AppResult.Error -> {
                    val resolvedError = expireSessionUseCase.resolve(result.error)
                    handleActionFailure(resolvedError)
                }
                // A Loading result leaves the state as beginAction set it.
                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Only allowed on the ARCHIVE list; a single id still goes through the per-id loop in
     * deleteNotifications.
     */
    fun deleteNotification(notificationId: String) {
        if (authState.value.blocksProtectedDataInteractions() || contentState.value.actionInProgress) {
            return
        }
        if (selectedType.value != NotificationListType.ARCHIVE) {
            return
        }
        deleteNotifications(listOf(notificationId))
    }

    /**
     * Deletes the selected ids still selectable in the archive view; an empty intersection does
     * nothing.
     */
    fun deleteSelectedNotifications() {
        if (authState.value.blocksProtectedDataInteractions() || contentState.value.actionInProgress) {
            return
        }
        if (selectedType.value != NotificationListType.ARCHIVE) {
            return
        }
        val validSelectedIds = contentState.value.selectedNotificationIds
            .filter(currentSelectableNotificationIds()::contains)
        if (validSelectedIds.isEmpty()) {
            return
        }
        deleteNotifications(validSelectedIds)
    }

    /**
     * The success count is overview.archive.total, which does not depend on selectedImportance,
     * and deleteArchivedNotificationsUseCase takes no importance argument.
     */
    fun deleteAllArchivedNotifications() {
        if (authState.value.blocksProtectedDataInteractions() || contentState.value.actionInProgress) {
            return
        }
        if (selectedType.value != NotificationListType.ARCHIVE) {
            return
        }
        val targetCount = contentState.value.summary?.overview?.archive?.total ?: return
        if (targetCount <= 0) {
            return
        }

        coroutineScope.launch {
            beginAction(targetNotificationId = null)
            when (val result = deleteArchivedNotificationsUseCase()) {
                is AppResult.Success -> {
                    completeSuccessfulAction(
                        success = NotificationActionSuccess(
                            notificationTitle = null,
                            archivedCount = targetCount,
                            action = NotificationActionKind.DELETED
                        )
                    )
                }
                is AppResult.Error -> {
                    val resolvedError = expireSessionUseCase.resolve(result.error)
                    handleActionFailure(resolvedError)
                }
                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Dismisses only the messages; progress, selection and the loaded summary are kept. The write
     * is skipped when both are already null.
     */
    fun clearActionFeedback() {
        if (contentState.value.actionError == null && contentState.value.actionSuccess == null) {
            return
        }
        contentState.value = contentState.value.copy(actionError = null, actionSuccess = null)
    }

    /**
     * A single id uses unreadNotificationUseCase, whose data carries the title shown in the
     * message; several ids use unarchiveNotificationsUseCase and give no title. Both results are
     * mapped to AppResult of Unit so one when can handle them.
     */
    private fun restoreNotifications(notificationIds: List<String>) {
        coroutineScope.launch {
            beginAction(
                targetNotificationId = notificationIds.singleOrNull()
            )
            var restoredTitle: String? = null
            // Example: ids [x] calls the single use case and reports its title with count 1; ids
            // [x, y, z] calls the batch use case and reports count 3 with a null title.
            val result = if (notificationIds.size == 1) {
                when (val singleResult = unreadNotificationUseCase(notificationIds.first())) {
                    is AppResult.Success -> {
                        restoredTitle = singleResult.data.title
                        AppResult.Success(Unit)
                    }
                    is AppResult.Error -> AppResult.Error(singleResult.error)
                    AppResult.Loading -> AppResult.Loading
                }
            } else {
                when (val manyResult = unarchiveNotificationsUseCase(notificationIds)) {
                    is AppResult.Success -> AppResult.Success(Unit)
                    is AppResult.Error -> AppResult.Error(manyResult.error)
                    AppResult.Loading -> AppResult.Loading
                }
            }

            when (result) {
                is AppResult.Success -> {
                    completeSuccessfulAction(
                        success = NotificationActionSuccess(
                            notificationTitle = restoredTitle,
                            archivedCount = notificationIds.size,
                            action = NotificationActionKind.RESTORED
                        )
                    )
                }
                is AppResult.Error -> {
                    val resolvedError = expireSessionUseCase.resolve(result.error)
                    handleActionFailure(resolvedError)
                }
                AppResult.Loading -> Unit
            }
        }
    }

    /**
     * Deletes one id at a time and stops at the first error, so some ids can be deleted before a
     * failure. Titles are read from the summary before any call, since the reload afterwards can
     * drop the deleted items.
     */
    private fun deleteNotifications(notificationIds: List<String>) {
        coroutineScope.launch {
            beginAction(
                targetNotificationId = notificationIds.singleOrNull()
            )
            // Maps id to title from the summary loaded before deletion; with nothing loaded the
            // map is empty and the title becomes null.
            val notificationTitleById = contentState.value.summary
                ?.notifications
                ?.associate { notification -> notification.id to notification.title }
                ?: emptyMap()

            var deletedCount = 0
            var remoteError: AppError? = null
            // Example: ids [a, b, c] where b fails ends with deletedCount 1, and c is never
            // attempted.
            for (notificationId in notificationIds) {
                when (val result = deleteNotificationUseCase(notificationId)) {
                    is AppResult.Success -> {
                        deletedCount += 1
                    }
                    is AppResult.Error -> {
                        // The error is resolved at once, and break skips the remaining ids.
                        remoteError = expireSessionUseCase.resolve(result.error)
                        break
                    }
                    AppResult.Loading -> Unit
                }
            }

            // Reloads whenever at least one delete succeeded, even if a later one failed, so the
            // list shows the partial result.
            if (deletedCount > 0) {
                loadNotifications(selectedType.value, selectedImportance.value, preserveActionSuccess = false)
            }

            val actionSuccess = if (deletedCount > 0) {
                // A title is set only for a single-id request whose id was in the earlier summary;
                // otherwise it is null.
                NotificationActionSuccess(
                    notificationTitle = notificationIds.singleOrNull()?.let(notificationTitleById::get),
                    archivedCount = deletedCount,
                    action = NotificationActionKind.DELETED
                )
            } else {
                null
            }

            // Copied into a val so the when branches can smart-cast the captured var.
            val failure = remoteError
            when {
                failure == null -> {
                    contentState.value = contentState.value.copy(
                        actionInProgress = false,
                        actionTargetNotificationId = null,
                        actionError = null,
                        actionSuccess = actionSuccess,
                        selectedNotificationIds = emptySet()
                    )
                }
                // Authorization failures discard the partial success and go through
                // handleActionFailure, which clears the summary and selection.
                failure.requiresAuthorization() -> {
                    handleActionFailure(failure)
                }
                else -> {
                    // Other failures keep the selection and show both the error and the count of
                    // deletes that did succeed.
                    contentState.value = contentState.value.copy(
                        actionInProgress = false,
                        actionTargetNotificationId = null,
                        actionError = failure,
                        actionSuccess = actionSuccess
                    )
                }
            }
        }
    }

    /**
     * Clears earlier feedback and sets the in-progress flag that the public actions check to
     * refuse overlapping actions; the target id is non-null only for single-item actions.
     */
    private fun beginAction(targetNotificationId: String?) {
        contentState.value = contentState.value.copy(
            actionInProgress = true,
            actionTargetNotificationId = targetNotificationId,
            actionError = null,
            actionSuccess = null
        )
    }

    /**
     * Reloads with the current filters, then writes the success, in that order, because
     * loadNotifications with preserveActionSuccess false would clear a success written before it.
     */
    private suspend fun completeSuccessfulAction(
        success: NotificationActionSuccess
    ) {
        loadNotifications(selectedType.value, selectedImportance.value, preserveActionSuccess = false)
        contentState.value = contentState.value.copy(
            actionInProgress = false,
            actionTargetNotificationId = null,
            actionError = null,
            actionSuccess = success,
            selectedNotificationIds = emptySet()
        )
    }

    /**
     * Chooses the single or batch archive use case by list size; only the single call returns the
     * archived item's title. Example: one id gives count 1 with that title, three ids give count 3
     * and a null title.
     */
    private fun archiveNotifications(notificationIds: List<String>) {
        coroutineScope.launch {
            contentState.value = contentState.value.copy(
                actionInProgress = true,
                actionTargetNotificationId = notificationIds.singleOrNull(),
                actionError = null,
                actionSuccess = null
            )

            var archivedCount = 0
            var lastArchivedTitle: String? = null
            var remoteError: AppError? = null

            if (notificationIds.size == 1) {
                when (val result = archiveNotificationUseCase(notificationIds.first())) {
                    is AppResult.Success -> {
                        archivedCount = 1
                        lastArchivedTitle = result.data.title
                    }
                    is AppResult.Error -> remoteError = expireSessionUseCase.resolve(result.error)
                    AppResult.Loading -> {
                        contentState.value = contentState.value.copy(actionInProgress = true)
                    }
                }
            } else {
                when (val result = archiveNotificationsUseCase(notificationIds)) {
                    is AppResult.Success -> {
                        archivedCount = notificationIds.size
                    }
                    is AppResult.Error -> remoteError = expireSessionUseCase.resolve(result.error)
                    AppResult.Loading -> {
                        contentState.value = contentState.value.copy(actionInProgress = true)
                    }
                }
            }

            // The title is set only when exactly one item was archived, with "" in place of a null
            // title.
            val actionSuccess = if (archivedCount > 0) {
                NotificationActionSuccess(
                    notificationTitle = if (archivedCount == 1) lastArchivedTitle ?: "" else null,
                    archivedCount = archivedCount,
                    action = NotificationActionKind.ARCHIVED
                )
            } else {
                null
            }

            // Skip the reload when the failure requires signing in again
            if (
                archivedCount > 0 &&
                (remoteError == null || !remoteError.requiresAuthorization())
            ) {
                // The success message is written after this reload, so passing
                // preserveActionSuccess false does not lose it.
                loadNotifications(selectedType.value, selectedImportance.value, preserveActionSuccess = false)
            }

            // Copied into a val so the when branches can smart-cast it.
            val failure = remoteError
            when {
                failure == null -> {
                    contentState.value = contentState.value.copy(
                        actionInProgress = false,
                        actionTargetNotificationId = null,
                        actionError = null,
                        actionSuccess = actionSuccess,
                        selectedNotificationIds = emptySet()
                    )
                }
                else -> {
                    // On an authorization failure this clears the summary, timestamps and
                    // selection and moves the error to the screen-level error, as
                    // handleActionFailure does, but keeps actionSuccess; other failures keep the
                    // list and selection and set actionError.
                    contentState.value = contentState.value.let { current ->
                        current.copy(
                            summary = if (failure.requiresAuthorization()) null else current.summary,
                            error = if (failure.requiresAuthorization()) failure else current.error,
                            lastUpdatedAtMillis = if (failure.requiresAuthorization()) null else current.lastUpdatedAtMillis,
                            lastRefreshDurationMillis = if (failure.requiresAuthorization()) null else current.lastRefreshDurationMillis,
                            actionInProgress = false,
                            actionTargetNotificationId = null,
                            actionError = if (failure.requiresAuthorization()) null else failure,
                            actionSuccess = actionSuccess,
                            selectedNotificationIds = if (failure.requiresAuthorization()) {
                                emptySet()
                            } else {
                                current.selectedNotificationIds
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs in the caller's coroutine: it marks loading, clears errors, fetches the list for the
     * given type and importance, and on success builds a fresh NotificationsContentState, so any
     * field not listed there returns to its default. Callers that record an action result must
     * write it after this returns.
     */
    internal suspend fun loadNotifications(
        type: NotificationListType,
        importance: NotificationImportance?,
        preserveActionSuccess: Boolean = false
    ) {
        // Refresh duration is completion minus start, floored at zero. Example: start 1_000 and
        // end 1_250 give 250; an end of 990 gives 0.
        val refreshStartedAtMillis = nowMillis()
        // Read before the first write, which clears actionSuccess unless preserveActionSuccess is
        // true.
        val existingActionSuccess = contentState.value.actionSuccess
        contentState.value = contentState.value.copy(
            isLoading = true,
            error = null,
            actionError = null,
            actionSuccess = if (preserveActionSuccess) existingActionSuccess else null
        )

        when (val result = getNotificationsUseCase(type, importance)) {
            is AppResult.Success -> {
                val completedAtMillis = nowMillis()
                // pruneSelection reads contentState.value while this is built, which still holds
                // the old selection, so selected ids present in the new result survive.
                contentState.value = NotificationsContentState(
                    summary = result.data,
                    isLoading = false,
                    error = null,
                    lastUpdatedAtMillis = completedAtMillis,
                    lastRefreshDurationMillis = (completedAtMillis - refreshStartedAtMillis).coerceAtLeast(0L),
                    actionInProgress = false,
                    actionTargetNotificationId = null,
                    actionError = null,
                    actionSuccess = if (preserveActionSuccess) existingActionSuccess else null,
                    selectedNotificationIds = pruneSelection(result.data)
                )
            }
            is AppResult.Error -> {
                // Errors requiring authorization wipe the summary, timestamps and selection; other
                // errors keep the old summary on screen with the error set.
                val resolvedError = expireSessionUseCase.resolve(result.error)
                contentState.value = contentState.value.let { current ->
                    current.copy(
                        summary = if (resolvedError.requiresAuthorization()) null else current.summary,
                        isLoading = false,
                        error = resolvedError,
                        lastUpdatedAtMillis = if (resolvedError.requiresAuthorization()) null else current.lastUpdatedAtMillis,
                        lastRefreshDurationMillis = if (resolvedError.requiresAuthorization()) null else current.lastRefreshDurationMillis,
                        actionInProgress = false,
                        actionTargetNotificationId = null,
                        actionError = null,
                        actionSuccess = null,
                        selectedNotificationIds = if (resolvedError.requiresAuthorization()) {
                            emptySet()
                        } else {
                            current.selectedNotificationIds
                        }
                    )
                }
            }
            // A Loading result keeps isLoading set.
            AppResult.Loading -> {
                contentState.value = contentState.value.copy(isLoading = true)
            }
        }
    }

    /**
     * Authorization failures become the screen-level error and clear loaded data and selection,
     * with actionError null; other failures become actionError while the list, selection and
     * screen error stay. In both cases the action ends and actionSuccess is cleared.
     */
    private fun handleActionFailure(error: AppError) {
        contentState.value = contentState.value.let { current ->
            current.copy(
                summary = if (error.requiresAuthorization()) null else current.summary,
                error = if (error.requiresAuthorization()) error else current.error,
                lastUpdatedAtMillis = if (error.requiresAuthorization()) null else current.lastUpdatedAtMillis,
                lastRefreshDurationMillis = if (error.requiresAuthorization()) null else current.lastRefreshDurationMillis,
                actionInProgress = false,
                actionTargetNotificationId = null,
                actionError = if (error.requiresAuthorization()) null else error,
                actionSuccess = null,
                selectedNotificationIds = if (error.requiresAuthorization()) {
                    emptySet()
                } else {
                    current.selectedNotificationIds
                }
            )
        }
    }

    /**
     * Selectable means present in the loaded summary and of the currently selected type; with no
     * summary the set is empty.
     */
    private fun currentSelectableNotificationIds(): Set<String> {
        val summary = contentState.value.summary ?: return emptySet()
        return summary.notifications
            .asSequence()
            .filter { notification -> notification.type == selectedType.value }
            .map(NotificationItemSummary::id)
            .toSet()
    }

    /**
     * Keeps the selected ids still present in the new summary, whatever their type. Example:
     * selection {a, b} and a new list [b, c] give {b}.
     */
    private fun pruneSelection(summary: NotificationsSummary?): Set<String> {
        if (summary == null) {
            return emptySet()
        }
        val visibleIds = summary.notifications.mapTo(mutableSetOf()) { notification -> notification.id }
        return contentState.value.selectedNotificationIds.filterTo(mutableSetOf()) { id -> id in visibleIds }
    }

    /**
     * Called before screenActive becomes true; it replaces contentState entirely, dropping a
     * summary from an earlier visit.
     */
    private fun resetPageSessionState() {
        selectedType.value = NotificationListType.UNREAD
        selectedImportance.value = null
        contentState.value = NotificationsContentState()
    }

    /**
     * Leaves the summary, screen error, loading flag and timestamps as they were.
     */
    private fun clearTransientPageState() {
        contentState.value = contentState.value.copy(
            actionInProgress = false,
            actionTargetNotificationId = null,
            actionError = null,
            actionSuccess = null,
            selectedNotificationIds = emptySet()
        )
    }

    /**
     * A null overview or unread section yields 0, which the caller treats as nothing to archive;
     * otherwise the count comes from countForImportance with the selected importance, which may be
     * null.
     */
    private fun currentUnreadCountForSelectedImportance(
        overview: NotificationOverviewSummary?
    ): Int {
        val unread = overview?.unread ?: return 0
        return unread.countForImportance(selectedImportance.value)
    }

    /**
     * Same lookup on the archive section; restoreAllCurrentArchive uses it for its count and to
     * skip when it is zero.
     */
    private fun currentArchiveCountForSelectedImportance(
        overview: NotificationOverviewSummary?
    ): Int {
        val archive = overview?.archive ?: return 0
        return archive.countForImportance(selectedImportance.value)
    }
}
