/*
 * Groups the profile id, server profile, API key, web GUI credential and list of base URLs used
 * together for a Docker Compose request.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredential

internal data class DockerComposeRequestContext(
    val profileId: String,
    val serverProfile: ServerProfile,
    val apiKey: String,
    val credential: WebGuiCredential,
    val baseUrls: List<String>,
)
