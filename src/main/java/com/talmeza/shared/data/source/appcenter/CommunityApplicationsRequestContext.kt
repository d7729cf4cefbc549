/*
 * Bundles the profile id, server profile, credential, base URLs and tab id that a
 * community-applications post needs.
 */
package com.talmeza.shared.data.source.appcenter

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredential

data class CommunityApplicationsRequestContext(
    val profileId: String,
    val serverProfile: ServerProfile,
    val credential: WebGuiCredential,
    val baseUrls: List<String>,
    val tabId: String,
)
