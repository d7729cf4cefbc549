package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.MutableState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest

/**
 * Same shape as the sibling confirmation opener: captures both states and forwards the request and
 * handler to openActionConfirmation.
 */
internal class AndroidNativeNavigationAppVmConsoleOpenActionConfirmation(
    private val actionConfirmationRequest: MutableState<AppActionConfirmationRequest?>,
    private val actionConfirmationHandler: MutableState<(() -> Unit)?>,
) : (AppActionConfirmationRequest, () -> Unit) -> Unit {
    override fun invoke(
        request: AppActionConfirmationRequest,
        handler: () -> Unit,
    ) {
        openActionConfirmation(actionConfirmationRequest, actionConfirmationHandler, request, handler)
    }
}
