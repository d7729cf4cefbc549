package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerContentKind
import com.talmeza.shared.domain.filemanager.FileManagerContentType
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerFileContent
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerTextFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_cancel
import melnoto.composeapp.generated.resources.file_preview_cancel_download
import melnoto.composeapp.generated.resources.file_preview_changed_body
import melnoto.composeapp.generated.resources.file_preview_changed_title
import melnoto.composeapp.generated.resources.file_preview_open
import melnoto.composeapp.generated.resources.file_preview_reload
import melnoto.composeapp.generated.resources.file_manager_download
import melnoto.composeapp.generated.resources.file_manager_edit_text
import melnoto.composeapp.generated.resources.file_manager_save
import melnoto.composeapp.generated.resources.file_preview_action_open_external
import melnoto.composeapp.generated.resources.file_preview_error_body
import melnoto.composeapp.generated.resources.file_preview_error_title
import melnoto.composeapp.generated.resources.file_preview_loading
import melnoto.composeapp.generated.resources.file_preview_media_unsupported_body
import melnoto.composeapp.generated.resources.file_preview_play
import melnoto.composeapp.generated.resources.file_preview_received
import melnoto.composeapp.generated.resources.file_preview_retry
import melnoto.composeapp.generated.resources.file_preview_share
import melnoto.composeapp.generated.resources.file_preview_too_large_body
import melnoto.composeapp.generated.resources.file_preview_unsupported_body
import org.jetbrains.compose.resources.stringResource

/** Text files above this size are not previewed, only opened with another app. */
private const val MAX_TEXT_PREVIEW_BYTES = 2L * 1024L * 1024L

/** Images are read whole up to this size. */
private const val MAX_IMAGE_PREVIEW_BYTES = 24L * 1024L * 1024L

/**
 * Preview of one server file: text is shown and can be edited and saved, images are decoded and
 * shown, audio and video stream into the built-in player. Any file can be downloaded to the phone,
 * or cached and then shared or opened with another app.
 *
 * loadText reads a text file, loadImage reads up to the given number of bytes of a file,
 * downloadFile streams a whole file's bytes, onSaveText writes a text file, loadRange gives
 * the ranged HTTP source the media player streams from, loadDirectory lists the file's folder
 * (for the save check and the audio queue) and loadMediaSources gives the sources of the other
 * audio files there. onDownload receives the entry and the local target the platform created for it.
 */
