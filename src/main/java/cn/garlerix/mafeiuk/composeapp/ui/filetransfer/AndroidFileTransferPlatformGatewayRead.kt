/*
 * Reads up to maxBytes of a token's content from an offset on the IO dispatcher, returning an
 * empty array for a non-positive limit, a missing descriptor or end of data.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import android.os.ParcelFileDescriptor

import java.nio.ByteBuffer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AndroidFileTransferPlatformGateway.readFileChunk(
    token: String,
    offset: Long,
    maxBytes: Int,
): ByteArray = withContext(Dispatchers.IO) {
    if (maxBytes <= 0) return@withContext ByteArray(0)
    val descriptor = resolver.openFileDescriptor(token.toUri(), "r") ?: return@withContext ByteArray(0)
    ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel.use { channel ->
        channel.position(offset.coerceAtLeast(0L))
        val buffer = ByteBuffer.allocate(maxBytes)
        // A single read may return fewer bytes than requested, so copyOf trims the result to what
        // was actually read.
        val read = channel.read(buffer)
        if (read <= 0) ByteArray(0) else buffer.array().copyOf(read)
    }
}
