package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds downloadFileManagerFile as a suspend lambda. Arity 3 covers the path, the chunk callback
 * and the continuation.
 */
internal class AndroidNativeNavigationAppDownloadFileManagerFile(
    receiver: Any?,
) : FunctionReferenceImpl(
        3,
        receiver,
        CommonAppActionSource::class.java,
        "downloadFileManagerFile",
        "downloadFileManagerFile(Ljava/lang/String;Lkotlin/jvm/functions/Function2;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (String, suspend (ByteArray) -> Unit) -> Any? {
    /**
     * onChunk is passed straight through, so the action source decides how often it runs and on
     * which bytes. The result only reports overall success or failure.
     */
    override suspend fun invoke(
        path: String,
        onChunk: suspend (ByteArray) -> Unit,
    ): AppResult<Unit> = (receiver as CommonAppActionSource).downloadFileManagerFile(path, onChunk)
}
