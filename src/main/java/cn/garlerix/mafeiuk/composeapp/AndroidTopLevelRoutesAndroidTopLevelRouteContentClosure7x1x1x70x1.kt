package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback bound to refreshVms; owner must be a CommonAppActionSource or the cast
 * fails.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x70x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "refreshVms",
    "refreshVms()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).refreshVms()
    }
}
