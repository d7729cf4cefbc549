/*
 * Draws the small keys of a terminal key bar and a floating, draggable launcher that stands in for
 * a minimized terminal workspace. The two key composables hold no state and only report clicks.
 * The launcher does not keep its own position: it reads `position` and reports every move through
 * `onPositionChanged`, so the caller must store each reported Offset and pass it back. Otherwise
 * dragging, docking and auto-hide have no effect. A position is clamped when the bounds change,
 * follows the finger while dragging, docks to the nearest side edge on release, and slides half
 * offscreen after a pause.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppIconButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.painterResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_home_chevron_right
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import cn.garlerix.mafeiuk.composeapp.ui.common.appLiquidGlassSurface
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlinx.coroutines.delay
import melnoto.composeapp.generated.resources.ic_home_terminal

/**
 * Dark fill for the arrow keys; the muted colour tints unselected labels and every chevron.
 */
private val TerminalChrome = Color(0xFF151B24)
private val TerminalMuted = Color(0xFF96A0AE)

/**
 * A pill-shaped text key. The outer 1dp padding sits outside the clip and leaves a gap between
 * neighbouring keys. Because the clip comes before the background and `clickable`, both the
 * selected fill and the ripple stay circular.
 */
@Composable
internal fun TerminalTextKey(
    label: String,
    selected: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val colors = UnraidTheme.colors
    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(horizontal = 1.dp)
            .clip(CircleShape)
            .background(if (selected) colors.brandPrimary.copy(alpha = 0.18f) else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = if (selected) colors.brandPrimary else TerminalMuted,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}

/**
 * `rotation` is passed straight to `rotationZ` in degrees. `description` is the only accessible
 * label, because the chevron carries no text.
 */
@Composable
internal fun TerminalArrowKey(
    rotation: Float,
    description: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    AppIconButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxHeight()
            .padding(horizontal = 1.dp)
            .clip(CircleShape),
        backgroundColor = TerminalChrome,
    ) {
        // A single chevron drawable serves every direction; it is rotated per key.
        Icon(
            painter = painterResource(Res.drawable.ic_home_chevron_right),
            contentDescription = description,
            modifier = Modifier
                .size(14.dp)
                .graphicsLayer(rotationZ = rotation),
            tint = TerminalMuted,
        )
    }
}

/**
 * The launcher spans the whole viewport so it can measure its bounds. It places a `launcherSize`
 * box at pixel coordinates that are kept between the side margins, `topMargin` and
 * `bottomClearance`.
 */
