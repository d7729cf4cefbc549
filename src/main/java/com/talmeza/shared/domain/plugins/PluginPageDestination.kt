/*
 * Where opening a plugin's page leads: a native screen, a web URL, or nowhere.
 */
package com.talmeza.shared.domain.plugins

sealed interface PluginPageDestination {
    data class Native(val page: PluginNativePage) : PluginPageDestination
    data class WebService(val url: String) : PluginPageDestination
    data object Unavailable : PluginPageDestination
}
