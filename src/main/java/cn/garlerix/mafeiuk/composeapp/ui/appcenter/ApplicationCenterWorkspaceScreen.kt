package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.PlatformBackHandler
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_credential_required_action
import melnoto.composeapp.generated.resources.appcenter_credential_required_body
import melnoto.composeapp.generated.resources.appcenter_credential_required_title
import melnoto.composeapp.generated.resources.appcenter_plugin_required_action
import melnoto.composeapp.generated.resources.appcenter_plugin_required_body
import melnoto.composeapp.generated.resources.appcenter_plugin_required_title
import melnoto.composeapp.generated.resources.appcenter_workspace_cancel_selection
import melnoto.composeapp.generated.resources.appcenter_workspace_mutation_failed
import melnoto.composeapp.generated.resources.appcenter_workspace_remove_confirm_action
import melnoto.composeapp.generated.resources.appcenter_workspace_remove_confirm_multiple
import melnoto.composeapp.generated.resources.appcenter_workspace_remove_confirm_single
import melnoto.composeapp.generated.resources.appcenter_workspace_remove_confirm_title
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import com.talmeza.shared.domain.appcenter.ApplicationCenterActionReason
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import melnoto.composeapp.generated.resources.appcenter_error_body
import melnoto.composeapp.generated.resources.appcenter_error_title
import melnoto.composeapp.generated.resources.appcenter_retry
import melnoto.composeapp.generated.resources.appcenter_workspace_attention_section
import melnoto.composeapp.generated.resources.appcenter_workspace_clear_favourite
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppLiquidSegmentedTabs
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.ColorFilter
import org.jetbrains.compose.resources.painterResource
import cn.garlerix.mafeiuk.composeapp.ui.common.AppLiquidFloatingBarSurface
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSoftButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import melnoto.composeapp.generated.resources.appcenter_workspace_exit_selection
import melnoto.composeapp.generated.resources.appcenter_workspace_remove_selected
import melnoto.composeapp.generated.resources.appcenter_workspace_reinstall_selected
import melnoto.composeapp.generated.resources.appcenter_workspace_select_all
import melnoto.composeapp.generated.resources.appcenter_workspace_selected_count
import melnoto.composeapp.generated.resources.appcenter_workspace_update_selected
import melnoto.composeapp.generated.resources.ic_file_action_trash
import melnoto.composeapp.generated.resources.ic_home_refresh
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CircleShape
import melnoto.composeapp.generated.resources.appcenter_catalog_count
import melnoto.composeapp.generated.resources.appcenter_workspace_clear_selection
import melnoto.composeapp.generated.resources.appcenter_workspace_select
import melnoto.composeapp.generated.resources.appcenter_workspace_update_all
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.text.style.TextOverflow
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchor
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import melnoto.composeapp.generated.resources.appcenter_detail_unpin
import melnoto.composeapp.generated.resources.appcenter_item_install
import melnoto.composeapp.generated.resources.appcenter_workspace_more_actions
import melnoto.composeapp.generated.resources.appcenter_workspace_open_details
import melnoto.composeapp.generated.resources.appcenter_workspace_reinstall
import melnoto.composeapp.generated.resources.appcenter_workspace_remove_record
import melnoto.composeapp.generated.resources.appcenter_workspace_update
import melnoto.composeapp.generated.resources.ic_docker_more
import melnoto.composeapp.generated.resources.ic_home_info
import androidx.compose.foundation.border
import androidx.compose.runtime.MutableState
import melnoto.composeapp.generated.resources.ic_file_action_check
import androidx.compose.foundation.BorderStroke
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemStatus
import org.jetbrains.compose.resources.StringResource
import melnoto.composeapp.generated.resources.appcenter_item_open
import melnoto.composeapp.generated.resources.appcenter_my_action_center_description
import melnoto.composeapp.generated.resources.appcenter_my_installed_description
import melnoto.composeapp.generated.resources.appcenter_my_pinned_description
import melnoto.composeapp.generated.resources.appcenter_my_previous_description
import melnoto.composeapp.generated.resources.appcenter_my_repositories_description
import melnoto.composeapp.generated.resources.appcenter_workspace_action_center_title
import melnoto.composeapp.generated.resources.appcenter_workspace_browse_apps
import melnoto.composeapp.generated.resources.appcenter_workspace_choose_repository
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_action_body
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_action_title
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_favourite_body
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_favourite_title
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_installed_body
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_installed_title
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_pinned_body
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_pinned_title
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_previous_body
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_previous_title
import melnoto.composeapp.generated.resources.appcenter_workspace_favourite_title
import melnoto.composeapp.generated.resources.appcenter_workspace_filter_all
import melnoto.composeapp.generated.resources.appcenter_workspace_filter_docker
import melnoto.composeapp.generated.resources.appcenter_workspace_filter_plugins
import melnoto.composeapp.generated.resources.appcenter_workspace_installed_title
import melnoto.composeapp.generated.resources.appcenter_workspace_pinned_title
import melnoto.composeapp.generated.resources.appcenter_workspace_previous_title

/**
 * Keeps only the filterPinned flag, as a single Boolean. batchRemovalRequested is not part of the
 * saved value, so after recreation it starts from whatever the state's constructor gives it.
 */
private val ApplicationCenterWorkspacePresentationStateSaver =
    Saver<ApplicationCenterWorkspacePresentationState, Boolean>(
        save = { state -> state.filterPinned },
        restore = ::applicationCenterWorkspacePresentationStateRestore,
    )

/**
 * Rebuilds the presentation state from the one saved Boolean, passing it as the constructor's
 * filterPinned.
 */
private fun applicationCenterWorkspacePresentationStateRestore(filterPinned: Boolean): ApplicationCenterWorkspacePresentationState =
    ApplicationCenterWorkspacePresentationState(filterPinned)

/**
 * Returns the same presentation state across recompositions and, through rememberSaveable with the
 * saver above, across recreation. The caller can pass it both to the screen and to
 * ApplicationCenterWorkspaceLiquidOverlays so the two read and write the same instance.
 */
@Composable
internal fun rememberApplicationCenterWorkspacePresentationState(): ApplicationCenterWorkspacePresentationState =
    rememberSaveable(saver = ApplicationCenterWorkspacePresentationStateSaver) {
        ApplicationCenterWorkspacePresentationState()
    }

/**
 * The filter pins only when the workspace supports one and the list's first visible item index has
 * reached 2. Index 0 or 1 gives false and index 2 gives true. Without filter support the result is
 * always false, whatever the scroll position.
 */
internal fun shouldPinApplicationCenterWorkspaceFilter(
    supportsFilter: Boolean,
    firstVisibleItemIndex: Int,
): Boolean = supportsFilter && firstVisibleItemIndex >= 2

/**
 * Lists the batch actions offered by the floating selection bar. The action center offers UPDATE,
 * and the previous workspace offers REINSTALL and REMOVE_RECORD. The other three workspaces return
 * an empty set, which keeps that bar hidden even while selection mode is on.
 */
internal fun ApplicationCenterWorkspace.liquidSelectionActions(): Set<ApplicationCenterWorkspaceAction> = when (this) {
    ApplicationCenterWorkspace.ACTION_CENTER -> setOf(ApplicationCenterWorkspaceAction.UPDATE)
    ApplicationCenterWorkspace.PREVIOUS -> setOf(
        ApplicationCenterWorkspaceAction.REINSTALL,
        ApplicationCenterWorkspaceAction.REMOVE_RECORD,
    )
    else -> emptySet()
}

/**
 * Draws the workspace list for one workspace and starts its loading once access is ready.
 * topNavigationPadding and bottomContentPadding are added around the content. When
 * renderSelectionFooterInContent is false, the footer is not drawn here, but space for it is still
 * reserved at the list's bottom. presentationState is shared with the overlays: this screen writes
 * filterPinned and reads batchRemovalRequested.
 */
