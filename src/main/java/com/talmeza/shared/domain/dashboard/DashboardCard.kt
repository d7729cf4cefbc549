/*
 * Lists every card kind the dashboard can show; stored text maps back by constant name, so
 * renaming a constant makes older stored values unreadable.
 */
package com.talmeza.shared.domain.dashboard

enum class DashboardCard {
    SYSTEM,
    MAINBOARD,
    SYSTEM_FILES,
    CPU,
    MEMORY,
    GPU,
    FANS,
    UPS,
    NETWORK,
    ARRAY,
    PARITY,
    CACHE,
    BOOT,
    DISK_HEALTH,
    UNASSIGNED,
    SHARES,
    DOCKER,
    VMS,
    VM_RESOURCES,
    USERS,
    WIREGUARD,
    TAILSCALE,
    GPU_STATS,
    MEDIA_STREAMS,
    USER_SCRIPTS,
    LOG_VIEWER,
    DISK_VIEW,
    NETWORK_DASHBOARD,
    BTOP,
    LLM_STATS,
    SUPLA_POWER,
    ;

    companion object {
        /**
         * Trims the text, then needs an exact case-sensitive name match, so " CPU " gives CPU
         * while "cpu" gives null.
         */
        fun fromStorage(value: String): DashboardCard? {
            return entries.firstOrNull { it.name == value.trim() }
        }
    }
}
