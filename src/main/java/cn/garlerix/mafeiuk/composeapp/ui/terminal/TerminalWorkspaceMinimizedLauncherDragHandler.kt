/*
 * Lets the user drag the minimized launcher while keeping it inside the minX..maxX and minY..maxY
 * box, then passes the last drag position to dockToNearestEdge when the gesture ends or is
 * cancelled. Every new position goes out through onPositionChanged. The local dragPosition adds up
 * the drag deltas because the constructor's position stays the same for the whole gesture.
 * isDragging is set true when a drag starts, and the auto-hide step returns early while it is
 * true. A launcher that sits past an edge is first snapped back onto the nearer edge.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles minimized launcher drag-to-edge docking and auto-hide revive logic.
 */
internal class TerminalWorkspaceMinimizedLauncherDragHandler(
    private val position: Offset?,
    private val initialPosition: Offset,
    private val minX: Float,
    private val maxX: Float,
    private val onPositionChanged: (Offset) -> Unit,
    private val launcherSizePx: Float,
    private val viewportWidthPx: Float,
    private val isDragging: MutableState<Boolean>,
    private val minY: Float,
    private val maxY: Float,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Set once when pointer input starts; onDragStart sets it again so each gesture starts
        // from the current position.
        var dragPosition = position ?: initialPosition
        detectDragGestures(
            onDragStart = { _ ->
                isDragging.value = true
                val currentPosition = position ?: initialPosition
                dragPosition = currentPosition
                // 进入拖拽时如果位于可拖动范围之外（已隐藏），先贴回较近的一侧。
                if (currentPosition.x < minX || currentPosition.x > maxX) {
                    // The launcher's centre decides the side: with viewportWidthPx 1000 and
                    // launcherSizePx 100, x = -60 gives a centre of -10, which is at most 500, so
                    // it goes to minX; x = 980 gives 1030, so it goes to maxX.
                    onPositionChanged(
                        currentPosition.copy(
                            x = if (currentPosition.x + launcherSizePx / 2f <= viewportWidthPx / 2f) minX else maxX,
                        ).also { dragPosition = it },
                    )
                }
            },
            onDrag = { change, dragAmount ->
                change.consume()
                val currentPosition = dragPosition
                onPositionChanged(
                    Offset(
                        x = (currentPosition.x + dragAmount.x).coerceIn(minX, maxX),
                        y = (currentPosition.y + dragAmount.y).coerceIn(minY, maxY),
                    ).also { dragPosition = it },
                )
            },
            onDragEnd = {
                dockToNearestEdge(
                    position = dragPosition,
                    initialPosition = initialPosition,
                    onPositionChanged = onPositionChanged,
                    launcherSizePx = launcherSizePx,
                    viewportWidthPx = viewportWidthPx,
                    minX = minX,
                    maxX = maxX,
                    minY = minY,
                    maxY = maxY,
                    isDragging = isDragging,
                )
            },
            onDragCancel = {
                dockToNearestEdge(
                    position = dragPosition,
                    initialPosition = initialPosition,
                    onPositionChanged = onPositionChanged,
                    launcherSizePx = launcherSizePx,
                    viewportWidthPx = viewportWidthPx,
                    minX = minX,
                    maxX = maxX,
                    minY = minY,
                    maxY = maxY,
                    isDragging = isDragging,
                )
            },
        )
    }
}
