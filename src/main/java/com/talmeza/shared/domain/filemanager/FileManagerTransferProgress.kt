/*
 * Byte counts for one path's transfer, with a derived fraction.
 */
package com.talmeza.shared.domain.filemanager

data class FileManagerTransferProgress(
    val path: String,
    val transferredBytes: Long,
    val totalBytes: Long,
) {
    /**
     * Totals of 0 or less give 0; otherwise the ratio clamps to 0..1, so 150 of 100 gives 1.
     */
    val progressFraction: Float
        get() = if (totalBytes <= 0L) 0f else (transferredBytes.toDouble() / totalBytes.toDouble()).coerceIn(0.0, 1.0).toFloat()
}
