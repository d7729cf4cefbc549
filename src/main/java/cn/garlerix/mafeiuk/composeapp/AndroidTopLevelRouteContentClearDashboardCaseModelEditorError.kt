package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback bound to clearDashboardCaseModelEditorError; owner is kept as the
 * receiver and cast back on every invoke.
 */
internal class AndroidTopLevelRouteContentClearDashboardCaseModelEditorError(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).clearDashboardCaseModelEditorError()
    }
}
