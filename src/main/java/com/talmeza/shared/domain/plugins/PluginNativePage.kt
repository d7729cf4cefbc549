/*
 * Plugin pages that the app renders itself rather than through a web URL.
 */
package com.talmeza.shared.domain.plugins

enum class PluginNativePage {
    APPLICATION_CENTER,
    DOCKER_COMPOSE,
}
