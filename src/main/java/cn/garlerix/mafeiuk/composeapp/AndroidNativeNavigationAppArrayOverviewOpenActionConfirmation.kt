package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.MutableState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Captures the two confirmation state holders so that callers pass only a request and the action
 * to confirm. Nothing in the captured state is tied to a receiver object.
 */
internal class AndroidNativeNavigationAppArrayOverviewOpenActionConfirmation(
    private val actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    private val actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
) : FunctionReferenceImpl(
        2,
        Intrinsics.Kotlin::class.java,
        "openActionConfirmation",
        "AndroidNativeNavigationApp\$openActionConfirmation(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcn/garlerix/mafeiuk/composeapp/ui/navigation/AppActionConfirmationRequest;Lkotlin/jvm/functions/Function0;)V",
        0,
    ),
    (AppActionConfirmationRequest, () -> Unit) -> Any? {
    override fun invoke(
        request: AppActionConfirmationRequest,
        action: () -> Unit,
    ) {
        // Both state holders are passed together. Writing the request without its handler, or the
        // reverse, would leave a confirmation that cannot run its action.
        openActionConfirmation(
            actionConfirmationRequestDelegate,
            actionConfirmationHandlerDelegate,
            request,
            action,
        )
    }
}
