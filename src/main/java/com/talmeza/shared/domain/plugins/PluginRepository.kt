/*
 * Contract for plugin data: loading summaries, official metadata and settings, saving settings,
 * checking updates, running WebGUI tasks and tracking installs. Each operation wraps its outcome
 * in AppResult, and the two observe functions are non-suspending calls that return Flows of
 * AppResult.
 */
package com.talmeza.shared.domain.plugins

import com.talmeza.shared.common.model.AppResult
import kotlinx.coroutines.flow.Flow

interface PluginRepository {
    suspend fun loadWebGuiMetadata(): AppResult<List<PluginSummary>>

    suspend fun loadInstalledPlugins(): AppResult<List<PluginSummary>>

    suspend fun loadOfficialMetadata(): AppResult<List<PluginOfficialMetadata>>

    suspend fun loadSettings(
        pluginId: PluginId,
        displayName: String,
    ): AppResult<PluginSettingsResolution>

    suspend fun updateSettings(
        request: PluginSettingsUpdateRequest,
    ): AppResult<PluginSettingsUpdateResult>

    suspend fun loadWebGuiUpdateDetails(
        pluginId: PluginId,
        displayName: String,
    ): AppResult<PluginUpdateDetails>

    suspend fun checkWebGuiUpdate(pluginId: PluginId): AppResult<PluginUpdateCheck>

    /**
     * Unlike startWebGuiTask, the returned Long is nullable, so a probe can succeed with no value.
     */
    suspend fun probeWebGuiTask(
        kind: PluginTaskKind,
        pluginIds: List<PluginId>,
    ): AppResult<Long?>

    suspend fun startWebGuiTask(
        kind: PluginTaskKind,
        pluginIds: List<PluginId>,
    ): AppResult<Long>

    /**
     * Takes no task identifier or kind, unlike probe and start.
     */
    fun observeWebGuiTask(): Flow<AppResult<PluginNchanStreamEvent>>

    suspend fun installPlugin(
        request: PluginInstallRequest,
    ): AppResult<PluginInstallOperation>

    suspend fun loadInstallOperations(): AppResult<List<PluginInstallOperation>>

    /**
     * A successful result may hold null, which is distinct from a failed lookup.
     */
    suspend fun loadInstallOperation(
        operationId: String,
    ): AppResult<PluginInstallOperation?>

    fun observeInstallOperation(
        operationId: String,
    ): Flow<AppResult<PluginInstallUpdate>>
}
