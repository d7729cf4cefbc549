/*
 * Gateway singleton that does no work: size and free-space queries return null, reads return zero
 * bytes, and truncate, write, delete, updateNotification and close do nothing.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

object NoOpFileTransferPlatformGateway : FileTransferPlatformGateway {
    override suspend fun fileSize(token: String): Long? = null
    override suspend fun availableBytes(token: String): Long? = null
    override suspend fun read(token: String, offset: Long, maxBytes: Int): ByteArray = ByteArray(0)
    override suspend fun truncate(token: String) = Unit
    override suspend fun write(token: String, offset: Long, bytes: ByteArray) = Unit
    /**
     * Returns the token and display name unchanged, with 0L as the third argument, without
     * touching any storage.
     */
    override suspend fun publishDownload(token: String, displayName: String): FileTransferLocalFile {
        return FileTransferLocalFile(token, displayName, 0L)
    }
    override suspend fun delete(token: String) = Unit
    override fun updateNotification(snapshot: FileTransferNotificationSnapshot) = Unit
    override fun close() = Unit
}
