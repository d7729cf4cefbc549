// Stand-in for the backdrop sample app's (catalog) LiquidToggle component; the sample app is not
// published, so this is a small working replacement written from the callers here.
package com.kyant.backdrop.catalog.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.vibrancy
import kotlin.math.roundToInt

private val TrackWidth = 52.dp
private val TrackHeight = 32.dp
private val ThumbPadding = 2.dp
private val ThumbSize = TrackHeight - ThumbPadding * 2

/**
 * A switch whose glass thumb slides over a track tinted with accentColor when selected. Tapping
 * flips it; dragging the thumb past the middle selects that side.
 */
@Composable
fun LiquidToggle(
    selected: () -> Boolean,
    onSelect: (Boolean) -> Unit,
    backdrop: Backdrop,
    accentColor: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isDark: Boolean = false,
) {
    val scope = rememberCoroutineScope()
    val currentOnSelect = rememberUpdatedState(onSelect)
    val isSelected = selected()
    val animation = remember(scope) {
        LiquidDampedDragAnimation(
            animationScope = scope,
            initialValue = if (isSelected) 1f else 0f,
            valueRange = 0f..1f,
        )
    }
    LaunchedEffect(isSelected) {
        animation.animateToValue(if (isSelected) 1f else 0f)
    }
    val travelPx = with(LocalDensity.current) { (TrackWidth - TrackHeight).toPx() }
    val dragState = rememberDraggableState { delta ->
        if (travelPx > 0f) animation.dragBy(delta / travelPx)
    }
    val offTrack = if (isDark) Color.White.copy(alpha = 0.16f) else Color.Black.copy(alpha = 0.10f)
    Box(
        modifier = modifier
            .size(TrackWidth, TrackHeight)
            .alpha(if (enabled) 1f else 0.5f)
            .clip(CircleShape)
            .background(lerp(offTrack, accentColor, animation.value))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                role = Role.Switch,
            ) { currentOnSelect.value(!isSelected) }
            .draggable(
                state = dragState,
                orientation = Orientation.Horizontal,
                enabled = enabled,
                onDragStarted = { animation.press() },
                onDragStopped = {
                    val target = animation.value >= 0.5f
                    animation.release()
                    animation.animateToValue(if (target) 1f else 0f)
                    if (target != isSelected) currentOnSelect.value(target)
                },
            ),
        contentAlignment = Alignment.CenterStart,
    ) {
        Box(
            modifier = Modifier
                .offset { IntOffset((animation.value * travelPx).roundToInt(), 0) }
                .padding(ThumbPadding)
                .size(ThumbSize)
                .drawBackdrop(
                    backdrop = backdrop,
                    shape = { CircleShape },
                    effects = {
                        vibrancy()
                        blur(2.dp.toPx())
                    },
                    onDrawSurface = { drawRect(Color.White.copy(alpha = 0.92f)) },
                ),
        )
    }
}
