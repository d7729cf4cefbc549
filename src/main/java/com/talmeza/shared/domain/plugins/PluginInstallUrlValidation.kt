/*
 * Result of checking a plugin install URL: either a validated URL or an error.
 */
package com.talmeza.shared.domain.plugins

sealed interface PluginInstallUrlValidation {
    data class Valid(val url: ValidatedPluginInstallUrl) : PluginInstallUrlValidation
    data class Invalid(val error: PluginInstallUrlError) : PluginInstallUrlValidation
}
