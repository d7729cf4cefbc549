/*
 * Maps each home shortcut to where it opens: an in-app route string for native screens, or a web
 * GUI path joined onto the server's base URL. nativeAppRoute and webGuiRelativePath split the
 * shortcuts between them, so each shortcut gets a non-null result from exactly one of the two.
 * requiresWebGuiAccess and resolveWebGuiUrl both build on webGuiRelativePath, so a shortcut moved
 * into or out of that mapping changes their results too.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.graphQlBaseUrlCandidates

/**
 * Null here marks the four shortcuts that webGuiRelativePath maps instead.
 */
fun HomeShortcut.nativeAppRoute(): String? = when (this) {
    HomeShortcut.FILE_MANAGER -> AppSection.fileManagerRoute()
    HomeShortcut.FILE_TRANSFERS -> "file-transfers"
    HomeShortcut.SHARES -> AppSection.Shares.route
    HomeShortcut.USERS -> "users"
    HomeShortcut.DOCKER -> "docker/overview"
    HomeShortcut.VMS -> "vms/overview"
    // Three different shortcuts lead to the same array overview route.
    HomeShortcut.ARRAY, HomeShortcut.DISKS, HomeShortcut.CACHE -> "array/overview"
    HomeShortcut.MAINBOARD -> AppSection.homeCardRoute(DashboardCard.MAINBOARD)
    HomeShortcut.NETWORK -> AppSection.homeCardRoute(DashboardCard.NETWORK)
    HomeShortcut.PLUGINS -> "home/plugins"
    HomeShortcut.APPS -> "application-center"
    HomeShortcut.SYSTEM_LOG -> AppSection.homeSystemLogsRoute()
    HomeShortcut.NOTIFICATIONS -> AppSection.Notifications.route
    HomeShortcut.MORE -> "home/more"
    HomeShortcut.FAVORITES,
    HomeShortcut.TOOLS,
    HomeShortcut.TERMINAL,
    HomeShortcut.SETTINGS,
    -> null
}

fun HomeShortcut.webGuiRelativePath(): String? = when (this) {
    HomeShortcut.FAVORITES -> "/Favorites"
    HomeShortcut.TOOLS -> "/Tools"
    HomeShortcut.TERMINAL -> "/Tools/Terminal"
    HomeShortcut.SETTINGS -> "/Settings"
    HomeShortcut.FILE_MANAGER,
    HomeShortcut.FILE_TRANSFERS,
    HomeShortcut.SHARES,
    HomeShortcut.USERS,
    HomeShortcut.DOCKER,
    HomeShortcut.VMS,
    HomeShortcut.ARRAY,
    HomeShortcut.DISKS,
    HomeShortcut.CACHE,
    HomeShortcut.MAINBOARD,
    HomeShortcut.NETWORK,
    HomeShortcut.PLUGINS,
    HomeShortcut.APPS,
    HomeShortcut.SYSTEM_LOG,
    HomeShortcut.NOTIFICATIONS,
    HomeShortcut.MORE,
    -> null
}

/**
 * FILE_MANAGER, USERS and APPS still report needing web GUI access even though they open native
 * routes.
 */
fun HomeShortcut.requiresWebGuiAccess(): Boolean =
    this == HomeShortcut.FILE_MANAGER ||
        this == HomeShortcut.USERS ||
        this == HomeShortcut.APPS ||
        webGuiRelativePath() != null

fun HomeShortcut.resolveWebGuiUrl(serverProfile: ServerProfile): String? {
    // Returns null for every shortcut that has a native route, before the server profile is read.
    val relativePath = webGuiRelativePath() ?: return null
    // Only the first candidate is used, and an empty candidate list gives null.
    val serverBaseUrl = serverProfile.graphQlBaseUrlCandidates()
        .firstOrNull()
        ?.trimEnd('/')
        ?: return null
    return serverBaseUrl + relativePath
}
