package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.system.SystemLogContent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds getSystemLogContent as a suspend (path, maxLines) lambda. Arity 3 includes the
 * continuation.
 */
internal class AndroidNativeNavigationAppGetSystemLogContent(
    receiver: Any?,
) : FunctionReferenceImpl(
        3,
        receiver,
        CommonAppActionSource::class.java,
        "getSystemLogContent",
        "getSystemLogContent(Ljava/lang/String;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (String, Int) -> Any? {
    /**
     * maxLines is forwarded unchecked, so zero, negative or very large values reach the action
     * source as given.
     */
    override suspend fun invoke(
        path: String,
        maxLines: Int,
    ): AppResult<SystemLogContent> = (receiver as CommonAppActionSource).getSystemLogContent(path, maxLines)
}
