package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talmeza.shared.domain.appcenter.ApplicationCenterActionReason
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_error_body
import melnoto.composeapp.generated.resources.appcenter_error_title
import melnoto.composeapp.generated.resources.appcenter_retry
import melnoto.composeapp.generated.resources.appcenter_workspace_attention_section
import melnoto.composeapp.generated.resources.appcenter_workspace_clear_favourite

@Composable
fun ApplicationCenterWorkspaceScreen(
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
    // Keyed on the workspace's settings key, so switching workspaces clears any pending removal,
    // while the id still survives configuration changes.
    var pendingRemovalItemId by rememberSaveable(workspace.settingsKey) { mutableStateOf<String?>(null) }
    val filterPinned by remember(workspace.settingsKey) { mutableStateOf(false) }
    val lazyListState = rememberLazyListState()
    // The loaded items only belong on screen when they answer this workspace's request.
    val requestMatches = state.requestKey == workspace.settingsKey
    // Restarting on any paging or loading change resets distinctUntilChanged below. If the list is
    // still near its end after a page arrives, this lets it ask for the next page without the user
    // scrolling.
    LaunchedEffect(state.items.size, state.nextOffset, state.loadingMore, state.endReached, state.loading, state.refreshing) {
        snapshotFlow {
            val layoutInfo = lazyListState.layoutInfo
            val totalItems = layoutInfo.totalItemsCount
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // Fires when one of the last three laid-out entries is visible. The count includes
            // headers and the footer: with 20 entries, it fires once index 17 is visible. An empty
            // layout (index -1, total 0) never fires.
            totalItems > 0 && lastVisibleIndex >= totalItems - 3
        }.filter { it }.distinctUntilChanged().collect {
            onLoadMore()
        }
    }
    // The scroll key changes with the workspace, keyword, sort, selection mode or pending removal,
    // so any of these produces a new key.
    val listKey = "${workspace.name}|${ApplicationCenterFilter.All.name}|${state.keyword}|${state.sort}|${state.selectionMode}|$pendingRemovalItemId"
    // The refresh indicator also spins while a mutation is running, not only during
    // pull-to-refresh.
    PullRefreshBox(
        modifier = Modifier.fillMaxSize(),
        isRefreshing = state.refreshing || state.mutationLoading,
        onRefresh = onRefresh,
    ) {
        ApplicationCenterLazyContainer(
            modifier = Modifier.fillMaxSize(),
            scrollKey = listKey,
            state = lazyListState,
            contentPadding = PaddingValues(start = 20.dp, top = 156.dp, end = 20.dp, bottom = 140.dp),
            verticalArrangement = Arrangement.spacedBy(11.dp),
        ) {
            item(key = "workspace-intro") {
                ApplicationCenterWorkspaceIntro(workspace)
                Spacer(Modifier.height(18.dp))
            }
            if (workspace.supportsFilter()) {
                item(key = "workspace-filter") {
                    ApplicationCenterFilterPillRow(
                        selected = state.filter,
                        counts = state.filterCounts,
                        pinned = filterPinned,
                        onSelect = onSelectFilter,
                    )
                }
            }
            // The selection header only appears for these two workspaces, and only once items
            // answering this workspace's request are loaded.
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
            if (workspace == ApplicationCenterWorkspace.FAVOURITE_REPOSITORY && !state.favouriteRepository.isNullOrBlank()) {
                item(key = "workspace-favourite-header") {
                    ApplicationCenterSectionHeader(
                        title = state.favouriteRepository.orEmpty(),
                        actionText = stringResource(Res.string.appcenter_workspace_clear_favourite),
                        onAction = onClearFavouriteRepository,
                    )
                    Spacer(Modifier.height(4.dp))
                }
            }
            // Items are shown while loading only if some are already present. A first load with
            // nothing yet, or items from another workspace's request, falls through to the
            // fallback content below.
            if (requestMatches && (!state.loading || state.items.isNotEmpty())) {
                // An error with no items replaces the list with a retry message. An error with
                // items shows inline after the list instead.
                if (state.error != null && state.items.isEmpty()) {
                    item {
                        ApplicationCenterStateMessage(
                            title = stringResource(Res.string.appcenter_error_title),
                            body = stringResource(Res.string.appcenter_error_body),
                            actionText = stringResource(Res.string.appcenter_retry),
                            onAction = onRetry,
                            modifier = Modifier.height(420.dp),
                        )
                    }
                } else if (state.items.isEmpty()) {
                    item {
                        workspaceEmptyItem(workspace, onBrowseApps, onOpenRepositories)
                    }
                } else if (workspace == ApplicationCenterWorkspace.ACTION_CENTER) {
                    // Only items whose reason is UPDATE and that also offer UPDATE as a selectable
                    // action count as updates. UPDATE-reason items without that action land in the
                    // attention section.
                    val updates = state.items.filter {
                        it.actionReason == ApplicationCenterActionReason.UPDATE && ApplicationCenterWorkspaceAction.UPDATE in it.selectableActions
                    }
                    // Membership uses equality, so each item falls in exactly one of the two
                    // sections.
                    val attention = state.items.filterNot { it in updates }
                    if (updates.isNotEmpty()) {
                        item(key = "workspace-updates-title") {
                            workspaceUpdatesTitleContent()
                        }
                        // The "update-" and "attention-" prefixes keep these keys distinct from
                        // each other and from the fixed header keys.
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
                    // In selection mode only the update section is listed.
                    if (attention.isNotEmpty() && !state.selectionMode) {
                        item(key = "workspace-attention-title") {
                            // The gap is added only when an update section sits above this header.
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
                    // Item ids are used directly as keys, so they must be unique within the list.
                    // Here the last card is never marked as last.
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
                // Covers a request that does not match this workspace, and a load still in
                // progress with no items yet.
                item {
                    workspaceEmptyFallbackContent()
                }
            }
            if (state.error != null && state.items.isNotEmpty()) {
                item(key = "workspace-inline-error") {
                    workspaceInlineErrorContent()
                }
            }
            // The footer is always present; only its visibility toggles, so the list's item count
            // stays stable while loading more.
            item(key = "workspace-loading-footer") {
                ApplicationCenterLoadingFooter(visible = state.loadingMore || state.mutationLoading)
            }
        }
    }
}
