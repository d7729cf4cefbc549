/*
 * Summarises a workspace's installed and previous Docker and plugin counts and its action flags.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterWorkspaceSummary(
    val installedDockerCount: Int? = null,
    val installedPluginCount: Int? = null,
    val previousDockerCount: Int? = null,
    val previousPluginCount: Int? = null,
    val actionRequired: Boolean,
    val actionItemCount: Int? = null,
    val favouriteRepository: String? = null,
    val hasPinnedApps: Boolean? = null,
)
