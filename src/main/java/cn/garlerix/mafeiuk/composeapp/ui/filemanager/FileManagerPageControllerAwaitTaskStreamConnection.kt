package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.common.model.AppResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class FileManagerPageControllerAwaitTaskStreamConnection(
    private val connected: CompletableDeferred<AppResult<Unit>>,
) : suspend (CoroutineScope) -> AppResult<Unit> {
    override suspend fun invoke(scope: CoroutineScope): AppResult<Unit> {
        // Suspends until the stream job reports a connection result, either success or an error
        // when the stream fails or ends first.
        return connected.await()
    }
}
