package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * Clamps current or initial launcher position to the current viewport constraints.
 */
internal class TerminalWorkspaceMinimizedLauncherClampPosition(
    private val position: Offset?,
    private val initialPosition: Offset,
    private val onPositionChanged: (Offset) -> Unit,
    private val minX: Float,
    private val maxX: Float,
    private val minY: Float,
    private val maxY: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null position means the launcher has not been moved yet, so the initial position is
        // clamped instead.
        val current = position ?: initialPosition
        onPositionChanged(
            Offset(
                // Clamped by hand: unlike coerceIn this does not throw when minX > maxX.
                x = when {
                    // When minX > maxX the first branch wins, so x settles on minX; y still uses
                    // coerceIn and throws in that case.
                    current.x < minX -> minX
                    current.x > maxX -> maxX
                    else -> current.x
                },
                y = current.y.coerceIn(minY, maxY),
            ),
        )
    }
}
