package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Same single back step as the other popping closure, bound to its own controller.
 */
internal class AndroidNativeNavigationAppPluginDetailPopBackStack(
    private val navController: NavHostController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        navController.popBackStack()
    }
}
