/*
 * Holds the ordered bottom-bar destinations and normalizes them so HOME leads and at most five
 * remain, with an empty list falling back to the defaults.
 */
package com.talmeza.shared.domain.navigation

data class BottomNavigationSettings(
    val destinations: List<BottomNavigationDestination> = DefaultDestinations
) {
    fun sanitized(): BottomNavigationSettings {
        val source = destinations.ifEmpty { DefaultDestinations }
        // Example: [DOCKER, HOME, DOCKER, VMS, ARRAY, SERVERS] yields HOME, DOCKER, VMS, ARRAY,
        // SERVERS; one of the five places is held back for HOME.
        val configurable = source
            .distinct()
            .filter { it in AllowedDestinations && it != BottomNavigationDestination.HOME }
            .take(MaxDestinationCount - 1)
        // HOME is always the first destination.
        return BottomNavigationSettings(listOf(BottomNavigationDestination.HOME) + configurable)
    }

    companion object {
        const val MaxDestinationCount = 5

        val DefaultDestinations = listOf(
            BottomNavigationDestination.HOME,
            BottomNavigationDestination.ARRAY,
            BottomNavigationDestination.DOCKER,
            BottomNavigationDestination.VMS
        )

        val AllowedDestinations: Set<BottomNavigationDestination> =
            BottomNavigationDestination.entries.toSet()

        val Default = BottomNavigationSettings()
    }
}
