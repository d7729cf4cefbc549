/*
 * Maps a plugin to the page destination the app should open for it.
 */
package com.talmeza.shared.domain.plugins

object PluginPageDestinationResolver {
    private val NATIVE_PAGES = mapOf(
        "community.applications" to PluginNativePage.APPLICATION_CENTER,
        "compose.manager" to PluginNativePage.DOCKER_COMPOSE,
    )

    /**
     * A native mapping wins over any launch path, and a blank or whitespace-only path yields
     * Unavailable.
     */
    fun resolve(
        pluginId: PluginId,
        launchPath: String?,
    ): PluginPageDestination =
        NATIVE_PAGES[pluginId.normalizedName]?.let(PluginPageDestination::Native)
            ?: launchPath?.trim()?.takeIf { it.isNotEmpty() }?.let(PluginPageDestination::WebService)
            ?: PluginPageDestination.Unavailable
}
