package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A value inside valueRange (the liquid bottom tabs' indicator position) that springs to its
 * targets, with a velocity that springs back to zero when it settles.
 */
internal class AndroidDampedDragAnimation(
    private val animationScope: CoroutineScope,
    initialValue: Float,
    val valueRange: ClosedFloatingPointRange<Float>,
) {
    val valueAnimation: Animatable<Float, AnimationVector1D> =
        Animatable(initialValue.coerceIn(valueRange))

    val valueAnimationSpec: AnimationSpec<Float> = spring(dampingRatio = 1f, stiffness = 1000f)

    val velocityAnimation: Animatable<Float, AnimationVector1D> = Animatable(0f)

    val velocityAnimationSpec: AnimationSpec<Float> = spring(dampingRatio = 0.5f, stiffness = 300f)

    val value: Float
        get() = valueAnimation.value

    val velocity: Float
        get() = velocityAnimation.value

    fun animateToValue(value: Int) {
        animationScope.launch {
            AndroidDampedDragAnimationSettleToValue(value.toFloat(), this@AndroidDampedDragAnimation, this)()
        }
    }
}
