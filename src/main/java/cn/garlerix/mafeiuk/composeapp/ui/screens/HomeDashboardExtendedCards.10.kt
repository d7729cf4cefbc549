package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_dashboard_network_down_label
import melnoto.composeapp.generated.resources.home_dashboard_network_transmit
import melnoto.composeapp.generated.resources.home_dashboard_network_up_label

// Network section of the dashboard card body: totals the receive and transmit rates
// and lays out the summary, trend sparkline and detail rows for each card size.
@Composable
fun NetworkDashboardCardBody(
    summary: DashboardSummary,
    dashboardUiState: DashboardUiState,
    size: DashboardCardSize
) {
    val metrics = summary.networkMetrics
    // Rates are summed over every interface, so the totals also count interfaces that are not up
    // and any beyond the four listed in the L layout. An empty list gives zero.
    val totalRx = metrics.sumOf { it.receiveBytesPerSecond }
    val totalTx = metrics.sumOf { it.transmitBytesPerSecond }
    when (size) {
        DashboardCardSize.S -> {
            // The rate shown is the total across all interfaces, although only the primary
            // interface's name sits beneath it.
            ExtendedPrimaryMetric(
                value = formatNetworkRate(totalRx),
                supporting = summary.primaryNetworkInterfaceName.orEmpty(),
                compact = true,
            )
            // Every size plots only the receive trend. Transmit appears as text in M and L.
            HomeSparkline(
                points = dashboardUiState.networkReceiveTrendPoints,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp),
            )
        }

        DashboardCardSize.M -> {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // With weights 0.9 and 1.1, the space left after the 12dp gap splits 45% to the
                // text and 55% to the sparkline.
                Column(modifier = Modifier.weight(0.9f)) {
                    ExtendedPrimaryMetric(
                        value = formatNetworkRate(totalRx),
                        supporting = summary.primaryNetworkInterfaceName.orEmpty(),
                    )
                    Text(
                        text = stringResource(
                            Res.string.home_dashboard_network_transmit,
                            formatNetworkRate(totalTx),
                        ),
                        color = UnraidTheme.colors.textTertiary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                HomeSparkline(
                    points = dashboardUiState.networkReceiveTrendPoints,
                    modifier = Modifier
                        .weight(1.1f)
                        .fillMaxHeight(),
                )
            }
        }

        DashboardCardSize.L -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    HomeMiniStat(
                        value = formatNetworkRate(totalRx),
                        label = stringResource(Res.string.home_dashboard_network_down_label),
                    )
                }
                // Equal weights give the down and up stats the same width.
                Column(modifier = Modifier.weight(1f)) {
                    HomeMiniStat(
                        value = formatNetworkRate(totalTx),
                        label = stringResource(Res.string.home_dashboard_network_up_label),
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            HomeSparkline(
                points = dashboardUiState.networkReceiveTrendPoints,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The list stops at four rows and shows fewer when there are fewer interfaces. Each
            // row shows only that interface's receive rate. A row is marked positive only when its
            // state matches "up" ignoring case, so any other state is shown as not positive.
            metrics.take(4).forEach { iface ->
                HomeDetailRow(
                    label = iface.name,
                    value = formatNetworkRate(iface.receiveBytesPerSecond),
                    positive = iface.operationalState.equals("up", ignoreCase = true),
                )
            }
        }
    }
}