@Composable
private fun TerminalMinimizedLauncher(
    state: TerminalWorkspaceState,
    position: Offset?,
    onPositionChanged: (Offset) -> Unit,
    horizontalMargin: Dp,
    topMargin: Dp,
    bottomClearance: Dp,
    launcherSize: Dp,
    dockAnimationMillis: Int,
    autoHideDelayMillis: Long,
    restoreDescription: String,
    onRestore: () -> Unit,
) {
    // While true, the offset snaps to the finger instead of tweening, and auto-hide is held back.
    var isDragging by remember { mutableStateOf(false) }
    // The drag handler runs in a `pointerInput` block keyed only on the bounds. Reading through
    // this updated state gives it the latest reported position rather than the one captured when
    // the block started.
    val latestPosition by rememberUpdatedState(position)
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val launcherSizePx = with(density) { launcherSize.toPx() }
        val minX = with(density) { horizontalMargin.toPx() }
        // The floor at `minX` keeps the `coerceIn` range from being empty, since `coerceIn` throws
        // when min exceeds max. For example, a 60dp width with a 56dp launcher and 16dp margins
        // gives −12dp, which is raised to 16dp. `maxY` below is floored the same way.
        val maxX = with(density) { (maxWidth - launcherSize - horizontalMargin).toPx().coerceAtLeast(minX) }
        val minY = with(density) { topMargin.toPx() }
        val maxY = with(density) { (maxHeight - launcherSize - bottomClearance).toPx().coerceAtLeast(minY) }
        // Hidden positions: 50% offscreen horizontally.
        val viewportWidthPx = with(density) { maxWidth.toPx() }
        // With a 56px launcher, `hiddenLeftX` is −28px and `hiddenRightX` is the width minus 28px,
        // so half of the circle stays visible.
        val hiddenLeftX = -launcherSizePx / 2f
        val hiddenRightX = viewportWidthPx - launcherSizePx / 2f
        // With no stored position, the launcher starts in the bottom-right corner.
        val initialPosition = Offset(maxX, maxY)
        // This runs again whenever the bounds change. It seeds a null position and pulls an
        // out-of-range one back inside, including a hidden x, which lies outside `minX..maxX`. It
        // reports only when something actually changed.
        LaunchedEffect(maxX, maxY) {
            val current = position ?: initialPosition
            val clamped = Offset(current.x.coerceIn(minX, maxX), current.y.coerceIn(minY, maxY))
            if (position == null || clamped != current) {
                onPositionChanged(clamped)
            }
        }
        val resolvedPosition = position ?: initialPosition
        // After a pause, a launcher docked at an edge slides half offscreen.
        LaunchedEffect(
            isDragging,
            resolvedPosition.x,
            resolvedPosition.y,
            minX,
            maxX,
            hiddenLeftX,
            hiddenRightX,
        ) {
            // This effect restarts on every position or drag change, so each drag step cancels any
            // pending hide.
            if (isDragging) return@LaunchedEffect
            delay(autoHideDelayMillis)
            when {
                // Only a launcher sitting exactly on an edge hides, and docking sets x to exactly
                // `minX` or `maxX`. A hidden x also passes these tests, so it is reported again
                // unchanged.
                resolvedPosition.x <= minX -> onPositionChanged(resolvedPosition.copy(x = hiddenLeftX))
                resolvedPosition.x >= maxX -> onPositionChanged(resolvedPosition.copy(x = hiddenRightX))
            }
        }
        // Positions are rounded to whole pixels. The tween applies to docking and hiding, and the
        // snap keeps the launcher under the finger while dragging.
        val renderedPosition by animateIntOffsetAsState(
            targetValue = IntOffset(
                resolvedPosition.x.roundToInt(),
                resolvedPosition.y.roundToInt(),
            ),
            animationSpec = if (isDragging) snap() else tween(durationMillis = dockAnimationMillis),
        )

        // Dock to nearest horizontal edge, keeping the vertical coordinate within range.
        fun dockToNearestEdge() {
            // The launcher's centre is compared with the viewport's middle. For example, with
            // width 400, size 56 and x 150, the centre is 178, which is ≤ 200, so it docks left. A
            // tie also goes left.
            val current = latestPosition ?: initialPosition
            isDragging = false
            val nearestLeft = current.x + launcherSizePx / 2f <= viewportWidthPx / 2f
            val targetX = if (nearestLeft) minX else maxX
            onPositionChanged(current.copy(x = targetX, y = current.y.coerceIn(minY, maxY)))
        }

        // A tap restores the workspace through `clickable`. Drag detection starts only after touch
        // slop, so taps still reach the click handler.
        Box(
            modifier = Modifier
                .offset { renderedPosition }
                .size(launcherSize)
                .pointerInput(minX, maxX, minY, maxY) {
                    detectDragGestures(
                        onDragStart = { isDragging = true },
                        onDragEnd = { dockToNearestEdge() },
                        onDragCancel = { dockToNearestEdge() },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            val current = latestPosition ?: initialPosition
                            onPositionChanged(
                                Offset(
                                    (current.x + dragAmount.x).coerceIn(minX, maxX),
                                    (current.y + dragAmount.y).coerceIn(minY, maxY),
                                )
                            )
                        },
                    )
                }
                .clickable(onClick = onRestore)
                .semantics { contentDescription = restoreDescription },
            contentAlignment = Alignment.Center,
        ) {
            // The visible glass circle is a fixed 48dp and is centred inside the `launcherSize`
            // touch area.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .shadow(
                        elevation = 6.dp,
                        shape = CircleShape,
                    )
                    .appLiquidGlassSurface(
                        shape = CircleShape,
                        tint = if (UnraidTheme.isDark) Color(0xFF171719) else Color(0xFFFDFCFB),
                        alpha = if (UnraidTheme.isDark) 0.58f else 0.68f,
                        borderWidth = 9.dp,
                        highlightAlpha = if (UnraidTheme.isDark) 0.58f else 0.72f,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(Res.drawable.ic_home_terminal),
                    contentDescription = null,
                    modifier = Modifier.size(21.dp),
                    tint = UnraidTheme.colors.textPrimary,
                )
            }
            // This badge shows the total number of sessions in `state`.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(18.dp)
                    .clip(CircleShape)
                    .background(UnraidTheme.colors.brandPrimary),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = state.sessions.size.toString(),
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The dot is coloured by the active session's status. With no active session, null is
            // passed to `terminalStatusColor`.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.dp)
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(terminalStatusColor(state.activeSession?.status)),
            )
        }
    }
}
