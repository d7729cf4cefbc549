/*
 * Fills the page with the theme's page background color and, when showTopGlow is set, adds a
 * radial glow centred near the top-left. The gradient is built inside drawWithCache, so it is
 * rebuilt only when the size or captured values change.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

@Composable
internal fun Modifier.appPageBackground(showTopGlow: Boolean = false): Modifier {
    // Read in the composable scope; the cache and draw lambdas below only capture this value.
    val colors = UnraidTheme.colors
    return drawWithCache {
        val topGlowBrush =
            if (showTopGlow) {
                Brush.radialGradient(
                    colorStops =
                        arrayOf(
                            0f to colors.homeBackgroundGlow,
                            0.4f to colors.homeBackgroundGlow.copy(alpha = colors.homeBackgroundGlow.alpha * 0.24f),
                            1f to Color.Transparent,
                        ),
                    center = Offset(x = size.width * 0.16f, y = 0f),
                    radius = minOf(size.width * 0.78f, size.height * 0.27f).coerceAtLeast(1f),
                )
            } else {
                null
            }

        onDrawBehind {
            // The solid fill is drawn first so the glow blends on top of it.
            drawRect(color = colors.pageBackground)
            topGlowBrush?.let { brush ->
                drawRect(brush = brush)
            }
        }
    }
}
