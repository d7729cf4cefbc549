package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda taking a CoroutineScope; the scope is ignored and only one back-stack entry is
 * popped.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspacePopBackStack(
    private val navController: NavHostController
) : suspend (CoroutineScope) -> Unit {
    /**
     * popBackStack's Boolean result is dropped, so an empty back stack is not reported.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        navController.popBackStack()
    }
}
