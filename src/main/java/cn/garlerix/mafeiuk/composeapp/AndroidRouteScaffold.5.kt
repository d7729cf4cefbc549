package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.Backdrop
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

// This file shows part 8 of 11 of the AndroidRouteScaffold.kt top-level declarations.
// This part holds the top-bar icon button: its liquid button, activity animation and badges.
@Composable
internal fun AndroidTopBarIconButton(
    icon: DrawableResource,
    contentDescription: String,
    showBadge: Boolean = false,
    badgeCount: Int = 0,
    animated: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
    backdrop: Backdrop,
) {
    val liquidShadow = rememberAndroidTopBarLiquidShadow()
    // When animated is false the progress is fixed at 1f, so the icon layer keeps full alpha and
    // scale and no transition is created.
    val activityProgress = if (animated) {
        val transition = rememberInfiniteTransition(label = "androidTopBarActivity")
        // With reverse repeat the value sweeps 0 to 1 and back, each leg lasting 680 ms, so one
        // full pulse takes 1360 ms.
        val progress by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 680),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "androidTopBarActivityProgress",
        )
        progress
    } else {
        1f
    }
    // The outer box sets the touch size and the inner button the drawn size, and badges are
    // aligned to the outer box's top-end corner.
    Box(
        modifier = Modifier
            .padding(horizontal = AndroidTopBarActionSpacing, vertical = 0.dp)
            .size(AndroidTopBarActionHitSize),
        contentAlignment = Alignment.Center,
    ) {
        AndroidLiquidButton(
            onClick = onClick,
            backdrop = backdrop,
            modifier = Modifier
                .size(AndroidTopBarActionVisualSize)
                .semantics { this.contentDescription = contentDescription },
            enabled = enabled,
            shadow = liquidShadow,
            size = AndroidTopBarActionVisualSize,
            contentPadding = PaddingValues(0.dp),
            content = {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(19.dp)
                        .graphicsLayer {
                            // Opacity runs from 0.62 at progress 0 to 1.0 at progress 1, so an
                            // idle button, fixed at 1f, draws fully opaque.
                            alpha = 0.38f * activityProgress + 0.62f
                            // Scale runs from 0.94 to 1.0 along with the alpha, giving a gentle
                            // pulse while animated and no shrink when idle.
                            val scale = 0.06f * activityProgress + 0.94f
                            scaleX = scale
                            scaleY = scale
                        },
                    tint = when {
                        // An animated icon takes the brand colour even when disabled, because this
                        // branch is checked before enabled.
                        animated -> UnraidTheme.colors.brandPrimary
                        enabled -> UnraidTheme.colors.textPrimary
                        else -> UnraidTheme.colors.textTertiary
                    },
                )
            },
        )
        // A positive count takes priority over showBadge, so the plain dot only shows when the
        // count is zero or negative.
        if (badgeCount > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-1).dp, y = 1.dp)
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(UnraidTheme.colors.brandPrimary),
                contentAlignment = Alignment.Center,
            ) {
                // Counts above nine are shown as 9, so the text fits the 16 dp circle; for
                // example, 23 shows as 9.
                Text(
                    text = badgeCount.coerceAtMost(9).toString(),
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        } else if (showBadge) {
            // The dot sits 2 dp lower than the count badge, which roughly lines up the centres of
            // the smaller circle and the larger one.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-1).dp, y = 3.dp)
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(UnraidTheme.colors.brandPrimary),
            )
        }
    }
}
