package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback for submitDockerNativeAppPicker; arity 0 must match Function0, and owner
 * must be a CommonAppActionSource.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x47x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "submitDockerNativeAppPicker",
    "submitDockerNativeAppPicker()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).submitDockerNativeAppPicker()
    }
}
