/*
 * Provides shared card and pill building blocks for Compose screens. AppCard lays its content out
 * as a full-width column on an opaque rounded surface colored from the theme, using
 * appOpaqueSurface to clip to the shape before painting. AppPill puts a single line of text on a
 * fully rounded glass-style surface. Its border opacity and text alpha depend on whether the theme
 * is dark.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

val AppCardShape = RoundedCornerShape(16.dp)

private val AppCardPadding = PaddingValues(16.dp)

@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = AppCardPadding,
    verticalSpacing: Dp = 12.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = UnraidTheme.colors
    // Clip and background come before padding, so the card color also fills the padded margin and
    // the content sits inset within it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .appOpaqueSurface(
                shape = AppCardShape,
                color = colors.card,
            )
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        content = content,
    )
}

@Composable
fun AppPill(
    text: String,
    modifier: Modifier = Modifier,
    tint: Color = Color(0xFFFFB581),
    textColor: Color = Color(0xFF2A150A),
) {
    val isDarkTheme = UnraidTheme.isDark
    // A radius this large is reduced to half the pill's height when drawn, which gives fully round
    // ends at any text size.
    val pillShape = RoundedCornerShape(999.dp)
    // The caller's modifier comes first, so any size or offset it sets applies outside the glass
    // surface.
    val pillSurface = modifier.appLiquidGlassSurface(
        shape = pillShape,
        tint = tint,
        borderWidth = 2.dp,
        blurRadius = 8.dp,
        elevation = 12.dp,
        borderAlpha = if (isDarkTheme) 0.46f else 0.42f,
    )

    Box(
        modifier = pillSurface.padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            // Slightly translucent text on light backgrounds
            color = if (isDarkTheme) textColor else textColor.copy(alpha = 0.90f),
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Clipping first keeps the background inside the shape; without it, the color would fill the full
 * rectangular bounds.
 */
fun Modifier.appOpaqueSurface(
    shape: Shape,
    color: Color,
): Modifier = clip(shape).background(color)
