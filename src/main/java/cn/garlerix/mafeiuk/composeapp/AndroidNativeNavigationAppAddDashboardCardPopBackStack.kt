package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Adapts popBackStack, which returns a Boolean, to a () -> Unit so it fits callbacks that expect
 * no result.
 */
internal class AndroidNativeNavigationAppAddDashboardCardPopBackStack(
    receiver: Any?,
) : AdaptedFunctionReference(
        0,
        receiver,
        NavHostController::class.java,
        "popBackStack",
        "popBackStack()Z",
        8,
    ),
    () -> Any? {
    /**
     * The Boolean telling whether anything was popped is discarded. Calling this on an empty back
     * stack is therefore silent.
     */
    override fun invoke() {
        (receiver as NavHostController).popBackStack()
    }
}
