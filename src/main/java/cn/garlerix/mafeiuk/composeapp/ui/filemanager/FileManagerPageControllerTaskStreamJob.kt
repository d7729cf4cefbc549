package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerTaskStreamEvent
import com.talmeza.shared.domain.filemanager.FileManagerTaskUpdate
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * Settles the connected and finished deferreds from one task update stream.
 */
internal class FileManagerPageControllerTaskStreamJob(
    private val controller: FileManagerPageController,
    private val connected: CompletableDeferred<AppResult<Unit>>,
    private val finished: CompletableDeferred<AppResult<FileManagerTaskUpdate>>,
    private val operationSubmitted: AtomicReference<Boolean?>,
    private val onUpdate: (FileManagerTaskUpdate) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            controller.observeTaskUpdates().collect { result ->
                when (result) {
                    AppResult.Loading -> Unit
                    is AppResult.Error -> {
                        // The first error settles the connection; once connected, a later error
                        // settles the operation result instead. Later errors are dropped.
                        when {
                            !connected.isCompleted -> connected.complete(AppResult.Error(result.error))
                            !finished.isCompleted -> finished.complete(AppResult.Error(result.error))
                        }
                    }
                    is AppResult.Success -> when (val event = result.data) {
                        FileManagerTaskStreamEvent.Connected -> {
                            if (!connected.isCompleted) {
                                connected.complete(AppResult.Success(Unit))
                            }
                        }
                        is FileManagerTaskStreamEvent.Update -> {
                            // An update also proves the connection, in case no Connected event
                            // came first.
                            if (!connected.isCompleted) connected.complete(AppResult.Success(Unit))
                            // Updates before the operation was submitted belong to other tasks.
                            if (operationSubmitted.get() != true) return@collect
                            val update = event.value
                            onUpdate(update)
                            // Only the first terminal update settles the result; later updates
                            // still reach onUpdate.
                            if (update.isTerminal() && !finished.isCompleted) {
                                finished.complete(AppResult.Success(update))
                            }
                        }
                    }
                }
            }
        } catch (throwable: CancellationException) {
            throw throwable
        }
        // The stream ended on its own: report the lost connection to whoever still waits.
        when {
            !connected.isCompleted -> connected.complete(AppResult.Error(AppError.NetworkUnavailable))
            !finished.isCompleted -> finished.complete(AppResult.Error(AppError.NetworkUnavailable))
        }
    }
}
