package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.CreateNewFolder
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Folder
import androidx.compose.material.icons.rounded.NoteAdd
import androidx.compose.material.icons.rounded.OpenInBrowser
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.material.icons.rounded.Upload
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppFormDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.common.formatEpochSeconds
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferUploadCompletedEvent
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferUploadConflict
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerOperation
import com.talmeza.shared.domain.filemanager.FileManagerOwner
import com.talmeza.shared.domain.filemanager.FileManagerPermissionBits
import com.talmeza.shared.domain.filemanager.FileManagerPermissions
import com.talmeza.shared.domain.filemanager.FileManagerTaskState
import com.talmeza.shared.domain.filetransfer.FileTransferConflictPolicy
import kotlinx.coroutines.flow.Flow
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_cancel
import melnoto.composeapp.generated.resources.common_close
import melnoto.composeapp.generated.resources.file_manager_create_folder
import melnoto.composeapp.generated.resources.file_manager_create_text_file
import melnoto.composeapp.generated.resources.file_manager_details_title
import melnoto.composeapp.generated.resources.file_manager_detail_path
import melnoto.composeapp.generated.resources.file_manager_detail_permissions
import melnoto.composeapp.generated.resources.file_manager_detail_size
import melnoto.composeapp.generated.resources.file_manager_download
import melnoto.composeapp.generated.resources.file_manager_edit_text
import melnoto.composeapp.generated.resources.file_manager_empty_body
import melnoto.composeapp.generated.resources.file_manager_empty_title
import melnoto.composeapp.generated.resources.file_manager_error_body
import melnoto.composeapp.generated.resources.file_manager_error_title
import melnoto.composeapp.generated.resources.file_manager_loading
import melnoto.composeapp.generated.resources.file_manager_move
import melnoto.composeapp.generated.resources.file_manager_overwrite_existing
import melnoto.composeapp.generated.resources.file_manager_owner
import melnoto.composeapp.generated.resources.file_manager_owner_nobody
import melnoto.composeapp.generated.resources.file_manager_owner_root
import melnoto.composeapp.generated.resources.file_manager_permission_group
import melnoto.composeapp.generated.resources.file_manager_permission_other
import melnoto.composeapp.generated.resources.file_manager_permission_owner
import melnoto.composeapp.generated.resources.file_manager_permissions
import melnoto.composeapp.generated.resources.file_manager_rename
import melnoto.composeapp.generated.resources.file_manager_retry
import melnoto.composeapp.generated.resources.file_manager_save
import melnoto.composeapp.generated.resources.file_manager_search_placeholder
import melnoto.composeapp.generated.resources.file_manager_search_subfolders
import melnoto.composeapp.generated.resources.file_manager_select
import melnoto.composeapp.generated.resources.file_manager_storage
import melnoto.composeapp.generated.resources.file_manager_task_cancelled
import melnoto.composeapp.generated.resources.file_manager_task_completed
import melnoto.composeapp.generated.resources.file_manager_task_failed
import melnoto.composeapp.generated.resources.file_manager_task_running
import melnoto.composeapp.generated.resources.file_manager_task_title
import melnoto.composeapp.generated.resources.file_manager_text_editor_error_body
import melnoto.composeapp.generated.resources.file_manager_text_editor_loading
import melnoto.composeapp.generated.resources.file_manager_text_editor_title
import melnoto.composeapp.generated.resources.file_manager_unknown
import melnoto.composeapp.generated.resources.file_manager_upload
import melnoto.composeapp.generated.resources.file_transfer_conflict_body
import melnoto.composeapp.generated.resources.file_transfer_conflict_keep_both
import melnoto.composeapp.generated.resources.file_transfer_conflict_overwrite
import melnoto.composeapp.generated.resources.file_transfer_conflict_skip
import melnoto.composeapp.generated.resources.file_transfer_conflict_title
import org.jetbrains.compose.resources.stringResource

/**
 * The server's file browser: the current folder's entries with search, sort, selection and the
 * dialogs the page controller asks for (create, rename, copy or move, delete, permissions, owner,
 * folder size, text editor, running task). Uploads go through the system file picker and
 * downloads to the phone's Downloads folder; both are queued as transfers for the active server.
 */
