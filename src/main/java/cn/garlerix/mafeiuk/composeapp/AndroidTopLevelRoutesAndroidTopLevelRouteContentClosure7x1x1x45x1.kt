package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument callback bound to selectDockerNativeApp; the name and descriptor strings must stay
 * in step with that method's real signature.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x45x1(owner: Any) : FunctionReferenceImpl(
    1,
    owner,
    CommonAppActionSource::class.java,
    "selectDockerNativeApp",
    "selectDockerNativeApp(Ljava/lang/String;)V",
    0,
), kotlin.jvm.functions.Function1<String, Unit> {
    override fun invoke(p1: String) {
        (this.receiver as CommonAppActionSource).selectDockerNativeApp(p1)
    }
}
