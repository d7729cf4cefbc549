/*
 * Shows a full-screen, edge-to-edge dialog while an acquisition request exists and its
 * presentation is visible. Native readiness comes from the bridge's activeRequest flow, matched
 * against the request's profile and origin. When web login is wanted but that match fails, the
 * connection surface gets an ERROR copy of the state with a Platform failure. Back presses and
 * dialog dismissal both go to onCancel, and leaving composition tells the bridge the container for
 * that profile is gone.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat

/**
 * Full-screen dialog for WebGUI credential acquisition.
 *
 * The native credential container is mounted while the platform bridge holds a
 * request for the same profile and origin; the connection surface is shown
 * unless web login is running in that container.
 */
@Composable
fun WebGuiCredentialConnectionOverlay(
    state: WebGuiCredentialAcquisitionState,
    platformBridge: AndroidWebGuiCredentialPlatformBridge,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
) {
    val presentation = WebGuiCredentialConnectionPresentation.from(state)
    // Both early returns come before any flow collection or effects, so nothing is registered for
    // a missing or hidden request.
    val request = state.request ?: return
    if (presentation.visible.not()) return

    val darkTheme = isSystemInDarkTheme()
    val platformRequest by platformBridge.activeRequest.collectAsState()
    // Ready only when the bridge holds a request whose profileId equals ours and whose origin
    // matches under sameWebGuiOrigin; a null bridge request counts as not ready.
    val nativeWebContentReady = platformRequest.let {
        it != null &&
            it.profileId == request.profileId &&
            sameWebGuiOrigin(it.origin, request.origin)
    }
    // For example, if showWebLogin is true but the bridge holds another profile's request, the
    // surface shows an error instead of an empty dialog.
    val visibleState = if (!nativeWebContentReady && presentation.showWebLogin) {
        state.copy(
            stage = WebGuiCredentialAcquisitionStage.ERROR,
            failure = WebGuiAcquisitionFailure.Platform(),
        )
    } else {
        state
    }
    BackHandler(enabled = true, onBack = onCancel)
    // Keyed on profileId and bridge, so a change to either runs onDispose for the previous
    // profileId before the effect restarts.
    DisposableEffect(request.profileId, platformBridge) {
        onDispose { platformBridge.onContainerDisposed(request.profileId) }
    }

    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        val dialogView = LocalView.current
        // Draw the dialog edge to edge behind transparent system bars.
        SideEffect {
            (dialogView.parent as? DialogWindowProvider)?.window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
                window.statusBarColor = android.graphics.Color.TRANSPARENT
                window.navigationBarColor = android.graphics.Color.TRANSPARENT
                WindowCompat.getInsetsController(window, dialogView).apply {
                    // Dark system bar icons are requested only in light theme, so they stay
                    // readable over transparent bars.
                    isAppearanceLightStatusBars = !darkTheme
                    isAppearanceLightNavigationBars = !darkTheme
                }
            }
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            if (nativeWebContentReady) {
                // The factory runs once per view instance, while update pushes darkTheme and the
                // raw state.stage, not visibleState, on every recomposition.
                AndroidView(
                    factory = { context ->
                        // Fails if the platform request is gone by the time the view is created.
                        val activeRequest = requireNotNull(platformRequest)
                        val cookieSession = AndroidWebGuiCookieSession()
                        NativeWebGuiCredentialContainer(
                            context = context,
                            request = activeRequest,
                            cookieSession = cookieSession,
                            platformBridge = platformBridge,
                            darkTheme = darkTheme,
                            onCancel = onCancel,
                        )
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { container ->
                        container.setDarkTheme(darkTheme)
                        container.setStage(state.stage)
                    },
                    onRelease = NativeWebGuiCredentialContainer::release,
                )
            }
            // The surface is skipped only when web login is shown and the native content is ready.
            // Otherwise it is drawn after the container in the Box and so sits above it.
            if (presentation.showWebLogin.not() || nativeWebContentReady.not()) {
                WebGuiCredentialConnectionSurface(
                    state = visibleState,
                    onRetry = onRetry,
                    onReturn = onCancel,
                    modifier = Modifier.fillMaxSize(),
                ) {}
            }
        }
    }
}
