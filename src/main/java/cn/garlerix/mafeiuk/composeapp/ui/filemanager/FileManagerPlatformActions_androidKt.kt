/*
 * Connects the file manager to Android. Uploads come from the system document picker, and
 * downloads go either to a target the gateway creates or to a document the user creates. Previews
 * are cache files that are opened, shared or played through intents. The remembered actions object
 * and the two launcher result lambdas share one callbacks holder: the pending callback is stored
 * before a launch and cleared before it is invoked. A preview goes through createPreviewFile, then
 * writes at offsets, then open, share or play (which turn its path into a content URI), and
 * finally deletePreviewFile.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import android.app.Activity
import android.content.ActivityNotFoundException
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.AndroidFileTransferPlatformGateway
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Context
import android.content.Intent
import android.net.Uri

import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile

/**
 * file.token is parsed directly as the shared URI, so it must already be a URI string that the
 * receiving app can read; the member share below swaps the cache path for a FileProvider URI
 * before calling this.
 */
fun sharePreviewFile(context: Context?, mimeType: String, file: FileTransferLocalFile): Boolean {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = mimeType
        putExtra(Intent.EXTRA_STREAM, Uri.parse(file.token))
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    val chooser = Intent.createChooser(shareIntent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return context!!.launchFileIntent(chooser)
}

/**
 * Starts the intent; false when no app can handle it or the start is refused.
 */
fun Context.launchFileIntent(intent: Intent): Boolean {
    // A non-Activity context such as the application context can only start activities in a new
    // task; an Activity keeps the caller's task.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        startActivity(intent)
        true
    } catch (_: ActivityNotFoundException) {
        false
    } catch (_: SecurityException) {
        false
    }
}

/**
 * deletePreviewFile checks this folder name to decide whether to remove the whole per-preview
 * folder.
 */
private const val PREVIEW_CACHE_DIRECTORY = "file-preview"

/**
 * Android file hooks: the system document picker for uploads, MediaStore Downloads or a
 * user-chosen document for downloads, and cache files shared through the app's FileProvider for
 * preview, open-with and share.
 */
