/*
 * Estimates bytes per second since the previous sample, then makes the current time and byte count
 * the baseline for the next call.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

internal class TransferSpeedSampler(
    private val nowMillis: () -> Long,
    initialBytes: Long = 0L,
) {
    private var sampledAtMillis = nowMillis()
    private var sampledBytes = initialBytes

    fun sample(transferredBytes: Long): Long {
        val currentTime = nowMillis()
        val elapsedMillis = (currentTime - sampledAtMillis).coerceAtLeast(1L)
        val transferredBytesDelta = (transferredBytes - sampledBytes).coerceAtLeast(0L)
        // For example, 500 new bytes over 250 ms give 500 * 1000 / 250 = 2000. Elapsed time is
        // clamped to at least 1 ms, and a falling byte count counts as 0.
        val speedBytesPerSecond = (transferredBytesDelta * 1000L) / elapsedMillis
        sampledAtMillis = currentTime
        sampledBytes = transferredBytes
        return speedBytesPerSecond
    }
}