@Composable
fun FilePreviewScreen(
    file: FileManagerEntry,
    loadText: suspend (String) -> AppResult<FileManagerTextFile>,
    loadImage: suspend (FileManagerEntry, Long) -> AppResult<FileManagerFileContent>,
    downloadFile: suspend (String, suspend (ByteArray) -> Unit) -> AppResult<Unit>,
    onDownload: (FileManagerEntry, FileTransferLocalFile) -> Unit,
    onSaveText: suspend (String, String) -> AppResult<Unit>,
    loadRange: suspend (String) -> AppResult<FileManagerMediaSource>,
    loadDirectory: suspend (String) -> AppResult<FileManagerDirectory>,
    loadMediaSources: suspend (List<String>) -> AppResult<List<FileManagerMediaSource>>,
    topPadding: Dp,
    modifier: Modifier = Modifier,
) {
    val platformActions = rememberFileManagerPlatformActions()
    val scope = rememberCoroutineScope()
    val contentType = remember(file.name) { fileManagerContentType(file.name) }
    val state = remember(file.path) { mutableStateOf<FilePreviewState>(FilePreviewState.Loading) }
    val receivedBytes = remember(file.path) { mutableLongStateOf(0L) }
    val saveConflict = remember(file.path) { mutableStateOf(false) }
    val baselineSizeBytes = remember(file.path) { mutableStateOf<Long?>(null) }
    val baselineModifiedAt = remember(file.path) { mutableStateOf<Long?>(null) }
    val stateBeforeCache = remember(file.path) { mutableStateOf<FilePreviewState?>(null) }
    val cacheOperationActive = remember(file.path) { mutableStateOf(false) }
    val opening = remember(file.path) { mutableStateOf(false) }
    val sharing = remember(file.path) { mutableStateOf(false) }
    val cacheOperationJob = remember(file.path) { mutableStateOf<Job?>(null) }
    val saving = remember(file.path) { mutableStateOf(false) }
    var editing by remember(file.path) { mutableStateOf(false) }

    // Loads (or reloads) the preview with the screen's state holders.
    fun loadClosure() = FilePreviewScreenReloadPreview(
        contentType, loadText, file, loadImage, loadDirectory, loadMediaSources, loadRange, state, receivedBytes,
        saveConflict, baselineSizeBytes, baselineModifiedAt, downloadFile, stateBeforeCache, cacheOperationActive,
        platformActions, opening, sharing, cacheOperationJob,
    )

    LaunchedEffect(file.path) {
        FilePreviewScreenInitialLoad(
            contentType, loadText, file, loadImage, loadDirectory, loadMediaSources, loadRange, state, receivedBytes,
            saveConflict, baselineSizeBytes, baselineModifiedAt, downloadFile, stateBeforeCache, cacheOperationActive,
            platformActions, opening, sharing, cacheOperationJob,
        ).invoke(this)
    }

    val busy = cacheOperationActive.value || opening.value || sharing.value
    Column(
        modifier = modifier
            .fillMaxSize()
            .appPageBackground()
            .padding(top = topPadding)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppTextButton(
                onClick = {
                    platformActions.createDownload(file.name, contentType.mimeType) { target ->
                        if (target != null) onDownload(file, target)
                    }
                },
                enabled = platformActions.canDownload,
            ) { Text(stringResource(Res.string.file_manager_download)) }
            AppTextButton(
                onClick = {
                    scope.launch(
                        block = FilePreviewScreenCacheAndShare(
                            file, downloadFile, state, stateBeforeCache, cacheOperationActive, receivedBytes,
                            platformActions, opening, contentType, sharing, cacheOperationJob,
                        ),
                    )
                },
                enabled = !busy,
            ) { Text(stringResource(Res.string.file_preview_share)) }
            AppTextButton(
                onClick = {
                    scope.launch(
                        block = FilePreviewScreenCacheAndOpenExternal(
                            file, downloadFile, state, stateBeforeCache, cacheOperationActive, receivedBytes,
                            platformActions, opening, contentType, sharing, cacheOperationJob,
                        ),
                    )
                },
                enabled = !busy,
            ) { Text(stringResource(Res.string.file_preview_action_open_external)) }
            if (state.value is FilePreviewState.TextFile && !editing) {
                AppTextButton(onClick = { editing = true }) { Text(stringResource(Res.string.file_manager_edit_text)) }
            }
        }
        if (cacheOperationActive.value) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "${stringResource(Res.string.file_preview_received)}: ${formatBytes(receivedBytes.longValue)}",
                    color = UnraidTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
                AppTextButton(onClick = { cacheOperationJob.value?.cancel() }) {
                    Text(stringResource(Res.string.file_preview_cancel_download))
                }
            }
        }
        if (saveConflict.value) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(stringResource(Res.string.file_preview_changed_title), color = UnraidTheme.colors.statusCritical)
                Text(stringResource(Res.string.file_preview_changed_body), color = UnraidTheme.colors.textSecondary)
                AppTextButton(
                    onClick = {
                        editing = false
                        scope.launch(block = loadClosure())
                    },
                ) { Text(stringResource(Res.string.file_preview_reload)) }
            }
        }

        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            when (val current = state.value) {
                FilePreviewState.Loading -> FilePreviewMessage(stringResource(Res.string.file_preview_loading), loading = true)
                is FilePreviewState.TextFile -> if (editing) {
                    var content by remember(current.file) { mutableStateOf(current.file.content) }
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedTextField(
                            value = content,
                            onValueChange = { content = it },
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            textStyle = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            AppSecondaryButton(onClick = { editing = false }, enabled = !saving.value) {
                                Text(stringResource(Res.string.common_cancel))
                            }
                            AppPrimaryButton(
                                onClick = {
                                    scope.launch {
                                        FilePreviewScreenSaveText(
                                            file, onSaveText, content, saving, saveConflict, loadDirectory,
                                            baselineSizeBytes, baselineModifiedAt, contentType, loadText, loadImage,
                                            loadMediaSources, loadRange, state, receivedBytes, downloadFile,
                                            stateBeforeCache, cacheOperationActive, platformActions, opening, sharing,
                                            cacheOperationJob,
                                        ).invoke(this)
                                        // A saved file reloads into a new text state; a conflict or error keeps
                                        // the editor out of the way of its message.
                                        if (!saveConflict.value && state.value !is FilePreviewState.Error) editing = false
                                    }
                                },
                                enabled = !saving.value,
                            ) { Text(stringResource(Res.string.file_manager_save)) }
                        }
                    }
                } else {
                    SelectionContainer {
                        Text(
                            text = current.file.content,
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .horizontalScroll(rememberScrollState()),
                            color = UnraidTheme.colors.textPrimary,
                            style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
                        )
                    }
                }
                is FilePreviewState.ImageFile -> Image(
                    bitmap = current.bitmap,
                    contentDescription = file.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
                is FilePreviewState.MediaFile -> {
                    val source = current.source
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        if (source == null || current.playerUnsupported || current.openFailed) {
                            Text(stringResource(Res.string.file_preview_media_unsupported_body), color = UnraidTheme.colors.textSecondary)
                        } else {
                            AppPrimaryButton(
                                onClick = {
                                    scope.launch {
                                        opening.value = true
                                        val opened = runCatching {
                                            platformActions.openStreamingMediaPlayer(
                                                source = source,
                                                title = file.name,
                                                mimeType = contentType.mimeType,
                                                video = contentType.kind == FileManagerContentKind.VIDEO,
                                                audioQueue = current.audioQueue,
                                                audioQueueIndex = current.audioQueueIndex,
                                                onOpened = { state.value = current.copy(isPlaying = true) },
                                                onPlaybackFailed = {
                                                    state.value = current.copy(playerUnsupported = true)
                                                },
                                            )
                                        }.getOrDefault(false)
                                        opening.value = false
                                        if (!opened) state.value = current.copy(openFailed = true)
                                    }
                                },
                                enabled = !opening.value,
                            ) { Text(stringResource(Res.string.file_preview_play)) }
                        }
                    }
                }
                is FilePreviewState.ExternalFile -> {
                    val isMedia = contentType.kind == FileManagerContentKind.AUDIO ||
                        contentType.kind == FileManagerContentKind.VIDEO
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = when {
                                current.showError -> stringResource(Res.string.file_preview_media_unsupported_body)
                                current.needsShare -> stringResource(Res.string.file_preview_unsupported_body)
                                else -> "${stringResource(Res.string.file_preview_received)}: ${formatBytes(current.file.sizeBytes)}"
                            },
                            color = UnraidTheme.colors.textSecondary,
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            AppPrimaryButton(
                                onClick = {
                                    scope.launch(
                                        block = if (isMedia) {
                                            FilePreviewScreenOpenExternalMediaOrFile(
                                                isMedia, current, opening, platformActions, contentType, state,
                                            )
                                        } else {
                                            FilePreviewScreenOpenExternalFile(
                                                current, opening, platformActions, contentType, state,
                                            )
                                        },
                                    )
                                },
                                enabled = !busy,
                            ) {
                                Text(stringResource(if (isMedia) Res.string.file_preview_play else Res.string.file_preview_open))
                            }
                            AppSecondaryButton(
                                onClick = {
                                    scope.launch(
                                        block = FilePreviewScreenShareExternalFile(
                                            sharing, platformActions, current, contentType,
                                        ),
                                    )
                                },
                                enabled = !busy,
                            ) { Text(stringResource(Res.string.file_preview_share)) }
                        }
                    }
                }
                is FilePreviewState.Error -> {
                    val size = file.sizeBytes
                    FilePreviewMessage(
                        text = when {
                            current.unsupported && contentType.kind == FileManagerContentKind.TEXT &&
                                size != null && size > MAX_TEXT_PREVIEW_BYTES ->
                                stringResource(Res.string.file_preview_too_large_body)
                            current.unsupported -> stringResource(Res.string.file_preview_unsupported_body)
                            else -> stringResource(Res.string.file_preview_error_title)
                        },
                        actionLabel = if (current.unsupported) null else stringResource(Res.string.file_preview_retry),
                        onAction = { scope.launch(block = loadClosure()) },
                    )
                }
            }
        }
    }
}

