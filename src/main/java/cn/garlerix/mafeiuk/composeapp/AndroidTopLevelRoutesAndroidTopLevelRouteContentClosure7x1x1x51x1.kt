package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback for exitDockerUpdateSelection; owner must be a CommonAppActionSource or
 * the cast in invoke fails.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x51x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "exitDockerUpdateSelection",
    "exitDockerUpdateSelection()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).exitDockerUpdateSelection()
    }
}