@Composable
fun FileManagerScreen(
    controller: FileManagerPageController,
    serverId: String?,
    hasGuiCredentials: Boolean,
    onOpenWebGui: () -> Unit,
    onUploadFiles: (String, String, List<FileTransferLocalFile>, Set<String>) -> Unit,
    onDownloadFile: (String, FileManagerEntry, FileTransferLocalFile) -> Unit,
    pendingUploadConflict: FileTransferUploadConflict?,
    onResolveUploadConflict: (String, FileTransferConflictPolicy) -> Unit,
    onDismissUploadConflict: () -> Unit,
    uploadCompletedEvents: Flow<FileTransferUploadCompletedEvent>,
    onOpenFile: (FileManagerEntry) -> Unit,
    topPadding: Dp,
    showTopBar: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val state = controller.state
    val platformActions = rememberFileManagerPlatformActions()
    val latestServerId by rememberUpdatedState(serverId)

    // The first composition, or a server switch, loads the current folder.
    LaunchedEffect(controller, serverId) {
        if (state.directory == null && !state.loading) controller.load()
    }
    // A finished upload refreshes the folder it landed in.
    LaunchedEffect(controller, uploadCompletedEvents) {
        uploadCompletedEvents.collect { event -> controller.handleUploadCompleted(latestServerId, event) }
    }

    val upload: () -> Unit = {
        platformActions.pickFiles { files ->
            val profileId = latestServerId ?: return@pickFiles
            val destination = controller.state.path ?: return@pickFiles
            if (files.isEmpty()) return@pickFiles
            val existingNames = controller.state.directory?.entries.orEmpty().map { it.name.lowercase() }.toSet()
            onUploadFiles(profileId, destination, files, existingNames)
        }
    }
    val download: (FileManagerEntry) -> Unit = { entry ->
        val profileId = latestServerId
        if (profileId != null) {
            platformActions.createDownload(entry.name, fileManagerMimeType(entry.name)) { target ->
                if (target != null) onDownloadFile(profileId, entry, target)
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .appPageBackground()
            .padding(top = topPadding),
    ) {
        FileManagerToolbar(
            controller = controller,
            showTitle = showTopBar,
            canUpload = platformActions.canUpload && serverId != null,
            hasGuiCredentials = hasGuiCredentials,
            onUpload = upload,
            onOpenWebGui = onOpenWebGui,
        )
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            val directory = state.directory
            when {
                directory == null && state.loading -> FileManagerMessage(
                    title = stringResource(Res.string.file_manager_loading),
                    body = null,
                    loading = true,
                )
                directory == null && state.error != null -> FileManagerMessage(
                    title = stringResource(Res.string.file_manager_error_title),
                    body = stringResource(Res.string.file_manager_error_body),
                    actionLabel = stringResource(Res.string.file_manager_retry),
                    onAction = { controller.load() },
                )
                state.visibleEntries.isEmpty() -> FileManagerMessage(
                    title = stringResource(Res.string.file_manager_empty_title),
                    body = stringResource(Res.string.file_manager_empty_body),
                )
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 96.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    if (state.refreshing) {
                        item { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
                    }
                    items(state.visibleEntries, key = { it.path }) { entry ->
                        FileManagerEntryRow(
                            entry = entry,
                            selectionMode = state.selectionMode,
                            selected = entry.path in state.selectedPaths,
                            onClick = {
                                when {
                                    state.selectionMode -> controller.toggleSelection(entry)
                                    entry.kind == FileManagerEntryKind.DIRECTORY -> controller.navigateTo(entry.path)
                                    else -> onOpenFile(entry)
                                }
                            },
                            onLongClick = { controller.showActions(entry) },
                        )
                    }
                }
            }
        }
    }

    FileManagerDialogs(controller = controller, onDownload = download, onOpenFile = onOpenFile)

    if (pendingUploadConflict != null) {
        AppFormDialog(
            onDismissRequest = onDismissUploadConflict,
            title = { Text(stringResource(Res.string.file_transfer_conflict_title)) },
            confirmButton = {
                AppTextButton(onClick = {
                    onResolveUploadConflict(pendingUploadConflict.requestId, FileTransferConflictPolicy.KEEP_BOTH)
                }) { Text(stringResource(Res.string.file_transfer_conflict_keep_both)) }
            },
            dismissButton = {
                AppTextButton(onClick = {
                    onResolveUploadConflict(pendingUploadConflict.requestId, FileTransferConflictPolicy.SKIP)
                }) { Text(stringResource(Res.string.file_transfer_conflict_skip)) }
            },
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = stringResource(Res.string.file_transfer_conflict_body),
                    color = UnraidTheme.colors.textSecondary,
                )
                Text(
                    text = "${pendingUploadConflict.displayName} (${pendingUploadConflict.conflictIndex}/${pendingUploadConflict.conflictCount})",
                    color = UnraidTheme.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                )
                AppTextButton(onClick = {
                    onResolveUploadConflict(pendingUploadConflict.requestId, FileTransferConflictPolicy.OVERWRITE)
                }) { Text(stringResource(Res.string.file_transfer_conflict_overwrite)) }
            }
        }
    }
}

