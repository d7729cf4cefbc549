package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.filetransfer.FileTransferState
import com.talmeza.shared.domain.filetransfer.FileTransferTask
import java.util.concurrent.CancellationException
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

@OptIn(ExperimentalUuidApi::class)
class FileTransferController(
    private val uploadFile: suspend (UploadRequest) -> AppResult<Unit>,
    private val openDownloadSource: suspend (DownloadRequest) -> AppResult<HttpById>,
    private val directoryFileSource: FileDirectoryFileSource,
    private val downloadSink: FileTransferDownloadSink,
    private val taskRepository: FileTransferTaskRepository,
    private val nowMillis: () -> Long = { Clock.System.now().toEpochMilliseconds() },
    private val createTaskId: () -> String = { Uuid.random().toString() },
    private val persistenceScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    private val autoStartEnabled: Boolean = true,
    private val hourLimit: FileTransferHourLimitPolicy = FileTransferHourLimitPolicy(),
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    // With 16 slots and DROP_OLDEST, emit never suspends the task runner, and a backlog over 16
    // loses the oldest events.
    private val _uploadCompletedEvents = MutableSharedFlow<FileTransferUploadCompletedEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    // nowMillis is read on every combine, so task times reflect the moment of emission.
    val state: StateFlow<FileTransferUiState> = combine(
        _state,
        hourLimit.state,
        taskRepository.activeTasks,
        taskRepository.completedTasks,
    ) { state, hourLimitState, activeTasks, completedTasks ->
        state.copy(
            hourLimit = hourLimitState,
            tasks = activeTasks.toFileTransferUiTasks(nowMillis()),
            historyTasks = completedTasks.toFileTransferUiTasks(nowMillis()),
        )
    }
        .stateIn(scope, SharingStarted.WhileSubscribed(5_000), initialValue = FileTransferUiState())

    // Runs one task; on cancellation a still-running task is put back to waiting before rethrowing.
    private suspend fun runTask(task: FileTransferTask) {
        try {
            val result = when (task.direction) {
                FileTransferDirection.UPLOAD -> runUpload(task)
                FileTransferDirection.DOWNLOAD -> runDownload(task)
            }
            when (result) {
                is AppResult.Success -> {
                    val completedTask = updateTask(task.taskId) { current ->
                        if (current.state == FileTransferState.RUNNING) {
                            // If the total is below the bytes sent, the count is kept. Total 1000
                            // with 900 sent gives 1000; total 0 with 4096 sent keeps 4096.
                            current.copy(
                                transferredBytes = current.totalBytes.coerceAtLeast(current.transferredBytes),
                                speedBytesPerSecond = 0L,
                                state = FileTransferState.COMPLETED,
                                errorMessage = null,
                                failureReason = null,
                                finishedAtMillis = nowMillis(),
                            )
                        } else {
                            null
                        }
                    }
                    if (completedTask?.direction == FileTransferDirection.UPLOAD) {
                        completedTask.toUploadCompletedEvent()?.let { _uploadCompletedEvents.emit(it) }
                    }
                }

                is AppResult.Error -> failTask(task, result.error)
                // Loading is not a final outcome, so it counts as a network failure.
                AppResult.Loading -> failTask(task, AppError.NetworkUnavailable)
            }
        } catch (error: CancellationException) {
            // Without NonCancellable this suspending update would throw at once in the cancelled
            // coroutine, and the task would stay RUNNING.
            withContext(NonCancellable) {
                updateTask(task.taskId) { current ->
                    if (current.state == FileTransferState.RUNNING) {
                        current.copy(
                            speedBytesPerSecond = 0L,
                            state = FileTransferState.WAITING,
                            finishedAtMillis = nowMillis(),
                        )
                    } else {
                        null
                    }
                }
            }
            // Rethrowing keeps cancellation propagating. This clause sits before the Throwable
            // catch so a cancel is never recorded as a 500 failure.
            throw error
        } catch (error: FileTransferPlatformException) {
            failTask(task, error.reason, error.message)
        } catch (error: Throwable) {
            // Any other throwable becomes a code 500 error, with an empty message if it has none.
            failTask(
                task = task,
                error = AppError.ApiError(
                    code = 500,
                    message = error.message.orEmpty(),
                ),
            )
        }
    }
}
