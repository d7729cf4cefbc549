/*
 * Three workspace filter values: all, Docker and plugin.
 */
package com.talmeza.shared.domain.appcenter

enum class ApplicationCenterWorkspaceFilter {
    ALL,
    DOCKER,
    PLUGIN
}
