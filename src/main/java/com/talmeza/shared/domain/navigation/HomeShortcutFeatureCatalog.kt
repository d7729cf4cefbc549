/*
 * Lists the shortcuts counted as available; its order also sets the default home slots, and
 * availability checks test membership in it.
 */
package com.talmeza.shared.domain.navigation

object HomeShortcutFeatureCatalog {
    val completed: List<HomeShortcut> = listOf(
        HomeShortcut.FILE_MANAGER,
        HomeShortcut.FILE_TRANSFERS,
        HomeShortcut.ARRAY,
        HomeShortcut.DOCKER,
        HomeShortcut.VMS,
        HomeShortcut.APPS,
        HomeShortcut.SHARES,
        HomeShortcut.USERS,
        HomeShortcut.PLUGINS,
        HomeShortcut.SYSTEM_LOG
    )
}
