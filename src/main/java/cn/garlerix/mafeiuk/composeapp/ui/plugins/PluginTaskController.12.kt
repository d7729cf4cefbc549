package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

internal class PluginTaskController(
    private val repository: PluginRepository,
    private val officialInstallMonitorDelayMs: Long = 1_500,
    private val nowMillis: () -> Long = {
        Clock.System.now().toEpochMilliseconds()
    }
) {
    private companion object

    private val mutableState = MutableStateFlow(PluginTaskControllerState())
    val state: StateFlow<PluginTaskControllerState> = mutableState.asStateFlow()

    private val stateMutex = Mutex()
    private val profileMutexes = mutableMapOf<String, Mutex>()
    private val webGuiJobs = mutableMapOf<String, Job>()
    private val webGuiTaskConnectionAuthorities = mutableMapOf<String, String>()
    private val webGuiHandledExitTaskIds = mutableSetOf<String>()
    private val officialInstallJobs = mutableMapOf<String, Job>()
    private var closed = false
    private var profileGeneration = 0L
    private var taskSequence = 0L

    internal suspend fun mergePersistedTasks(persistedTasks: List<PluginTask>) {
        stateMutex.withLock {
            val current = mutableState.value
            val currentById = current.tasks.associateBy(PluginTask::taskId)
            // Tasks are ordered by the descending comparator first, with the then-by comparator
            // breaking ties, so the list order is stable for equal keys.
            val comparator = PluginTaskControllerMergePersistedTasksLambdaInlinedCompareByDescendingClosure0x1<PluginTask>()
            val latestTasks = persistedTasks
                .map { persisted ->
                    currentById[persisted.taskId]?.let { currentTask ->
                        persisted.copy(logLines = currentTask.logLines)
                    } ?: persisted
                }
                .sortedWith(PluginTaskControllerMergePersistedTasksLambdaInlinedThenByClosure0x1(comparator))
            // The open modal is cleared when its task no longer appears in the merged list, so the
            // state never points at a missing task.
            val selectedTaskId = current.modalTaskId
                ?.takeIf { selectedId -> latestTasks.any { it.taskId == selectedId } }
            mutableState.value = current.copy(
                persistedTasksLoaded = true,
                tasks = latestTasks,
                modalTaskId = selectedTaskId
            )
        }
    }

    private suspend fun publishStartError(error: AppError) {
        stateMutex.withLock {
            mutableState.value = mutableState.value.copy(
                lastError = error
            )
        }
    }

    private suspend fun hasActiveWriteTask(
        profileId: String
    ): Boolean = stateMutex.withLock {
        // Any non-terminal task for the profile counts, whatever its kind, so at most one write
        // task runs per profile at a time.
        mutableState.value.tasks.any { task ->
            task.profileId == profileId && !task.status.isTerminal
        }
    }

    private fun profileMutex(profileId: String): Mutex =
        profileMutexes.getOrPut(profileId) { Mutex() }

    // Returns null once closed or when another profile is active, so callers can drop stale work
    // before it starts.
    private fun currentGeneration(profileId: String): Long? =
        (profileGeneration.takeIf { !closed && mutableState.value.activeProfileId == profileId })

    // All three checks must hold; a generation captured before a profile switch or close no longer
    // matches.
    internal fun isActiveGeneration(profileId: String, generation: Long): Boolean =
        !closed &&
            profileGeneration == generation &&
            mutableState.value.activeProfileId == profileId

    private fun newWebGuiTaskId(profileId: String): String {
        taskSequence += 1
        // The sequence suffix keeps ids unique even when two tasks start in the same millisecond
        // for the same profile.
        return "webgui-${profileId.hashCode().toUInt().toString(16)}-${nowMillis()}-$taskSequence"
    }

    private fun newProvisionalOfficialInstallTaskId(profileId: String): String {
        taskSequence += 1
        return "official-install-reconcile-${profileId.hashCode().toUInt().toString(16)}-" +
            "${nowMillis()}-$taskSequence"
    }
}
