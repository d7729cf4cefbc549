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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_dashboard_connected
import melnoto.composeapp.generated.resources.home_dashboard_disconnected
import melnoto.composeapp.generated.resources.home_dashboard_online_count

// Tailscale card: picks the service and the custom tile rows, then lays out the
// status line, device counts and detail rows. Without usable rows it falls back to
// the service summary or the plain custom tile body.
@Composable
fun TailscaleCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    val tile = customTileFor(summary, DashboardCard.TAILSCALE)
    // Takes the first service whose name contains "tailscale", ignoring case.
    val tailscale = summary.services.firstOrNull { it.name.contains("tailscale", ignoreCase = true) }
    // Rows with a blank label or value are dropped, so a tile holding only such rows takes the
    // fallback path.
    val rows = tile?.rows.orEmpty().filter { it.label.isNotBlank() && it.value.isNotBlank() }
    if (rows.isEmpty()) {
        if (tailscale != null) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                HomeStatusLine(if (tailscale.online) stringResource(Res.string.home_dashboard_connected) else stringResource(Res.string.home_dashboard_disconnected), tailscale.online)
                // Shows service state as 1 or 0, not a device count.
                HomePrimaryMetric(if (tailscale.online) "1" else "0", compact = size == DashboardCardSize.S)
                // A blank or missing version falls back to the service name.
                val detail = tailscale.version.orEmpty().ifBlank { tailscale.name }
                Text(
                    detail,
                    color = UnraidTheme.colors.textTertiary,
                    fontSize = 10.sp,
                    lineHeight = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        } else CustomTileCardBody(tile, size)
        return
    }
    // Each lookup takes the first row whose label matches.
    val statusRow = rows.firstOrNull { isTailscaleStatusLabel(it.label) }
    val deviceRow = rows.firstOrNull { isTailscaleDeviceCountLabel(it.label) }
    val hostRow = rows.firstOrNull { containsAnyToken(it.label, "device", "host", "machine", "节点", "设备", "主机") }
    val subnetRow = rows.firstOrNull { containsAnyToken(it.label, "subnet", "route", "子网", "路由") }
    val exitRow = rows.firstOrNull { containsAnyToken(it.label, "exit", "出口") }
    val recentRow = rows.firstOrNull { containsAnyToken(it.label, "last", "handshake", "seen", "最近", "握手") }
    val deviceCounts = deviceRow?.value?.let { extractRatio(it) }
    // Any one signal marks the card connected. A device ratio of "2 / 5" counts as online even
    // when the status row reads offline.
    val online = isTailscaleOnlineValue(statusRow?.value) || tailscale?.online == true || (deviceCounts?.let { it.first > 0 } == true)
    // Known rows come first in fixed order, then the rest, compared by identity. One row can match
    // several label checks, and distinct() keeps it only once.
    val compactRows = (listOfNotNull(hostRow, subnetRow, exitRow, recentRow) + rows.filter { it !== statusRow && it !== deviceRow && it !== hostRow && it !== subnetRow && it !== exitRow && it !== recentRow }).distinct()
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            HomeStatusLine(if (online) stringResource(Res.string.home_dashboard_connected) else stringResource(Res.string.home_dashboard_disconnected), online)
            Spacer(Modifier.weight(1f))
            deviceCounts?.let { (onlineCount, total) -> Text("$onlineCount / $total", color = UnraidTheme.colors.statusNormal, fontSize = 10.sp, lineHeight = 13.sp, fontWeight = FontWeight.SemiBold) }
        }
        if (size == DashboardCardSize.S) {
            // Small cards prefer the device ratio, then the host value, then the first compact
            // row.
            val primary = deviceCounts?.let { "${it.first} / ${it.second}" } ?: hostRow?.value ?: compactRows.firstOrNull()?.value
            if (primary != null) {
                HomePrimaryMetric(primary, compact = true)
                val label = if (deviceCounts != null) stringResource(Res.string.home_dashboard_online_count, deviceCounts.first) else hostRow?.label ?: compactRows.firstOrNull()?.label.orEmpty()
                Text(label, color = UnraidTheme.colors.textTertiary, fontSize = 10.sp, lineHeight = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // Joins subnet and recent values with " · ". With neither, this emits an empty line.
            Text(listOfNotNull(subnetRow?.value, recentRow?.value).joinToString(" · "), color = UnraidTheme.colors.textTertiary, fontSize = 9.sp, lineHeight = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        } else {
            hostRow?.let { host -> Text(host.value, color = UnraidTheme.colors.textPrimary, fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            // Only three rows fit, and the host row can appear here again below its headline.
            compactRows.take(3).forEach { row -> TailscaleInfoRow(row.label, row.value) }
        }
    }
}
