/*
 * Records one reading of a download's status, reason, local file and byte counts.
 */
package cn.garlerix.mafeiuk.composeapp.ui.update

internal data class DownloadSnapshot(
    val status: Int,
    val reason: Int,
    val localUri: String?,
    val downloadedBytes: Long,
    val totalBytes: Long
)
