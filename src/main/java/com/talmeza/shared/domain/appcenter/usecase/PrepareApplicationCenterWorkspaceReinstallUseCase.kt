/*
 * Turns a workspace item into a reinstall handoff from the item's own fields, without the
 * repository. It returns Unsupported early when the item reports an unsupported install reason or
 * lacks the REINSTALL action, then branches on type: Docker needs a stored template path, plugins
 * and drivers need a URL that passes validatePluginInstallUrl, and language or unknown types are
 * refused. Every returned value is AppResult.Success, so callers read a refusal from the handoff,
 * not from a failure result.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterInstallHandoff
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemType
import com.talmeza.shared.domain.appcenter.ApplicationCenterUnsupportedReason
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import com.talmeza.shared.domain.appcenter.unsupportedInstallReason
import com.talmeza.shared.domain.docker.DockerTemplateKind
import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginInstallUrlValidation
import com.talmeza.shared.domain.plugins.validatePluginInstallUrl

/** Builds a reinstall handoff from a workspace item. */
class PrepareApplicationCenterWorkspaceReinstallUseCase {
    /**
     * Not suspending, because all the work is local checks on the item.
     */
    operator fun invoke(item: ApplicationCenterWorkspaceItem): AppResult<ApplicationCenterInstallHandoff> {
        // The underlying item's own unsupported reason wins over every other check and is reported
        // as is.
        item.item.unsupportedInstallReason()?.let {
            return AppResult.Success(ApplicationCenterInstallHandoff.Unsupported(it))
        }
        // Without REINSTALL among selectableActions the item is refused as
        // MISSING_INSTALL_REFERENCE, even if its type could be handled.
        if (ApplicationCenterWorkspaceAction.REINSTALL !in item.selectableActions) {
            return AppResult.Success(
                ApplicationCenterInstallHandoff.Unsupported(
                    ApplicationCenterUnsupportedReason.MISSING_INSTALL_REFERENCE,
                ),
            )
        }
        return when (item.item.type) {
            ApplicationCenterItemType.DOCKER -> {
                // Example: " /boot/config/plugins/x/my.XML " trims to a path that passes, since
                // the suffix test ignores case, while a path outside /boot/config/ becomes null.
                val path = item.previousTemplatePath
                    ?.trim()
                    ?.takeIf { it.startsWith("/boot/config/") && it.endsWith(".xml", ignoreCase = true) }
                if (path == null) {
                    AppResult.Success(
                        ApplicationCenterInstallHandoff.Unsupported(
                            ApplicationCenterUnsupportedReason.MISSING_INSTALL_REFERENCE,
                        ),
                    )
                } else {
                    // The stored path is always treated as a USER template named after the item.
                    AppResult.Success(
                        ApplicationCenterInstallHandoff.Docker(
                            DockerTemplateReference(
                                kind = DockerTemplateKind.USER,
                                name = item.item.name,
                                path = path,
                            ),
                        ),
                    )
                }
            }

            ApplicationCenterItemType.PLUGIN, ApplicationCenterItemType.DRIVER -> {
                // A non-blank installReference takes priority; a blank or null one falls back to
                // the item's pluginUrl, or to an empty string when that is null too.
                val url = item.installReference?.takeIf(String::isNotBlank) ?: item.item.pluginUrl.orEmpty()
                val valid = validatePluginInstallUrl(url)
                if (valid !is PluginInstallUrlValidation.Valid) {
                    AppResult.Success(
                        ApplicationCenterInstallHandoff.Unsupported(
                            ApplicationCenterUnsupportedReason.MISSING_INSTALL_REFERENCE,
                        ),
                    )
                } else {
                    // valid.url, the validator's output, is sent rather than the raw input string.
                    AppResult.Success(
                        ApplicationCenterInstallHandoff.Plugin(
                            PluginInstallRequest(
                                url = valid.url,
                                displayName = item.item.name,
                            ),
                        ),
                    )
                }
            }

            ApplicationCenterItemType.LANGUAGE -> AppResult.Success(
                ApplicationCenterInstallHandoff.Unsupported(ApplicationCenterUnsupportedReason.LANGUAGE_PACK),
            )

            ApplicationCenterItemType.UNKNOWN -> AppResult.Success(
                ApplicationCenterInstallHandoff.Unsupported(ApplicationCenterUnsupportedReason.UNKNOWN_TYPE),
            )
        }
    }
}
