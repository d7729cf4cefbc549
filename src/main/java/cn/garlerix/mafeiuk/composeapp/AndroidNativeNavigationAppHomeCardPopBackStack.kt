package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block run in a coroutine scope; the scope is unused and it only pops the back stack.
 */
private class AndroidNativeNavigationAppHomeCardPopBackStack(
    private val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navController.popBackStack()
    }
}
