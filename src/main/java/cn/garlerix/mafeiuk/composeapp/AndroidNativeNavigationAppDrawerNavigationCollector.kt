package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

import kotlinx.coroutines.flow.FlowCollector

internal class AndroidNativeNavigationAppDrawerNavigationCollector(
    private val navController: NavHostController,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // launchSingleTop keeps repeated emissions of the same route from stacking duplicate
        // copies on the back stack.
        navController.navigate(value) {
            launchSingleTop = true
        }
    }
}
