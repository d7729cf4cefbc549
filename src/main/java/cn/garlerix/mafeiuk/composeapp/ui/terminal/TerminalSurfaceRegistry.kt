/*
 * Keeps one TerminalSessionRenderer per session id in a Compose state map, creating renderers
 * lazily and discarding them through reset, retain or clear.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.runtime.mutableStateMapOf

internal class TerminalSurfaceRegistry {
    private val renderers = mutableStateMapOf<String, TerminalSessionRenderer>()

    fun renderer(session: TerminalSessionState): TerminalSessionRenderer =
        renderers.getOrPut(session.id) {
            TerminalSessionRenderer(session.columns, session.rows)
        }

    fun write(
        sessionId: String,
        bytes: ByteArray,
    ): List<ByteArray> =
        renderers.getOrPut(sessionId) {
            // Output that arrives before renderer() is called builds an 80 by 24 renderer,
            // ignoring the session's own size.
            TerminalSessionRenderer(columns = 80, rows = 24)
        }.write(bytes)

    fun resize(
        sessionId: String,
        columns: Int,
        rows: Int,
    ) {
        // Unknown ids are ignored, so resize never creates a renderer.
        renderers[sessionId]?.resize(columns, rows)
    }

    fun reset(sessionId: String) {
        renderers.remove(sessionId)
    }

    fun retain(sessionIds: Set<String>) {
        // Keys are copied to a list first so entries can be removed without mutating the map
        // during iteration.
        renderers.keys
            .toList()
            .filterNot(sessionIds::contains)
            .forEach(renderers::remove)
    }

    fun clear() {
        renderers.clear()
    }
}
