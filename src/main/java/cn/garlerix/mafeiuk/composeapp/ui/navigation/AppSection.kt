package cn.garlerix.mafeiuk.composeapp.ui.navigation

import com.talmeza.shared.domain.navigation.BottomNavigationDestination

/**
 * Returns the value of the first query pair whose key equals name. Null receiver, no question
 * mark, a missing key or a blank value all give null; "a?x=1&y=" gives "1" for x and null for y.
 */
internal fun String?.queryValue(name: String): String? {
    if (this == null) {
        return null
    }
    return substringAfter('?', "")
        .split('&')
        .firstOrNull { part -> part.substringBefore('=') == name }
        ?.substringAfter('=', "")
        ?.takeIf(String::isNotBlank)
}

/**
 * The route of each entry is the start route of that section, so routes must stay unique.
 */
internal enum class AppSection(val route: String) {
    Home("home/root"),
    Array("storage/root"),
    Docker("docker/root"),
    Vms("vms/root"),
    Notifications(NOTIFICATIONS_ROOT_ROUTE),
    Servers(SERVERS_ROOT_ROUTE),
    /**
     * SystemDetail has no bottom navigation destination and maps to null below.
     */
    SystemDetail(SYSTEM_DETAIL_PATH),
}

internal fun BottomNavigationDestination.toAppSection(): AppSection = when (this) {
    BottomNavigationDestination.HOME -> AppSection.Home
    BottomNavigationDestination.ARRAY -> AppSection.Array
    BottomNavigationDestination.DOCKER -> AppSection.Docker
    BottomNavigationDestination.VMS -> AppSection.Vms
    BottomNavigationDestination.NOTIFICATIONS -> AppSection.Notifications
    BottomNavigationDestination.SERVERS -> AppSection.Servers
}

/**
 * Notifications and Servers return the shared constants directly, which equal their AppSection
 * routes.
 */
internal fun BottomNavigationDestination.rootRoute(): String = when (this) {
    BottomNavigationDestination.NOTIFICATIONS -> NOTIFICATIONS_ROOT_ROUTE
    BottomNavigationDestination.SERVERS -> SERVERS_ROOT_ROUTE
    else -> toAppSection().route
}

/**
 * Null means the section is reached without a bottom tab, so no tab should be highlighted for it.
 */
internal fun AppSection.toBottomNavigationDestination(): BottomNavigationDestination? = when (this) {
    AppSection.Home -> BottomNavigationDestination.HOME
    AppSection.Array -> BottomNavigationDestination.ARRAY
    AppSection.Docker -> BottomNavigationDestination.DOCKER
    AppSection.Vms -> BottomNavigationDestination.VMS
    AppSection.Notifications -> BottomNavigationDestination.NOTIFICATIONS
    AppSection.Servers -> BottomNavigationDestination.SERVERS
    else -> null
}