/**
 * Bottom bar shown while entries are selected: the count and the copy, move and delete actions.
 */
@Composable
fun FileManagerSelectionOverlay(
    state: FileManagerPageState,
    onClearSelection: () -> Unit,
    onCopy: () -> Unit,
    onMove: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (!state.selectionMode) return
    val count = state.selectedPaths.size
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card, RoundedCornerShape(22.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = "${stringResource(Res.string.file_manager_select)}: $count",
            modifier = Modifier.weight(1f),
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
        )
        AppTextButton(onClick = onCopy, enabled = count > 0) { Text("Copy") }
        AppTextButton(onClick = onMove, enabled = count > 0) { Text(stringResource(Res.string.file_manager_move)) }
        AppTextButton(onClick = onDelete, enabled = count > 0) {
            Text("Delete", color = UnraidTheme.colors.statusCritical)
        }
        AppTextButton(onClick = onClearSelection) { Text(stringResource(Res.string.common_cancel)) }
    }
}

@Composable
private fun FileManagerToolbar(
    controller: FileManagerPageController,
    showTitle: Boolean,
    canUpload: Boolean,
    hasGuiCredentials: Boolean,
    onUpload: () -> Unit,
    onOpenWebGui: () -> Unit,
) {
    val state = controller.state
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { controller.navigateUp() }, enabled = controller.canNavigateUp) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
            }
            Text(
                text = state.path.orEmpty(),
                modifier = Modifier.weight(1f),
                style = if (showTitle) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium,
                color = UnraidTheme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            IconButton(onClick = { controller.load(refresh = true) }) {
                Icon(Icons.Rounded.Refresh, contentDescription = null)
            }
            IconButton(onClick = controller::cycleSort) {
                Icon(Icons.Rounded.Sort, contentDescription = null)
            }
            if (hasGuiCredentials) {
                IconButton(onClick = onOpenWebGui) {
                    Icon(Icons.Rounded.OpenInBrowser, contentDescription = null)
                }
            }
        }
        OutlinedTextField(
            value = state.query,
            onValueChange = controller::setQuery,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            placeholder = { Text(stringResource(Res.string.file_manager_search_placeholder)) },
            leadingIcon = { Icon(Icons.Rounded.Search, contentDescription = null) },
        )
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            AppTextButton(onClick = onUpload, enabled = canUpload) {
                Icon(Icons.Rounded.Upload, contentDescription = null, modifier = Modifier.size(16.dp))
                Text(stringResource(Res.string.file_manager_upload))
            }
            AppTextButton(onClick = controller::requestCreateDirectory) {
                Icon(Icons.Rounded.CreateNewFolder, contentDescription = null, modifier = Modifier.size(16.dp))
                Text(stringResource(Res.string.file_manager_create_folder))
            }
            AppTextButton(onClick = controller::requestCreateTextFile) {
                Icon(Icons.Rounded.NoteAdd, contentDescription = null, modifier = Modifier.size(16.dp))
                Text(stringResource(Res.string.file_manager_create_text_file))
            }
            AppTextButton(onClick = controller::searchRecursively, enabled = state.query.isNotBlank()) {
                Text(stringResource(Res.string.file_manager_search_subfolders))
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FileManagerEntryRow(
    entry: FileManagerEntry,
    selectionMode: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val directory = entry.kind == FileManagerEntryKind.DIRECTORY
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card, RoundedCornerShape(14.dp))
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        if (selectionMode) {
            Checkbox(checked = selected, onCheckedChange = { onClick() })
        }
        Icon(
            imageVector = if (directory) Icons.Rounded.Folder else Icons.Rounded.Description,
            contentDescription = null,
            tint = if (directory) UnraidTheme.colors.brandPrimary else UnraidTheme.colors.textSecondary,
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = entry.name,
                color = UnraidTheme.colors.textPrimary,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            val unknown = stringResource(Res.string.file_manager_unknown)
            val size = entry.sizeBytes?.takeIf { !directory }?.let { formatBytes(it) }
            val modified = formatEpochSeconds(entry.modifiedAtEpochSeconds, unknown)
            Text(
                text = listOfNotNull(size, modified, entry.permissions.ifBlank { null }).joinToString(" · "),
                color = UnraidTheme.colors.textTertiary,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun FileManagerMessage(
    title: String,
    body: String?,
    loading: Boolean = false,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (loading) CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.dp)
        Text(title, color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
        if (body != null) Text(body, color = UnraidTheme.colors.textSecondary)
        if (actionLabel != null && onAction != null) {
            AppPrimaryButton(onClick = onAction) { Text(actionLabel) }
        }
    }
}

/**
 * The dialogs the page state asks for; each one clears its own request when dismissed.
 */
@Composable
private fun FileManagerDialogs(
    controller: FileManagerPageController,
    onDownload: (FileManagerEntry) -> Unit,
    onOpenFile: (FileManagerEntry) -> Unit,
) {
    val state = controller.state
    val path = state.path

    state.actionEntry?.let { entry ->
        val directory = entry.kind == FileManagerEntryKind.DIRECTORY
        AppFormDialog(
            onDismissRequest = controller::dismissActions,
            title = { Text(entry.name, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            confirmButton = {
                AppTextButton(onClick = controller::dismissActions) { Text(stringResource(Res.string.common_close)) }
            },
        ) {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                val close = controller::dismissActions
                FileManagerActionRow(stringResource(Res.string.file_manager_select)) {
                    close(); controller.enterSelectionMode(); controller.toggleSelection(entry)
                }
                if (!directory) {
                    FileManagerActionRow(stringResource(Res.string.file_manager_download)) { close(); onDownload(entry) }
                    FileManagerActionRow(stringResource(Res.string.file_manager_edit_text)) { close(); controller.openTextEditor(entry) }
                    FileManagerActionRow(stringResource(Res.string.file_manager_details_title)) { close(); onOpenFile(entry) }
                } else {
                    FileManagerActionRow(stringResource(Res.string.file_manager_storage)) { close(); controller.requestDirectoryStats(entry) }
                }
                FileManagerActionRow(stringResource(Res.string.file_manager_rename)) { close(); controller.requestRename(entry) }
                FileManagerActionRow("Copy") { close(); controller.requestDestination(FileManagerDestinationAction.COPY, listOf(entry)) }
                FileManagerActionRow(stringResource(Res.string.file_manager_move)) {
                    close(); controller.requestDestination(FileManagerDestinationAction.MOVE, listOf(entry))
                }
                FileManagerActionRow(stringResource(Res.string.file_manager_permissions)) { close(); controller.requestPermissions(listOf(entry)) }
                FileManagerActionRow(stringResource(Res.string.file_manager_owner)) { close(); controller.requestOwner(listOf(entry)) }
                FileManagerActionRow("Delete") { close(); controller.requestDelete(listOf(entry)) }
            }
        }
    }

    if (state.createDirectoryRequested && path != null) {
        FileManagerNameDialog(
            title = stringResource(Res.string.file_manager_create_folder),
            initialName = "",
            onDismiss = controller::dismissCreateDirectory,
            onConfirm = { name ->
                controller.dismissCreateDirectory()
                controller.execute(FileManagerOperation.CreateDirectory(parentPath = path, name = name))
            },
        )
    }
    if (state.createTextFileRequested) {
        FileManagerNameDialog(
            title = stringResource(Res.string.file_manager_create_text_file),
            initialName = "",
            onDismiss = controller::dismissCreateTextFile,
            onConfirm = controller::createTextFile,
        )
    }
    state.renameEntry?.let { entry ->
        FileManagerNameDialog(
            title = stringResource(Res.string.file_manager_rename),
            initialName = entry.name,
            onDismiss = controller::dismissRename,
            onConfirm = { name ->
                controller.dismissRename()
                controller.execute(FileManagerOperation.Rename(path = entry.path, newName = name, kind = entry.kind))
            },
        )
    }
    if (state.deleteEntries.isNotEmpty()) {
        val entries = state.deleteEntries
        AppConfirmationDialog(
            title = "Delete",
            message = entries.joinToString("\n") { it.name },
            confirmLabel = "Delete",
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = true,
            confirmColor = UnraidTheme.colors.statusCritical,
            onConfirm = {
                controller.dismissDelete()
                controller.execute(FileManagerOperation.Delete(paths = entries.map { it.path }))
            },
            onDismiss = controller::dismissDelete,
        )
    }
    state.destinationRequest?.let { request ->
        FileManagerDestinationDialog(controller = controller, request = request)
    }
    if (state.permissionEntries.isNotEmpty()) {
        FileManagerPermissionsDialog(
            entries = state.permissionEntries,
            onDismiss = controller::dismissPermissions,
            onConfirm = { permissions ->
                val paths = state.permissionEntries.map { it.path }
                controller.dismissPermissions()
                controller.execute(FileManagerOperation.ChangePermissions(paths = paths, permissions = permissions))
            },
        )
    }
    if (state.ownerEntries.isNotEmpty()) {
        val paths = state.ownerEntries.map { it.path }
        AppFormDialog(
            onDismissRequest = controller::dismissOwner,
            title = { Text(stringResource(Res.string.file_manager_owner)) },
            confirmButton = {
                AppTextButton(onClick = controller::dismissOwner) { Text(stringResource(Res.string.common_cancel)) }
            },
        ) {
            Column {
                FileManagerActionRow(stringResource(Res.string.file_manager_owner_root)) {
                    controller.dismissOwner()
                    controller.execute(FileManagerOperation.ChangeOwner(paths = paths, owner = FileManagerOwner.ROOT))
                }
                FileManagerActionRow(stringResource(Res.string.file_manager_owner_nobody)) {
                    controller.dismissOwner()
                    controller.execute(FileManagerOperation.ChangeOwner(paths = paths, owner = FileManagerOwner.NOBODY))
                }
            }
        }
    }
    state.directoryStats?.let { stats ->
        AppFormDialog(
            onDismissRequest = controller::dismissDirectoryStats,
            title = { Text(stats.entry.name) },
            confirmButton = {
                AppTextButton(onClick = controller::dismissDirectoryStats) { Text(stringResource(Res.string.common_close)) }
            },
        ) {
            val result = stats.stats
            when {
                stats.loading -> CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                result != null -> Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    FileManagerDetailLine(stringResource(Res.string.file_manager_detail_path), result.locations)
                    FileManagerDetailLine(stringResource(Res.string.file_manager_detail_size), result.occupiedSize)
                    FileManagerDetailLine(stringResource(Res.string.file_manager_details_title), result.itemSummary)
                    FileManagerDetailLine("", result.modifiedDescription)
                }
                else -> Text(stringResource(Res.string.file_manager_error_body), color = UnraidTheme.colors.statusCritical)
            }
        }
    }
    state.taskUpdate?.let { task ->
        val running = task.state == FileManagerTaskState.RUNNING
        AppFormDialog(
            onDismissRequest = { if (!running) controller.dismissOperationResult() },
            title = { Text(stringResource(Res.string.file_manager_task_title)) },
            confirmButton = {
                if (running) {
                    AppTextButton(onClick = controller::cancelOperation) { Text(stringResource(Res.string.common_cancel)) }
                } else {
                    AppTextButton(onClick = controller::dismissOperationResult) { Text(stringResource(Res.string.common_close)) }
                }
            },
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    text = stringResource(
                        when (task.state) {
                            FileManagerTaskState.COMPLETED -> Res.string.file_manager_task_completed
                            FileManagerTaskState.FAILED -> Res.string.file_manager_task_failed
                            FileManagerTaskState.CANCELLED -> Res.string.file_manager_task_cancelled
                            else -> Res.string.file_manager_task_running
                        },
                    ),
                    color = UnraidTheme.colors.textPrimary,
                )
                val percent = task.progressPercent
                if (running) {
                    if (percent != null) {
                        LinearProgressIndicator(progress = { percent / 100f }, modifier = Modifier.fillMaxWidth())
                    } else {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    }
                }
                task.lines.takeLast(6).forEach { line ->
                    Text(line, color = UnraidTheme.colors.textSecondary, style = MaterialTheme.typography.bodySmall)
                }
                task.searchResults.forEach { result ->
                    Text(result.toString(), color = UnraidTheme.colors.textSecondary, style = MaterialTheme.typography.bodySmall)
                }
                task.errorMessage?.let { Text(it, color = UnraidTheme.colors.statusCritical) }
            }
        }
    }
    state.textEditor?.let { editor ->
        FileManagerTextEditorDialog(controller = controller, editor = editor)
    }
}

