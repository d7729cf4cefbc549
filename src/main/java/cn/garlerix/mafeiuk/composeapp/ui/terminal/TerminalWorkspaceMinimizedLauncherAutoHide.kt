package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * Hides the launcher towards the nearest edge after an idle delay while docked.
 */
internal class TerminalWorkspaceMinimizedLauncherAutoHide(
    private val resolvedPosition: Offset,
    private val minX: Float,
    private val hiddenLeftX: Float,
    private val maxX: Float,
    private val hiddenRightX: Float,
    private val autoHideDelayMillis: Long,
    private val onPositionChanged: (Offset) -> Unit,
    private val isDragging: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An auto-hide while a drag is in progress would fight the user's finger, so the launcher
        // stays put.
        if (isDragging.value) return

        // Decide target auto hide X based on current edge x position.
        val targetX = when {
            // Hiding happens only within 1px of a docked edge; a launcher anywhere else returns
            // without hiding.
            abs(resolvedPosition.x - minX) < 1f -> hiddenLeftX
            abs(resolvedPosition.x - maxX) < 1f -> hiddenRightX
            else -> return
        }
        // If the enclosing effect is cancelled during this delay, the position is never changed.
        delay(autoHideDelayMillis)
        onPositionChanged(resolvedPosition.copy(x = targetX))
    }
}
