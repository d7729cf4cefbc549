package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.dashboard_memory_title
import melnoto.composeapp.generated.resources.home_dashboard_card_cpu
import melnoto.composeapp.generated.resources.home_dashboard_card_network

// Draws the BTOP-style card body: a stack of labelled metric rows, each with a trend
// sparkline, and an extra system line on the large card size.
@Composable
internal fun BtopCardBody(summary: DashboardSummary, dashboardUiState: DashboardUiState, size: DashboardCardSize) {
    // Only the receive rate is summed, across every interface, so transmit traffic never appears
    // here. An empty metrics list gives 0.
    val networkRate = summary.networkMetrics.sumOf { it.receiveBytesPerSecond }
    // A null CPU or memory percent becomes an empty value, but its row and sparkline are still
    // drawn. roundToInt rounds halves up, so 42.5 shows as "43%".
    val metrics = listOf(
        Triple(
            stringResource(Res.string.home_dashboard_card_cpu),
            summary.cpuUsagePercent?.let { "${it.roundToInt()}%" }.orEmpty(),
            dashboardUiState.cpuTrendPoints,
        ),
        Triple(
            stringResource(Res.string.dashboard_memory_title),
            summary.memoryUsagePercent?.let { "${it.roundToInt()}%" }.orEmpty(),
            dashboardUiState.memoryTrendPoints,
        ),
        Triple(
            stringResource(Res.string.home_dashboard_card_network),
            formatNetworkRate(networkRate),
            dashboardUiState.networkReceiveTrendPoints,
        ),
    )

    // Rows render in list order: CPU, memory, network. On the large size each row is 58dp tall,
    // otherwise 30dp.
    metrics.forEach { (label, value, points) ->
        Row(
            modifier = Modifier.fillMaxWidth().height(if (size == DashboardCardSize.L) 58.dp else 30.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weights total 2, so after the 10dp gap the text takes 27.5% of the width and the
            // sparkline 72.5%.
            Column(modifier = Modifier.weight(0.55f)) {
                Text(label, color = UnraidTheme.colors.textTertiary, fontSize = 9.sp)
                Text(value, color = UnraidTheme.colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            }
            HomeSparkline(
                points = points,
                modifier = Modifier.weight(1.45f).fillMaxHeight().padding(vertical = 5.dp),
            )
        }
    }
    if (size == DashboardCardSize.L) {
        // Null parts are dropped before joining. If both are null, an empty line still takes its
        // place.
        Text(
            listOfNotNull(summary.cpuModel, summary.platform).joinToString(" · "),
            color = UnraidTheme.colors.textTertiary,
            style = MaterialTheme.typography.bodySmall,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
