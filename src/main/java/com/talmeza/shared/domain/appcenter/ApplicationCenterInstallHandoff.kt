/*
 * Wraps the three possible results of preparing an item install: a Docker template, a plugin
 * install request, or a reason it can't proceed.
 */
package com.talmeza.shared.domain.appcenter

import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.plugins.PluginInstallRequest

sealed interface ApplicationCenterInstallHandoff {
    /**
     * portAdjustmentMessage defaults to null, so a Docker handoff may omit it.
     */
    data class Docker(
        val reference: DockerTemplateReference,
        val portAdjustmentMessage: String? = null
    ) : ApplicationCenterInstallHandoff

    data class Plugin(
        val request: PluginInstallRequest
    ) : ApplicationCenterInstallHandoff

    data class Unsupported(
        val reason: ApplicationCenterUnsupportedReason
    ) : ApplicationCenterInstallHandoff
}