@Composable
internal fun ApplicationCenterWorkspaceScreen(
    applicationCenterState: ApplicationCenterUiState,
    state: ApplicationCenterWorkspaceUiState,
    workspace: ApplicationCenterWorkspace,
    onLoad: (ApplicationCenterWorkspace) -> Unit,
    onSelectFilter: (ApplicationCenterWorkspaceFilter) -> Unit,
    onRetryAccess: () -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onOpenDetail: (String) -> Unit,
    onInstallAction: ((ApplicationCenterWorkspaceItem) -> Unit)? = null,
    onOpenManagement: (ApplicationCenterItem) -> Unit,
    onReinstallSelected: (List<ApplicationCenterWorkspaceItem>) -> Unit,
    onUpdateSelected: (List<ApplicationCenterWorkspaceItem>) -> Unit,
    onUpdateAll: () -> Unit,
    onEnterSelection: () -> Unit,
    onExitSelection: () -> Unit,
    onToggleSelection: (String) -> Unit,
    onSelectAll: () -> Unit,
    onRemoveRecord: (String) -> Unit,
    onRemoveSelected: () -> Unit,
    onUnpin: (String) -> Unit,
    onClearFavouriteRepository: () -> Unit,
    onDismissMutationError: () -> Unit,
    onBrowseApps: () -> Unit,
    onOpenRepositories: () -> Unit,
    onOpenPluginManagement: () -> Unit,
    onRequestCredential: () -> Unit,
    topNavigationPadding: Dp = 0.dp,
    bottomContentPadding: Dp = 0.dp,
    presentationState: ApplicationCenterWorkspacePresentationState =
        rememberApplicationCenterWorkspacePresentationState(),
    renderSelectionFooterInContent: Boolean = true
) {
    // A single list state drives both the filter pin derivation and the load-more effect, so both
    // see the same scroll position.
    val listState = rememberLazyListState()
    // Holds the id of the row whose single removal awaits confirmation, and null when none does.
    // It is saved so the dialog survives recreation. The row's remove action only sets this value;
    // the actual removal happens in the dialog's onConfirm.
    val pendingRemovalItemId = rememberSaveable { mutableStateOf<String?>(null) }
    val requestMatches = state.workspace == workspace
    // Keeps only loaded items, in state.items order. A selected id whose item is not in
    // state.items drops out, so every count and list below reflects visible items only.
    val selectedItems = state.items.filter { it.item.id in state.selectedItemIds }
    // Builds three subsets of the selection by action. One item can appear in several of them.
    // Their sizes label and enable the footer buttons, the reinstall and update lists go to the
    // callbacks unchanged, and the removable count sets the batch dialog's wording.
    val selectedReinstallItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.REINSTALL in it.selectableActions
    }
    val selectedUpdateItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.UPDATE in it.selectableActions
    }
    val selectedRemovableItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.REMOVE_RECORD in it.selectableActions
    }
    // derivedStateOf makes readers of filterPinned recompose only when the Boolean flips, not on
    // every change of firstVisibleItemIndex. Keying on listState and workspace rebuilds the
    // derivation when either one changes, so a new workspace's filter support takes effect.
    val filterPinned by remember(
        listState,
        workspace
    ) {
        derivedStateOf {
            shouldPinApplicationCenterWorkspaceFilter(
                supportsFilter = workspace.supportsFilter(),
                firstVisibleItemIndex = listState.firstVisibleItemIndex
            )
        }
    }
    // Reserves bottom space so the last rows can scroll clear of the selection footer. Outside
    // selection mode nothing is reserved. A footer drawn elsewhere gets 96dp, the previous
    // workspace's two-button footer gets 142dp, and any other workspace gets 86dp. For example,
    // previous with bottomContentPadding 16dp gives a list bottom padding of 16 + 142 + 28 =
    // 186dp.
    val selectionFooterHeight = when {
        !state.selectionMode -> 0.dp
        !renderSelectionFooterInContent -> 88.dp + 8.dp
        workspace == ApplicationCenterWorkspace.PREVIOUS -> 136.dp + 6.dp
        else -> 80.dp + 6.dp
    }
    // Runs again whenever the profile, the access state or the workspace changes. Any earlier run
    // is cancelled first, so each combination asks for its load at most once per key change.
    LaunchedEffect(
        state.profileId,
        applicationCenterState.accessState,
        workspace
    ) {
        // Loads only when a profile id is known and access is READY. A null profile or any other
        // access state skips the call, and the effect calls onLoad later when the keys change to
        // satisfy the condition.
        if (state.profileId != null && applicationCenterState.accessState == ApplicationCenterAccessState.READY) {
            onLoad(workspace)
        }
    }
    // Copies the derived pin flag into the shared presentation state, which
    // ApplicationCenterWorkspaceLiquidOverlays reads to show its floating filter bar. Because it
    // runs as an effect, the overlay follows one frame after the flag changes.
    LaunchedEffect(filterPinned) {
        presentationState.filterPinned = filterPinned
    }
    // When this screen leaves composition, or a different presentation state is passed in, the
    // flag is cleared. Without this the overlay filter bar would stay pinned over whatever is
    // shown next.
    DisposableEffect(presentationState) {
        onDispose {
            presentationState.filterPinned = false
        }
    }
    // A result from another workspace's request counts as loading with no next page. This blocks
    // the load-more effect from requesting pages while state.workspace differs from the shown
    // workspace.
    ApplicationCenterLoadMoreEffect(
        listState = listState,
        hasNextPage = requestMatches && state.hasNextPage,
        isLoading = !requestMatches || state.loading || state.loadingMore,
        onLoadMore = onLoadMore
    )
    // The back handler is active only in selection mode, where a back press leaves selection
    // through onExitSelection instead of going back.
    PlatformBackHandler(
        enabled = state.selectionMode,
        onBack = onExitSelection
    )
    Box(
        modifier = Modifier.fillMaxSize().appPageBackground(),
        contentAlignment = Alignment.TopStart
    ) {
        // Until access is READY, only the access content is drawn. The list, the footer and every
        // list-related branch are skipped entirely.
        if (applicationCenterState.accessState != ApplicationCenterAccessState.READY) {
            ApplicationCenterAccessStateContent(
                accessState = applicationCenterState,
                onRetryAccess = onRetryAccess,
                onOpenPluginManagement = onOpenPluginManagement,
                onRequestCredential = onRequestCredential,
                topNavigationPadding = topNavigationPadding,
                bottomContentPadding = bottomContentPadding,
                modifier = Modifier.padding(
                    top = topNavigationPadding,
                    bottom = bottomContentPadding
                )
            )
        } else {
            // Only credential and plugin errors count as blocking here. Other errors fall through
            // to the list, which shows them in its page footer.
            val blockingError = state.error?.takeIf {
                it.requiresApplicationCenterCredential() || it.isApplicationCenterPluginRequired()
            }
            // A blocking error replaces the list only when nothing is loaded. If items are already
            // present, they stay visible and the list's page footer shows the error instead.
            if (blockingError != null && state.items.isEmpty()) {
                ApplicationCenterStateMessage(
                    title = if (blockingError.requiresApplicationCenterCredential()) {
                        stringResource(Res.string.appcenter_credential_required_title)
                    } else {
                        stringResource(Res.string.appcenter_plugin_required_title)
                    },
                    body = if (blockingError.requiresApplicationCenterCredential()) {
                        stringResource(Res.string.appcenter_credential_required_body)
                    } else {
                        stringResource(Res.string.appcenter_plugin_required_body)
                    },
                    action = if (blockingError.requiresApplicationCenterCredential()) {
                        stringResource(Res.string.appcenter_credential_required_action)
                    } else {
                        stringResource(Res.string.appcenter_plugin_required_action)
                    },
                    onAction = if (blockingError.requiresApplicationCenterCredential()) {
                        onRequestCredential
                    } else {
                        onOpenPluginManagement
                    },
                    modifier = Modifier.padding(
                        top = topNavigationPadding,
                        bottom = bottomContentPadding
                    )
                )
            } else {
                // The list insets its content rather than itself, so rows scroll under the top
                // navigation and under the selection footer. The top padding is the navigation
                // padding plus 18dp, and the bottom padding is the content padding plus the footer
                // reserve plus 28dp.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = UnraidTheme.dimens.pageHorizontalPadding,
                        top = topNavigationPadding + 18.dp,
                        end = UnraidTheme.dimens.pageHorizontalPadding,
                        bottom = bottomContentPadding + selectionFooterHeight + 28.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    // The empty-state row appears only for a matching request that has finished
                    // loading with no error and no items. While a different workspace's result is
                    // still in state, nothing is shown.
                    if (requestMatches && state.items.isEmpty() && !state.loading && state.error == null) {
                        item {
                            EmptyItem(workspace, onBrowseApps, onOpenRepositories)
                        }
                    }
                    if (requestMatches) {
                        // Rows are keyed by item id, so Compose requires ids to be unique within
                        // the list, and a duplicate id throws. A row's remove action only records
                        // the id in pendingRemovalItemId, which opens the confirmation dialog
                        // further down.
                        itemsIndexed(state.items, key = { _, item -> item.item.id }) { index, item ->
                            ApplicationCenterWorkspaceRow(
                                workspaceItem = item,
                                index = index,
                                count = state.items.size,
                                selectionMode = state.selectionMode,
                                selected = item.item.id in state.selectedItemIds,
                                mutationLoading = state.mutationLoading,
                                onOpenDetail = onOpenDetail,
                                onInstallAction = onInstallAction,
                                onOpenManagement = onOpenManagement,
                                onToggleSelection = onToggleSelection,
                                onRemoveRecord = { pendingRemovalItemId.value = it },
                                onUnpin = onUnpin,
                            )
                        }
                    }
                    // The page footer appears while the next page is loading or after an error. It
                    // spans the parent's width and offers onRetry.
                    if (requestMatches && (state.loadingMore || state.error != null)) {
                        item {
                            ApplicationCenterPageFooter(
                                state = state,
                                onRetry = onRetry,
                                modifier = Modifier.fillParentMaxWidth()
                            )
                        }
                    }
                }
                // The footer overlays the list at the bottom. Each button passes the subset
                // computed in this composition and then leaves selection mode. Remove only raises
                // batchRemovalRequested, so the removal itself waits for the confirmation dialog.
                if (state.selectionMode && renderSelectionFooterInContent) {
                    ApplicationCenterWorkspaceSelectionFooter(
                        workspace = workspace,
                        reinstallCount = selectedReinstallItems.size,
                        updateCount = selectedUpdateItems.size,
                        removableCount = selectedRemovableItems.size,
                        enabled = !state.mutationLoading,
                        bottomContentPadding = bottomContentPadding,
                        onReinstall = {
                            onReinstallSelected(selectedReinstallItems)
                            onExitSelection()
                        },
                        onUpdate = {
                            onUpdateSelected(selectedUpdateItems)
                            onExitSelection()
                        },
                        onRemove = { presentationState.batchRemovalRequested = true },
                        modifier = Modifier.align(Alignment.BottomCenter)
                    )
                }
            }
        }
    }
    // The dialog below serves two paths, a single row through pendingRemovalItemId and the whole
    // selection through batchRemovalRequested, read here from the shared presentation state.
    val pendingRemovalItem = pendingRemovalItemId.value
    var batchRemovalRequested = presentationState.batchRemovalRequested
    // A batch removal counts the selected removable items, and a single removal counts 1. For
    // example, a batch with three removable items shows the plural message with 3, while a batch
    // with exactly one removable item gets the singular text.
    val pendingRemovalCount = if (batchRemovalRequested) {
        selectedRemovableItems.size
    } else {
        1
    }
    // The dialog shows when either path is pending. If both are set, the count and onConfirm
    // follow the batch path.
    if (pendingRemovalItem != null || batchRemovalRequested) {
        // Confirm is disabled while a mutation runs. The count is passed to the plural string as
        // its only format argument.
        AppConfirmationDialog(
            title = stringResource(Res.string.appcenter_workspace_remove_confirm_title),
            message = if (pendingRemovalCount == 1) {
                stringResource(Res.string.appcenter_workspace_remove_confirm_single)
            } else {
                stringResource(
                    Res.string.appcenter_workspace_remove_confirm_multiple,
                    *listOf(pendingRemovalCount).toTypedArray()
                )
            },
            confirmLabel = stringResource(Res.string.appcenter_workspace_remove_confirm_action),
            dismissLabel = stringResource(Res.string.appcenter_workspace_cancel_selection),
            confirmEnabled = !state.mutationLoading,
            confirmColor = UnraidTheme.colors.statusCritical,
            onConfirm = {
                if (presentationState.batchRemovalRequested) {
                    // In batch mode, onRemoveSelected receives no list, so the removal set is
                    // determined by the callback itself, not by selectedRemovableItems.
                    onRemoveSelected()
                } else {
                    // The id is read again at click time. Both flags are cleared after either
                    // branch, so the dialog closes whether or not a callback ran.
                    pendingRemovalItemId.value?.let(onRemoveRecord)
                }
                pendingRemovalItemId.value = null
                presentationState.batchRemovalRequested = false
            },
            onDismiss = {
                presentationState.batchRemovalRequested = false
                pendingRemovalItemId.value = null
            }
        )
    }
    // Any mutation error shows the same generic message; the error value itself is not displayed.
    // Only onDismissMutationError clears it, so the dialog stays up until the caller resets the
    // error.
    if (state.mutationError != null) {
        AppOperationResultDialog(
            errorMessage = stringResource(Res.string.appcenter_workspace_mutation_failed),
            onDismiss = onDismissMutationError
        )
    }
}

