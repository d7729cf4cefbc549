package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState
import com.talmeza.shared.domain.array.ArrayDiskType
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary
import com.talmeza.shared.domain.dashboard.supportedSizes

// Sizes a card may take given how much content it has, limited to the sizes the card supports.
fun dashboardCardAvailableSizes(
    card: DashboardCard,
    summary: DashboardSummary,
    dashboardUiState: DashboardUiState,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState,
    vmUiState: VmUiState,
    sharesUiState: SharesUiState,
): Set<DashboardCardSize> {
    val supported = supportedSizes(card)
    val availableByContent = when (card) {
        DashboardCard.CPU -> {
            // Per-core usage alone is enough. Without it, at least 4 CPU trend points are needed.
            val hasDetailedCpu = summary.cpuCoreUsagePercent.orEmpty().isNotEmpty() ||
                dashboardUiState.cpuTrendPoints.size >= 4
            if (hasDetailedCpu) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.MEMORY -> {
            if (dashboardUiState.memoryTrendPoints.size >= 4) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.ARRAY -> {
            // A missing array summary counts as zero disks, which keeps the card at M.
            val diskCount = arrayUiState.summary?.disks.orEmpty().size
            if (diskCount >= 3) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.PARITY -> {
            if (arrayUiState.summary?.parityCheck?.running == true) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.CACHE -> {
            // Only disks of type CACHE count. Two or more unlock every size.
            val cacheDiskCount = arrayUiState.summary?.disks.orEmpty().count { it.type == ArrayDiskType.CACHE }
            if (cacheDiskCount >= 2) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.UNASSIGNED -> {
            if (summary.assignableDisks.size >= 4) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.DOCKER -> {
            val containerCount = dockerUiState.summary?.containers.orEmpty().size
            if (containerCount >= 3) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.VMS -> {
            val domainCount = vmUiState.summary?.domains.orEmpty().size
            if (domainCount >= 3) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.SHARES -> {
            val shareCount = sharesUiState.summary?.shares.orEmpty().size
            if (shareCount >= 4) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.NETWORK_DASHBOARD -> {
            if (dashboardUiState.networkReceiveTrendPoints.size >= 4) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.GPU -> {
            // Takes the GPU with the most non-null metrics, not a sum across GPUs. Fan percent and
            // fan RPM count once together. No GPUs gives 0. Example: one GPU with utilization,
            // temperature and power counts 3.
            val metricCount = summary.webGuiSnapshot.gpuMetrics.maxOfOrNull { metric ->
                listOf(
                    metric.utilizationPercent,
                    metric.memoryUsagePercent,
                    metric.temperatureCelsius,
                    metric.powerWatts,
                    metric.fanPercent ?: metric.fanSpeedRpm,
                    metric.encoderPercent,
                    metric.decoderPercent,
                    metric.processCount,
                ).count { it != null }
            } ?: 0
            // The larger of the GPU metric count and the GPU_STATS tile rows with both label and
            // value filled decides. Three or more unlocks every size.
            if (maxOf(
                    metricCount,
                    summary.customTileFor(DashboardCard.GPU_STATS)?.rows.orEmpty().count { row -> row.label.isNotBlank() && row.value.isNotBlank() },
                ) >= 3
            ) {
                DashboardCardSize.entries.toSet()
            } else {
                sizes(DashboardCardSize.S, DashboardCardSize.M)
            }
        }
        DashboardCard.GPU_STATS -> {
            // Tile lines and temperature sensors add up. Example: two lines and two sensors make
            // 4, which unlocks every size.
            val contentCount = summary.customTileFor(card).lineCount() + summary.gpuTemperatureSensors().size
            if (contentCount >= 4) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.BTOP -> {
            // BTOP uses the same CPU trend history as the CPU card to decide whether L is allowed.
            if (dashboardUiState.cpuTrendPoints.size >= 4) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.TAILSCALE -> {
            // Status rows and rows with a blank label or value are not counted as details. It
            // takes two other rows to allow M.
            val detailCount = summary.customTileFor(card)?.rows.orEmpty().count { row ->
                row.label.isNotBlank() && row.value.isNotBlank() && !row.label.isTailscaleStatusLabel()
            }
            when {
                detailCount >= 2 -> sizes(DashboardCardSize.S, DashboardCardSize.M)
                summary.services.any { service -> service.name.contains("tailscale", ignoreCase = true) } -> sizes(DashboardCardSize.S)
                else -> sizes(DashboardCardSize.S)
            }
        }
        DashboardCard.FANS -> {
            if (summary.webGuiSnapshot.fanSpeedsRpm.size >= 3) sizes(DashboardCardSize.S, DashboardCardSize.M) else sizes(DashboardCardSize.S)
        }
        DashboardCard.USERS -> {
            if (summary.webGuiSnapshot.users.size >= 4) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.WIREGUARD -> {
            if (summary.webGuiSnapshot.wireGuardTunnels.size >= 2) sizes(DashboardCardSize.S, DashboardCardSize.M) else sizes(DashboardCardSize.S)
        }
        // These custom tiles may shrink to S but never grow to L.
        DashboardCard.LLM_STATS, DashboardCard.SUPLA_POWER -> customTileSizes(
            tile = summary.customTileFor(card),
            allowSmall = true,
            allowLarge = false,
        )
        // These tiles may grow to L but never shrink to S.
        DashboardCard.USER_SCRIPTS, DashboardCard.MEDIA_STREAMS -> customTileSizes(
            tile = summary.customTileFor(card),
            allowSmall = false,
            allowLarge = true,
        )
        DashboardCard.VM_RESOURCES -> customTileSizes(
            tile = summary.customTileFor(card),
            allowSmall = false,
            allowLarge = true,
        )
        DashboardCard.LOG_VIEWER -> {
            if (summary.systemLogFiles.size >= 5) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.SYSTEM_FILES -> {
            if (systemFileMetricCount(summary, arrayUiState, dockerUiState) >= 4) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.DISK_VIEW -> {
            if (arrayUiState.summary?.disks.orEmpty().size >= 5) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        else -> DashboardCardSize.entries.toSet()
    }
    // The result is the content sizes the card also supports. If none overlap, one supported size
    // is kept so the card still has a size. An empty supported set gives an empty result.
    return supported.intersect(availableByContent).ifEmpty { supported.take(1).toSet() }
}

@Composable
private fun ExtendedTextRow(line: String) {
    // One line with an ellipsis, so long text never makes the row taller.
    Text(
        text = line,
        modifier = Modifier.fillMaxWidth(),
        color = UnraidTheme.colors.textSecondary,
        style = MaterialTheme.typography.bodySmall,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
