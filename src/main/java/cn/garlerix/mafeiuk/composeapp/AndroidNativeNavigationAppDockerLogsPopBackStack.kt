package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Ignores the scope argument. The Boolean from popBackStack is dropped, so an empty back stack
 * passes silently.
 */
internal class AndroidNativeNavigationAppDockerLogsPopBackStack(
    private val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navController.popBackStack()
    }
}
