/*
 * Stores a per-server muted flag as a boolean settings entry whose key embeds the server id.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.webgui.WebGuiPromptPreferenceRepository
import com.talmeza.shared.storage.SettingsStorage

class SettingsWebGuiPromptPreferenceRepository(
    private val settingsStorage: SettingsStorage,
) : WebGuiPromptPreferenceRepository {
    override fun isPermanentlyMuted(serverId: String): Boolean =
        settingsStorage.getBoolean(promptMutedKey(serverId))

    /**
     * Unmuting deletes the key instead of writing false, so an unmuted server and a cleared one
     * leave the same stored state.
     */
    override fun setPermanentlyMuted(serverId: String, muted: Boolean) {
        if (muted) {
            settingsStorage.putBoolean(promptMutedKey(serverId), true)
        } else {
            settingsStorage.remove(promptMutedKey(serverId))
        }
    }

    override fun clear(serverId: String) {
        settingsStorage.remove(promptMutedKey(serverId))
    }

    private fun promptMutedKey(serverId: String): String =
        "web_gui_prompt_muted_$serverId"
}
