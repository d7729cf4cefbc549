/*
 * Shows the startup update dialog once a prompt is pending, showing is allowed, no other overlay
 * is open and the screen is resumed, then keeps it up until the prompt stops pending.
 */
package cn.garlerix.mafeiuk.composeapp.ui.update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import cn.garlerix.mafeiuk.composeapp.ui.common.LocalAndroidLiquidOverlayHost
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.app_update_action_later
import melnoto.composeapp.generated.resources.app_update_dialog_title

@Composable
fun AndroidStartupAppUpdatePrompt(
    state: AppUpdateUiState,
    promptPending: Boolean,
    canShow: Boolean,
    onAction: (AppUpdateAction) -> Unit,
    onDismiss: () -> Unit
) {
    // With no overlay host provided, nothing is composed and the prompt never shows.
    val overlayHost = LocalAndroidLiquidOverlayHost.current ?: return
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
    var presenting by remember { mutableStateOf(false) }

    // Runs again whenever any gate changes; once presenting is true it stays latched, so a later
    // overlay or pause keeps an open dialog.
    LaunchedEffect(promptPending, canShow, overlayHost.hasOverlay, lifecycleState) {
        when {
            !promptPending -> presenting = false
            presenting -> Unit
            canShow && !overlayHost.hasOverlay && lifecycleState == Lifecycle.State.RESUMED -> presenting = true
        }
    }

    // promptPending is checked here too, because the effect resets presenting only after
    // composition, which would otherwise show one stale frame.
    if (promptPending && presenting) {
        AppUpdateDialog(
            state = state,
            title = stringResource(Res.string.app_update_dialog_title),
            dismissLabel = stringResource(Res.string.app_update_action_later),
            onAction = onAction,
            onDismiss = onDismiss
        )
    }
}
