package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.common.formatTemperatureCelsius
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import com.talmeza.shared.domain.array.ArrayDiskStatus
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_dashboard_file_count
import melnoto.composeapp.generated.resources.home_dashboard_healthy
import melnoto.composeapp.generated.resources.home_dashboard_log_total_size

@Composable
fun LogViewerCardBody(
    summary: DashboardSummary,
    size: DashboardCardSize,
) {
    val logs = summary.systemLogFiles.sortedByDescending { it.sizeBytes }
    // The total covers every log file, not only the rows shown below.
    val totalBytes = logs.sumOf { it.sizeBytes }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        ExtendedPrimaryMetric(
            value = logs.size.toString(),
            supporting = stringResource(Res.string.home_dashboard_file_count, logs.size),
        )
        Text(
            text = stringResource(Res.string.home_dashboard_log_total_size, formatBytes(totalBytes)),
            color = UnraidTheme.colors.textTertiary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    Spacer(Modifier.height(4.dp))
    // Size M lists 2 files; every other size lists 7, largest first.
    logs.take(if (size == DashboardCardSize.M) 2 else 7).forEach { file ->
        HomeDetailRow(
            label = file.name,
            value = formatBytes(file.sizeBytes),
            healthy = true,
        )
    }
}

@Composable
fun DiskViewCardBody(
    arrayUiState: ArrayUiState,
    size: DashboardCardSize,
) {
    // A null summary becomes an empty list, so the card reads "0 / 0".
    val disks = arrayUiState.summary?.disks.orEmpty()
    val healthyCount = disks.count { it.status == ArrayDiskStatus.DISK_OK }
    // Any status other than DISK_OK counts as an issue and turns the bar to the warning colour.
    val issueCount = disks.size - healthyCount
    ExtendedPrimaryMetric(
        value = "$healthyCount / ${disks.size}",
        supporting = stringResource(Res.string.home_dashboard_healthy),
    )
    Spacer(Modifier.height(5.dp))
    // An empty disk list would make the ratio 0f / 0, which is NaN, so it is pinned to 0. Example:
    // 3 healthy of 4 gives 0.75.
    HomeProgressBar(
        progress = if (disks.isEmpty()) 0f else healthyCount.toFloat() / disks.size,
        color = if (issueCount == 0) UnraidTheme.colors.statusNormal else UnraidTheme.colors.statusWarning,
    )
    Spacer(Modifier.height(5.dp))
    // Hottest disks are listed first; a disk without a temperature sorts as Int.MIN_VALUE, so it
    // lands after every disk with a reading and shows an empty value.
    disks
        .sortedByDescending { it.temperatureCelsius ?: Int.MIN_VALUE }
        .take(if (size == DashboardCardSize.M) 2 else 7)
        .forEach { disk ->
            HomeDetailRow(
                label = disk.name,
                value = disk.temperatureCelsius?.let { formatTemperatureCelsius(it) }.orEmpty(),
                healthy = disk.status == ArrayDiskStatus.DISK_OK,
            )
        }
}
