package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.MutableState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Same binding of the confirmation state holders as its sibling closures. Each instance captures
 * the state it was given at construction.
 */
internal class AndroidNativeNavigationAppSharesOpenActionConfirmation(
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
        // The action is handed over unrun. It only executes if the confirmation handler stored in
        // the state is later invoked.
        openActionConfirmation(
            actionConfirmationRequestDelegate,
            actionConfirmationHandlerDelegate,
            request,
            action,
        )
    }
}
