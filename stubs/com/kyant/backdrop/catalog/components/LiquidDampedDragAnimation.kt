// Stand-in for the backdrop sample app's (catalog) LiquidDampedDragAnimation component; the sample
// app is not published, so this is a small working replacement written from the callers here.
package com.kyant.backdrop.catalog.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A value inside valueRange that follows drags directly and springs to its targets; release waits
 * until the value has come within settleThreshold of its target before reporting onDragStopped.
 */
class LiquidDampedDragAnimation(
    private val animationScope: CoroutineScope,
    initialValue: Float,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val settleThreshold: Float = 0.01f,
    private val onDragStarted: LiquidDampedDragAnimation.() -> Unit = {},
    private val onDragStopped: LiquidDampedDragAnimation.() -> Unit = {},
) {
    val valueAnimation: Animatable<Float, AnimationVector1D> =
        Animatable(initialValue.coerceIn(valueRange))

    val value: Float
        get() = valueAnimation.value

    val targetValue: Float
        get() = valueAnimation.targetValue

    var isDragging: Boolean = false
        private set

    fun animateToValue(value: Float) {
        animationScope.launch {
            valueAnimation.animateTo(
                targetValue = value.coerceIn(valueRange),
                animationSpec = spring(dampingRatio = 0.7f, stiffness = 500f),
            )
        }
    }

    fun press() {
        isDragging = true
        onDragStarted()
    }

    fun dragBy(delta: Float) {
        animationScope.launch {
            valueAnimation.snapTo((valueAnimation.value + delta).coerceIn(valueRange))
        }
    }

    fun release() {
        isDragging = false
        animationScope.launch {
            LiquidDampedDragAnimationReleaseInvokeSuspendInlinedFilterClosure1x1(
                source = snapshotFlow { valueAnimation.value },
                animation = this@LiquidDampedDragAnimation,
                threshold = settleThreshold,
            ).first()
            onDragStopped()
        }
    }
}
