package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Delegates to ensureApplicationCenterRepositories; its name suggests repeated calls are expected.
 */
internal class AndroidNativeNavigationAppEnsureApplicationCenterRepositories(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::ensureApplicationCenterRepositories
