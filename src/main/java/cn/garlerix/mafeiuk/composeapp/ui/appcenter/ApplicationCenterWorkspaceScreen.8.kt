package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import org.jetbrains.compose.resources.painterResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_file_action_check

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
    // In selection mode a tap only toggles the item's selection and never opens the detail view.
    // Both paths pass item.id.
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
    onInstallAction: ((ApplicationCenterWorkspaceItem) -> Unit)?,
    workspaceItem: ApplicationCenterWorkspaceItem,
) {
    // The when covers every enum value, so adding a primary action forces a decision here.
    // OPEN_MANAGEMENT never reaches the install callback.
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
    // The menu is collapsed before the callback runs, so it is already closed when the action
    // starts. The other menu handlers keep the same order.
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
    // The clip comes before background so the fill is round. The border uses the same CircleShape.
    // When unselected, the indicator is a transparent circle with a card-border outline and no
    // check.
    Box(
        modifier = Modifier
            .size(22.dp)
            .clip(CircleShape)
            .background(background)
            .border(1.dp, border, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) {
            // The check mark is drawn only when selected. Its null contentDescription makes
            // accessibility services skip the image.
            Image(
                painter = painterResource(Res.drawable.ic_file_action_check),
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(androidx.compose.ui.graphics.Color.White),
            )
        }
    }
}
