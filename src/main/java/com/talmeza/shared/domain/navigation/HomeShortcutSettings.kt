/*
 * Sanitizing keeps nine nullable shortcut slots: it drops nulls, shortcuts outside the catalog and
 * repeats, then pads the end with nulls.
 */
package com.talmeza.shared.domain.navigation

data class HomeShortcutSettings(
    val slots: List<HomeShortcut?> = DEFAULT_SLOTS
) {
    fun sanitized(): HomeShortcutSettings {
        // Example: [null, DOCKER, DOCKER, TERMINAL] becomes DOCKER followed by eight nulls, since
        // TERMINAL is not in the catalog.
        val unique = slots
            .asSequence()
            .filterNotNull()
            .filter(HomeShortcut::isAvailableInCurrentBuild)
            .distinct()
            .take(MAX_EDITABLE_SLOTS)
            .toList()

        // Pad with empty slots up to the fixed slot count.
        return HomeShortcutSettings(
            unique + List(MAX_EDITABLE_SLOTS - unique.size) { null }
        )
    }

    companion object {
        const val MAX_EDITABLE_SLOTS = 9

        val DEFAULT_SLOTS: List<HomeShortcut?> = HomeShortcutFeatureCatalog.completed

        val Default = HomeShortcutSettings()
    }
}
