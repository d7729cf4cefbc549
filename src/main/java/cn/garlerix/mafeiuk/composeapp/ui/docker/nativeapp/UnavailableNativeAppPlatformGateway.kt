/*
 * Gateway that reports no support and no availability, and makes every launch fail.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp

import com.talmeza.shared.domain.docker.nativeapp.NativeAppAvailability

object UnavailableNativeAppPlatformGateway : NativeAppPlatformGateway {
    override val isSupported: Boolean = false

    override suspend fun checkAvailability(catalogIds: Set<String>): Map<String, NativeAppAvailability> {
        // Returns an empty map whatever ids are requested.
        return emptyMap()
    }

    override suspend fun launch(request: NativeAppLaunchRequest): NativeAppLaunchResult {
        return NativeAppLaunchResult.Failed
    }

    override fun invalidateAvailability() = Unit
}
