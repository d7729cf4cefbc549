package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback for clearVmActionFeedback; the arity and descriptor must agree with the
 * Function0 interface.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x74x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "clearVmActionFeedback",
    "clearVmActionFeedback()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).clearVmActionFeedback()
    }
}
