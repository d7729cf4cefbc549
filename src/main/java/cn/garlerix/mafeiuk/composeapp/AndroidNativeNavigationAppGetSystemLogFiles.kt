package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.system.SystemLogFile
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds getSystemLogFiles as a suspend lambda with no arguments. Arity 1 is the continuation
 * alone.
 */
internal class AndroidNativeNavigationAppGetSystemLogFiles(
    receiver: Any?,
) : FunctionReferenceImpl(
        1,
        receiver,
        CommonAppActionSource::class.java,
        "getSystemLogFiles",
        "getSystemLogFiles(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend () -> Any? {
    /**
     * An empty list and a failure are both carried inside AppResult and are not told apart here.
     */
    override suspend fun invoke(): AppResult<List<SystemLogFile>> = (receiver as CommonAppActionSource).getSystemLogFiles()
}
