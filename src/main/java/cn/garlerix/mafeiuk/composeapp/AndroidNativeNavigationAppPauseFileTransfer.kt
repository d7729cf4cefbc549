package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds pauseFileTransfer to one receiver as a plain, non-suspending (String) -> Unit.
 */
internal class AndroidNativeNavigationAppPauseFileTransfer(
    receiver: Any?,
) : FunctionReferenceImpl(
        1,
        receiver,
        CommonAppActionSource::class.java,
        "pauseFileTransfer",
        "pauseFileTransfer(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Any? {
    /**
     * The path keys the transfer. Whatever happens for an unknown path is up to the action source.
     */
    override fun invoke(path: String) = (receiver as CommonAppActionSource).pauseFileTransfer(path)
}
