package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.dashboard_value_unknown
import melnoto.composeapp.generated.resources.home_card_detail_devices
import melnoto.composeapp.generated.resources.home_dashboard_fan_count
import melnoto.composeapp.generated.resources.home_dashboard_fan_name
import melnoto.composeapp.generated.resources.home_dashboard_rpm_unit

// Body of the fans card, which picks one of three layouts from the fan speeds and
// the card size.
@Composable
internal fun FansCardBody(
    summary: DashboardSummary,
    size: DashboardCardSize,
) {
    val snapshot = summary.webGuiSnapshot
    val speeds = snapshot.fanSpeedsRpm
    // Takes the larger of the reported fan count and the number of readings, so the label never
    // shows fewer fans than there are speeds.
    val count = maxOf(snapshot.fanCount, speeds.size)
    val min = speeds.minOrNull()
    // Coerced to at least 1 so the bar and progress divisions never divide by zero; if every
    // reading is 0, each ratio becomes 0.
    val max = (speeds.maxOrNull() ?: 1).coerceAtLeast(1)

    // With no readings, only the fan count and an unknown value are shown.
    if (speeds.isEmpty()) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
            HomePrimaryMetric(count.toString(), compact = size == DashboardCardSize.S)
            Text(
                text = stringResource(Res.string.home_dashboard_fan_count, count),
                color = UnraidTheme.colors.textSecondary,
                fontSize = 10.sp,
                lineHeight = 13.sp,
            )
            Text(
                text = stringResource(Res.string.dashboard_value_unknown),
                color = UnraidTheme.colors.textTertiary,
                fontSize = 9.sp,
                lineHeight = 12.sp,
            )
        }
        return
    }

    if (size == DashboardCardSize.S) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
            Row(verticalAlignment = Alignment.Bottom) {
                HomePrimaryMetric(min?.toString() ?: count.toString(), compact = true)
                Text(
                    text = min?.let { stringResource(Res.string.home_dashboard_rpm_unit) } ?: stringResource(Res.string.home_card_detail_devices),
                    color = UnraidTheme.colors.textTertiary,
                    fontSize = 9.sp,
                    lineHeight = 12.sp,
                    modifier = Modifier.padding(start = 5.dp, bottom = 3.dp),
                )
            }
            Text(
                text = stringResource(Res.string.home_dashboard_fan_count, count),
                color = UnraidTheme.colors.textSecondary,
                fontSize = 10.sp,
                lineHeight = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Row(
                modifier = Modifier.fillMaxWidth().height(28.dp),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Only four bars are drawn, but the count above still includes every fan.
                speeds.take(4).forEach { value ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight((value.toFloat() / max).coerceIn(0.18f, 1f))
                            .clip(RoundedCornerShape(3.dp))
                            .background(UnraidTheme.colors.statusNeutral.copy(alpha = 0.78f)),
                    )
                }
            }
        }
        return
    }

    // Sizes other than S show named per-fan metrics.
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
        HomeStatusLine(stringResource(Res.string.home_dashboard_fan_count, count), true)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The first four speeds go into columns of two, [a,b,c,d] becoming [a,b] and [c,d], so
            // with three speeds the second column holds one.
            speeds.take(4).chunked(2).forEachIndexed { columnIndex, columnSpeeds ->
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    columnSpeeds.forEachIndexed { rowIndex, value ->
                        HomeFanMetric(
                            name = stringResource(Res.string.home_dashboard_fan_name, columnIndex * 2 + rowIndex + 1),
                            rpm = value,
                            progress = value.toFloat() / max,
                        )
                    }
                }
            }
        }
    }
}
