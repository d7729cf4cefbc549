/*
 * Filters a Float flow lazily: each collect wraps the downstream collector in a
 * ThresholdFilterCollector, which forwards only values within threshold of the animation's target.
 */
package com.kyant.backdrop.catalog.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiquidDampedDragAnimationReleaseInvokeSuspendInlinedFilterClosure1x1(
    private val source: Flow<Float>,
    private val animation: LiquidDampedDragAnimation,
    private val threshold: Float
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        // The target is read again at every emit, so if it changes during collection, that changes
        // which later values pass.
        source.collect(
            ThresholdFilterCollector(
                downstream = collector,
                animation = animation,
                threshold = threshold,
            )
        )
    }
}
