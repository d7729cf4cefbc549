/*
 * Platform hook that accepts a Boolean-returning back callback and returns a no-argument function.
 */
package androidx.compose.ui.backhandler

internal interface PlatformBackHandlerDispatcherProvider {
    fun addOnBackPressedCallback(
        callback: () -> Boolean,
    ): () -> Unit
}
