package cn.garlerix.mafeiuk.composeapp.ui.plugins

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCardShape
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

/** A placeholder block of a loading skeleton. */
@Composable
internal fun PluginSkeletonBlock(width: Dp, height: Dp, shape: Shape) {
    Box(Modifier.size(width = width, height = height).background(UnraidTheme.colors.cardSubtle, shape))
}

@Composable
internal fun PluginDivider() {
    HorizontalDivider(thickness = 0.5.dp, color = UnraidTheme.colors.cardBorder)
}

/** One line of a task's output log. */
@Composable
internal fun PluginLogLine(text: String) {
    Text(
        text = text,
        color = UnraidTheme.colors.textSecondary,
        fontSize = 12.sp,
        lineHeight = 17.sp,
        fontFamily = FontFamily.Monospace,
    )
}

/** Skeleton of the plugin list while it loads. */
@Composable
internal fun PluginOverviewSkeleton() {
    Column(
        modifier = Modifier.fillMaxWidth().background(UnraidTheme.colors.card, AppCardShape).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = ComposableSingletons.pluginListSkeleton,
    )
}

/** Skeleton of a plugin's detail rows while they load. */
@Composable
internal fun PluginDetailSkeleton() {
    Column(
        modifier = Modifier.fillMaxWidth().background(UnraidTheme.colors.card, AppCardShape).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = ComposableSingletons.detailRowsSkeleton,
    )
}

/** Skeleton of the settings form while it loads. */
@Composable
internal fun PluginSettingsSkeleton() {
    Column(
        modifier = Modifier.fillMaxWidth().background(UnraidTheme.colors.card, AppCardShape).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        repeat(3) {
            PluginSkeletonBlock(96.dp, 12.dp, CircleShape)
            PluginSkeletonBlock(220.dp, 36.dp, AppCardShape)
        }
    }
}
