package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback for updateAllDockerContainers; owner must be a CommonAppActionSource or
 * invoke throws ClassCastException.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x55x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "updateAllDockerContainers",
    "updateAllDockerContainers()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).updateAllDockerContainers()
    }
}
