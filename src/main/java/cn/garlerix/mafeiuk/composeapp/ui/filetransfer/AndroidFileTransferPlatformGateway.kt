/*
 * Connects file-transfer logic to Android storage through the content resolver, naming each file
 * by a URI string token. A download starts as a pending MediaStore entry under the Downloads
 * relative path. It is then truncated and written at offsets through file channels, and finally
 * published by clearing the pending flag. Every storage call runs on the IO dispatcher, and
 * truncate and write failures are rethrown through asDestinationWriteFailure. Notification
 * snapshots go to a shared coordinator.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import android.content.ContentValues
import android.content.Context
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.system.Os
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer

class AndroidFileTransferPlatformGateway(
  context: Context
) : FileTransferPlatformGateway {
  private val appContext = context.applicationContext
  internal val resolver = appContext.contentResolver

  suspend fun createDownloadTarget(name: String, mimeType: String): FileTransferLocalFile? =
    withContext(Dispatchers.IO) {
      // The display name is chosen by uniqueDownloadFileName from the requested name and the names
      // already listed under the Downloads path.
      val display = uniqueDownloadFileName(name, resolver.downloadNames(DOWNLOAD_RELATIVE_PATH))
      val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, display)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType.ifBlank { "application/octet-stream" })
        put(MediaStore.MediaColumns.RELATIVE_PATH, DOWNLOAD_RELATIVE_PATH)
        // A pending entry is hidden from other apps until publishDownload sets IS_PENDING back to
        // 0.
        put(MediaStore.MediaColumns.IS_PENDING, 1)
      }
      // A failed insert yields null; a new target always reports size 0.
      resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)?.let { uri ->
        FileTransferLocalFile(uri.toString(), display, 0L)
      }
    }

  override suspend fun fileSize(token: String): Long? = withContext(Dispatchers.IO) {
    val descriptor = resolver.openFileDescriptor(token.toUri(), "r") ?: return@withContext null
    // statSize is negative when the size is unknown. In that case the descriptor is not closed
    // here but by the stream wrapping it below.
    val stat = descriptor.statSize
    if (stat >= 0) {
      descriptor.close()
      return@withContext stat
    }
    // Size unknown from the descriptor; ask the channel instead.
    ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel.use { it.size() }
  }

  override suspend fun availableBytes(token: String): Long? = withContext(Dispatchers.IO) {
    // Any failure, including a null descriptor or an fstatvfs error, becomes null. Free space is
    // the unprivileged free block count times the fragment size, combined by saturatedProduct.
    runCatching {
      resolver.openFileDescriptor(token.toUri(), "rw")?.use { descriptor ->
        Os.fstatvfs(descriptor.fileDescriptor)
          .let { stat -> (saturatedProduct(stat.f_bavail, stat.f_frsize)) }
      }
    }.getOrNull()
  }

  override suspend fun read(token: String, offset: Long, maxBytes: Int): ByteArray =
    withContext(Dispatchers.IO) {
      readFileChunk(token, offset, maxBytes)
    }

  override suspend fun truncate(token: String) = withContext(Dispatchers.IO) {
    try {
      resolver.openFileDescriptor(token.toUri(), "rw")
        ?.let(ParcelFileDescriptor::AutoCloseOutputStream)
        ?.channel
        ?.use { channel ->
          channel.truncate(0)
          // force(true) flushes metadata as well as content. A null descriptor raises an error
          // that the catch wraps like any other failure.
          channel.force(true)
        }
        ?: error("Download destination is unavailable.")
    } catch (error: Throwable) {
      throw error.asDestinationWriteFailure()
    }
  }

  override suspend fun write(token: String, offset: Long, bytes: ByteArray) = withContext(Dispatchers.IO) {
    try {
      resolver.openFileDescriptor(token.toUri(), "rw")
        ?.let(ParcelFileDescriptor::AutoCloseOutputStream)
        ?.channel
        ?.use { channel ->
          channel.position(offset.coerceAtLeast(0))
          val buffer = ByteBuffer.wrap(bytes)
          // A channel write may take fewer bytes than remain, so it loops until the buffer is
          // drained.
          while (buffer.hasRemaining()) channel.write(buffer)
          channel.force(false)
        }
        ?: error("Download destination is unavailable.")
    } catch (error: Throwable) {
      throw error.asDestinationWriteFailure()
    }
  }

  override suspend fun publishDownload(token: String, displayName: String): FileTransferLocalFile =
    withContext(Dispatchers.IO) {
      val uri = token.toUri()
      // Tokens outside the MediaStore authority have no pending flag to clear, so they are
      // returned with their current size.
      if (uri.authority != MediaStore.AUTHORITY) {
        return@withContext FileTransferLocalFile(token, displayName, fileSize(token) ?: 0L)
      }
      val values = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
      // No updated rows means the entry no longer exists. This error is not wrapped.
      if (resolver.update(uri, values, null, null) == 0) error("Download could not be published.")
      // If listing existing names fails, the requested name is kept.
      val display = runCatching { resolver.downloadNames(DOWNLOAD_RELATIVE_PATH) }
        .getOrNull()
        ?.resolveCollision(displayName)
        ?: displayName
      if (display != displayName) {
        resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, display) }, null, null)
      }
      FileTransferLocalFile(token, display, fileSize(token) ?: 0L)
    }

  override suspend fun delete(token: String) = deleteFileToken(token)

  override fun updateNotification(snapshot: FileTransferNotificationSnapshot) {
    AndroidFileTransferNotificationCoordinator.update(appContext, snapshot)
  }

  override fun close() {
    // Sends a snapshot with an empty list.
    AndroidFileTransferNotificationCoordinator.update(appContext, FileTransferNotificationSnapshot(emptyList()))
  }
}