@Composable
private fun FileManagerTextEditorDialog(
    controller: FileManagerPageController,
    editor: FileManagerTextEditorState,
) {
    var content by remember(editor.file) { mutableStateOf(editor.file?.content.orEmpty()) }
    AppFormDialog(
        onDismissRequest = controller::dismissTextEditor,
        title = { Text(stringResource(Res.string.file_manager_text_editor_title)) },
        confirmButton = {
            AppTextButton(
                onClick = { controller.saveTextEditor(content) },
                enabled = editor.file != null && !editor.saving,
            ) { Text(stringResource(Res.string.file_manager_save)) }
        },
        dismissButton = {
            AppTextButton(onClick = controller::dismissTextEditor) { Text(stringResource(Res.string.common_cancel)) }
        },
    ) {
        when {
            editor.loading -> Text(stringResource(Res.string.file_manager_text_editor_loading))
            editor.file == null -> Column {
                Text(stringResource(Res.string.file_manager_text_editor_error_body), color = UnraidTheme.colors.statusCritical)
                AppTextButton(onClick = controller::retryTextEditor) { Text(stringResource(Res.string.file_manager_retry)) }
            }
            else -> Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(editor.entry.name, color = UnraidTheme.colors.textSecondary, maxLines = 1)
                OutlinedTextField(
                    value = content,
                    onValueChange = { content = it },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 180.dp, max = 420.dp),
                )
                if (editor.error != null) {
                    Text(stringResource(Res.string.file_manager_text_editor_error_body), color = UnraidTheme.colors.statusCritical)
                }
            }
        }
    }
}

