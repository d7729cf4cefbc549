package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest

/**
 * Forwards a confirmation request to openRootActionConfirmation together with the captured state
 * holders and navigation controller. The request state and the pending handler are the ones shared
 * with the confirmation dialog.
 */
internal class AndroidNativeNavigationAppOpenRootActionConfirmation(
    private val actionSource: CommonAppActionSource,
    private val actionConfirmationRequest: MutableState<AppActionConfirmationRequest?>,
    private val actionConfirmationHandler: MutableState<(() -> Unit)?>,
    private val navController: NavHostController,
) : (AppActionConfirmationRequest) -> Unit {
    /**
     * The request is passed through unchanged; any navigation on confirm happens inside
     * openRootActionConfirmation.
     */
    override fun invoke(request: AppActionConfirmationRequest) {
        openRootActionConfirmation(
            actionSource,
            actionConfirmationRequest,
            actionConfirmationHandler,
            navController,
            request,
        )
    }
}
