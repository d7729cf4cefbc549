/*
 * Allows one write operation at a time by handing out increasing tokens. Only the current holder's
 * token frees the gate.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal class DockerWriteOperationGate {
    private var activeToken: Long? = null
    private var nextToken: Long = 0L

    /**
     * Returns null while the gate is held; otherwise returns the next token, starting at 1.
     */
    fun tryAcquire(): Long? {
        if (activeToken != null) {
            return null
        }
        val token = nextToken + 1L
        nextToken = token
        activeToken = token
        return token
    }

    /**
     * A stale token is ignored: after release(1), a new acquire returns 2, and a later release(1)
     * leaves token 2 held.
     */
    fun release(token: Long) {
        if (activeToken == token) {
            activeToken = null
        }
    }
}