@Composable
private fun FileManagerDestinationDialog(
    controller: FileManagerPageController,
    request: FileManagerDestinationRequest,
) {
    AppFormDialog(
        onDismissRequest = controller::dismissDestination,
        title = {
            Text(
                if (request.action == FileManagerDestinationAction.MOVE) stringResource(Res.string.file_manager_move) else "Copy",
            )
        },
        confirmButton = {
            AppTextButton(onClick = controller::confirmDestination, enabled = request.canConfirm) {
                Text(stringResource(Res.string.file_manager_save))
            }
        },
        dismissButton = {
            AppTextButton(onClick = controller::dismissDestination) { Text(stringResource(Res.string.common_cancel)) }
        },
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { controller.navigateDestinationUp() }, enabled = request.canNavigateUp) {
                    Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
                }
                Text(request.currentPath, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            when {
                request.loading -> CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                request.error != null -> AppTextButton(onClick = controller::retryDestination) {
                    Text(stringResource(Res.string.file_manager_retry))
                }
                else -> Column(modifier = Modifier.heightIn(max = 320.dp).verticalScroll(rememberScrollState())) {
                    request.directories.forEach { directory ->
                        FileManagerActionRow(directory.name) { controller.navigateDestinationTo(directory.path) }
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    checked = request.overwriteExisting,
                    onCheckedChange = controller::setDestinationOverwriteExisting,
                )
                Text(stringResource(Res.string.file_manager_overwrite_existing), color = UnraidTheme.colors.textSecondary)
            }
        }
    }
}

