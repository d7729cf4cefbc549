package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Function value that clears the server save result.
 */
private class AndroidNativeNavigationAppClearServerSaveResult(
    private val actions: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        actions.clearServerSaveResult()
    }
}