/**
 * Loads the preview that fits the file's kind into [state]: text (with the size and time the next
 * save compares against), a decoded image, or a media source with the folder's audio queue. Media
 * with no stream source is cached and played by the built-in player instead.
 */
internal suspend fun loadFilePreview(
    contentType: FileManagerContentType,
    readTextFile: suspend (String) -> AppResult<FileManagerTextFile>,
    entry: FileManagerEntry,
    readContent: suspend (FileManagerEntry, Long) -> AppResult<FileManagerFileContent>,
    loadDirectory: suspend (String) -> AppResult<FileManagerDirectory>,
    getMediaSources: suspend (List<String>) -> AppResult<List<FileManagerMediaSource>>,
    getMediaSource: suspend (String) -> AppResult<FileManagerMediaSource>,
    state: MutableState<FilePreviewState>,
    receivedBytes: MutableLongState,
    saveConflict: MutableState<Boolean>,
    baselineSizeBytes: MutableState<Long?>,
    baselineModifiedAt: MutableState<Long?>,
    downloadFile: suspend (String, suspend (ByteArray) -> Unit) -> AppResult<Unit>,
    stateBeforeCache: MutableState<FilePreviewState?>,
    cacheOperationActive: MutableState<Boolean>,
    platformActions: FileManagerPlatformActions,
    opening: MutableState<Boolean>,
    sharing: MutableState<Boolean>,
    cacheOperationJob: MutableState<Job?>,
) {
    state.value = FilePreviewState.Loading
    saveConflict.value = false
    when (contentType.kind) {
        FileManagerContentKind.TEXT -> {
            val size = entry.sizeBytes
            if (size != null && size > MAX_TEXT_PREVIEW_BYTES) {
                state.value = FilePreviewState.Error(null, unsupported = true)
                return
            }
            when (val result = readTextFile(entry.path)) {
                is AppResult.Success -> {
                    // The file as the folder lists it now, else the entry the preview was opened with.
                    val latest = FileManagerPaths.parent(entry.path)
                        ?.let { (loadDirectory(it) as? AppResult.Success<FileManagerDirectory>)?.data }
                        ?.entries?.firstOrNull { it.path == entry.path } ?: entry
                    baselineSizeBytes.value = latest.sizeBytes
                    baselineModifiedAt.value = latest.modifiedAtEpochSeconds
                    state.value = FilePreviewState.TextFile(result.data)
                }
                is AppResult.Error -> state.value = FilePreviewState.Error(result.error)
                AppResult.Loading -> Unit
            }
        }
        FileManagerContentKind.IMAGE -> state.value = when (val result = readContent(entry, MAX_IMAGE_PREVIEW_BYTES)) {
            is AppResult.Success -> {
                val bytes = result.data.bytes
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    ?.let { FilePreviewState.ImageFile(it.asImageBitmap()) }
                    ?: FilePreviewState.Error(null, unsupported = true)
            }
            is AppResult.Error -> FilePreviewState.Error(result.error)
            AppResult.Loading -> FilePreviewState.Loading
        }
        FileManagerContentKind.AUDIO, FileManagerContentKind.VIDEO -> when (val result = getMediaSource(entry.path)) {
            is AppResult.Success -> {
                val queue = if (contentType.kind == FileManagerContentKind.AUDIO) {
                    loadAudioQueue(entry, result.data, loadDirectory, getMediaSources)
                } else {
                    null
                }
                state.value = FilePreviewState.MediaFile(
                    source = result.data,
                    audioQueue = queue?.items.orEmpty(),
                    audioQueueIndex = queue?.currentIndex ?: 0,
                )
            }
            is AppResult.Error -> cacheAndOpen(
                entry = entry,
                downloadFile = downloadFile,
                state = state,
                stateBeforeCache = stateBeforeCache,
                cacheOperationActive = cacheOperationActive,
                receivedBytes = receivedBytes,
                platformActions = platformActions,
                opening = opening,
                contentType = contentType,
                sharing = sharing,
                cacheOperationJob = cacheOperationJob,
                cachedOpenAction = CachedOpenAction.BUILT_IN,
            )
            AppResult.Loading -> Unit
        }
        FileManagerContentKind.OTHER -> state.value = FilePreviewState.Error(null, unsupported = true)
    }
}

