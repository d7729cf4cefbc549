/*
 * Opens a VM's web console from the Android app. It shows a loading route first, then resolves the
 * console URL in a coroutine and swaps in either the web route or a failure route. It can also
 * fetch a credential request on its own path. Cookies are installed before the web route is shown,
 * so the page starts with the session.
 */
package cn.garlerix.mafeiuk.composeapp

import android.net.Uri
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.auth.isSameWebOrigin
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiFailureReason
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResult
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.webgui.AndroidWebGuiCookieSession
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A missing active server maps to ConnectionUnavailable and a VM not found for the id maps to
 * UnsupportedVm. Both navigate at once without resolving anything.
 */
internal fun openAndroidVmConsole(
    vmId: String,
    appState: CommonAppState,
    resolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    navController: NavHostController
) {
    val server = appState.activeServer
    val vm = appState.findVm(vmId)
    if (server == null) {
        navController.navigate(AppSection.vmConsoleRoute(vmId, VmConsoleWebGuiFailureReason.ConnectionUnavailable))
        return
    }
    if (vm == null) {
        navController.navigate(AppSection.vmConsoleRoute(vmId, VmConsoleWebGuiFailureReason.UnsupportedVm))
        return
    }

    val loadingRoute = AppSection.vmConsoleRoute(vmId)
    // Reopening the same VM's console replaces its entry instead of stacking a second loading
    // screen.
    if (navController.isCurrentVmConsoleRoute(vmId)) {
        navController.replaceCurrentRoute(loadingRoute)
    } else {
        navController.navigate(loadingRoute)
    }
    // The entry is captured right after navigating, so the coroutine can later tell whether this
    // loading screen is still on top.
    val loadingEntry = navController.currentBackStackEntry
    coroutineScope.launch {
        val destination = when (val result = resolver.resolve(server, vm)) {
            is VmConsoleWebGuiResult.Success -> {
                // Even when the resolve succeeds, a failed cookie install is shown as
                // RequestFailed rather than opening a console that would lack its session.
                if (prepareAndroidVmConsoleCookies(result)) {
                    // The URL is encoded because it is passed as a route argument, and raw slashes
                    // or query characters would break route matching.
                    AndroidRoutes.vmConsoleWebRoute(vmId, Uri.encode(result.url))
                } else {
                    AppSection.vmConsoleRoute(
                        vmId,
                        VmConsoleWebGuiFailureReason.RequestFailed
                    )
                }
            }

            is VmConsoleWebGuiResult.Failure -> {
                AppSection.vmConsoleRoute(vmId, result.reason)
            }
        }
        // The user navigated away while the console was being resolved.
        if (navController.currentBackStackEntry != loadingEntry) return@launch
        navController.replaceCurrentRoute(destination)
    }
}

internal fun requestAndroidVmConsoleCredential(
    vmId: String,
    appState: CommonAppState,
    resolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    onRequest: (WebGuiCredentialAcquisitionRequest) -> Unit
) {
    // With no active server, nothing is launched and onRequest is never called; a null request
    // from the resolver is also dropped.
    val server = appState.activeServer ?: return
    coroutineScope.launch {
        resolver.credentialAcquisitionRequest(server, vmId)?.let(onRequest)
    }
}

private suspend fun prepareAndroidVmConsoleCookies(
    result: VmConsoleWebGuiResult.Success
): Boolean {
    // Cookies are only installed when the console shares the cookie origin.
    if (
        !isSameWebOrigin(
            result.cookieBaseUrl,
            result.url
        )
    ) {
        // Returning true lets navigation continue to the web route without installing cookies.
        return true
    }
    return AndroidWebGuiCookieSession().installCookies(
        listOf(result.cookieBaseUrl),
        result.sessionCookie,
        result.csrfToken
    )
}

private fun NavHostController.isCurrentVmConsoleRoute(vmId: String): Boolean {
    val entry = currentBackStackEntry ?: return false
    // This literal must match the registered console route pattern exactly. If it differs, the
    // check is always false and the same VM gets a new entry pushed instead of a replaced one.
    return entry.destination.route == "vms/console/{vmId}?failure={failure}" &&
        entry.arguments?.getString("vmId") == vmId
}

private fun NavHostController.replaceCurrentRoute(route: String) {
    val currentDestinationId = currentDestination?.id
    // The inclusive popUpTo removes the current entry before the new route is pushed, so Back
    // skips the replaced screen.
    navigate(route) {
        if (currentDestinationId != null) {
            popUpTo(currentDestinationId) { inclusive = true }
        }
        launchSingleTop = true
    }
}
