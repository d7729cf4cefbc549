package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Function value that resumes authorization, taking no arguments of its own.
 */
private class AndroidNativeNavigationAppResumeAuthorization(
    private val actions: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        actions.resumeAuthorization()
    }
}
