package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback for enterDockerUpdateSelection; the arity and "()V" descriptor must agree
 * with the Function0 interface.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x50x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "enterDockerUpdateSelection",
    "enterDockerUpdateSelection()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).enterDockerUpdateSelection()
    }
}
