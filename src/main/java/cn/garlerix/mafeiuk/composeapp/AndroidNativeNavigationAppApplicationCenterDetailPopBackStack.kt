package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a coroutine body; the scope argument is ignored and only one back step is taken.
 */
internal class AndroidNativeNavigationAppApplicationCenterDetailPopBackStack(
    private val navController: NavHostController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Returns false without effect when the back stack has nothing to pop.
        navController.popBackStack()
    }
}
