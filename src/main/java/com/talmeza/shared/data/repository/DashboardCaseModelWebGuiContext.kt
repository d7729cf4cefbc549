/*
 * Bundles a profile id, server profile, web GUI credential and a list of base URLs into one
 * immutable value.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredential

internal data class DashboardCaseModelWebGuiContext(
    val profileId: String,
    val serverProfile: ServerProfile,
    val credential: WebGuiCredential,
    val baseUrls: List<String>,
)