/**
 * A second form of the workspace screen, with callbacks that take items instead of ids,
 * pull-to-refresh, and a sectioned action center. Paging is triggered by scroll position here
 * instead of through the shared load-more effect.
 */
@Composable
internal fun ApplicationCenterWorkspaceScreen(
    workspace: ApplicationCenterWorkspace,
    state: ApplicationCenterWorkspaceUiState,
    onBrowseApps: () -> Unit,
    onOpenRepositories: () -> Unit,
    onSelectFilter: (ApplicationCenterFilterPill) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onEnterSelection: () -> Unit,
    onExitSelection: () -> Unit,
    onToggleSelection: (ApplicationCenterWorkspaceItem) -> Unit,
    onSelectAll: () -> Unit,
    onUpdateAll: () -> Unit,
    onClearFavouriteRepository: () -> Unit,
    onOpenDetail: (ApplicationCenterWorkspaceItem) -> Unit,
    onInstallAction: (ApplicationCenterWorkspaceItem) -> Unit,
    onOpenManagement: (ApplicationCenterWorkspaceItem) -> Unit,
    onRemoveRecord: (ApplicationCenterWorkspaceItem) -> Unit,
    onUnpin: (ApplicationCenterWorkspaceItem) -> Unit,
) {
    // Keying rememberSaveable on the workspace discards a pending removal when the user switches
    // workspace, so a dialog opened in one workspace cannot remove an item after the user moves to
    // another.
    var pendingRemovalItemId by rememberSaveable(workspace) { mutableStateOf<String?>(null) }
    val filterPinned by remember(workspace) { mutableStateOf(false) }
    val lazyListState = rememberLazyListState()
    // The loaded items only belong on screen when they answer this workspace's request.
    val requestMatches = state.workspace == workspace
    // Restarts whenever the item count, hasNextPage or either loading flag changes. Inside, the
    // flow reads only the layout; hasNextPage and the loading flags act solely as restart keys.
    LaunchedEffect(state.items.size, state.hasNextPage, state.loadingMore, state.loading) {
        snapshotFlow {
            val layoutInfo = lazyListState.layoutInfo
            val totalItems = layoutInfo.totalItemsCount
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // The end is near when the last visible index is within three of the total lazy item
            // count, which includes the intro, the header and the footer items. With 20 items, a
            // last visible index of 17 gives true and 16 gives false. An empty layout never
            // triggers.
            totalItems > 0 && lastVisibleIndex >= totalItems - 3
        }.filter { it }.distinctUntilChanged().collect {
            onLoadMore()
        }
    }
    // Joins the workspace, the filter, the selection mode and the pending removal id into one
    // string, for example "PINNED|<filter>|false|null", since a null id prints as "null". The
    // string changes, and is passed again as the scroll key, whenever any of these four values
    // changes.
    val listKey = "${workspace.name}|${state.filter.name}|${state.selectionMode}|$pendingRemovalItemId"
    // The refresh indicator shows during a full load and also during a mutation, not during
    // loadingMore; pulling calls onRefresh.
    PullRefreshBox(
        modifier = Modifier.fillMaxSize(),
        isRefreshing = state.loading || state.mutationLoading,
        onRefresh = onRefresh,
    ) {
        // The fixed 156dp top and 140dp bottom insets let content scroll under the surrounding
        // bars. Items are spaced 11dp apart.
        ApplicationCenterLazyContainer(
            modifier = Modifier.fillMaxSize(),
            scrollKey = listKey,
            state = lazyListState,
            contentPadding = PaddingValues(start = 20.dp, top = 156.dp, end = 20.dp, bottom = 140.dp),
            verticalArrangement = Arrangement.spacedBy(11.dp),
        ) {
            // The intro is always the first item, under a stable key, so it keeps its slot across
            // filter and selection changes.
            item(key = "workspace-intro") {
                ApplicationCenterWorkspaceIntro(workspace)
                Spacer(Modifier.height(18.dp))
            }
            // Only workspaces that support filtering get the pill row. The counts map holds a
            // single entry, the selected filter paired with totalApps, so the other pills receive
            // no count.
            if (workspace.supportsFilter()) {
                item(key = "workspace-filter") {
                    ApplicationCenterFilterPillRow(
                        selected = state.filter,
                        counts = mapOf(state.filter to state.totalApps),
                        pinned = filterPinned,
                        onSelect = onSelectFilter,
                    )
                }
            }
            // The selection header appears only in the previous and action center workspaces, and
            // only once matching items are loaded.
            if (workspace in setOf(ApplicationCenterWorkspace.PREVIOUS, ApplicationCenterWorkspace.ACTION_CENTER) && requestMatches && state.items.isNotEmpty()) {
                item(key = "workspace-selection-header") {
                    ApplicationCenterWorkspaceSelectionHeader(
                        state = state,
                        workspace = workspace,
                        onEnterSelection = onEnterSelection,
                        onExitSelection = onExitSelection,
                        onSelectAll = onSelectAll,
                        onUpdateAll = onUpdateAll,
                    )
                    Spacer(Modifier.height(4.dp))
                }
            }
            // Shown only when a favourite repository name is set and not blank. The header carries
            // that name and an action that clears it.
            if (workspace == ApplicationCenterWorkspace.FAVOURITE_REPOSITORY && !state.favouriteRepository.isNullOrBlank()) {
                item(key = "workspace-favourite-header") {
                    ApplicationCenterSectionHeader(
                        title = state.favouriteRepository.orEmpty(),
                        actionTitle = stringResource(Res.string.appcenter_workspace_clear_favourite),
                        onAction = onClearFavouriteRepository,
                    )
                    Spacer(Modifier.height(4.dp))
                }
            }
            // Real content appears only for a matching request that is either done loading or
            // already has items. Otherwise, for example on the first load or while the previous
            // workspace's result is still in state, a skeleton item is shown instead.
            if (requestMatches && (!state.loading || state.items.isNotEmpty())) {
                // A full-height error with retry appears only when nothing is loaded. With items
                // present, the inline error item further down is used instead.
                if (state.error != null && state.items.isEmpty()) {
                    item {
                        ApplicationCenterStateMessage(
                            title = stringResource(Res.string.appcenter_error_title),
                            body = stringResource(Res.string.appcenter_error_body),
                            action = stringResource(Res.string.appcenter_retry),
                            onAction = onRetry,
                            modifier = Modifier.height(420.dp),
                        )
                    }
                } else if (state.items.isEmpty()) {
                    // Reached only for a matching, finished, error-free request with no items; the
                    // empty item picks its texts from the workspace.
                    item {
                        EmptyItem(workspace, onBrowseApps, onOpenRepositories)
                    }
                } else if (workspace == ApplicationCenterWorkspace.ACTION_CENTER) {
                    // An item counts as an update only when its reason is UPDATE and UPDATE is
                    // also selectable. An UPDATE reason without that action therefore falls into
                    // the attention section.
                    val updates = state.items.filter {
                        it.actionReason == ApplicationCenterActionReason.UPDATE && ApplicationCenterWorkspaceAction.UPDATE in it.selectableActions
                    }
                    // Attention holds every remaining item, compared by equality against the
                    // update list. Each item lands in exactly one of the two sections.
                    val attention = state.items.filterNot { it in updates }
                    if (updates.isNotEmpty()) {
                        item(key = "workspace-updates-title") {
                            // The section title is a fixed composable with no parameters, so it is
                            // rendered through the shared singleton instead of per item.
                            ComposableSingletonsApplicationCenterWorkspaceScreen.updatesSectionHeaderItem(this)
                        }
                        // Prefixing keys with "update-" and "attention-" keeps lazy keys distinct
                        // between sections. In this branch removal goes straight to
                        // onRemoveRecord; only the general branch further down routes it through
                        // the confirmation dialog.
                        itemsIndexed(updates, key = { _, item -> "update-${item.item.id}" }) { index, item ->
                            ApplicationCenterWorkspaceItemCard(
                                item = item,
                                selectionMode = state.selectionMode,
                                isLast = index == updates.lastIndex,
                                onOpenDetail = { onOpenDetail(item) },
                                onInstallAction = { onInstallAction(item) },
                                onOpenManagement = { onOpenManagement(item) },
                                onToggleSelection = { onToggleSelection(item) },
                                onRemoveRecord = { onRemoveRecord(item) },
                                onUnpin = { onUnpin(item) },
                            )
                        }
                    }
                    // In selection mode the attention section is hidden, so only update items, the
                    // ones that can be selected here, stay in the list.
                    if (attention.isNotEmpty() && !state.selectionMode) {
                        item(key = "workspace-attention-title") {
                            // The 22dp gap separates the two sections only when an update section
                            // is drawn above.
                            if (updates.isNotEmpty()) Spacer(Modifier.height(22.dp))
                            ApplicationCenterSectionHeader(stringResource(Res.string.appcenter_workspace_attention_section))
                            Spacer(Modifier.height(4.dp))
                        }
                        itemsIndexed(attention, key = { _, item -> "attention-${item.item.id}" }) { index, item ->
                            ApplicationCenterWorkspaceItemCard(
                                item = item,
                                selectionMode = state.selectionMode,
                                isLast = index == attention.lastIndex,
                                onOpenDetail = { onOpenDetail(item) },
                                onInstallAction = { onInstallAction(item) },
                                onOpenManagement = { onOpenManagement(item) },
                                onToggleSelection = { onToggleSelection(item) },
                                onRemoveRecord = { onRemoveRecord(item) },
                                onUnpin = { onUnpin(item) },
                            )
                        }
                    }
                } else {
                    // Used by every other workspace, and by the action center only when it is not
                    // the case above. Rows are keyed by raw item id, and isLast is passed as false
                    // for each one.
                    itemsIndexed(state.items, key = { _, item -> item.item.id }) { _, item ->
                        ApplicationCenterWorkspaceItemCard(
                            item = item,
                            selectionMode = state.selectionMode,
                            isLast = false,
                            onOpenDetail = { onOpenDetail(item) },
                            onInstallAction = { onInstallAction(item) },
                            onOpenManagement = { onOpenManagement(item) },
                            onToggleSelection = { onToggleSelection(item) },
                            // Removal is confirmed first; the pending id drives the confirmation.
                            onRemoveRecord = { pendingRemovalItemId = item.item.id },
                            onUnpin = { onUnpin(item) },
                        )
                    }
                }
            } else {
                // Shown while the request does not match the shown workspace or while the first
                // load has produced no items yet.
                item {
                    ComposableSingletonsApplicationCenterWorkspaceScreen.workspaceSkeletonItem(this)
                }
            }
            // With items already on screen, an error is shown inline after them instead of
            // replacing the list.
            if (state.error != null && state.items.isNotEmpty()) {
                item(key = "workspace-inline-error") {
                    ComposableSingletonsApplicationCenterWorkspaceScreen.errorBodyItem(this)
                }
            }
            // The footer is always present under a fixed key; its spinner runs during page loading
            // and during mutations.
            item(key = "workspace-loading-footer") {
                ApplicationCenterLoadingFooter(loading = state.loadingMore || state.mutationLoading)
            }
        }
    }
    // The item is looked up by id when the user confirms. If it left the list while the dialog was
    // open, no callback runs, but the dialog still closes.
    pendingRemovalItemId?.let { removalId ->
        AppConfirmationDialog(
            title = stringResource(Res.string.appcenter_workspace_remove_confirm_title),
            message = stringResource(Res.string.appcenter_workspace_remove_confirm_single),
            confirmLabel = stringResource(Res.string.appcenter_workspace_remove_confirm_action),
            dismissLabel = stringResource(Res.string.appcenter_workspace_cancel_selection),
            confirmEnabled = !state.mutationLoading,
            confirmColor = UnraidTheme.colors.statusCritical,
            onConfirm = {
                state.items.firstOrNull { it.item.id == removalId }?.let(onRemoveRecord)
                pendingRemovalItemId = null
            },
            onDismiss = { pendingRemovalItemId = null },
        )
    }
}

