package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to openDashboardCaseModelEditor bound to this receiver.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x14x1x1x1(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::openDashboardCaseModelEditor
