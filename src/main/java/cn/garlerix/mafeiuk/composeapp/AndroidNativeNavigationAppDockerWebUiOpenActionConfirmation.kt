package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.MutableState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest

/**
 * Holds no state of its own. It passes the request and onConfirm on with both shared states, so
 * the request and its handler are stored together.
 */
internal class AndroidNativeNavigationAppDockerWebUiOpenActionConfirmation(
    private val actionConfirmationRequest: MutableState<AppActionConfirmationRequest?>,
    private val actionConfirmationHandler: MutableState<(() -> Unit)?>,
) : (AppActionConfirmationRequest, () -> Unit) -> Unit {
    override fun invoke(request: AppActionConfirmationRequest, onConfirm: () -> Unit) =
        openActionConfirmation(actionConfirmationRequest, actionConfirmationHandler, request, onConfirm)
}
