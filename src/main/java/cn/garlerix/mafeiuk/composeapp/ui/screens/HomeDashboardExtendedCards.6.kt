package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_dashboard_connected
import melnoto.composeapp.generated.resources.home_dashboard_disconnected
import melnoto.composeapp.generated.resources.home_dashboard_offline_count
import melnoto.composeapp.generated.resources.home_dashboard_peer_count
import melnoto.composeapp.generated.resources.home_dashboard_tunnel_count

/**
 * Renders the WireGuard card body, showing the active/total tunnel counts and either
 * a compact tunnel count line or rows for the first tunnels.
 */
@Composable
internal fun WireGuardCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    val tunnels = summary.webGuiSnapshot.wireGuardTunnels
    val activeCount = tunnels.count { it.active }
    // Tunnels not active, which drive the status line; for example 5 tunnels with 3 active gives
    // 2, shown as the offline count.
    val down = (tunnels.size - activeCount).coerceAtLeast(0)
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
            // Reads as active over total, for example "3 / 5", and uses the compact style on small
            // cards.
            HomePrimaryMetric("$activeCount / ${tunnels.size}", compact = size == DashboardCardSize.S)
            Spacer(Modifier.weight(1f))
            HomeStatusLine(
                text = if (down == 0) stringResource(Res.string.home_dashboard_connected) else stringResource(Res.string.home_dashboard_offline_count, down),
                ok = down == 0,
            )
        }
        // Small cards have no room for rows, so they show only the total tunnel count.
        if (size == DashboardCardSize.S) {
            Text(text = stringResource(Res.string.home_dashboard_tunnel_count, tunnels.size), fontSize = 10.sp, lineHeight = 13.sp, color = UnraidTheme.colors.textTertiary)
        } else {
            // At most three tunnel rows are shown so the card keeps a fixed height; further
            // tunnels are left out and an empty list draws no rows.
            tunnels.take(3).forEach { tunnel ->
                HomeServiceTableRow(
                    label = tunnel.name,
                    status = if (tunnel.active) stringResource(Res.string.home_dashboard_connected) else stringResource(Res.string.home_dashboard_disconnected),
                    value = stringResource(Res.string.home_dashboard_peer_count, tunnel.peerCount),
                    ok = tunnel.active,
                )
            }
        }
    }
}
