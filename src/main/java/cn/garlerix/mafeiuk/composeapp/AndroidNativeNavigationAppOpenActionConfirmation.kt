package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.MutableState

import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest

internal class AndroidNativeNavigationAppOpenActionConfirmation(
    private val actionConfirmationRequest: MutableState<AppActionConfirmationRequest?>,
    private val actionConfirmationHandler: MutableState<(() -> Unit)?>,
) : (AppActionConfirmationRequest, () -> Unit) -> Unit {
    /**
     * The caller supplies onConfirm, so this variant needs no action source or navigation
     * controller. It only fills the shared request and handler states.
     */
    override fun invoke(request: AppActionConfirmationRequest, onConfirm: () -> Unit) {
        openActionConfirmation(
            actionConfirmationRequest,
            actionConfirmationHandler,
            request,
            onConfirm,
        )
    }
}
