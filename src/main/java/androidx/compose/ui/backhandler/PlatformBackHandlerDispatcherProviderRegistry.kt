/*
 * Process-wide singleton holding one provider: register replaces any earlier one, and unregister
 * resets it to null.
 */
package androidx.compose.ui.backhandler

internal object PlatformBackHandlerDispatcherProviderRegistry {
    var provider: PlatformBackHandlerDispatcherProvider? = null
        private set

    fun register(provider: PlatformBackHandlerDispatcherProvider) {
        this.provider = provider
    }

    fun unregister() {
        provider = null
    }
}
