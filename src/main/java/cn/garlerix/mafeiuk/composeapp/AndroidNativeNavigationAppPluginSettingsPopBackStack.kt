package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope

/// Android 返回动作适配器。
internal class AndroidNativeNavigationAppPluginSettingsPopBackStack(
    private val controller: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; popBackStack's Boolean result is ignored, so an empty back
     * stack is not reported.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        controller.popBackStack()
    }
}
