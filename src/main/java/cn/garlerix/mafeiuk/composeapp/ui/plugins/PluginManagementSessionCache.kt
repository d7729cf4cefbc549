/*
 * Keeps, per profile id, the latest plugin list, update-check results and the time the WebGUI
 * results were recorded, all in one immutable map held by a MutableStateFlow. publish replaces a
 * profile's entry and keeps its earlier timestamp unless told to stamp the current time.
 * invalidateWebGui clears the checks, resets each plugin to NOT_CHECKED and keeps the list.
 * isWebGuiFresh compares the stored timestamp against the freshness window.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginUpdateCheck
import com.talmeza.shared.domain.plugins.PluginUpdateState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * In-memory cache for the last plugin inventory and WebGUI update results,
 * keyed by profile id.
 */
class PluginManagementSessionCache(
    private val nowMillis: () -> Long = { 0L },
    private val freshnessMillis: Long = DEFAULT_FRESHNESS_MILLIS,
) {
    private val snapshots = MutableStateFlow<Map<String, PluginManagementSessionSnapshot>>(emptyMap())

    fun snapshot(profileId: String): PluginManagementSessionSnapshot? =
        snapshots.value[profileId]

    fun isWebGuiFresh(profileId: String): Boolean {
        // A profile with no snapshot, or with no stored timestamp, counts as stale.
        val updatedAt = snapshot(profileId)?.webGuiUpdatedAtMillis ?: return false
        val age = nowMillis() - updatedAt
        // A negative age counts as stale. With the default window, a stamp at 1000 read at 901000
        // gives an age of 900000, which is still fresh.
        return age in 0..freshnessMillis
    }

    fun publish(
        profileId: String,
        plugins: List<PluginSummary>,
        updateChecks: Map<PluginId, PluginUpdateCheck>,
        markWebGuiUpdated: Boolean = false,
    ) {
        // update retries the lambda if another writer changed the map first, so the previous entry
        // it reads is current.
        snapshots.update { current ->
            val previous = current[profileId]
            current + (
                profileId to PluginManagementSessionSnapshot(
                    plugins = plugins,
                    updateChecks = updateChecks,
                    webGuiUpdatedAtMillis = if (markWebGuiUpdated) {
                        nowMillis()
                    } else {
                        // Without the flag, the existing timestamp carries over. It is null if
                        // there was no previous entry.
                        previous?.webGuiUpdatedAtMillis
                    },
                )
            )
        }
    }

    /**
     * Drops WebGUI-derived update results and the WebGUI timestamp for a profile,
     * while keeping its last plugin inventory.
     */
    fun invalidateWebGui(profileId: String) {
        // An unknown profile leaves the map unchanged, so no empty entry is created.
        snapshots.update { current ->
            val previous = current[profileId] ?: return@update current
            current + (
                profileId to previous.copy(
                    plugins = previous.plugins.map { plugin ->
                        plugin.copy(updateState = PluginUpdateState.NOT_CHECKED)
                    },
                    updateChecks = emptyMap(),
                    webGuiUpdatedAtMillis = null,
                )
            )
        }
    }

    private companion object {
        /**
         * 15 × 60 × 1000 = 900000 ms.
         */
        const val DEFAULT_FRESHNESS_MILLIS = 15L * 60L * 1_000L
    }
}
