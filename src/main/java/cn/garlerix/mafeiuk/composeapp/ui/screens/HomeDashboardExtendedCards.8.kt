package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.garlerix.mafeiuk.composeapp.ui.common.formatTemperatureCelsius
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary

import kotlin.math.roundToInt

@Composable
private fun TailscaleInfoRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Label takes about a third of the row width and value two thirds; both ellipsize to one
        // line.
        Text(
            text = label,
            modifier = Modifier.weight(0.34f),
            color = UnraidTheme.colors.textTertiary,
            fontSize = 10.sp,
            lineHeight = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = value,
            modifier = Modifier.weight(0.66f),
            color = UnraidTheme.colors.textPrimary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun GpuStatsCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    // A sensor counts as a GPU sensor when its type or name mentions "GPU".
    val sensors = summary.temperatureSensors.filter {
        it.type.contains("GPU", ignoreCase = true) || it.name.contains("GPU", ignoreCase = true)
    }
    val tile = summary.customTileFor(DashboardCard.GPU_STATS)
    // Without GPU sensors the card shows the configured custom tile instead, and the early return
    // keeps the metric and rows from rendering.
    if (sensors.isEmpty()) {
        CustomTileCardBody(tile, size)
        return
    }
    // Sensors is non-empty here, so hottest is never null; the null-safe chain and orEmpty only
    // satisfy the nullable return type. Values are rounded, so 45.5 °C shows as 46.
    val hottest = sensors.maxByOrNull { it.valueCelsius }
    ExtendedPrimaryMetric(
        value = hottest?.valueCelsius?.roundToInt()?.let { formatTemperatureCelsius(it) }.orEmpty(),
        supporting = hottest?.name.orEmpty(),
        compact = size == DashboardCardSize.S,
    )
    Spacer(Modifier.height(4.dp))
    val maxPerSensor = when (size) {
        DashboardCardSize.S -> 2
        DashboardCardSize.M -> 3
        else -> 8
    }
    // Rows follow the filter order, not temperature order, so the hottest sensor may fall outside
    // the first rows. The third argument is false only for a CRITICAL status, in any case.
    sensors.take(maxPerSensor).forEach { sensor ->
        HomeDetailRow(
            sensor.name,
            formatTemperatureCelsius(sensor.valueCelsius.roundToInt()),
            !sensor.status.equals("CRITICAL", ignoreCase = true),
        )
    }
}

@Composable
fun MediaStreamsCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    CustomTileCardBody(summary.customTileFor(DashboardCard.MEDIA_STREAMS), size)
}

@Composable
fun UserScriptsCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    CustomTileCardBody(summary.customTileFor(DashboardCard.USER_SCRIPTS), size)
}
