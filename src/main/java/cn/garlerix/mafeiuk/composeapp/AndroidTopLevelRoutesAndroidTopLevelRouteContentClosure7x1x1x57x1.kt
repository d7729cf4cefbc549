package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback for dismissDockerBatchUpdateResult; the receiver is the owner given here,
 * cast back on each invoke.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x57x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "dismissDockerBatchUpdateResult",
    "dismissDockerBatchUpdateResult()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).dismissDockerBatchUpdateResult()
    }
}