/**
 * The audio files of the entry's folder, in listing order, with the entry as the current item.
 * Null when the folder or the sources cannot be read.
 */
private suspend fun loadAudioQueue(
    entry: FileManagerEntry,
    source: FileManagerMediaSource,
    loadDirectory: suspend (String) -> AppResult<FileManagerDirectory>,
    getMediaSources: suspend (List<String>) -> AppResult<List<FileManagerMediaSource>>,
): FileManagerAudioQueue? {
    val parent = FileManagerPaths.parent(entry.path) ?: return null
    val directory = (loadDirectory(parent) as? AppResult.Success<FileManagerDirectory>)?.data ?: return null
    val audioEntries = directory.entries.filter {
        it.kind == FileManagerEntryKind.FILE && fileManagerContentType(it.name).kind == FileManagerContentKind.AUDIO
    }
    val currentIndex = audioEntries.indexOfFirst { it.path == entry.path }
    if (currentIndex < 0) return null
    val sources = (getMediaSources(audioEntries.map { it.path }) as? AppResult.Success<List<FileManagerMediaSource>>)?.data
        ?.takeIf { it.size == audioEntries.size } ?: return null
    val items = audioEntries.mapIndexed { index, audio ->
        FileManagerAudioQueueItem(
            source = if (index == currentIndex) source else sources[index],
            name = audio.name,
            mimeType = fileManagerContentType(audio.name).mimeType,
        )
    }
    return FileManagerAudioQueue(items = items, currentIndex = currentIndex)
}

