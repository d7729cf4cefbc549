/*
 * Wraps an AnsiTerminalEmulator and pushes a fresh emulator snapshot into Compose state after each
 * write or resize, so UI reading snapshot recomposes on every change.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.runtime.mutableStateOf

internal class TerminalSessionRenderer(columns: Int, rows: Int) {
    private var emulator = AnsiTerminalEmulator(columns, rows)

    private val snapshotState = mutableStateOf(emulator.snapshot())

    val snapshot: TerminalRenderSnapshot
        get() = snapshotState.value

    /**
     * Returns the emulator's byte chunks as is; the snapshot is refreshed after the emulator has
     * processed the input.
     */
    fun write(bytes: ByteArray): List<ByteArray> =
        emulator.write(bytes).also { snapshotState.value = emulator.snapshot() }

    fun resize(columns: Int, rows: Int) {
        emulator.resize(columns, rows)
        snapshotState.value = emulator.snapshot()
    }
}
