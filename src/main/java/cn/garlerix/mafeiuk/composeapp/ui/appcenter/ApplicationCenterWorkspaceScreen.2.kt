package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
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
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction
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

@Composable
fun ApplicationCenterWorkspaceScreen(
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
    val listState = rememberLazyListState()
    // Saveable so a pending single-item removal confirmation survives recreation.
    val pendingRemovalItemId = rememberSaveable { mutableStateOf<String?>(null) }
    // The state can still hold results for a different workspace while the new request is in
    // flight, so paging and the page footer are gated on this match.
    val requestMatches = state.workspace == workspace
    // Only loaded items count, so selected ids whose rows are not in state.items are left out of
    // every batch count and action.
    val selectedItems = state.items.filter { it.item.id in state.selectedItemIds }
    val selectedReinstallItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.REINSTALL in it.selectableActions
    }
    val selectedUpdateItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.UPDATE in it.selectableActions
    }
    val selectedRemovableItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.REMOVE_RECORD in it.selectableActions
    }
    val filterPinned by remember(
        listState,
        workspace
    ) {
        // derivedStateOf recomposes only when the pin decision flips, not on every scroll frame
        // that changes firstVisibleItemIndex.
        derivedStateOf {
            shouldPinApplicationCenterWorkspaceFilter(
                supportsFilter = supportsFilter(workspace),
                firstVisibleItemIndex = listState.firstVisibleItemIndex
            )
        }
    }
    // Space reserved under the list so the last rows can scroll clear of the selection footer,
    // e.g. PREVIOUS with an in-content footer reserves 136 + 6 = 142dp, plus bottomContentPadding
    // and the 28dp list margin.
    val selectionFooterHeight = when {
        !state.selectionMode -> 0.dp
        // When the footer is rendered outside this screen, the gap is still reserved here using
        // that footer's 88 + 8dp height.
        !renderSelectionFooterInContent -> 88.dp + 8.dp
        workspace == ApplicationCenterWorkspace.PREVIOUS -> 136.dp + 6.dp
        else -> 80.dp + 6.dp
    }
    // Reloads whenever the profile, access state or workspace changes, but only once a profile
    // exists and access is READY.
    LaunchedEffect(
        state.profileId,
        applicationCenterState.accessState,
        workspace
    ) {
        if (state.profileId != null && applicationCenterState.accessState == ApplicationCenterAccessState.READY) {
            onLoad(workspace)
        }
    }
    LaunchedEffect(filterPinned) {
        presentationState.filterPinned = filterPinned
    }
    // Reset on leave so a shared presentation state does not keep a pinned filter after this
    // screen is gone.
    DisposableEffect(presentationState) {
        onDispose {
            presentationState.filterPinned = false
        }
    }
    // A mismatched request counts as loading, so load-more never fires against the previous
    // workspace's paging state.
    ApplicationCenterLoadMoreEffect(
        listState = listState,
        hasNextPage = requestMatches && state.hasNextPage,
        loading = !requestMatches || state.loading || state.loadingMore,
        onLoadMore = onLoadMore
    )
    // While selecting, back leaves selection mode instead of navigating away.
    PlatformBackHandler(
        enabled = state.selectionMode,
        onBack = onExitSelection
    )
    Box(
        modifier = Modifier.fillMaxSize().appPageBackground(),
        contentAlignment = Alignment.TopStart
    ) {
        // Until access is READY, the access message replaces the whole workspace, including the
        // selection footer.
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
            // Only credential or plugin errors can replace the list; any other error falls through
            // to the list and its footer.
            val blockingError = state.error?.takeIf {
                requiresApplicationCenterCredential(it) || isApplicationCenterPluginRequired(it)
            }
            // Rows already loaded stay visible even when a blocking error arrives later.
            if (blockingError != null && state.items.isEmpty()) {
                ApplicationCenterStateMessage(
                    title = if (requiresApplicationCenterCredential(blockingError)) {
                        stringResource(Res.string.appcenter_credential_required_title)
                    } else {
                        stringResource(Res.string.appcenter_plugin_required_title)
                    },
                    body = if (requiresApplicationCenterCredential(blockingError)) {
                        stringResource(Res.string.appcenter_credential_required_body)
                    } else {
                        stringResource(Res.string.appcenter_plugin_required_body)
                    },
                    actionLabel = if (requiresApplicationCenterCredential(blockingError)) {
                        stringResource(Res.string.appcenter_credential_required_action)
                    } else {
                        stringResource(Res.string.appcenter_plugin_required_action)
                    },
                    onAction = if (requiresApplicationCenterCredential(blockingError)) {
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
                    // The footer row appears only for the matching request, while loading more or
                    // after a page error.
                    if (requestMatches && (state.loadingMore || state.pageError != null)) {
                        item {
                            ApplicationCenterPageFooter(
                                state = state,
                                onRetry = onRetry,
                                modifier = Modifier.fillParentMaxWidth()
                            )
                        }
                    }
                }
                // Batch reinstall and update pass the filtered lists and leave selection mode
                // right away. Batch remove only raises a flag and waits for the confirmation
                // dialog below.
                if (state.selectionMode && renderSelectionFooterInContent) {
                    ApplicationCenterWorkspaceSelectionFooter(
                        workspace = workspace,
                        reinstallCount = selectedReinstallItems.size,
                        updateCount = selectedUpdateItems.size,
                        removeCount = selectedRemovableItems.size,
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
                        onBatchRemove = { presentationState.batchRemovalRequested = true },
                        modifier = Modifier.align(Alignment.BottomCenter)
                    )
                }
            }
        }
    }
    val pendingRemovalItem = pendingRemovalItemId.value
    var batchRemovalRequested = presentationState.batchRemovalRequested
    // A batch reports how many selected items are removable. A single record is always 1.
    val pendingRemovalCount = if (batchRemovalRequested) {
        selectedRemovableItems.size
    } else {
        1
    }
    if (pendingRemovalItem != null || batchRemovalRequested) {
        AppConfirmationDialog(
            title = stringResource(Res.string.appcenter_workspace_remove_confirm_title),
            body = if (pendingRemovalCount == 1) {
                stringResource(Res.string.appcenter_workspace_remove_confirm_single)
            } else {
                stringResource(
                    Res.string.appcenter_workspace_remove_confirm_multiple,
                    *listOf(pendingRemovalCount).toTypedArray()
                )
            },
            actionLabel = stringResource(Res.string.appcenter_workspace_remove_confirm_action),
            dismissLabel = stringResource(Res.string.appcenter_workspace_cancel_selection),
            actionEnabled = !state.mutationLoading,
            actionColor = UnraidTheme.colors.statusCritical,
            onConfirm = {
                if (presentationState.batchRemovalRequested) {
                    // The flag is read from presentationState at confirm time rather than from the
                    // local copy. Both the single id and the batch flag are then cleared, so the
                    // dialog closes whichever path ran.
                    onRemoveSelected()
                } else {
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
    // Shown while mutationError is non-null. Clearing it is left to onDismissMutationError.
    if (state.mutationError != null) {
        AppOperationResultDialog(
            message = stringResource(Res.string.appcenter_workspace_mutation_failed),
            onDismiss = onDismissMutationError
        )
    }
}
