/*
 * Per-server permanent mute flag for a prompt, read, set and cleared by server id.
 */
package com.talmeza.shared.domain.webgui

interface WebGuiPromptPreferenceRepository {
    fun isPermanentlyMuted(serverId: String): Boolean

    fun setPermanentlyMuted(
        serverId: String,
        muted: Boolean,
    )

    fun clear(serverId: String)
}
