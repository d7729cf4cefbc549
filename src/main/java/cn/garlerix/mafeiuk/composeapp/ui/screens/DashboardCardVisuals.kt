/*
 * Gives each dashboard card its localized title and icon, formats the device-count caption, and
 * works out the memory figures the dashboard displays from a DashboardSummary. The label and icon
 * lookups are exhaustive `when` expressions over DashboardCard, so every card must be listed in
 * both. The title comes in two forms: a composable that returns the resolved text, and a plain
 * function that returns the StringResource for code outside composition. The memory helpers prefer
 * numbers derived from other fields and fall back to the summary's own fields, returning null when
 * nothing usable is known.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.Composable
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardSummary
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.dashboard_array_title
import melnoto.composeapp.generated.resources.home_dashboard_card_system
import melnoto.composeapp.generated.resources.home_dashboard_card_mainboard
import melnoto.composeapp.generated.resources.home_dashboard_card_system_files
import melnoto.composeapp.generated.resources.home_dashboard_card_cpu
import melnoto.composeapp.generated.resources.home_dashboard_card_system_resources
import melnoto.composeapp.generated.resources.home_dashboard_card_gpu
import melnoto.composeapp.generated.resources.home_dashboard_card_fans
import melnoto.composeapp.generated.resources.home_dashboard_card_ups
import melnoto.composeapp.generated.resources.nav_docker
import melnoto.composeapp.generated.resources.nav_vms
import melnoto.composeapp.generated.resources.nav_shares
import melnoto.composeapp.generated.resources.home_dashboard_card_parity
import melnoto.composeapp.generated.resources.home_dashboard_card_cache
import melnoto.composeapp.generated.resources.home_dashboard_card_boot
import melnoto.composeapp.generated.resources.home_dashboard_card_disk_health
import melnoto.composeapp.generated.resources.home_dashboard_card_unassigned
import melnoto.composeapp.generated.resources.home_dashboard_card_network
import melnoto.composeapp.generated.resources.home_dashboard_card_vm_resources
import melnoto.composeapp.generated.resources.home_dashboard_card_users
import melnoto.composeapp.generated.resources.home_dashboard_card_wireguard
import melnoto.composeapp.generated.resources.home_dashboard_card_tailscale
import melnoto.composeapp.generated.resources.home_dashboard_card_gpu_stats
import melnoto.composeapp.generated.resources.home_dashboard_card_media_streams
import melnoto.composeapp.generated.resources.home_dashboard_card_user_scripts
import melnoto.composeapp.generated.resources.home_dashboard_card_log_viewer
import melnoto.composeapp.generated.resources.home_dashboard_card_disk_view
import melnoto.composeapp.generated.resources.home_dashboard_card_network_dashboard
import melnoto.composeapp.generated.resources.home_dashboard_card_btop
import melnoto.composeapp.generated.resources.home_dashboard_card_llm_stats
import melnoto.composeapp.generated.resources.home_dashboard_card_supla_power
import melnoto.composeapp.generated.resources.home_dashboard_single_device
import melnoto.composeapp.generated.resources.home_dashboard_device_count
import melnoto.composeapp.generated.resources.ic_home_info
import melnoto.composeapp.generated.resources.ic_home_server
import melnoto.composeapp.generated.resources.ic_home_database
import melnoto.composeapp.generated.resources.ic_home_cpu
import melnoto.composeapp.generated.resources.ic_home_memory
import melnoto.composeapp.generated.resources.ic_home_monitor
import melnoto.composeapp.generated.resources.ic_home_refresh
import melnoto.composeapp.generated.resources.ic_home_shield_check
import melnoto.composeapp.generated.resources.ic_home_box
import melnoto.composeapp.generated.resources.ic_home_folder
import melnoto.composeapp.generated.resources.ic_home_network
import melnoto.composeapp.generated.resources.ic_home_shortcut_users
import melnoto.composeapp.generated.resources.ic_apikey_terminal

@Composable
internal fun dashboardCardLabel(card: DashboardCard): String =
    stringResource(dashboardCardLabelResource(card))

/**
 * There is no else branch, so this `when` compiles only while it covers every DashboardCard value;
 * a newly added card breaks the build here until it gets a title.
 */
