package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferDirectionOverlay
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferScreen
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.rememberFileTransferPresentationState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.NativeSystemLogsScreen
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.file_transfer_title
import melnoto.composeapp.generated.resources.home_system_logs_title

/**
 * Destination for the "file-transfers" page, shown with the Home section selected in navigation.
 */
@Composable
private fun fileTransfersDestination(
    navController: NavHostController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // Created once here and passed to both the header overlay and the screen, so the direction
    // shown in the overlay and the list below it read and change the same state.
    val presentationState = rememberFileTransferPresentationState()
    // The overlay sits top-centre, 12dp below the navigation area's top padding, so it clears the
    // bar. The screen takes the same top padding as its content inset.
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        pageId = "file-transfers",
        selectedSection = AppSection.Home,
        title = stringResource(Res.string.file_transfer_title),
        subtitle = "",
        headerOverlay = { _, _, navigationPadding ->
            FileTransferDirectionOverlay(
                state = presentationState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 20.dp)
                    .padding(top = navigationPadding.calculateTopPadding() + 12.dp),
            )
        },
    ) { navigationContentPadding ->
        FileTransferScreen(
            state = appState.fileTransferState,
            onStartUpload = actionSource::startFileUpload,
            onStartDownload = actionSource::startFileDownload,
            onStartReceive = actionSource::startReceiveTransfer,
            onStartSend = actionSource::startSendTransfer,
            onStopSend = actionSource::stopSendTransfer,
            onPauseAllTransfers = { direction -> actionSource.pauseAllFileTransfers(direction) },
            onClearHistory = { direction -> actionSource.clearFileTransferHistory(direction) },
            onPauseTransfer = actionSource::pauseFileTransfer,
            onRemoveTransfer = actionSource::removeFileTransferRecord,
            contentTopInset = navigationContentPadding.calculateTopPadding(),
            presentationState = presentationState,
        )
    }
}

/**
 * Destination for "home/system-logs", kept under the Home section. Log reads and downloads go
 * through the action source.
 */
@Composable
private fun systemLogsDestination(
    navController: NavHostController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // If the entry has no arguments or no "path" key, the screen receives an empty string rather
    // than null.
    val path = entry.arguments?.getString("path").orEmpty()
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        pageId = "home/system-logs",
        selectedSection = AppSection.Home,
        title = stringResource(Res.string.home_system_logs_title),
    ) { navigationContentPadding ->
        NativeSystemLogsScreen(
            path = path,
            onReadSystemLogText = actionSource::readSystemLogText,
            onStartSystemLogDownload = actionSource::startSystemLogDownload,
            contentTopInset = navigationContentPadding.calculateTopPadding(),
        )
    }
}