@Composable
private fun FileManagerPermissionsDialog(
    entries: List<FileManagerEntry>,
    onDismiss: () -> Unit,
    onConfirm: (FileManagerPermissions) -> Unit,
) {
    // Starts from the first entry's symbolic mode, for example "drwxr-xr-x".
    val initial = remember(entries) { parseSymbolicPermissions(entries.first().permissions) }
    var owner by remember(entries) { mutableStateOf(initial[0]) }
    var group by remember(entries) { mutableStateOf(initial[1]) }
    var other by remember(entries) { mutableStateOf(initial[2]) }
    AppFormDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(Res.string.file_manager_permissions)) },
        confirmButton = {
            AppTextButton(onClick = { onConfirm(FileManagerPermissions(owner, group, other)) }) {
                Text(stringResource(Res.string.file_manager_save))
            }
        },
        dismissButton = {
            AppTextButton(onClick = onDismiss) { Text(stringResource(Res.string.common_cancel)) }
        },
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(stringResource(Res.string.file_manager_detail_permissions), color = UnraidTheme.colors.textSecondary)
            FileManagerPermissionBitsRow(stringResource(Res.string.file_manager_permission_owner), owner) { owner = it }
            FileManagerPermissionBitsRow(stringResource(Res.string.file_manager_permission_group), group) { group = it }
            FileManagerPermissionBitsRow(stringResource(Res.string.file_manager_permission_other), other) { other = it }
        }
    }
}