@Composable
fun rememberFileManagerPlatformActions(): FileManagerPlatformActions {
    // context launches intents so they stay tied to the current screen, while appContext backs the
    // long-lived gateway, the content resolver and the FileProvider.
    val context = LocalContext.current
    val appContext = context.applicationContext
    val gateway = remember(appContext) { AndroidFileTransferPlatformGateway(appContext) }
    val callbacks = remember { AndroidFileManagerPickerCallbacks() }
    val scope = rememberCoroutineScope()
    // The callback is taken and cleared before it runs, so a result with nothing pending is
    // dropped. A cancelled pick yields an empty list, and documents whose metadata cannot be read
    // are left out.
    val pickLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        val onResult = callbacks.pick ?: return@rememberLauncherForActivityResult
        callbacks.pick = null
        onResult(uris.mapNotNull { uri -> appContext.localFileOf(uri) })
    }
    // A cancelled create yields null. If the metadata query fails, the result falls back to the
    // URI string, the name that was offered and size 0.
    val createLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("*/*")) { uri ->
        val onResult = callbacks.create ?: return@rememberLauncherForActivityResult
        callbacks.create = null
        onResult(uri?.let { appContext.localFileOf(it) ?: FileTransferLocalFile(it.toString(), callbacks.createName, 0L) })
    }
    return remember(context, gateway, callbacks, scope, pickLauncher, createLauncher) {
        object : FileManagerPlatformActions {
            override val canUpload: Boolean = true
            override val canDownload: Boolean = true
            override val supportsNativeItemContextMenu: Boolean = true

            override fun pickFiles(onResult: (List<FileTransferLocalFile>) -> Unit) {
                // The callback is stored before the launch; if the launch throws, it is cleared
                // and an empty list is reported so the caller is not left waiting.
                callbacks.pick = onResult
                runCatching { pickLauncher.launch(arrayOf("*/*")) }.onFailure {
                    callbacks.pick = null
                    onResult(emptyList())
                }
            }

            override fun createDownload(name: String, mimeType: String, onResult: (FileTransferLocalFile?) -> Unit) {
                // Any gateway failure becomes null; because the coroutine belongs to the
                // composition, leaving it cancels the call and onResult is then not invoked.
                scope.launch {
                    onResult(runCatching { gateway.createDownloadTarget(name, mimeType) }.getOrNull())
                }
            }

            override fun createDownloadAs(name: String, mimeType: String, onResult: (FileTransferLocalFile?) -> Unit) {
                callbacks.create = onResult
                // The offered name is kept for the fallback in the create launcher's result.
                callbacks.createName = name
                runCatching { createLauncher.launch(name) }.onFailure {
                    callbacks.create = null
                    onResult(null)
                }
            }

            override suspend fun createPreviewFile(name: String): FileTransferLocalFile? = withContext(Dispatchers.IO) {
                runCatching {
                    // Each preview gets its own random folder, so same-named previews cannot
                    // collide and deletion can remove the folder whole.
                    val directory = File(appContext.cacheDir, "$PREVIEW_CACHE_DIRECTORY/${UUID.randomUUID()}")
                    directory.mkdirs()
                    // Example: "a/b.txt" becomes "a_b.txt", and a blank name becomes "preview".
                    val safeName = name.replace('/', '_').ifBlank { "preview" }
                    val file = File(directory, safeName)
                    file.createNewFile()
                    FileTransferLocalFile(file.absolutePath, safeName, 0L)
                }.getOrNull()
            }

            /**
             * token is the absolute path returned by createPreviewFile. Each chunk is written at
             * its own offset, so chunks may arrive in any order, and a negative offset is treated
             * as 0; writing past the end extends the file.
             */
            override suspend fun writePreviewFile(token: String, offset: Long, bytes: ByteArray) = withContext(Dispatchers.IO) {
                RandomAccessFile(File(token), "rw").use { file ->
                    file.seek(offset.coerceAtLeast(0L))
                    file.write(bytes)
                }
            }

            /**
             * Bytes go straight to disk in writePreviewFile, so there is nothing left to complete
             * here.
             */
            override suspend fun finalizePreviewFile(file: FileTransferLocalFile) = Unit

            /**
             * If no shareable URI can be made, this returns false without launching anything.
             */
            override suspend fun openPreviewFile(file: FileTransferLocalFile, mimeType: String): Boolean {
                val uri = appContext.previewUri(file) ?: return false
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, mimeType)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                return context.launchFileIntent(Intent.createChooser(intent, null))
            }

            override suspend fun sharePreviewFile(file: FileTransferLocalFile, mimeType: String): Boolean {
                val uri = appContext.previewUri(file) ?: return false
                // The top-level share parses the token as a URI, so the token is replaced with the
                // content URI.
                return sharePreviewFile(context, mimeType, file.copy(token = uri.toString()))
            }

            override suspend fun openBuiltInMediaPlayer(
                file: FileTransferLocalFile,
                mimeType: String,
                isVideo: Boolean,
            ): Boolean {
                val uri = appContext.previewUri(file) ?: return false
                return context.launchFileIntent(
                    FileMediaPlayerActivity.createIntent(context, file.copy(token = uri.toString()), mimeType, isVideo),
                )
            }

            override suspend fun openStreamingMediaPlayer(
                source: FileManagerMediaSource,
                name: String,
                mimeType: String,
                isVideo: Boolean,
                audioQueue: List<FileManagerAudioQueueItem>,
                audioQueueIndex: Int,
                onPlaybackFailed: () -> Unit,
            ): Boolean {
                // A fresh id links this launch to its failure callback; the callback is
                // unregistered if no activity was started.
                val callbackId = UUID.randomUUID().toString()
                AndroidMediaPlaybackCallbacks.register(callbackId, onPlaybackFailed)
                val launched = context.launchFileIntent(
                    FileMediaPlayerActivity.createStreamingIntent(context, source, name, mimeType, isVideo, callbackId),
                )
                if (!launched) AndroidMediaPlaybackCallbacks.remove(callbackId)
                return launched
            }

            override suspend fun deletePreviewFile(file: FileTransferLocalFile) = withContext(Dispatchers.IO) {
                val local = File(file.token)
                // Each preview lives in its own folder under the cache, removed with it.
                local.parentFile?.takeIf { it.parentFile?.name == PREVIEW_CACHE_DIRECTORY }?.deleteRecursively()
                    ?: local.delete()
                // Makes the withContext result, and so the override, return Unit.
                Unit
            }
        }
    }
}

/**
 * Holds at most one pending pick and one pending create; a second request before the result
 * arrives replaces the first, whose callback then never runs.
 */
private class AndroidFileManagerPickerCallbacks {
    var pick: ((List<FileTransferLocalFile>) -> Unit)? = null
    var create: ((FileTransferLocalFile?) -> Unit)? = null
    var createName: String = ""
}

/**
 * content: tokens pass through unchanged, while file paths go through the "<package>.fileprovider"
 * authority; a path the provider does not serve yields null.
 */
private fun Context.previewUri(file: FileTransferLocalFile): Uri? = runCatching {
    if (file.token.startsWith("content:")) Uri.parse(file.token)
    else FileProvider.getUriForFile(this, "$packageName.fileprovider", File(file.token))
}.getOrNull()

/**
 * Name and size of a picked document; the size is 0 when the provider does not report one.
 */
private fun Context.localFileOf(uri: Uri): FileTransferLocalFile? = runCatching {
    // Failure to persist the read permission is ignored so the metadata query still runs; a null
    // cursor or no row gives null.
    runCatching {
        contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
        ?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            // A missing or blank display name falls back to the URI's last path segment.
            val name = if (nameIndex >= 0) cursor.getString(nameIndex).orEmpty() else ""
            // A missing or NULL size column gives 0.
            val size = if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) cursor.getLong(sizeIndex) else 0L
            FileTransferLocalFile(uri.toString(), name.ifBlank { uri.lastPathSegment.orEmpty() }, size)
        }
}.getOrNull()
