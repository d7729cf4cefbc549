package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds cancelFileTransfer to one receiver as a plain (String) -> Unit. It shares its shape with
 * the other per-path transfer actions.
 */
internal class AndroidNativeNavigationAppCancelFileTransfer(
    receiver: Any?,
) : FunctionReferenceImpl(
        1,
        receiver,
        CommonAppActionSource::class.java,
        "cancelFileTransfer",
        "cancelFileTransfer(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Any? {
    /**
     * The receiver is cast on each call, and anything other than a CommonAppActionSource throws
     * here.
     */
    override fun invoke(path: String) = (receiver as CommonAppActionSource).cancelFileTransfer(path)
}
