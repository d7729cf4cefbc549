package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_dashboard_rpm_value

// Shows a fan's name and speed label above a progress bar.
@Composable
private fun HomeFanMetric(
    name: String,
    rpm: Int,
    progress: Float,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Top alignment keeps the RPM label level with the name's first line when the name wraps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The weight gives the name all width left after the RPM label, so a long name wraps
            // instead of squeezing the speed text.
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                color = UnraidTheme.colors.textTertiary,
                fontSize = 9.sp,
                lineHeight = 12.sp,
            )
            Text(
                text = stringResource(Res.string.home_dashboard_rpm_value, rpm),
                color = UnraidTheme.colors.textSecondary,
                fontSize = 10.sp,
                lineHeight = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // Clamping keeps the bar within its track when the caller's ratio drifts out of range, so
        // 1.3 draws as full and -0.2 as empty.
        HomeProgressBar(
            progress = progress.coerceIn(0f, 1f),
            color = UnraidTheme.colors.statusNeutral,
        )
    }
}