// Draws the workspace filter either as a liquid segmented tab row or as a plain row of selectable tabs.
@Composable
internal fun ApplicationCenterWorkspaceFilterControl(
    selected: ApplicationCenterWorkspaceFilter,
    enabled: Boolean,
    onSelect: (ApplicationCenterWorkspaceFilter) -> Unit,
    modifier: Modifier = Modifier,
    liquid: Boolean,
) {
    // The liquid form delegates to the segmented tabs with every filter entry, in enum order, and
    // resolves labels through labelResource.
    if (liquid) {
        AppLiquidSegmentedTabs(
            selected = selected,
            options = ApplicationCenterWorkspaceFilter.entries,
            label = { stringResource(it.labelResource()) },
            onSelect = onSelect,
            modifier = modifier,
            enabled = enabled,
        )
    } else {
        // The plain form splits the width evenly, one weighted tab per filter entry, inside a 3dp
        // inset on a subtle card background.
        Row(
            modifier = modifier.fillMaxWidth()
                .clip(RoundedCornerShape(13.dp)).background(UnraidTheme.colors.cardSubtle).padding(3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            ApplicationCenterWorkspaceFilter.entries.forEach { option ->
                val active = option == selected
                Box(
                    modifier = Modifier.weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (active) UnraidTheme.colors.card else Color.Transparent)
                        .clickable(enabled = enabled, role = Role.Tab) { onSelect(option) }
                        .padding(vertical = 9.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Text colour picks tertiary when disabled, primary for the active tab and
                    // secondary otherwise. The disabled check comes first, so an active tab also
                    // turns tertiary while disabled.
                    Text(
                        stringResource(option.labelResource()),
                        color = if (!enabled) UnraidTheme.colors.textTertiary else if (active) UnraidTheme.colors.textPrimary else UnraidTheme.colors.textSecondary,
                        fontSize = 13.sp,
                        lineHeight = 20.sp,
                        fontWeight = if (active) FontWeight.SemiBold else FontWeight.Medium,
                    )
                }
            }
        }
    }
}

// Floating overlays of the workspace: the filter bar shown while pinned, and the selection bar
// with its batch actions.
@Composable
internal fun ApplicationCenterWorkspaceLiquidOverlays(
    state: ApplicationCenterWorkspaceUiState,
    workspace: ApplicationCenterWorkspace,
    presentationState: ApplicationCenterWorkspacePresentationState,
    onSelectFilter: (ApplicationCenterWorkspaceFilter) -> Unit,
    onSelectAll: () -> Unit,
    onExitSelection: () -> Unit,
    onReinstallSelected: (List<ApplicationCenterWorkspaceItem>) -> Unit,
    onUpdateSelected: (List<ApplicationCenterWorkspaceItem>) -> Unit,
    filterModifier: Modifier,
    selectionModifier: Modifier,
) {
    // The floating filter bar follows the pin flag that the workspace screen writes into the
    // shared presentation state. Workspaces without filter support never show it.
    if (workspace.supportsFilter()) {
        androidx.compose.animation.AnimatedVisibility(
            visible = presentationState.filterPinned,
            modifier = filterModifier,
            enter = fadeIn(animationSpec = tween(160)),
            exit = fadeOut(animationSpec = tween(140)),
        ) {
            // Filtering is blocked during a mutation and in selection mode, so the set of listed
            // items cannot change under a running action or an active selection.
            ApplicationCenterWorkspaceFilterControl(
                selected = state.filter,
                enabled = !state.mutationLoading && !state.selectionMode,
                onSelect = onSelectFilter,
                modifier = Modifier.widthIn(max = 360.dp),
                liquid = true,
            )
        }
    }
    // The same subsets the workspace screen builds, recomputed here from state because this
    // composable may be drawn apart from the list.
    val selectedItems = state.items.filter { it.item.id in state.selectedItemIds }
    val reinstallItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.REINSTALL in it.selectableActions
    }
    val updateItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.UPDATE in it.selectableActions
    }
    val removableItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.REMOVE_RECORD in it.selectableActions
    }
    // Each button below appears only when the workspace offers its action and at least one
    // selected item supports it. Removal in the action center therefore never shows, even for
    // removable items.
    val selectionActions = workspace.liquidSelectionActions()
    // The bar enters from a quarter of its height below and leaves toward a fifth. For a bar 120px
    // tall, that is 30px on entry and 24px on exit.
    androidx.compose.animation.AnimatedVisibility(
        visible = state.selectionMode && selectionActions.isNotEmpty(),
        modifier = selectionModifier,
        enter = fadeIn(animationSpec = tween(200)) +
                slideInVertically(animationSpec = tween(200)) { it / 4 },
        exit = fadeOut(animationSpec = tween(180)) +
                slideOutVertically(animationSpec = tween(180)) { it / 5 },
    ) {
        AppLiquidFloatingBarSurface(modifier = Modifier.widthIn(max = 360.dp)) {
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Both rows have a fixed 296dp width inside a surface capped at 360dp, so the
                // count text and the buttons line up the same on wide screens.
                Row(
                    modifier = Modifier.width(296.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(
                            Res.string.appcenter_workspace_selected_count,
                            state.selectedItemIds.size,
                        ),
                        modifier = Modifier.weight(1f),
                        color = UnraidTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp,
                    )
                    // Select all goes straight to the caller; any toggling back to none is left to
                    // onSelectAll.
                    AppTextButton(
                        onClick = onSelectAll,
                        enabled = !state.mutationLoading,
                    ) {
                        Text(text = stringResource(Res.string.appcenter_workspace_select_all))
                    }
                    AppTextButton(
                        onClick = onExitSelection,
                        enabled = !state.mutationLoading,
                    ) {
                        Text(text = stringResource(Res.string.appcenter_workspace_exit_selection))
                    }
                }
                Row(
                    modifier = Modifier.width(296.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                ) {
                    if (ApplicationCenterWorkspaceAction.UPDATE in selectionActions &&
                        updateItems.isNotEmpty()
                    ) {
                        // remember compares its list keys structurally. The lambda is kept while
                        // the selected items stay the same, even though filter builds a new list
                        // on each recomposition.
                        AppSoftButton(
                            onClick = remember(onUpdateSelected, updateItems, onExitSelection) {
                                {
                                    onUpdateSelected(updateItems)
                                    onExitSelection()
                                }
                            },
                            enabled = !state.mutationLoading,
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.ic_home_refresh),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(UnraidTheme.colors.brandPrimary),
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = stringResource(
                                    Res.string.appcenter_workspace_update_selected,
                                    updateItems.size,
                                ),
                                maxLines = 1,
                            )
                        }
                    }
                    if (ApplicationCenterWorkspaceAction.REINSTALL in selectionActions &&
                        reinstallItems.isNotEmpty()
                    ) {
                        // Same pattern as update: pass the selected reinstallable items, then
                        // leave selection mode.
                        AppSoftButton(
                            onClick = remember(onReinstallSelected, reinstallItems, onExitSelection) {
                                {
                                    onReinstallSelected(reinstallItems)
                                    onExitSelection()
                                }
                            },
                            enabled = !state.mutationLoading,
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.ic_home_refresh),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(UnraidTheme.colors.brandPrimary),
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = stringResource(
                                    Res.string.appcenter_workspace_reinstall_selected,
                                    reinstallItems.size,
                                ),
                                maxLines = 1,
                            )
                        }
                    }
                    if (ApplicationCenterWorkspaceAction.REMOVE_RECORD in selectionActions &&
                        removableItems.isNotEmpty()
                    ) {
                        // Only raises the shared batch flag. The confirmation dialog of the
                        // workspace screen that reads the same presentation state does the
                        // removal.
                        AppSoftButton(
                            onClick = remember(presentationState) {
                                { presentationState.batchRemovalRequested = true }
                            },
                            enabled = !state.mutationLoading,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = UnraidTheme.colors.statusCritical.copy(alpha = 0.12f),
                                contentColor = UnraidTheme.colors.statusCritical,
                                disabledContainerColor = UnraidTheme.colors.cardSubtle,
                                disabledContentColor = UnraidTheme.colors.textTertiary,
                            ),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.ic_file_action_trash),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(UnraidTheme.colors.statusCritical),
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = stringResource(
                                    Res.string.appcenter_workspace_remove_selected,
                                    removableItems.size,
                                ),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Header above the selectable lists in the action center and previous workspaces. Its actions
 * change with selection mode and with whether any item can be selected.
 */