internal fun dashboardCardLabelResource(card: DashboardCard): StringResource = when (card) {
    DashboardCard.SYSTEM -> Res.string.home_dashboard_card_system
    DashboardCard.MAINBOARD -> Res.string.home_dashboard_card_mainboard
    DashboardCard.SYSTEM_FILES -> Res.string.home_dashboard_card_system_files
    // ARRAY uses the dashboard array title rather than a home_dashboard_card_* string, so renaming
    // that shared string also changes this card.
    DashboardCard.ARRAY -> Res.string.dashboard_array_title
    DashboardCard.CPU -> Res.string.home_dashboard_card_cpu
    // The MEMORY card is titled with the system-resources string, not a memory-specific one.
    DashboardCard.MEMORY -> Res.string.home_dashboard_card_system_resources
    DashboardCard.GPU -> Res.string.home_dashboard_card_gpu
    DashboardCard.FANS -> Res.string.home_dashboard_card_fans
    DashboardCard.UPS -> Res.string.home_dashboard_card_ups
    // DOCKER, VMS and SHARES reuse the navigation strings, so their card titles always match the
    // matching navigation entries.
    DashboardCard.DOCKER -> Res.string.nav_docker
    DashboardCard.VMS -> Res.string.nav_vms
    DashboardCard.SHARES -> Res.string.nav_shares
    DashboardCard.PARITY -> Res.string.home_dashboard_card_parity
    DashboardCard.CACHE -> Res.string.home_dashboard_card_cache
    DashboardCard.BOOT -> Res.string.home_dashboard_card_boot
    DashboardCard.DISK_HEALTH -> Res.string.home_dashboard_card_disk_health
    DashboardCard.UNASSIGNED -> Res.string.home_dashboard_card_unassigned
    DashboardCard.NETWORK -> Res.string.home_dashboard_card_network
    DashboardCard.VM_RESOURCES -> Res.string.home_dashboard_card_vm_resources
    DashboardCard.USERS -> Res.string.home_dashboard_card_users
    DashboardCard.WIREGUARD -> Res.string.home_dashboard_card_wireguard
    DashboardCard.TAILSCALE -> Res.string.home_dashboard_card_tailscale
    DashboardCard.GPU_STATS -> Res.string.home_dashboard_card_gpu_stats
    DashboardCard.MEDIA_STREAMS -> Res.string.home_dashboard_card_media_streams
    DashboardCard.USER_SCRIPTS -> Res.string.home_dashboard_card_user_scripts
    DashboardCard.LOG_VIEWER -> Res.string.home_dashboard_card_log_viewer
    DashboardCard.DISK_VIEW -> Res.string.home_dashboard_card_disk_view
    DashboardCard.NETWORK_DASHBOARD -> Res.string.home_dashboard_card_network_dashboard
    DashboardCard.BTOP -> Res.string.home_dashboard_card_btop
    DashboardCard.LLM_STATS -> Res.string.home_dashboard_card_llm_stats
    DashboardCard.SUPLA_POWER -> Res.string.home_dashboard_card_supla_power
}

/**
 * Like the label lookup, this has no else branch and must list every card. Icons are not unique
 * per card: SYSTEM_FILES, ARRAY, CACHE, BOOT, UNASSIGNED and DISK_VIEW all map to the database
 * icon, so an icon cannot be used to tell cards apart.
 */
