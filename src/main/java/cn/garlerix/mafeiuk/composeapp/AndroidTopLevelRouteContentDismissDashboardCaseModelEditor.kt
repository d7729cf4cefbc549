package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to dismissDashboardCaseModelEditor bound to this receiver.
 */
internal class AndroidTopLevelRouteContentDismissDashboardCaseModelEditor(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::dismissDashboardCaseModelEditor
