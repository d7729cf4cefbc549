/*
 * Contract for reporting availability by catalog id, launching one app and invalidating
 * availability, with isSupported telling whether the platform offers this at all.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp

import com.talmeza.shared.domain.docker.nativeapp.NativeAppAvailability

interface NativeAppPlatformGateway {
    val isSupported: Boolean

    suspend fun checkAvailability(catalogIds: Set<String>): Map<String, NativeAppAvailability>

    suspend fun launch(request: NativeAppLaunchRequest): NativeAppLaunchResult

    fun invalidateAvailability()
}
