package cn.garlerix.mafeiuk.composeapp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AndroidDampedDragAnimationReleaseThresholdFlow(
  private val upstream: Flow<Float>,
  private val animation: AndroidDampedDragAnimation,
  private val threshold: Float
) : Flow<Float> {

  /**
   * Each collect wraps a new filtering collector, so every collector sees the same thresholded
   * stream.
   */
  override suspend fun collect(collector: FlowCollector<Float>) {
    upstream.collect(
      ThresholdFilterCollector(collector, animation, threshold)
    )
  }
}
