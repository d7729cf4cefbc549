/*
 * Enumerates the home-screen shortcuts that settings can place in slots.
 */
package com.talmeza.shared.domain.navigation

enum class HomeShortcut {
    FILE_MANAGER,
    FILE_TRANSFERS,
    FAVORITES,
    SHARES,
    USERS,
    DOCKER,
    VMS,
    APPS,
    PLUGINS,
    TOOLS,
    TERMINAL,
    MAINBOARD,
    ARRAY,
    NETWORK,
    SYSTEM_LOG,
    SETTINGS,
    DISKS,
    CACHE,
    NOTIFICATIONS,
    MORE;

    companion object {
        /**
         * Matches the trimmed text against names exactly, so lowercase input returns null, unlike
         * the bottom-bar parser.
         */
        fun fromStorage(value: String): HomeShortcut? =
            entries.firstOrNull { it.name == value.trim() }
    }
}
