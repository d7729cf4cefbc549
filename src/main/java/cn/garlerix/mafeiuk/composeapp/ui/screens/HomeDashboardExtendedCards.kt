package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import com.talmeza.shared.domain.array.ArrayDiskType
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_dashboard_system_files_boot
import melnoto.composeapp.generated.resources.home_dashboard_system_files_container_logs
import melnoto.composeapp.generated.resources.home_dashboard_system_files_images
import melnoto.composeapp.generated.resources.home_dashboard_system_files_system_logs
import melnoto.composeapp.generated.resources.home_dashboard_system_files_writable

// Builds the system files card body by collecting the boot disk, image, writable, container log
// and system log sizes into a metric list.
@Composable
fun SystemFilesCardBody(
    summary: DashboardSummary,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState,
    size: DashboardCardSize
) {
    val disks = arrayUiState.summary?.disks.orEmpty()
    // Only the first disk typed BOOT or FLASH is shown. The row is left out when there is neither.
    val bootDisk = disks.firstOrNull { it.type == ArrayDiskType.BOOT || it.type == ArrayDiskType.FLASH }
    val containers = dockerUiState.summary?.containers.orEmpty()

    val metrics = buildList {
        if (bootDisk != null) {
            // A blank disk name falls back to the localized boot label.
            val label = bootDisk.name?.takeIf { it.isNotBlank() } ?: stringResource(Res.string.home_dashboard_system_files_boot)
            val used = bootDisk.usedBytes
            val total = bootDisk.totalBytes
            // A missing used or total size drops that side, so the text is "12 GB / 32 GB", one
            // figure alone, or empty when both are null.
            val value = listOfNotNull(used?.let { formatBytes(it) }, total?.let { formatBytes(it) }).joinToString(" / ")
            add(ExtendedMetric(label, value, used.progressOf(total)))
        }

        // Null sizes count as zero. The row appears only when the total is positive, so having no
        // containers hides it.
        val imageBytes = containers.sumOf { it.sizeRootFsBytes ?: 0L }
        if (imageBytes > 0) {
            add(ExtendedMetric(stringResource(Res.string.home_dashboard_system_files_images), formatBytes(imageBytes)))
        }

        val writableBytes = containers.sumOf { it.sizeRwBytes ?: 0L }
        if (writableBytes > 0) {
            add(ExtendedMetric(stringResource(Res.string.home_dashboard_system_files_writable), formatBytes(writableBytes)))
        }

        val logBytes = containers.sumOf { it.sizeLogBytes ?: 0L }
        if (logBytes > 0) {
            add(ExtendedMetric(stringResource(Res.string.home_dashboard_system_files_container_logs), formatBytes(logBytes)))
        }

        val systemLogBytes = summary.systemLogFiles.sumOf { it.sizeBytes }
        if (systemLogBytes > 0) {
            add(ExtendedMetric(stringResource(Res.string.home_dashboard_system_files_system_logs), formatBytes(systemLogBytes)))
        }
    }

    ExtendedMetricList(metrics, size)
}

private val TAILSCALE_ONLINE_VALUES = setOf(
    "1",
    "true",
    "yes",
    "online",
    "connected",
    "是",
    "在线",
    "已连接"
)

/**
 * Matches a leading number with a dot or comma decimal and an optional unit, as in "12,5 GB" or
 * "80%".
 */
private val LEADING_METRIC_REGEX = Regex("^[0-9]+(?:[.,][0-9]+)?(?:\\s?[A-Za-z%/]+)?")
/**
 * Captures the two integers of a ratio, so "3 / 5" yields 3 and 5.
 */
private val TAILSCALE_RATIO_REGEX = Regex("(\\d+)\\s*/\\s*(\\d+)")
private val WHITESPACE_SPLIT_REGEX = Regex("\\s+")
