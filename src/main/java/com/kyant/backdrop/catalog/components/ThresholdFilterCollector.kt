package com.kyant.backdrop.catalog.components

import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

class ThresholdFilterCollector<T : Number>(
    private val downstream: FlowCollector<T>,
    private val animation: LiquidDampedDragAnimation,
    private val threshold: Float
) : FlowCollector<T> {

    // Passes on only values that lie within the threshold of the animation's target
    override suspend fun emit(value: T) {
        // The target is read at each emit, so it tracks retargeting. The test is strict: with zero
        // threshold nothing passes, and NaN never passes.
        if (abs(value.toFloat() - animation.valueAnimation.targetValue) < threshold) {
            downstream.emit(value)
        }
    }
}
