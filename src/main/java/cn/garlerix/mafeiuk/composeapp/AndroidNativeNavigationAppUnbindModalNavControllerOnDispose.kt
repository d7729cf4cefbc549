package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavHostController

import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidComposeModalRegistry

/**
 * Disposal result that unbinds this controller from AndroidComposeModalRegistry when the effect
 * leaves composition.
 */
class AndroidNativeNavigationAppUnbindModalNavControllerOnDispose(
    private val navController: NavHostController,
) : DisposableEffectResult {
    override fun dispose() {
        AndroidComposeModalRegistry.unbindNavController(navController)
    }
}
