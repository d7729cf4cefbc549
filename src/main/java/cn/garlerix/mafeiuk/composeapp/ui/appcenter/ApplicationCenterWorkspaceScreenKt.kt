/*
 * Composable pieces of the application center workspace list: the filter row, the empty-state
 * message and the heading, plus the confirm and dismiss handlers for removal prompts. Removal
 * state lives in two places the caller owns: a MutableState holding one pending item id, and the
 * batchRemovalRequested flag on the presentation state. Confirming runs whichever removals are
 * pending and then resets both values, while dismissing only resets them.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import org.jetbrains.compose.resources.stringResource

@Composable
private fun LazyItemScope.FilterItem(
    state: ApplicationCenterWorkspaceUiState,
    onSelectFilter: (ApplicationCenterWorkspaceFilter) -> Unit,
    filterPinned: State<Boolean>,
) {
    // The control is enabled only when no mutation is loading and selection mode is off. Alpha 0
    // hides it but keeps its space in the list, so items below do not move when pinning toggles.
    ApplicationCenterWorkspaceFilterControl(
        selected = state.filter,
        enabled = !state.mutationLoading && !state.selectionMode,
        onSelect = onSelectFilter,
        // Invisible while the filter is pinned.
        modifier = Modifier.alpha(
            alpha = if (isFilterPinned(filterPinned)) 0f else 1f,
        ),
        liquid = false,
    )
    Spacer(Modifier.height(18.dp))
}

@Composable
internal fun LazyItemScope.EmptyItem(
    workspace: ApplicationCenterWorkspace,
    onBrowseApps: () -> Unit,
    onOpenRepositories: () -> Unit,
) {
    val presentation = workspace.emptyPresentation()
    ApplicationCenterStateMessage(
        title = stringResource(presentation.title),
        body = stringResource(presentation.body),
        action = presentation.action?.let { stringResource(it) },
        onAction = when (workspace) {
            ApplicationCenterWorkspace.ACTION_CENTER,
            ApplicationCenterWorkspace.PREVIOUS,
            -> null
            ApplicationCenterWorkspace.INSTALLED,
            ApplicationCenterWorkspace.PINNED,
            -> onBrowseApps
            ApplicationCenterWorkspace.FAVOURITE_REPOSITORY -> onOpenRepositories
        },
        modifier = Modifier.height(420.dp),
    )
}

private fun confirmPresentationRemoval(
    onRemoveRecord: (String) -> Unit,
    presentationState: ApplicationCenterWorkspacePresentationState,
    onRemoveSelected: () -> Unit,
    pendingRemovalItemId: MutableState<String?>,
) {
    // A single pending id and a batch request can both be set. The single record is removed first
    // and the selection second, and a null id skips the single removal.
    readPendingRemovalItemId(pendingRemovalItemId)?.let(onRemoveRecord)
    if (presentationState.batchRemovalRequested) {
        onRemoveSelected()
    }
    // Both values are reset after the callbacks, whatever ran, so the next prompt starts with
    // nothing pending.
    writePendingRemovalItemId(pendingRemovalItemId, null)
    presentationState.batchRemovalRequested = false
}

private fun dismissPresentationRemoval(
    presentationState: ApplicationCenterWorkspacePresentationState,
    pendingRemovalItemId: MutableState<String?>,
) {
    // This clears the same two values as confirming but calls no removal callback.
    writePendingRemovalItemId(pendingRemovalItemId, null)
    presentationState.batchRemovalRequested = false
}

@Composable
internal fun ApplicationCenterWorkspaceIntro(workspace: ApplicationCenterWorkspace) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = workspace.displayTitle(),
            color = UnraidTheme.colors.textPrimary,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 34.sp,
        )
        Text(
            text = stringResource(workspace.descriptionResource()),
            color = UnraidTheme.colors.textSecondary,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
    }
}

/**
 * These are accessors over the caller-owned state holding the id awaiting removal confirmation;
 * null means no single item is pending.
 */
private fun readPendingRemovalItemId(pendingRemovalItemId: MutableState<String?>): String? = pendingRemovalItemId.value

private fun writePendingRemovalItemId(pendingRemovalItemId: MutableState<String?>, itemId: String?) {
    pendingRemovalItemId.value = itemId
}
