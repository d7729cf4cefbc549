/*
 * Wraps another FlowCollector and checks each emission against the current target of the
 * animation's valueAnimation.
 */
package cn.garlerix.mafeiuk.composeapp

import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

// 只向下游转发与目标值之差小于阈值的数值。
internal class ThresholdFilterCollector<T>(
  private val downstream: FlowCollector<T>,
  private val animation: AndroidDampedDragAnimation,
  private val threshold: Float
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // A value that is not a Number throws ClassCastException.
    val numeric = (value as Number).toFloat()
    if (abs(numeric - animation.valueAnimation.targetValue) < threshold) {
      downstream.emit(value)
    }
  }
}