/**
 * Downloads the whole file into the app's preview cache, then opens it in the built-in player,
 * opens it with another app or shares it. Progress goes to [receivedBytes]; the running download
 * is kept in [cacheOperationJob] so it can be cancelled, which deletes the partial file and puts
 * back the state from before.
 */
internal suspend fun cacheAndOpen(
    entry: FileManagerEntry,
    downloadFile: suspend (String, suspend (ByteArray) -> Unit) -> AppResult<Unit>,
    state: MutableState<FilePreviewState>,
    stateBeforeCache: MutableState<FilePreviewState?>,
    cacheOperationActive: MutableState<Boolean>,
    receivedBytes: MutableLongState,
    platformActions: FileManagerPlatformActions,
    opening: MutableState<Boolean>,
    contentType: FileManagerContentType,
    sharing: MutableState<Boolean>,
    cacheOperationJob: MutableState<Job?>,
    cachedOpenAction: CachedOpenAction,
) {
    if (cacheOperationActive.value) return
    stateBeforeCache.value = state.value
    cacheOperationActive.value = true
    cacheOperationJob.value = currentCoroutineContext()[Job]
    receivedBytes.longValue = 0L
    var local: FileTransferLocalFile? = null
    try {
        val created = platformActions.createPreviewFile(entry.name)
        if (created == null) {
            state.value = FilePreviewState.Error(null)
            return
        }
        local = created
        var offset = 0L
        val result = downloadFile(entry.path) { chunk ->
            platformActions.writePreviewFile(created.token, offset, chunk)
            offset += chunk.size
            receivedBytes.longValue = offset
        }
        if (result !is AppResult.Success) {
            platformActions.deletePreviewFile(created)
            state.value = FilePreviewState.Error((result as? AppResult.Error)?.error)
            return
        }
        val cached = created.copy(sizeBytes = offset)
        platformActions.finalizePreviewFile(cached)
        when (cachedOpenAction) {
            CachedOpenAction.BUILT_IN -> {
                opening.value = true
                val opened = runCatching {
                    platformActions.openBuiltInMediaPlayer(
                        cached,
                        contentType.mimeType,
                        contentType.kind == FileManagerContentKind.VIDEO,
                    )
                }.getOrDefault(false)
                opening.value = false
                state.value = FilePreviewState.ExternalFile(cached, showError = !opened)
            }
            CachedOpenAction.EXTERNAL -> {
                opening.value = true
                val opened = runCatching { platformActions.openPreviewFile(cached, contentType.mimeType) }.getOrDefault(false)
                opening.value = false
                // After the other app the preview shows again; a file no app opens is offered for sharing.
                state.value = if (opened) {
                    stateBeforeCache.value ?: FilePreviewState.ExternalFile(cached)
                } else {
                    FilePreviewState.ExternalFile(cached, previewUnsupported = true, needsShare = true)
                }
            }
            CachedOpenAction.SHARE -> {
                sharing.value = true
                runCatching { platformActions.sharePreviewFile(cached, contentType.mimeType) }
                sharing.value = false
                state.value = stateBeforeCache.value ?: FilePreviewState.ExternalFile(cached)
            }
        }
    } catch (cancelled: CancellationException) {
        local?.let { withContext(NonCancellable) { platformActions.deletePreviewFile(it) } }
        state.value = stateBeforeCache.value ?: FilePreviewState.Loading
        opening.value = false
        sharing.value = false
        throw cancelled
    } finally {
        cacheOperationActive.value = false
        cacheOperationJob.value = null
    }
}

