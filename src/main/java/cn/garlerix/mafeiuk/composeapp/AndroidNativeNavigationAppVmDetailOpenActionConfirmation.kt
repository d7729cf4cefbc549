package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.MutableState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest

/**
 * Function object that opens an action confirmation, holding both Compose states so the request
 * and its handler are recorded together.
 */
internal class AndroidNativeNavigationAppVmDetailOpenActionConfirmation(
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
