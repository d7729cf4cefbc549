package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskSource

internal class PluginTaskController(
    private val getPersistedTasks: suspend () -> List<PluginTask>,
    private val loadInstallOperations: suspend () -> AppResult<List<PluginInstallOperation>>,
    private val nowMillis: () -> Long,
) {
    // Recovers one profile's unfinished plugin tasks by merging the persisted tasks
    // with the remote install operations.
    private suspend fun recoverProfile(profileId: String, generation: Long) {
        val persisted = getPersistedTasks().filter { it.profileId == profileId && !it.status.isTerminal }
        persisted.forEach { task ->
            if (isActiveGeneration(profileId, generation) && !task.hidden)
                upsertTask(task.copy(hidden = true))
        }
        // A failed or still-loading fetch counts as no remote operations, so every persisted
        // official task falls through to recoverOfficialTask below.
        val remote = when (val result = loadInstallOperations()) {
            is AppResult.Success -> result.data
            is AppResult.Error, AppResult.Loading -> emptyList()
        }
        // A newer recovery for this profile may have started while operations were loading; stop
        // before writing any remote state so stale results never overwrite it.
        if (!isActiveGeneration(profileId, generation)) return
        val persistedOfficial = persisted.filter { it.source == PluginTaskSource.OFFICIAL_API }.associateBy { it.taskId }
        val remoteById = remote.associateBy { it.id }
        remote.forEach { operation ->
            if (!operation.status.isTerminal || operation.id in persistedOfficial) {
                val existing = persistedOfficial[operation.id]
                val task = operation.toTask(
                    profileId = profileId,
                    startedAtEpochMillis = existing?.startedAtEpochMillis ?: nowMillis(),
                    hidden = true,
                    previous = existing,
                )
                upsertTask(task)
                handleOfficialOperation(task, operation, generation)
            }
        }
        // Persisted official tasks the server no longer reports are recovered on their own.
        persistedOfficial.values.filter { it.taskId !in remoteById }.forEach { task ->
            recoverOfficialTask(task, generation)
        }
        // Only the most recently started WebGUI task is resumed; older ones are left as they are.
        persisted.filter { it.source == PluginTaskSource.WEBGUI }
            .sortedByDescending { it.startedAtEpochMillis }.take(1).forEach { recoverWebGuiTask(it, generation) }
    }

}
