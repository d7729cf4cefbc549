package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Function value that resumes authorization, taking no arguments of its own.
 */
private class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x1x3x1(
    private val actions: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        actions.resumeAuthorization()
    }
}