@Composable
private fun ApplicationCenterWorkspaceSelectionHeader(
    state: ApplicationCenterWorkspaceUiState,
    workspace: ApplicationCenterWorkspace,
    onEnterSelection: () -> Unit,
    onExitSelection: () -> Unit,
    onSelectAll: () -> Unit,
    onUpdateAll: () -> Unit,
) {
    // Ids of the items that can be selected in this workspace.
    val actionableIds = state.items.filter { it.isSelectableForWorkspaceUi(workspace) }.mapTo(LinkedHashSet()) { it.item.id }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Outside selection mode the header shows the total app count, and inside it the number of
        // selected ids.
        Text(
            text = if (state.selectionMode) {
                stringResource(Res.string.appcenter_workspace_selected_count, state.selectedItemIds.size)
            } else {
                stringResource(Res.string.appcenter_catalog_count, state.totalApps)
            },
            modifier = Modifier.weight(1f),
            color = UnraidTheme.colors.textSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp,
        )
        if (state.selectionMode) {
            // The label switches to clear once the selected ids equal the selectable ids and at
            // least one exists; both labels call the same onSelectAll.
            WorkspaceHeaderAction(
                label = stringResource(if (state.selectedItemIds == actionableIds && actionableIds.isNotEmpty()) Res.string.appcenter_workspace_clear_selection else Res.string.appcenter_workspace_select_all),
                onClick = onSelectAll,
            )
            WorkspaceHeaderAction(
                label = stringResource(Res.string.appcenter_workspace_cancel_selection),
                onClick = onExitSelection,
            )
        } else if (actionableIds.isNotEmpty()) {
            // Update all is offered only in the action center, and only while at least one item is
            // selectable, so it is hidden for an empty or fully non-updatable list.
            if (workspace == ApplicationCenterWorkspace.ACTION_CENTER) {
                WorkspaceHeaderAction(
                    label = stringResource(Res.string.appcenter_workspace_update_all),
                    onClick = onUpdateAll,
                )
            }
            // Select mode can be entered only when some item qualifies.
            WorkspaceHeaderAction(
                label = stringResource(Res.string.appcenter_workspace_select),
                onClick = onEnterSelection,
            )
        }
    }
}

