package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.vibrancy

/**
 * The backdrop that liquid glass surfaces sample; null where no screen records one, in which case
 * the surfaces draw a translucent fill instead.
 */
val LocalAppLiquidGlassBackdrop: ProvidableCompositionLocal<Backdrop?> =
    staticCompositionLocalOf<Backdrop?> { null }

/**
 * Holds the page content that a route records into its backdrop layer.
 */
@Composable
fun AppBackdropSourceContent(content: @Composable () -> Unit) {
    content()
}

/**
 * A glass surface: blurred backdrop (when one is provided) under a tint, a light outline and an
 * optional shadow.
 */
@Composable
fun Modifier.appLiquidGlassSurface(
    shape: Shape,
    tint: Color = UnraidTheme.colors.card,
    alpha: Float = if (UnraidTheme.isDark) 0.58f else 0.68f,
    borderWidth: Dp = 1.dp,
    blurRadius: Dp = 12.dp,
    elevation: Dp = 0.dp,
    borderAlpha: Float = if (UnraidTheme.isDark) 0.16f else 0.72f,
    highlightAlpha: Float = borderAlpha,
): Modifier {
    val backdrop = LocalAppLiquidGlassBackdrop.current
    val fill = tint.copy(alpha = tint.alpha * alpha)
    val shadowed = if (elevation > 0.dp) {
        shadow(elevation, shape, clip = false)
    } else {
        this
    }
    val surface = if (backdrop != null) {
        shadowed.drawBackdrop(
            backdrop = backdrop,
            shape = { shape },
            effects = {
                vibrancy()
                blur(blurRadius.toPx())
            },
            onDrawSurface = { drawRect(fill) },
        )
    } else {
        shadowed.clip(shape).background(fill)
    }
    return if (borderWidth > 0.dp) {
        surface.border(borderWidth, Color.White.copy(alpha = highlightAlpha.coerceIn(0f, 1f)), shape)
    } else {
        surface
    }
}

private val AppFloatingBarShape = RoundedCornerShape(24.dp)

/**
 * Floating glass bar that hovers over page content, such as a selection action bar.
 */
@Composable
fun AppLiquidFloatingBarSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier.appLiquidGlassSurface(
            shape = AppFloatingBarShape,
            elevation = 12.dp,
        ).padding(horizontal = 12.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

private val AppSegmentedTrackShape = RoundedCornerShape(13.dp)
private val AppSegmentedTabShape = RoundedCornerShape(10.dp)

/**
 * A row of equal tabs, one per option, with the selected one highlighted; liquid draws the track as
 * a glass surface, otherwise as a plain subtle fill.
 */
@Composable
fun <T> AppLiquidSegmentedTabs(
    selected: T,
    options: List<T>,
    label: @Composable (T) -> String,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    liquid: Boolean = true,
) {
    val colors = UnraidTheme.colors
    val track = if (liquid) {
        modifier.fillMaxWidth().appLiquidGlassSurface(shape = AppSegmentedTrackShape, elevation = 8.dp)
    } else {
        modifier.fillMaxWidth().clip(AppSegmentedTrackShape).background(colors.cardSubtle)
    }
    Row(
        modifier = track.padding(3.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        options.forEach { option ->
            val active = option == selected
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(AppSegmentedTabShape)
                    .background(if (active) colors.card else Color.Transparent)
                    .clickable(enabled = enabled, role = Role.Tab) { onSelect(option) }
                    .padding(vertical = 9.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = label(option),
                    color = when {
                        !enabled -> colors.textTertiary
                        active -> colors.brandPrimary
                        else -> colors.textSecondary
                    },
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = if (active) FontWeight.SemiBold else FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
