/*
 * Lists the bottom-bar destinations and parses stored names by trimming and uppercasing, returning
 * null for unknown text.
 */
package com.talmeza.shared.domain.navigation

enum class BottomNavigationDestination {
    HOME,
    ARRAY,
    DOCKER,
    VMS,
    NOTIFICATIONS,
    SERVERS;

    companion object {
        fun fromStorage(value: String): BottomNavigationDestination? =
            entries.firstOrNull { it.name == value.trim().uppercase() }
    }
}
