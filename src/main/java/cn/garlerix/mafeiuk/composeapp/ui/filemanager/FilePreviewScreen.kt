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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerFileContent
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.domain.filemanager.FileManagerTextFile
import kotlinx.coroutines.launch
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_cancel
import melnoto.composeapp.generated.resources.file_manager_download
import melnoto.composeapp.generated.resources.file_manager_edit_text
import melnoto.composeapp.generated.resources.file_manager_save
import melnoto.composeapp.generated.resources.file_preview_action_open_external
import melnoto.composeapp.generated.resources.file_preview_error_body
import melnoto.composeapp.generated.resources.file_preview_error_title
import melnoto.composeapp.generated.resources.file_preview_loading
import melnoto.composeapp.generated.resources.file_preview_media_unsupported_body
import melnoto.composeapp.generated.resources.file_preview_play
import melnoto.composeapp.generated.resources.file_preview_preparing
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
 * downloadFile streams a whole file's bytes, onSaveText writes a text file, and loadRange gives
 * the ranged HTTP source the media player streams from. onDownload receives the entry and the
 * local target the platform created for it.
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
    topPadding: Dp,
    modifier: Modifier = Modifier,
) {
    val platformActions = rememberFileManagerPlatformActions()
    val scope = rememberCoroutineScope()
    val contentType = remember(file.name) { fileManagerContentType(file.name) }
    var state by remember(file.path) { mutableStateOf<FilePreviewState>(FilePreviewState.Loading) }
    var reloadKey by remember(file.path) { mutableIntStateOf(0) }
    var editing by remember(file.path) { mutableStateOf(false) }
    var saving by remember(file.path) { mutableStateOf(false) }
    var busy by remember(file.path) { mutableStateOf(false) }
    var receivedBytes by remember(file.path) { mutableLongStateOf(0L) }
    var actionFailed by remember(file.path) { mutableStateOf(false) }

    LaunchedEffect(file.path, reloadKey) {
        state = FilePreviewState.Loading
        state = when (contentType.kind) {
            FileManagerContentKind.TEXT -> {
                val size = file.sizeBytes
                if (size != null && size > MAX_TEXT_PREVIEW_BYTES) {
                    FilePreviewState.Error(null, unsupported = true)
                } else {
                    when (val result = loadText(file.path)) {
                        is AppResult.Success -> FilePreviewState.TextFile(result.data)
                        is AppResult.Error -> FilePreviewState.Error(result.error)
                        AppResult.Loading -> FilePreviewState.Loading
                    }
                }
            }
            FileManagerContentKind.IMAGE -> when (val result = loadImage(file, MAX_IMAGE_PREVIEW_BYTES)) {
                is AppResult.Success -> {
                    val bytes = result.data.bytes
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        ?.let { FilePreviewState.ImageFile(it.asImageBitmap()) }
                        ?: FilePreviewState.Error(null, unsupported = true)
                }
                is AppResult.Error -> FilePreviewState.Error(result.error)
                AppResult.Loading -> FilePreviewState.Loading
            }
            FileManagerContentKind.AUDIO, FileManagerContentKind.VIDEO -> when (val result = loadRange(file.path)) {
                is AppResult.Success -> FilePreviewState.MediaFile(source = result.data)
                is AppResult.Error -> FilePreviewState.MediaFile(source = null, playerUnsupported = true)
                AppResult.Loading -> FilePreviewState.Loading
            }
            FileManagerContentKind.OTHER -> FilePreviewState.Error(null, unsupported = true)
        }
    }

    // Downloads the whole file into the app's cache, then shares it or opens it elsewhere.
    fun cacheThen(share: Boolean) {
        if (busy) return
        scope.launch {
            busy = true
            actionFailed = false
            receivedBytes = 0L
            val local = platformActions.createPreviewFile(file.name)
            if (local == null) {
                busy = false
                actionFailed = true
                return@launch
            }
            var offset = 0L
            val result = downloadFile(file.path) { chunk ->
                platformActions.writePreviewFile(local.token, offset, chunk)
                offset += chunk.size
                receivedBytes = offset
            }
            val done = if (result is AppResult.Success) {
                val cached = local.copy(sizeBytes = offset)
                platformActions.finalizePreviewFile(cached)
                if (share) {
                    platformActions.sharePreviewFile(cached, contentType.mimeType)
                } else {
                    platformActions.openPreviewFile(cached, contentType.mimeType)
                }
            } else {
                platformActions.deletePreviewFile(local)
                false
            }
            busy = false
            actionFailed = !done
        }
    }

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
            AppTextButton(onClick = { cacheThen(share = true) }, enabled = !busy) {
                Text(stringResource(Res.string.file_preview_share))
            }
            AppTextButton(onClick = { cacheThen(share = false) }, enabled = !busy) {
                Text(stringResource(Res.string.file_preview_action_open_external))
            }
            if (state is FilePreviewState.TextFile && !editing) {
                AppTextButton(onClick = { editing = true }) { Text(stringResource(Res.string.file_manager_edit_text)) }
            }
        }
        if (busy) {
            Text(
                text = "${stringResource(Res.string.file_preview_received)}: ${formatBytes(receivedBytes)}",
                color = UnraidTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        if (actionFailed) {
            Text(stringResource(Res.string.file_preview_error_body), color = UnraidTheme.colors.statusCritical)
        }

        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            when (val current = state) {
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
                            AppSecondaryButton(onClick = { editing = false }, enabled = !saving) {
                                Text(stringResource(Res.string.common_cancel))
                            }
                            AppPrimaryButton(
                                onClick = {
                                    scope.launch {
                                        saving = true
                                        val result = onSaveText(current.file.path, content)
                                        saving = false
                                        if (result is AppResult.Success) {
                                            editing = false
                                            reloadKey += 1
                                        } else {
                                            actionFailed = true
                                        }
                                    }
                                },
                                enabled = !saving,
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
                        if (source == null || current.playerUnsupported) {
                            Text(stringResource(Res.string.file_preview_media_unsupported_body), color = UnraidTheme.colors.textSecondary)
                        } else {
                            AppPrimaryButton(
                                onClick = {
                                    scope.launch {
                                        val opened = platformActions.openStreamingMediaPlayer(
                                            source = source,
                                            name = file.name,
                                            mimeType = contentType.mimeType,
                                            isVideo = contentType.kind == FileManagerContentKind.VIDEO,
                                            audioQueue = current.audioQueue,
                                            audioQueueIndex = current.audioQueueIndex,
                                            onPlaybackFailed = {
                                                state = current.copy(playerUnsupported = true)
                                            },
                                        )
                                        if (!opened) state = current.copy(playerUnsupported = true)
                                    }
                                },
                            ) { Text(stringResource(Res.string.file_preview_play)) }
                        }
                    }
                }
                is FilePreviewState.ExternalFile -> FilePreviewMessage(stringResource(Res.string.file_preview_preparing))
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
                        onAction = { reloadKey += 1 },
                    )
                }
            }
        }
    }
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
