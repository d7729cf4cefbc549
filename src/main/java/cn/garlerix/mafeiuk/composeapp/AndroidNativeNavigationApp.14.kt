package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchorBounds
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPlatformActions
import com.kyant.backdrop.Backdrop
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.file_manager_location_boot
import melnoto.composeapp.generated.resources.file_manager_location_mnt
import melnoto.composeapp.generated.resources.file_manager_location_user

@Composable
private fun FileManagerLocationMenu(
    backdrop: Backdrop,
    menuAnchorOffsetPx: Float,
    fileManagerLocationLabel: String,
    isUserLocation: Boolean,
    isBootLocation: Boolean,
    fileManagerController: FileManagerPageController,
    locationMenuExpandedState: MutableState<Boolean>,
    locationMenuAnchorBoundsState: MutableState<AppActionMenuAnchorBounds?>,
    quickCreateMenuExpandedState: MutableState<Boolean>,
) {
    // The states are owned by the caller, which lets it close or reset these menus from outside.
    var locationMenuExpanded by locationMenuExpandedState
    var locationMenuAnchorBounds by locationMenuAnchorBoundsState
    var quickCreateMenuExpanded by quickCreateMenuExpandedState
    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            val bounds = coordinates.boundsInWindow()
            // The menu opens just below the selector, offset by menuAnchorOffsetPx.
            val menuTop = bounds.bottom + menuAnchorOffsetPx
            // The anchor is a 1px-high strip at the menu's top edge rather than the selector's
            // full bounds, so the menu is placed from that line. It is recomputed on every layout
            // pass, so it follows the selector if it moves.
            locationMenuAnchorBounds = AppActionMenuAnchorBounds(
                left = bounds.left,
                top = menuTop,
                right = bounds.right,
                bottom = menuTop + 1f
            )
        }
    ) {
        // Opening or closing this menu always closes the quick-create menu, so the two are never
        // shown at once.
        AndroidTopBarCenteredSelector(
            label = fileManagerLocationLabel,
            onClick = {
                quickCreateMenuExpanded = false
                locationMenuExpanded = !locationMenuExpanded
            }
        )
        // "/mnt" is checked only when neither the user nor the boot location is. If both flags are
        // false, exactly that one entry is checked.
        AppActionMenu(
            expanded = locationMenuExpanded,
            onDismissRequest = { locationMenuExpanded = false },
            entries = listOf(
                AppActionMenuEntry.Action(
                    id = "location-user",
                    label = stringResource(Res.string.file_manager_location_user),
                    checked = isUserLocation,
                    onClick = {
                        locationMenuExpanded = false
                        fileManagerController.navigateTo("/mnt/user")
                    }
                ),
                AppActionMenuEntry.Action(
                    id = "location-mnt",
                    label = stringResource(Res.string.file_manager_location_mnt),
                    checked = !isUserLocation && !isBootLocation,
                    onClick = {
                        locationMenuExpanded = false
                        fileManagerController.navigateTo("/mnt")
                    }
                ),
                AppActionMenuEntry.Action(
                    id = "location-boot",
                    label = stringResource(Res.string.file_manager_location_boot),
                    checked = isBootLocation,
                    onClick = {
                        locationMenuExpanded = false
                        fileManagerController.navigateTo("/boot")
                    }
                )
            ),
            menuWidth = 144.dp,
            maxMenuWidth = 220.dp,
            anchorBounds = locationMenuAnchorBounds,
        )
    }
}

private fun uploadPickedFiles(
    fileManagerPlatformActions: FileManagerPlatformActions,
    appState: CommonAppState,
    fileManagerController: FileManagerPageController,
    actionSource: CommonAppActionSource,
) {
    // The server, path and listing are read when the picker returns, not when it opens. If there
    // is no active server or current path by then, the picked files are dropped without notice. An
    // empty pick does nothing.
    fileManagerPlatformActions.pickFiles { platformFiles ->
        val profileId = appState.activeServer?.id ?: return@pickFiles
        val destinationPath = fileManagerController.state.path ?: return@pickFiles
        if (platformFiles.isEmpty()) return@pickFiles
        // Lower-cased names already in the target directory, used to detect name clashes.
        val existingNames = fileManagerController.state.directory
            ?.entries
            .orEmpty()
            .map { entry -> entry.name.lowercase() }
            .toSet()
        // If there is no directory listing, the name set is empty and no clash can be detected.
        actionSource.enqueueFileUploads(
            profileId,
            destinationPath,
            platformFiles,
            existingNames
        )
    }
}
