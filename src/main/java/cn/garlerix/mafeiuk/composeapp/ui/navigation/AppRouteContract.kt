/*
 * Holds the fixed route strings for settings, storage, system, notification, server and detail
 * destinations, used as plain constants across the navigation code. Segments in braces, such as
 * {lane}, {autoApply}, {serverId}, {route} and {query}, are argument slots that a caller fills in
 * before navigating, while the other constants are literal routes.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

internal const val MAIN_GRAPH_ROUTE = "graph/main"

internal const val STORAGE_ALL_DISKS_ROUTE = "storage/all"

internal const val STORAGE_ALL_MEMORY_ROUTE = "storage/arrays"

internal const val THEME_SETTINGS_ROUTE = "settings/theme"

internal const val LANGUAGE_SETTINGS_ROUTE = "settings/language"

internal const val FONT_SETTINGS_ROUTE = "settings/font"

internal const val APP_INFO_ROUTE = "settings/info"

internal const val VISUAL_SETTINGS_ROUTE = "settings/visual"

internal const val HEALTH_CHECK_SETTINGS_ROUTE = "settings/health-check"

internal const val SECURITY_SETTINGS_ROUTE = "settings/security"

internal const val RUNTIME_LOGS_SETTINGS_ROUTE = "settings/runtime-logs"

internal const val RUNTIME_LOGS_PAGE_ROUTE = "settings/logs/runtime"

internal const val NOTIFICATION_SETTINGS_ROUTE = "settings/notifications"

internal const val INFO_DETAIL_ROUTE = "info/detail/{lane}"

/**
 * Holds the same text as AppSection.notificationsRootRoute, and SERVERS_ROOT_ROUTE matches
 * serversRootRoute. BottomNavigationDestination.rootRoute returns these constants, while
 * isTopLevelRoute compares against the AppSection copies, so each pair must stay equal.
 */
internal const val NOTIFICATIONS_ROOT_ROUTE = "notifications/root"

internal const val NOTIFICATIONS_SETTINGS_ROUTE = "notifications/settings"

internal const val DOCKER_SETTINGS_ROUTE = "docker/settings"

internal const val APPEARANCE_DETAIL_ROUTE = "settings/theme/{autoApply}"

internal const val ORIGIN_DETAIL_ROUTE = "detail/all/{route}?query={query}"

internal const val SERVER_AUTH_PATH = "servers/auth_page"

internal const val SERVER_SELECTION_ROUTE = "servers/select"

internal const val SERVER_INSTANCE_DETAIL_ROUTE = "server-instance/{serverId}"

internal const val SERVERS_ROOT_ROUTE = "servers/root"

internal const val NOTIFICATION_DETAIL_PATH = "notifications/detail"

internal const val SYSTEM_DETAIL_PATH = "system/detail"

internal const val SYSTEM_ALL_HARDWARE_ROUTE = "system/hardware"

internal const val SYSTEM_ALL_CPU_ROUTE = "system/cpu"

internal const val SYSTEM_ALL_MEMORY_ROUTE = "system/memory"

internal const val SYSTEM_ALL_CONTAINERS_ROUTE = "system/containers"

internal const val SYSTEM_ALL_NETWORK_ROUTE = "system/network"

internal const val SYSTEM_ALL_LOGS_ROUTE = "system/logs"
