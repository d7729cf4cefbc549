package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback for clearDockerActionFeedback; the name and descriptor strings must stay
 * in step with the target method.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x58x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "clearDockerActionFeedback",
    "clearDockerActionFeedback()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).clearDockerActionFeedback()
    }
}
