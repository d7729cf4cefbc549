/*
 * Composable accessor that returns the registry's current provider, or null when none is
 * registered.
 */
package androidx.compose.ui.backhandler

import androidx.compose.runtime.Composable

@Composable
internal fun rememberPlatformBackHandlerDispatcherProvider(): PlatformBackHandlerDispatcherProvider? =
    PlatformBackHandlerDispatcherProviderRegistry.provider
