/*
 * Contract for platform file work addressed by a string token: size and free-space queries,
 * offset-based reads and writes, truncation, publishing a download, deletion and notification
 * updates.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

interface FileTransferPlatformGateway {
    /**
     * The nullable result lets an implementation report size or free space as unknown.
     */
    suspend fun fileSize(token: String): Long?
    suspend fun availableBytes(token: String): Long?
    suspend fun read(token: String, offset: Long, maxBytes: Int): ByteArray
    suspend fun truncate(token: String)
    suspend fun write(token: String, offset: Long, bytes: ByteArray)
    suspend fun publishDownload(token: String, displayName: String): FileTransferLocalFile
    suspend fun delete(token: String)
    fun updateNotification(snapshot: FileTransferNotificationSnapshot)
    fun close()
}
