package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument callback for toggleDockerUpdateSelection; the String parameter is passed through
 * unchanged to the bound receiver.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x52x1(owner: Any) : FunctionReferenceImpl(
    1,
    owner,
    CommonAppActionSource::class.java,
    "toggleDockerUpdateSelection",
    "toggleDockerUpdateSelection(Ljava/lang/String;)V",
    0,
), kotlin.jvm.functions.Function1<String, Unit> {
    override fun invoke(p1: String) {
        (this.receiver as CommonAppActionSource).toggleDockerUpdateSelection(p1)
    }
}
