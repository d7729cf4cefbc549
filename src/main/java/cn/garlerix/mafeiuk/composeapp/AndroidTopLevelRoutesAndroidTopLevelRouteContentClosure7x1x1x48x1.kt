package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback for dismissDockerNativeAppPicker; a receiver of any other type makes
 * invoke throw ClassCastException.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x48x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "dismissDockerNativeAppPicker",
    "dismissDockerNativeAppPicker()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).dismissDockerNativeAppPicker()
    }
}
