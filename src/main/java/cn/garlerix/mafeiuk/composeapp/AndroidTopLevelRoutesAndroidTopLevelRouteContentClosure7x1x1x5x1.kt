package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback bound to clearDashboardCaseModelEditorError; owner is kept as the
 * receiver and cast back on every invoke.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x5x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "clearDashboardCaseModelEditorError",
    "clearDashboardCaseModelEditorError()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).clearDashboardCaseModelEditorError()
    }
}