/**
 * The 44dp minimum height makes the tap target larger than the 13sp text. Padding sits only on the
 * start, top and bottom, so the label stays flush with the row's end.
 */
@Composable
private fun WorkspaceHeaderAction(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier
            .heightIn(min = 44.dp)
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
        color = UnraidTheme.colors.brandPrimary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
        maxLines = 1,
    )
}

// One row of a workspace list: icon, texts, optional primary action and an overflow menu.
// Corners are rounded only on the first and last rows of the group.
@Composable
private fun ApplicationCenterWorkspaceRow(
    workspaceItem: ApplicationCenterWorkspaceItem,
    index: Int,
    count: Int,
    selectionMode: Boolean,
    selected: Boolean,
    mutationLoading: Boolean,
    onOpenDetail: (String) -> Unit,
    onInstallAction: ((ApplicationCenterWorkspaceItem) -> Unit)?,
    onOpenManagement: (ApplicationCenterItem) -> Unit,
    onToggleSelection: (String) -> Unit,
    onRemoveRecord: (String) -> Unit,
    onUnpin: (String) -> Unit,
) {
    val item = workspaceItem.item
    val first = index == 0
    // With index 0 and count 1 the row is both first and last, so all four corners are rounded. A
    // middle row, such as index 1 of 3, gets square corners so adjacent rows read as one card.
    val last = index == count - 1
    val radius = 14.dp
    val shape = RoundedCornerShape(
        topStart = if (first) radius else 0.dp,
        topEnd = if (first) radius else 0.dp,
        bottomEnd = if (last) radius else 0.dp,
        bottomStart = if (last) radius else 0.dp,
    )
    // Keying on the item id closes the menu when this row slot starts showing a different item.
    var menuExpanded by remember(item.id) { mutableStateOf(false) }
    // The primary button offers install-type actions only when an install callback exists, so
    // without one only open-management or no button remains.
    val primaryAction = workspaceItem.primaryAction(installEnabled = onInstallAction != null)
    Box(
        modifier = Modifier.fillMaxWidth().clip(shape).background(UnraidTheme.colors.card)
            .clickable(role = Role.Button) {
                // In selection mode a tap on the row toggles selection instead of opening the
                // detail, so the row's behaviour follows the mode.
                if (selectionMode) onToggleSelection(item.id) else onOpenDetail(item.id)
            },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 82.dp).padding(
                start = 14.dp,
                top = 10.dp,
                end = 8.dp,
                bottom = 10.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The indicator and its 12dp gap push the icon 34dp to the right, which the divider
            // inset at the end accounts for.
            if (selectionMode) {
                ApplicationCenterSelectionIndicator(selected = selected)
                Spacer(Modifier.width(12.dp))
            }
            ApplicationCenterItemIcon(item = item, size = 52.dp)
            Spacer(Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = item.name,
                    color = UnraidTheme.colors.textPrimary,
                    fontSize = 15.sp,
                    lineHeight = 21.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Blank parts are dropped before joining. An item with no author shows only the
                // type label, with no dangling separator.
                Text(
                    text = listOf(item.author, item.type.displayLabel())
                        .filter { it.isNotBlank() }
                        .joinToString(" · "),
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The status line is added only when there is an action reason or at least one
                // status, so plain rows keep to two lines.
                if (workspaceItem.actionReason != ApplicationCenterActionReason.NONE || item.statuses.isNotEmpty()) {
                    ApplicationCenterItemStatusLine(item)
                }
            }
            // In selection mode the primary action and the overflow menu are hidden, leaving the
            // row tap as the only input.
            if (!selectionMode) {
                primaryAction?.let {
                    Spacer(Modifier.width(6.dp))
                    ApplicationCenterCompactAction(
                        label = stringResource(it.labelResource()),
                        onClick = {
                            when (it) {
                                // Open management takes the bare item. The three install-type
                                // actions call the optional install callback with the whole
                                // workspace item.
                                ApplicationCenterWorkspacePrimaryAction.OPEN_MANAGEMENT -> onOpenManagement(item)
                                ApplicationCenterWorkspacePrimaryAction.INSTALL,
                                ApplicationCenterWorkspacePrimaryAction.REINSTALL,
                                ApplicationCenterWorkspacePrimaryAction.UPDATE,
                                -> onInstallAction?.invoke(workspaceItem)
                            }
                        },
                    )
                }
                Spacer(Modifier.width(2.dp))
                AppActionMenuAnchor {
                    // The overflow button is disabled during a mutation, so no second action can
                    // start from the menu while one runs.
                    Box(
                        modifier = Modifier.size(42.dp).clip(CircleShape).clickable(
                            enabled = !mutationLoading,
                            role = Role.Button,
                        ) { menuExpanded = true },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.ic_docker_more),
                            contentDescription = stringResource(Res.string.appcenter_workspace_more_actions),
                            modifier = Modifier.size(18.dp),
                            colorFilter = ColorFilter.tint(UnraidTheme.colors.textSecondary),
                        )
                    }
                    AppActionMenu(
                        expanded = menuExpanded,
                        onDismissRequest = { menuExpanded = false },
                        entries = buildList {
                            // Each entry closes the menu before calling its callback. Details are
                            // always offered, so the menu is never empty.
                            add(AppActionMenuEntry.Action(
                                id = "details",
                                text = stringResource(Res.string.appcenter_workspace_open_details),
                                icon = Res.drawable.ic_home_info,
                                onClick = { menuExpanded = false; onOpenDetail(item.id) },
                            ))
                            // The install entry needs both a callback and one of install,
                            // reinstall or update among the selectable actions.
                            if (onInstallAction != null && workspaceItem.hasInstallAction()) {
                                // The label follows the item's own workspace field, not the
                                // workspace currently shown: reinstall for previous, update for
                                // the action center, install for the rest.
                                val installLabel = when (workspaceItem.workspace) {
                                    ApplicationCenterWorkspace.PREVIOUS -> stringResource(Res.string.appcenter_workspace_reinstall)
                                    ApplicationCenterWorkspace.ACTION_CENTER -> stringResource(Res.string.appcenter_workspace_update)
                                    else -> stringResource(Res.string.appcenter_item_install)
                                }
                                add(AppActionMenuEntry.Action(
                                    id = "install",
                                    text = installLabel,
                                    icon = Res.drawable.ic_home_refresh,
                                    onClick = { menuExpanded = false; onInstallAction.invoke(workspaceItem) },
                                ))
                            }
                            // Remove record is offered only where the item allows it, behind a
                            // divider and styled as destructive. In the first screen, this
                            // callback only records the pending id.
                            if (ApplicationCenterWorkspaceAction.REMOVE_RECORD in workspaceItem.selectableActions) {
                                add(AppActionMenuEntry.Divider)
                                add(AppActionMenuEntry.Action(
                                    id = "remove-record",
                                    text = stringResource(Res.string.appcenter_workspace_remove_record),
                                    icon = Res.drawable.ic_file_action_trash,
                                    destructive = true,
                                    onClick = { menuExpanded = false; onRemoveRecord(item.id) },
                                ))
                            }
                            // Unpin follows the item's own workspace; only items from the pinned
                            // workspace get it.
                            if (workspaceItem.workspace == ApplicationCenterWorkspace.PINNED) {
                                add(AppActionMenuEntry.Divider)
                                add(AppActionMenuEntry.Action(
                                    id = "unpin",
                                    text = stringResource(Res.string.appcenter_detail_unpin),
                                    onClick = { menuExpanded = false; onUnpin(item.id) },
                                ))
                            }
                        },
                    )
                }
            }
        }
        // Dividers sit between rows, not under the last one. The inset matches the text start:
        // 14dp padding plus a 52dp icon plus a 12dp gap gives 78dp, and selection mode adds a 22dp
        // indicator and a 12dp gap for 112dp.
        if (!last) {
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomEnd)
                    .padding(start = if (selectionMode) 112.dp else 78.dp),
                thickness = 0.5.dp,
                color = UnraidTheme.colors.cardBorder.copy(alpha = 0.72f),
            )
        }
    }
}

