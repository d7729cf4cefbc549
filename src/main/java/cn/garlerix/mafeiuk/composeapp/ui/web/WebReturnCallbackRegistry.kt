/*
 * Keeps one-shot callbacks under increasing ids; complete or cancel removes an id, so each
 * callback runs at most once.
 */
package cn.garlerix.mafeiuk.composeapp.ui.web

class WebReturnCallbackRegistry {
    private val callbacks: MutableMap<Long, () -> Unit> = LinkedHashMap()
    private var nextId: Long = 0L

    fun register(callback: () -> Unit): Long {
        // Ids start at 1, so 0 is never issued.
        val id = nextId + 1
        nextId = id
        callbacks[id] = callback
        return id
    }

    fun complete(requestId: Long): Boolean {
        // Unknown or already-used ids return false without running anything.
        val removed = callbacks.remove(requestId) ?: return false
        removed()
        return true
    }

    fun cancel(requestId: Long) {
        callbacks.remove(requestId)
    }

    fun clear() {
        callbacks.clear()
    }
}
