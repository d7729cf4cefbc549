package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callback bound to clearDockerNativeAppLaunchFailure; the name and descriptor
 * strings must match the target method if it is renamed.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x49x1(owner: Any) : FunctionReferenceImpl(
    0,
    owner,
    CommonAppActionSource::class.java,
    "clearDockerNativeAppLaunchFailure",
    "clearDockerNativeAppLaunchFailure()V",
    0,
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).clearDockerNativeAppLaunchFailure()
    }
}
