package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback for updateSelectedDockerContainers; invoke only forwards to the receiver
 * and adds no behaviour of its own.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x54x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "updateSelectedDockerContainers",
    "updateSelectedDockerContainers()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).updateSelectedDockerContainers()
    }
}
