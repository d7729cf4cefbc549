package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds retryLatestFailedFileTransferBatch as a no-argument action. Arity 0 matches its ()V
 * signature.
 */
internal class AndroidNativeNavigationAppRetryLatestFailedFileTransferBatch(
    receiver: Any?,
) : FunctionReferenceImpl(
        0,
        receiver,
        CommonAppActionSource::class.java,
        "retryLatestFailedFileTransferBatch",
        "retryLatestFailedFileTransferBatch()V",
        0,
    ),
    () -> Any? {
    /**
     * The receiver is cast on each call, and anything other than a CommonAppActionSource throws
     * here.
     */
    override fun invoke() = (receiver as CommonAppActionSource).retryLatestFailedFileTransferBatch()
}
