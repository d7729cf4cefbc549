package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredential

/**
 * Bundles a profile id, a ServerProfile, a WebGuiCredential and a list of base URL strings into
 * one value, with equality over all four fields.
 */
internal data class PluginWebGuiContext(
    val profileId: String,
    val serverProfile: ServerProfile,
    val credential: WebGuiCredential,
    val baseUrls: List<String>,
)
