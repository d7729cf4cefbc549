/*
 * Bundles a server profile, its web GUI credential and candidate base URLs for requests.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredential

internal data class TerminalRequestContext(
    val serverProfile: ServerProfile,
    val credential: WebGuiCredential,
    val baseUrls: List<String>
)