private fun applicationCenterWorkspaceRowMenuExpanded(menuExpanded: MutableState<Boolean>): Boolean = menuExpanded.value

private fun setApplicationCenterWorkspaceRowMenuExpanded(
    menuExpanded: MutableState<Boolean>,
    expanded: Boolean,
) {
    menuExpanded.value = expanded
}

private inline fun onSelectionTap(
    selectionMode: Boolean,
    crossinline onToggleSelection: (String) -> Unit,
    item: ApplicationCenterItem,
    crossinline onOpenDetail: (String) -> Unit,
) {
    if (selectionMode) {
        onToggleSelection(item.id)
    } else {
        onOpenDetail(item.id)
    }
}

private inline fun onPrimaryAction(
    primaryAction: ApplicationCenterWorkspacePrimaryAction,
    crossinline onOpenManagement: (ApplicationCenterItem) -> Unit,
    item: ApplicationCenterItem,
    noinline onInstallAction: ((ApplicationCenterWorkspaceItem) -> Unit)?,
    workspaceItem: ApplicationCenterWorkspaceItem,
) {
    when (primaryAction) {
        ApplicationCenterWorkspacePrimaryAction.OPEN_MANAGEMENT -> onOpenManagement(item)
        ApplicationCenterWorkspacePrimaryAction.REINSTALL,
        ApplicationCenterWorkspacePrimaryAction.UPDATE,
        ApplicationCenterWorkspacePrimaryAction.INSTALL,
        -> onInstallAction?.invoke(workspaceItem)
    }
}

private inline fun onOpenDetailFromMenu(
    crossinline onOpenDetail: (String) -> Unit,
    item: ApplicationCenterItem,
    menuExpanded: MutableState<Boolean>,
) {
    setApplicationCenterWorkspaceRowMenuExpanded(menuExpanded, false)
    onOpenDetail(item.id)
}

private inline fun onInstallFromMenu(
    crossinline onInstallAction: (ApplicationCenterWorkspaceItem) -> Unit,
    workspaceItem: ApplicationCenterWorkspaceItem,
    menuExpanded: MutableState<Boolean>,
) {
    setApplicationCenterWorkspaceRowMenuExpanded(menuExpanded, false)
    onInstallAction(workspaceItem)
}

private inline fun onRemoveRecordFromMenu(
    crossinline onRemoveRecord: (String) -> Unit,
    item: ApplicationCenterItem,
    menuExpanded: MutableState<Boolean>,
) {
    setApplicationCenterWorkspaceRowMenuExpanded(menuExpanded, false)
    onRemoveRecord(item.id)
}

private inline fun onUnpinFromMenu(
    crossinline onUnpin: (String) -> Unit,
    item: ApplicationCenterItem,
    menuExpanded: MutableState<Boolean>,
) {
    setApplicationCenterWorkspaceRowMenuExpanded(menuExpanded, false)
    onUnpin(item.id)
}

/**
 * Selected shows a filled circle in the brand colour with a white check. Unselected shows an empty
 * circle with only a card-border outline.
 */
@Composable
private fun ApplicationCenterSelectionIndicator(
    selected: Boolean,
) {
    val background = if (selected) {
        UnraidTheme.colors.brandPrimary
    } else {
        androidx.compose.ui.graphics.Color.Transparent
    }
    val border = if (selected) {
        UnraidTheme.colors.brandPrimary
    } else {
        UnraidTheme.colors.cardBorder
    }
    Box(
        modifier = Modifier
            .size(22.dp)
            .clip(CircleShape)
            .background(background)
            .border(1.dp, border, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) {
            Image(
                painter = painterResource(Res.drawable.ic_file_action_check),
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(androidx.compose.ui.graphics.Color.White),
            )
        }
    }
}

