package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.graphics.shapes.CornerRounding
import androidx.graphics.shapes.star
import androidx.graphics.shapes.toPath
import androidx.graphics.shapes.transformed
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidColors
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

/** Text styles of the login pages; legacy is the roomier variant, compact the tighter one. */
internal object LoginTitleTextStyle {
    fun legacy(): TextStyle = TextStyle(fontSize = 30.sp, lineHeight = 36.sp, fontWeight = FontWeight.Bold)
    fun compact(): TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold)
}

internal object LoginBodyTextStyle {
    fun legacy(): TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp)
    fun compact(): TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
}

internal object LoginCaptionTextStyle {
    fun legacy(): TextStyle = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, letterSpacing = 0.2.sp)
    fun compact(): TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, letterSpacing = 0.2.sp)
}

internal object LoginButtonTextStyle {
    fun legacy(): TextStyle = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
    fun compact(): TextStyle = TextStyle(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
}

/** Spacing and shape sizes of the login pages. */
internal object Tokens {
    object Spacing {
        val ScreenHorizontalPadding: Dp = 20.dp
        val ListItemHorizontalPadding: Dp = 16.dp
        val CardPadding: Dp = 16.dp
        val LineGap: Dp = 12.dp
        val LayoutTight: Dp = 8.dp
        val InlineGap: Dp = 8.dp
        val ControlGroup: Dp = 6.dp
        val SubtleGap: Dp = 18.dp
    }

    object Shape {
        val InsetRadius: Dp = 16.dp
    }
}

/** Brand and danger colours of the login pages. */
internal val UnraidPrimary: Color = UnraidColors.BrandPrimary
internal val UnraidDanger: Color = Color(0xFFDC2626)

/** The login pages read the app theme under these names. */
internal val UnraidTheme.colorScheme: UnraidColors
    @Composable get() = colors
internal val UnraidColors.text: Color get() = textPrimary
internal val UnraidColors.inputField: Color get() = cardSubtle
internal val UnraidColors.stroke: Color get() = cardBorder
internal val UnraidColors.primary: Color get() = brandPrimary

/** How a confirm preview sizes its content. */
internal sealed interface ConfirmPreviewContentLayoutRole {
    data object PreHomeExpanded : ConfirmPreviewContentLayoutRole
    data object PreHomeCollapsed : ConfirmPreviewContentLayoutRole
    data class ExplicitContentWidth(val width: Dp) : ConfirmPreviewContentLayoutRole
    data class Clone1FillToMediumButton(val mediumButtonWidth: Dp) : ConfirmPreviewContentLayoutRole
    data class Clone1AuthorizeIntrinsicWithOverflow(val containerWidth: Dp) : ConfirmPreviewContentLayoutRole
    data class Clone1SingleButtonIntrinsic(val containerWidth: Dp) : ConfirmPreviewContentLayoutRole
}

/** Shapes drawn from rounded polygons, filling the layout size. */
internal sealed interface KnotShape : Shape {
    class RoundedPolygon(
        val polygon: Star,
        val rounding: CornerRounding,
        val perVertexRounding: List<CornerRounding>? = null,
    ) : KnotShape {
        /** A star with the given number of points. */
        class Star(val points: Int)

        companion object {
            fun star(points: Int): Star = Star(points)
        }

        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
            val shape = androidx.graphics.shapes.RoundedPolygon.star(
                numVerticesPerRadius = polygon.points,
                rounding = rounding,
                perVertexRounding = perVertexRounding,
            )
            // The star spans -1..1 around the origin; it is scaled and moved onto the layout box.
            val matrix = android.graphics.Matrix().apply {
                setScale(size.width / 2f, size.height / 2f)
                postTranslate(size.width / 2f, size.height / 2f)
            }
            return Outline.Generic(shape.transformed(matrix).toPath().asComposePath())
        }
    }
}

/** Icons of the login detail rows. */
internal object SettingsIcons {
    val ContentCopy: ImageVector get() = Icons.Outlined.ContentCopy
    val OpenInNew: ImageVector get() = Icons.AutoMirrored.Outlined.OpenInNew
}

@Composable
internal fun BasicSettingsButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(icon, contentDescription = contentDescription, tint = UnraidTheme.colors.textSecondary)
    }
}

/** A pill button filled with a brush. */
@Composable
internal fun PillActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LoginButtonTextStyle.compact(),
    containerBrush: Brush,
    contentColor: Color,
) {
    val shape = RoundedCornerShape(999.dp)
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(shape)
            .background(containerBrush, shape, alpha = if (enabled) 1f else 0.5f)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, style = textStyle, color = contentColor)
    }
}

/** Lets a copyable value take focus, so it can be reached and read out before copying. */
internal fun Modifier.conditionalSelectable(selectable: Boolean): Modifier =
    if (selectable) this.focusable() else this