@Composable
private fun FileManagerPermissionBitsRow(
    label: String,
    bits: FileManagerPermissionBits,
    onChange: (FileManagerPermissionBits) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f), color = UnraidTheme.colors.textPrimary)
        Text("r")
        Checkbox(checked = bits.read, onCheckedChange = { onChange(bits.copy(read = it)) })
        Text("w")
        Checkbox(checked = bits.write, onCheckedChange = { onChange(bits.copy(write = it)) })
        Text("x")
        Checkbox(checked = bits.execute, onCheckedChange = { onChange(bits.copy(execute = it)) })
    }
}

@Composable
private fun FileManagerNameDialog(
    title: String,
    initialName: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    var name by remember(initialName) { mutableStateOf(initialName) }
    AppFormDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        confirmButton = {
            AppTextButton(onClick = { onConfirm(name.trim()) }, enabled = name.isNotBlank() && name.trim() != initialName) {
                Text(stringResource(Res.string.file_manager_save))
            }
        },
        dismissButton = {
            AppTextButton(onClick = onDismiss) { Text(stringResource(Res.string.common_cancel)) }
        },
    ) {
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun FileManagerActionRow(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp, horizontal = 4.dp),
        color = UnraidTheme.colors.textPrimary,
    )
}

@Composable
private fun FileManagerDetailLine(label: String, value: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        if (label.isNotEmpty()) Text(label, color = UnraidTheme.colors.textSecondary)
        Text(value, color = UnraidTheme.colors.textPrimary)
    }
}

/**
 * Reads the owner, group and other triplets of a symbolic mode such as "-rw-r--r--"; a missing or
 * short mode reads as all bits cleared.
 */
private fun parseSymbolicPermissions(mode: String): List<FileManagerPermissionBits> {
    val bits = mode.takeLast(9).padStart(9, '-')
    return (0 until 3).map { group ->
        val chunk = bits.substring(group * 3, group * 3 + 3)
        FileManagerPermissionBits(
            read = chunk[0] == 'r',
            write = chunk[1] == 'w',
            execute = chunk[2] != '-' && chunk[2] != 'S' && chunk[2] != 'T',
        )
    }
}

/**
 * MIME type from the file name's extension, as the download target is created with it.
 */
internal fun fileManagerMimeType(name: String): String =
    android.webkit.MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
        ?: "application/octet-stream"
