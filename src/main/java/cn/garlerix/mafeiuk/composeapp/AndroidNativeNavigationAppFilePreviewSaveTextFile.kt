package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds saveFileManagerTextFile on a CommonAppActionSource as a suspend (path, content) lambda.
 * Arity is 3 because the continuation counts as a parameter alongside the two strings.
 */
internal class AndroidNativeNavigationAppFilePreviewSaveTextFile(
    receiver: Any?,
) : FunctionReferenceImpl(
        3,
        receiver,
        CommonAppActionSource::class.java,
        "saveFileManagerTextFile",
        "saveFileManagerTextFile(Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (String, String) -> Any? {
    /**
     * The receiver is cast on every call, so a receiver that is not a CommonAppActionSource fails
     * here rather than when the object is built.
     */
    override suspend fun invoke(path: String, content: String): AppResult<Unit> = (receiver as CommonAppActionSource).saveFileManagerTextFile(path, content)
}