/**
 * Streams [source] in the built-in player under [title]; [onOpened] runs once the player has been
 * launched, [onPlaybackFailed] when it later gives up on the stream.
 */
internal suspend fun FileManagerPlatformActions.openStreamingMediaPlayer(
    source: FileManagerMediaSource,
    title: String,
    mimeType: String,
    video: Boolean,
    audioQueue: List<FileManagerAudioQueueItem>,
    audioQueueIndex: Int,
    onOpened: () -> Unit,
    onPlaybackFailed: () -> Unit = {},
): Boolean {
    val opened = openStreamingMediaPlayer(
        source = source,
        name = title,
        mimeType = mimeType,
        isVideo = video,
        audioQueue = audioQueue,
        audioQueueIndex = audioQueueIndex,
        onPlaybackFailed = onPlaybackFailed,
    )
    if (opened) onOpened()
    return opened
}

@Composable
private fun FilePreviewMessage(
    text: String,
    loading: Boolean = false,
    actionLabel: String? = null,
    onAction: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (loading) CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.dp)
        Text(text, color = UnraidTheme.colors.textSecondary)
        if (actionLabel != null) AppTextButton(onClick = onAction) { Text(actionLabel) }
    }
}

/**
 * Content kind and MIME type from the file name's extension.
 */
internal fun fileManagerContentType(name: String): FileManagerContentType {
    val extension = name.substringAfterLast('.', "").lowercase()
    val mimeType = fileManagerMimeType(name)
    val kind = when {
        mimeType.startsWith("image/") -> FileManagerContentKind.IMAGE
        mimeType.startsWith("audio/") -> FileManagerContentKind.AUDIO
        mimeType.startsWith("video/") -> FileManagerContentKind.VIDEO
        mimeType.startsWith("text/") || extension in TEXT_EXTENSIONS -> FileManagerContentKind.TEXT
        else -> FileManagerContentKind.OTHER
    }
    val resolvedMime = if (kind == FileManagerContentKind.TEXT && !mimeType.startsWith("text/")) "text/plain" else mimeType
    return FileManagerContentType(kind = kind, mimeType = resolvedMime)
}

private val TEXT_EXTENSIONS = setOf(
    "txt", "log", "cfg", "conf", "ini", "json", "xml", "yml", "yaml", "sh", "md", "csv", "env",
    "toml", "properties", "plg", "page", "php", "js", "css", "html", "htm", "py", "sql", "service",
)