internal fun dashboardCardIcon(card: DashboardCard): DrawableResource = when (card) {
    DashboardCard.SYSTEM -> Res.drawable.ic_home_info
    DashboardCard.MAINBOARD -> Res.drawable.ic_home_server
    DashboardCard.SYSTEM_FILES -> Res.drawable.ic_home_database
    DashboardCard.ARRAY -> Res.drawable.ic_home_database
    DashboardCard.CPU -> Res.drawable.ic_home_cpu
    DashboardCard.MEMORY -> Res.drawable.ic_home_memory
    DashboardCard.GPU -> Res.drawable.ic_home_monitor
    DashboardCard.FANS -> Res.drawable.ic_home_refresh
    DashboardCard.UPS -> Res.drawable.ic_home_shield_check
    DashboardCard.DOCKER -> Res.drawable.ic_home_box
    DashboardCard.VMS -> Res.drawable.ic_home_monitor
    DashboardCard.SHARES -> Res.drawable.ic_home_folder
    DashboardCard.PARITY -> Res.drawable.ic_home_shield_check
    DashboardCard.CACHE -> Res.drawable.ic_home_database
    DashboardCard.BOOT -> Res.drawable.ic_home_database
    DashboardCard.DISK_HEALTH -> Res.drawable.ic_home_shield_check
    DashboardCard.UNASSIGNED -> Res.drawable.ic_home_database
    DashboardCard.NETWORK -> Res.drawable.ic_home_network
    DashboardCard.VM_RESOURCES -> Res.drawable.ic_home_monitor
    DashboardCard.USERS -> Res.drawable.ic_home_shortcut_users
    DashboardCard.WIREGUARD -> Res.drawable.ic_home_shield_check
    DashboardCard.TAILSCALE -> Res.drawable.ic_home_network
    DashboardCard.GPU_STATS -> Res.drawable.ic_home_monitor
    DashboardCard.MEDIA_STREAMS -> Res.drawable.ic_home_monitor
    // USER_SCRIPTS and BTOP share the terminal icon, which comes from the API-key icon set rather
    // than the ic_home_* set.
    DashboardCard.USER_SCRIPTS -> Res.drawable.ic_apikey_terminal
    DashboardCard.LOG_VIEWER -> Res.drawable.ic_home_box
    DashboardCard.DISK_VIEW -> Res.drawable.ic_home_database
    DashboardCard.NETWORK_DASHBOARD -> Res.drawable.ic_home_network
    DashboardCard.BTOP -> Res.drawable.ic_apikey_terminal
    DashboardCard.LLM_STATS -> Res.drawable.ic_home_cpu
    DashboardCard.SUPLA_POWER -> Res.drawable.ic_home_shield_check
}

/**
 * Only a count of exactly 1 gets the singular string; 0, negative and larger counts all go through
 * the formatted string.
 */
@Composable
internal fun dashboardDeviceCountLabel(count: Int): String =
    if (count == 1) {
        stringResource(Res.string.home_dashboard_single_device)
    } else {
        // The count is passed as the format argument, so 3 becomes the device-count text with 3
        // filled in.
        stringResource(Res.string.home_dashboard_device_count, count)
    }

/**
 * Returns the used-memory figure the dashboard shows, or null when neither route yields a value.
 */
internal fun DashboardSummary.displayMemoryUsedBytes(): Long? {
    val totalBytes = memoryTotalBytes
    val availableBytes = memoryAvailableBytes
    // Used memory is worked out as total minus available only when both are known and total is at
    // least available. For example, 16 GiB total and 6 GiB available gives 10 GiB. The ordering
    // check keeps the result from going negative when available is reported above total.
    if (totalBytes != null && availableBytes != null && totalBytes >= availableBytes) {
        return totalBytes - availableBytes
    }
    // Fallback when either input is null or available exceeds total; this reported value is not
    // range-checked and may itself be null.
    return memoryUsedBytes
}

/**
 * Picks the installed-memory size to show. A caller-supplied reference total wins if it is
 * plausible, then the summary's own installedMemoryBytes, otherwise null.
 */
internal fun DashboardSummary.displayInstalledMemoryBytes(referenceTotalBytes: Long? = null): Long? {
    // The `return` inside let is a non-local return from this function, since let is inline. A
    // plausible reference therefore skips the summary field entirely. A reference of 128 MiB is
    // rejected, and evaluation moves on to the next line.
    referenceTotalBytes
        ?.takeIf(::isPlausibleInstalledMemorySize)
        ?.let { return it }
    // The same 256 MiB floor (268,435,456 bytes) applies here, so, for example, a reported 32 GiB
    // is returned, while 100 MiB or null gives null.
    return installedMemoryBytes?.takeIf(::isPlausibleInstalledMemorySize)
}

// Anything below 256 MiB is treated as an implausible installed memory size.
private fun isPlausibleInstalledMemorySize(value: Long): Boolean =
    value >= 256L * 1024L * 1024L
