package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_dashboard_active_label
import melnoto.composeapp.generated.resources.home_dashboard_connected

@Composable
fun VmResourcesCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    val tile = summary.customTileFor(DashboardCard.VM_RESOURCES)
    // A null tile gives an empty list. Rows with a blank label or value are dropped before
    // counting.
    val rows = tile?.rows.orEmpty().filter { it.label.isNotBlank() && it.value.isNotBlank() }
    // A missing tile or no usable rows falls back to the generic tile body.
    if (rows.isEmpty()) {
        CustomTileCardBody(tile = tile, size = size)
        return
    }

    val primary = rows.first()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // On an M card the connected status line replaces the tile title.
        if (size == DashboardCardSize.M) {
            HomeStatusLine(stringResource(Res.string.home_dashboard_connected), connected = true)
        } else {
            Text(
                text = tile?.title.orEmpty(),
                color = UnraidTheme.colors.textTertiary,
                fontSize = 10.sp,
                lineHeight = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // An M card lists at most 3 rows and every other size at most 8. Shorter lists are shown
        // in full.
        rows.take(if (size == DashboardCardSize.M) 3 else 8).forEach { row ->
            HomeServiceTableRow(
                service = row.label,
                port = if (row === primary) {
                    // Identity comparison, so only the first kept row gets the active label, even
                    // when later rows hold equal values.
                    stringResource(Res.string.home_dashboard_active_label)
                } else {
                    ""
                },
                latency = row.value,
                connected = true,
                dotColor = UnraidTheme.colors.statusNormal,
            )
        }
    }
}
