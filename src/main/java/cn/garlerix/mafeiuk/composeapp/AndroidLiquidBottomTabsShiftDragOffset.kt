package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/** Shifts the drag offset by the horizontal part of the drag amount. */
internal class AndroidLiquidBottomTabsShiftDragOffset(
    private val offsetAnimation: Animatable<Float, AnimationVector1D>,
    private val dragAmount: Offset
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // snapTo jumps without animating so the offset tracks the finger; only the x part counts,
        // vertical movement is ignored.
        offsetAnimation.snapTo(offsetAnimation.value + dragAmount.x)
    }
}