// Footer of the application center selection: the buttons for reinstalling, updating
// and removing the selected apps, depending on the workspace.
@Composable
private fun ApplicationCenterWorkspaceSelectionFooter(
    workspace: ApplicationCenterWorkspace,
    reinstallCount: Int,
    updateCount: Int,
    removableCount: Int,
    enabled: Boolean,
    bottomContentPadding: Dp,
    onReinstall: () -> Unit,
    onUpdate: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column spans the width on a nearly opaque card colour and adds bottomContentPadding
    // below its own 10dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card.copy(alpha = 0.98f))
            .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = bottomContentPadding + 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        when (workspace) {
            // Previous gets a 48dp reinstall button and a 44dp outlined remove button, which is
            // why its reserved height above is larger. Each button is enabled only outside
            // mutations and with at least one matching item.
            ApplicationCenterWorkspace.PREVIOUS -> {
                AppPrimaryButton(
                    onClick = onReinstall,
                    enabled = enabled && reinstallCount > 0,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                ) {
                    Text(
                        stringResource(Res.string.appcenter_workspace_reinstall_selected, reinstallCount),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                }
                AppSecondaryButton(
                    onClick = onRemove,
                    enabled = enabled && removableCount > 0,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = UnraidTheme.colors.statusCritical,
                        disabledContentColor = UnraidTheme.colors.textTertiary,
                    ),
                    border = BorderStroke(
                        1.dp,
                        if (enabled && removableCount > 0) {
                            // The outline follows the same enabled rule as the button, turning
                            // critical only when removal is possible.
                            UnraidTheme.colors.statusCritical.copy(alpha = 0.45f)
                        } else {
                            UnraidTheme.colors.cardBorder
                        },
                    ),
                ) {
                    Text(
                        stringResource(Res.string.appcenter_workspace_remove_selected, removableCount),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                }
            }

            // The action center has only the update button; any other workspace leaves the padded
            // column empty.
            ApplicationCenterWorkspace.ACTION_CENTER -> {
                AppPrimaryButton(
                    onClick = onUpdate,
                    enabled = enabled && updateCount > 0,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                ) {
                    Text(
                        stringResource(Res.string.appcenter_workspace_update_selected, updateCount),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                }
            }

            else -> Unit
        }
    }
}

/**
 * Maps each workspace to the empty-state texts. The action center and previous have no action
 * button, installed and pinned offer browsing, and the favourite repository offers choosing a
 * repository. The when has no else branch, so a new workspace value must be added here before this
 * compiles.
 */
internal fun ApplicationCenterWorkspace.emptyPresentation(): ApplicationCenterWorkspaceEmptyPresentation =
    when (this) {
        ApplicationCenterWorkspace.ACTION_CENTER -> ApplicationCenterWorkspaceEmptyPresentation(
            title = Res.string.appcenter_workspace_empty_action_title,
            body = Res.string.appcenter_workspace_empty_action_body,
            action = null,
        )
        ApplicationCenterWorkspace.PREVIOUS -> ApplicationCenterWorkspaceEmptyPresentation(
            title = Res.string.appcenter_workspace_empty_previous_title,
            body = Res.string.appcenter_workspace_empty_previous_body,
            action = null,
        )
        ApplicationCenterWorkspace.INSTALLED -> ApplicationCenterWorkspaceEmptyPresentation(
            title = Res.string.appcenter_workspace_empty_installed_title,
            body = Res.string.appcenter_workspace_empty_installed_body,
            action = Res.string.appcenter_workspace_browse_apps,
        )
        ApplicationCenterWorkspace.PINNED -> ApplicationCenterWorkspaceEmptyPresentation(
            title = Res.string.appcenter_workspace_empty_pinned_title,
            body = Res.string.appcenter_workspace_empty_pinned_body,
            action = Res.string.appcenter_workspace_browse_apps,
        )
        ApplicationCenterWorkspace.FAVOURITE_REPOSITORY -> ApplicationCenterWorkspaceEmptyPresentation(
            title = Res.string.appcenter_workspace_empty_favourite_title,
            body = Res.string.appcenter_workspace_empty_favourite_body,
            action = Res.string.appcenter_workspace_choose_repository,
        )
    }

/**
 * Maps each filter to its tab label; used by both forms of the filter control.
 */
internal fun ApplicationCenterWorkspaceFilter.labelResource(): StringResource =
    when (this) {
        ApplicationCenterWorkspaceFilter.ALL -> Res.string.appcenter_workspace_filter_all
        ApplicationCenterWorkspaceFilter.DOCKER -> Res.string.appcenter_workspace_filter_docker
        ApplicationCenterWorkspaceFilter.PLUGIN -> Res.string.appcenter_workspace_filter_plugins
    }

/**
 * Maps each workspace to its description text, with no else branch, so every workspace must have
 * one.
 */
internal fun ApplicationCenterWorkspace.descriptionResource(): StringResource =
    when (this) {
        ApplicationCenterWorkspace.ACTION_CENTER -> Res.string.appcenter_my_action_center_description
        ApplicationCenterWorkspace.PREVIOUS -> Res.string.appcenter_my_previous_description
        ApplicationCenterWorkspace.INSTALLED -> Res.string.appcenter_my_installed_description
        ApplicationCenterWorkspace.PINNED -> Res.string.appcenter_my_pinned_description
        ApplicationCenterWorkspace.FAVOURITE_REPOSITORY -> Res.string.appcenter_my_repositories_description
    }

/**
 * Picks the row's single primary button by precedence: update, then reinstall, then open
 * management, then install. An item that has UPDATE selectable and the INSTALLED status gives
 * UPDATE when installEnabled is true and OPEN_MANAGEMENT when it is false. If nothing matches, it
 * returns null and no button is drawn.
 */
internal fun ApplicationCenterWorkspaceItem.primaryAction(installEnabled: Boolean): ApplicationCenterWorkspacePrimaryAction? =
    when {
        installEnabled && selectableActions.contains(ApplicationCenterWorkspaceAction.UPDATE) -> {
            ApplicationCenterWorkspacePrimaryAction.UPDATE
        }
        installEnabled && selectableActions.contains(ApplicationCenterWorkspaceAction.REINSTALL) -> {
            ApplicationCenterWorkspacePrimaryAction.REINSTALL
        }
        // Open management does not depend on installEnabled, so installed items keep a button even
        // when no install callback exists.
        item.statuses.contains(ApplicationCenterItemStatus.INSTALLED) -> {
            ApplicationCenterWorkspacePrimaryAction.OPEN_MANAGEMENT
        }
        installEnabled && selectableActions.contains(ApplicationCenterWorkspaceAction.INSTALL) -> {
            ApplicationCenterWorkspacePrimaryAction.INSTALL
        }
        else -> null
    }

/**
 * Maps each primary action to its button label.
 */
private fun ApplicationCenterWorkspacePrimaryAction.labelResource(): StringResource =
    when (this) {
        ApplicationCenterWorkspacePrimaryAction.OPEN_MANAGEMENT -> Res.string.appcenter_item_open
        ApplicationCenterWorkspacePrimaryAction.REINSTALL -> Res.string.appcenter_workspace_reinstall
        ApplicationCenterWorkspacePrimaryAction.UPDATE -> Res.string.appcenter_workspace_update
        ApplicationCenterWorkspacePrimaryAction.INSTALL -> Res.string.appcenter_item_install
    }

// Only the action center and previous workspaces allow selecting items.
private fun ApplicationCenterWorkspaceItem.isSelectableForWorkspaceUi(
    workspace: ApplicationCenterWorkspace,
): Boolean = when (workspace) {
    // An action center item qualifies only when it can be updated. A previous item qualifies when
    // it can be reinstalled or its record removed, and every other workspace returns false.
    ApplicationCenterWorkspace.ACTION_CENTER -> selectableActions.contains(ApplicationCenterWorkspaceAction.UPDATE)
    ApplicationCenterWorkspace.PREVIOUS -> {
        selectableActions.any { action ->
            action == ApplicationCenterWorkspaceAction.REINSTALL ||
                action == ApplicationCenterWorkspaceAction.REMOVE_RECORD
        }
    }
    else -> false
}

/**
 * True when any install-type action is selectable; the row uses it to decide on the menu's install
 * entry.
 */
private fun ApplicationCenterWorkspaceItem.hasInstallAction(): Boolean =
    selectableActions.any { action ->
        action == ApplicationCenterWorkspaceAction.INSTALL ||
            action == ApplicationCenterWorkspaceAction.REINSTALL ||
            action == ApplicationCenterWorkspaceAction.UPDATE
    }

/**
 * Resolves the workspace's title string; it must be called from a composable because it reads
 * resources through stringResource.
 */
@Composable
fun ApplicationCenterWorkspace.displayTitle(): String = stringResource(
    when (this) {
        ApplicationCenterWorkspace.ACTION_CENTER -> Res.string.appcenter_workspace_action_center_title
        ApplicationCenterWorkspace.PREVIOUS -> Res.string.appcenter_workspace_previous_title
        ApplicationCenterWorkspace.INSTALLED -> Res.string.appcenter_workspace_installed_title
        ApplicationCenterWorkspace.PINNED -> Res.string.appcenter_workspace_pinned_title
        ApplicationCenterWorkspace.FAVOURITE_REPOSITORY -> Res.string.appcenter_workspace_favourite_title
    },
)
