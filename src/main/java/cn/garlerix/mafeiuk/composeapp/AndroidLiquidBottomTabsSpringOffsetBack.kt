package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

/** Springs the drag offset back to zero once the drag is released. */
internal class AndroidLiquidBottomTabsSpringOffsetBack(
    private val offsetAnimation: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // spring arguments are damping ratio 1 (no overshoot), stiffness 300 and visibility
        // threshold 0.5, so the offset settles without bouncing.
        offsetAnimation.animateTo(
            targetValue = 0f,
            animationSpec = spring(1f, 300f, 0.5f)
        )
    }
}
