package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback for selectAllUpdateableDockerContainers; the name and descriptor strings
 * must be kept identical to the target method.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x53x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "selectAllUpdateableDockerContainers",
    "selectAllUpdateableDockerContainers()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).selectAllUpdateableDockerContainers()
    }
}
