/*
 * Keeps overlay requests so that only one entry is active at a time: enqueue gives each entry an
 * increasing id and either makes it active or appends it to a first-in-first-out waiting list.
 * Completing or cancelling the active id promotes the oldest waiting entry, and clear empties the
 * queue and returns the values with the active one first.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

internal class NativeOverlayRequestQueue<T> {
    private var nextId = 1L
    private var activeEntry: NativeOverlayQueueEntry<T>? = null
    private val waitingEntries = mutableListOf<NativeOverlayQueueEntry<T>>()

    fun enqueue(value: T): Long {
        val entry = NativeOverlayQueueEntry(
            id = nextId++,
            value = value
        )
        if (activeEntry == null) {
            activeEntry = entry
        } else {
            waitingEntries += entry
        }
        return entry.id
    }

    fun active(): NativeOverlayQueueEntry<T>? = activeEntry

    fun find(id: Long): NativeOverlayQueueEntry<T>? {
        val active = activeEntry
        if (active != null) {
            active.takeIf { it.id == id }?.let { return it }
        }
        return waitingEntries.firstOrNull { it.id == id }
    }

    fun complete(id: Long): T? {
        // Only the active entry can complete; a waiting or unknown id returns null and leaves the
        // queue unchanged.
        val active = activeEntry?.takeIf { it.id == id } ?: return null
        activeEntry = waitingEntries.removeFirstOrNull()
        return active.value
    }

    fun cancel(id: Long): T? {
        val active = activeEntry
        if (active?.id == id) {
            activeEntry = waitingEntries.removeFirstOrNull()
            return active.value
        }
        // A waiting entry is removed without touching the active one.
        val index = waitingEntries.indexOfFirst { it.id == id }
        return if (index >= 0) waitingEntries.removeAt(index).value else null
    }

    fun clear(): List<T> {
        val values = buildList {
            activeEntry?.let { add(it.value) }
            addAll(waitingEntries.map { it.value })
        }
        activeEntry = null
        waitingEntries.clear()
        return values
    }
}
