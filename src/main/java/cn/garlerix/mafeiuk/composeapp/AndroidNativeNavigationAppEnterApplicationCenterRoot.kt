package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavBackStackEntry
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending effect body; the coroutine scope argument is not used.
 */
internal class AndroidNativeNavigationAppEnterApplicationCenterRoot(
    private val runtime: CommonFeaturePageRuntime,
    private val entry: NavBackStackEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The back stack entry id ties this root entry to one specific navigation entry rather
        // than the route alone.
        runtime.enterApplicationCenterRoot(entry.id)
    }
}
