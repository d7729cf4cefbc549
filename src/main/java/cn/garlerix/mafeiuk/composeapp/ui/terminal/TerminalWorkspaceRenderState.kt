/*
 * Wraps one TerminalSurfaceRegistry per instance and forwards each renderer, write, resize, reset,
 * retain and clear call to it, keyed by session id.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

class TerminalWorkspaceRenderState {
    private val registry = TerminalSurfaceRegistry()

    internal fun renderer(session: TerminalSessionState): TerminalSessionRenderer = registry.renderer(session)

    /**
     * Returns the list of byte arrays that the registry gives back for the written bytes.
     */
    internal fun write(sessionId: String, bytes: ByteArray): List<ByteArray> = registry.write(sessionId, bytes)

    internal fun resize(sessionId: String, columns: Int, rows: Int) {
        registry.resize(sessionId, columns, rows)
    }

    internal fun reset(sessionId: String) {
        registry.reset(sessionId)
    }

    internal fun retain(sessionIds: Set<String>) {
        registry.retain(sessionIds)
    }

    internal fun clear() {
        registry.clear()
    }
}
