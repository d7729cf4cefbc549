package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to openDashboardCaseModelEditor bound to this receiver.
 */
internal class AndroidTopLevelRouteContentOpenDashboardCaseModelEditor(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::openDashboardCaseModelEditor
