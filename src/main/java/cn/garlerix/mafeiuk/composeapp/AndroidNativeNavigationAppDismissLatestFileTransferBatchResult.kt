package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds dismissLatestFileTransferBatchResult as a no-argument action with arity 0.
 */
internal class AndroidNativeNavigationAppDismissLatestFileTransferBatchResult(
    receiver: Any?,
) : FunctionReferenceImpl(
        0,
        receiver,
        CommonAppActionSource::class.java,
        "dismissLatestFileTransferBatchResult",
        "dismissLatestFileTransferBatchResult()V",
        0,
    ),
    () -> Any? {
    /**
     * The receiver is cast on each call, and anything other than a CommonAppActionSource throws
     * here.
     */
    override fun invoke() = (receiver as CommonAppActionSource).dismissLatestFileTransferBatchResult()
}
