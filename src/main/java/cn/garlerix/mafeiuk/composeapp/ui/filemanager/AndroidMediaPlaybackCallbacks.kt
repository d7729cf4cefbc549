/*
 * Keeps one parameterless callback per id, guarded by the object's monitor. register replaces any
 * earlier callback for that id, and fail runs a callback at most once.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

object AndroidMediaPlaybackCallbacks {
    private val callbacks = mutableMapOf<String, () -> Unit>()

    @Synchronized
    fun register(
        callbackId: String,
        callback: () -> Unit,
    ) {
        callbacks[callbackId] = callback
    }

    @Synchronized
    fun remove(callbackId: String) {
        callbacks.remove(callbackId)
    }

    fun fail(callbackId: String) {
        // The callback is removed under the lock but invoked outside it, so it can call register
        // or remove without holding the monitor.
        val callback = synchronized(this) { callbacks.remove(callbackId) }
        callback?.invoke()
    }
}
