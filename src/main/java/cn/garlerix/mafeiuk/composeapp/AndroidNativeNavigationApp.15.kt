package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerScreen
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FilePreviewScreen
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness

// File manager and file preview destinations of the Android native navigation app.
@Composable
private fun FileManagerDestination(
    fileManagerController: FileManagerPageController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    navigationContentPadding: PaddingValues
) {
    // A null server passes a null serverId to the screen.
    val activeServer = appState.activeServer
    FileManagerScreen(
        controller = fileManagerController,
        serverId = activeServer?.id,
        hasGuiCredentials = appState.webGuiCredentialUiState.readiness == WebGuiCredentialReadiness.READY,
        onOpenWebGui = remember(appState, actionSource, fileManagerController, navController) {
            {
                // The current path is read when the action runs, not when the lambda is
                // remembered.
                openFileManagerWithWebGui(appState, actionSource, fileManagerController, navController)
            }
        },
        onUploadFiles = remember(actionSource) { actionSource::onUploadFiles },
        onDownloadFile = remember(actionSource) { actionSource::onDownloadFile },
        pendingUploadConflict = appState.fileTransferState.pendingUploadConflict,
        onResolveUploadConflict = remember(actionSource) { actionSource::onResolveUploadConflict },
        onDismissUploadConflict = remember(actionSource) { actionSource::onDismissUploadConflict },
        uploadCompletedEvents = actionSource.fileTransferUploadCompletedEvents,
        onOpenFile = remember(navController) {
            { file -> navController.navigate(AppSection.filePreviewRoute(file)) { launchSingleTop = true } }
        },
        topPadding = navigationContentPadding.calculateTopPadding(),
        showTopBar = false
    )
}

private fun openFileManagerWithWebGui(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    fileManagerController: FileManagerPageController,
    navController: NavHostController
) {
    // With no active server the WebGUI request is dropped silently.
    val server = appState.activeServer ?: return
    // This is the request sent when the file manager is opened in the WebGUI. It carries the
    // browsed path and asks to return to the app. Missing credentials route to adding them.
    runWithAndroidWebGuiAccess(
        actionSource = actionSource,
        credentialState = appState.webGuiCredentialUiState,
        action = PendingWebGuiAction.OpenFileManager(
            serverId = server.id,
            path = fileManagerController.state.path,
            returnToApp = true
        ),
        navController = navController,
        onMissing = actionSource::onAddGuiCredentials
    )
}

@Composable
private fun FilePreviewDestination(
    navController: NavHostController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    animatedScope: AnimatedContentScope,
    previewBackStackEntry: NavBackStackEntry
) {
    // A missing path argument leaves path null; a present one is normalized before it is used as
    // the preview entry's path.
    val path = previewBackStackEntry.arguments?.getString("path")?.let(FileManagerPaths::normalize)
    // An absent name becomes empty. The name also gives the title and the extension:
    // "archive.tar.gz" yields "gz", and a name without a dot yields "".
    val name = previewBackStackEntry.arguments?.getString("name").orEmpty()
    // Without a path or a non-blank name nothing is drawn. Bundle.getLong returns 0 for an absent
    // key, so a missing size or time reads as 0, not null.
    if (path == null || name.isBlank()) return
    // Negative size or modified values are treated as missing.
    val file = FileManagerEntry(
        path = path,
        name = name,
        kind = FileManagerEntryKind.FILE,
        extension = name.substringAfterLast('.', ""),
        permissions = "",
        owner = "",
        sizeBytes = previewBackStackEntry.arguments?.getLong("size")?.takeIf { it >= 0L },
        modifiedAtEpochSeconds = previewBackStackEntry.arguments?.getLong("modified")?.takeIf { it >= 0L },
        labels = emptyList(),
        isSymlink = false
    )
    // The preview is drawn under the Home section with its own route name.
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        route = "file-preview",
        section = AppSection.Home,
        customTitle = file.name,
        customSubtitle = ""
    ) { navigationContentPadding ->
        FilePreviewScreen(
            file = file,
            loadText = remember(actionSource) { actionSource::loadFilePreviewText },
            loadImage = remember(actionSource) { actionSource::loadFilePreviewImage },
            onDownload = remember(actionSource) { actionSource::onDownloadPreviewFile },
            onShare = remember(actionSource) { actionSource::onSharePreviewFile },
            onOpenWith = remember(actionSource) { actionSource::onOpenPreviewFileWith },
            onSaveText = remember(actionSource) { actionSource::onSavePreviewText },
            loadRange = remember(actionSource) { actionSource::loadFilePreviewRange },
            topPadding = navigationContentPadding.calculateTopPadding()
        )
    }
}
