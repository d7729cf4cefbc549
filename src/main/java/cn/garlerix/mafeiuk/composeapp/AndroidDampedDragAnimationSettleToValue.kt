package cn.garlerix.mafeiuk.composeapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AndroidDampedDragAnimationSettleToValue(
  private val value: Float,
  private val animation: AndroidDampedDragAnimation,
  private val scope: CoroutineScope
) : suspend () -> Unit {

  override suspend fun invoke() {
    // The target is clamped to valueRange before animating, so an out-of-range request settles at
    // the nearest bound.
    val target = value.coerceIn(animation.valueRange)
    // Both animations run in separate coroutines, so this returns without waiting for either to
    // finish.
    scope.launch {
      animation.valueAnimation.animateTo(
        targetValue = target,
        animationSpec = animation.valueAnimationSpec
      )
    }
    // The velocity reset is skipped when velocity is already zero.
    if (animation.velocity != 0f) {
      scope.launch {
        animation.velocityAnimation.animateTo(
          targetValue = 0f,
          animationSpec = animation.velocityAnimationSpec
        )
      }
    }
  }
}
