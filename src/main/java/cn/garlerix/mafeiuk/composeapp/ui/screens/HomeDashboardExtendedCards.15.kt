package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import com.talmeza.shared.domain.array.ArrayDiskType
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardCustomTileSummary
import com.talmeza.shared.domain.dashboard.DashboardSummary
import com.talmeza.shared.domain.dashboard.DashboardTemperatureSensorSummary

internal fun dashboardCardHasExtendedData(
    card: DashboardCard,
    summary: DashboardSummary,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState
): Boolean =
    when (card) {
        // The card needs at least two of the five metrics from systemFileMetricCount, not just
        // one.
        DashboardCard.SYSTEM_FILES -> systemFileMetricCount(summary, arrayUiState, dockerUiState) >= 2
        DashboardCard.FANS -> summary.webGuiSnapshot.fanCount > 0
        DashboardCard.VM_RESOURCES -> summary.customTileFor(card) != null
        DashboardCard.USERS -> summary.webGuiSnapshot.users.isNotEmpty()
        DashboardCard.WIREGUARD -> summary.webGuiSnapshot.wireGuardTunnels.isNotEmpty()
        DashboardCard.TAILSCALE -> summary.customTileFor(card) != null || summary.services.any { it.name.contains("tailscale", ignoreCase = true) }
        // A matching tile alone is enough. Otherwise both a GPU sensor and a gpu, nvidia or radeon
        // plugin are needed.
        DashboardCard.GPU_STATS ->
            summary.customTileFor(card) != null ||
                (summary.gpuTemperatureSensors().isNotEmpty() && summary.hasAnyInstalledPlugin("gpu", "nvidia", "radeon"))
        DashboardCard.MEDIA_STREAMS,
        DashboardCard.USER_SCRIPTS,
        DashboardCard.LLM_STATS,
        DashboardCard.SUPLA_POWER -> summary.customTileFor(card) != null
        DashboardCard.LOG_VIEWER -> summary.systemLogFiles.isNotEmpty()
        // Disk data is required either way; a matching tile or plugin alone does not enable the
        // card.
        DashboardCard.DISK_VIEW ->
            (arrayUiState.summary?.disks.orEmpty().isNotEmpty()) &&
                (summary.customTileFor(card) != null || summary.hasInstalledPlugin("disk", "location"))
        DashboardCard.NETWORK_DASHBOARD ->
            summary.networkMetrics.isNotEmpty() &&
                (summary.customTileFor(card) != null || summary.hasInstalledPlugin("system", "stats"))
        DashboardCard.BTOP ->
            summary.hasInstalledPlugin("btop") &&
                summary.cpuUsagePercent != null &&
                summary.memoryUsagePercent != null
        else -> false
    }

// Falls back to the largest available size not above the requested one, else the smallest available.
internal fun effectiveDashboardCardSize(
    requested: DashboardCardSize,
    available: Set<DashboardCardSize>
): DashboardCardSize =
    when {
        requested in available -> requested
        // any() guarantees the filter below is non-empty, so the !! cannot throw. Example by
        // ordinal: requested 2 with available {0, 1} gives 1; requested 0 with available {1, 2}
        // gives 1; an empty set gives requested.
        available.any { it.ordinal <= requested.ordinal } ->
            available.filter { it.ordinal <= requested.ordinal }.maxByOrNull { it.ordinal }!!
        else -> available.minByOrNull { it.ordinal } ?: requested
    }

internal fun DashboardSummary.customTileFor(card: DashboardCard): DashboardCustomTileSummary? {
    val keywords =
        when (card) {
            DashboardCard.VM_RESOURCES -> listOf("virtual machines usage", "vm usage", "虚拟机资源", "虚拟机使用")
            DashboardCard.TAILSCALE -> listOf("tailscale")
            DashboardCard.GPU_STATS -> listOf("gpu statistics", "gpu stats", "gpu 统计")
            DashboardCard.MEDIA_STREAMS -> listOf("media streams", "media stream", "媒体串流", "plex streams", "jellyfin streams")
            DashboardCard.USER_SCRIPTS -> listOf("user scripts", "用户脚本")
            DashboardCard.DISK_VIEW -> listOf("disk view", "disk location", "磁盘视图")
            DashboardCard.NETWORK_DASHBOARD -> listOf("network dashboard", "network stats", "网络面板")
            DashboardCard.BTOP -> listOf("btop")
            DashboardCard.LLM_STATS -> listOf("llm stats", "llm statistics")
            DashboardCard.SUPLA_POWER -> listOf("supla", "supla power", "supla 电力")
            else -> emptyList()
        }
    // The first matching tile wins, and one tile can serve several cards. Matching is by substring
    // on lowercased text, so keywords must stay lowercase. Cards without keywords always get null.
    return webGuiSnapshot.customTiles.firstOrNull { tile ->
        val searchable = (tile.title + " " + tile.lines.joinToString(" ")).lowercase()
        keywords.any { keyword -> searchable.contains(keyword) }
    }
}

internal fun DashboardSummary.gpuTemperatureSensors(): List<DashboardTemperatureSensorSummary> =
    temperatureSensors.filter { sensor ->
        sensor.type.contains("GPU", ignoreCase = true) || sensor.name.contains("GPU", ignoreCase = true)
    }

private fun DashboardSummary.hasInstalledPlugin(vararg tokens: String): Boolean =
    installedPlugins.any { plugin ->
        val normalized = plugin.name.lowercase()
        // Every token must appear in the same plugin name; "disk" plus "location" needs both.
        // Tokens must be lowercase.
        tokens.all { token -> normalized.contains(token) }
    }

private fun DashboardSummary.hasAnyInstalledPlugin(vararg tokens: String): Boolean =
    installedPlugins.any { plugin ->
        val normalized = plugin.name.lowercase()
        // Unlike hasInstalledPlugin, one token is enough.
        tokens.any { token -> normalized.contains(token) }
    }

private fun systemFileMetricCount(
    summary: DashboardSummary,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState
): Int {
    var count = 0
    // Each check adds at most one however many items match, so the count is 0 to 5. Null sizes
    // count as zero.
    if (arrayUiState.summary?.disks.orEmpty().any { it.type == ArrayDiskType.BOOT || it.type == ArrayDiskType.FLASH }) count++
    if (dockerUiState.summary?.containers.orEmpty().any { (it.sizeRootFsBytes ?: 0L) > 0L }) count++
    if (dockerUiState.summary?.containers.orEmpty().any { (it.sizeRwBytes ?: 0L) > 0L }) count++
    if (dockerUiState.summary?.containers.orEmpty().any { (it.sizeLogBytes ?: 0L) > 0L }) count++
    if (summary.systemLogFiles.any { it.sizeBytes > 0L }) count++
    return count
}
