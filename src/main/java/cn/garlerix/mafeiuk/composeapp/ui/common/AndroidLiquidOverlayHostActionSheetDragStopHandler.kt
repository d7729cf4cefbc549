package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs when a drag on the action sheet stops: dismisses it past the distance or speed threshold,
// otherwise animates the sheet back to its resting offset.
internal class AndroidLiquidOverlayHostActionSheetDragStopHandler(
    private val dismissThresholdPx: Float,
    private val dismissVelocityPx: Float,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetOffsetPx: MutableFloatState,
    private val dismissing: MutableState<Boolean>,
    private val dismissDistancePx: Float,
) : suspend (CoroutineScope, Float) -> Unit {

    override suspend fun invoke(dragScope: CoroutineScope, velocity: Float) {
        // Either condition suffices: a short fast fling dismisses as well as a slow drag past the
        // threshold.
        val shouldDismiss = sheetOffsetPx.floatValue >= dismissThresholdPx ||
            velocity >= dismissVelocityPx
        if (shouldDismiss) {
            dismissAfter(
                scope = scope,
                dismissing = dismissing,
                dismissDistancePx = dismissDistancePx,
                sheetOffsetPx = sheetOffsetPx,
                onDismiss = onDismiss,
            )
        } else {
            // Launched in the captured scope rather than dragScope so the settle animation
            // outlives the drag gesture.
            scope.launch {
                // Snaps the sheet back to offset 0 over 180 ms, writing each frame into
                // sheetOffsetPx.
                animate(
                    initialValue = sheetOffsetPx.floatValue,
                    targetValue = 0f,
                    animationSpec = tween(durationMillis = 180, easing = FastOutSlowInEasing),
                ) { value, _ ->
                    sheetOffsetPx.floatValue = value
                }
            }
        }
    }
}
