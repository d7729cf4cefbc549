package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.util.fastCoerceIn
import kotlinx.coroutines.CoroutineScope

/**
 * After one frame, asks the tab-selected callback for the tab to settle on and,
 * if it differs from the drag target, animates the indicator there.
 */
internal class AndroidLiquidBottomTabsSettleSelectedTab(
    private val onTabSelectedState: State<(Int) -> Int>,
    private val targetIndex: Int,
    private val tabsCount: Int,
    private val dragAnimation: AndroidDampedDragAnimation,
    private val animatedIndex: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waiting one frame lets the drag release settle before the callback is asked, so its
        // answer reflects the finished gesture.
        withFrameNanos { }
        // The callback may return any Int; clamping keeps it a valid tab, e.g. -1 becomes 0 and 7
        // with 5 tabs becomes 4.
        val settledIndex = onTabSelectedState.value(targetIndex)
            .fastCoerceIn(0, tabsCount - 1)
        // Only a redirected index needs a second animation; an equal one is already the drag
        // target.
        if (settledIndex != targetIndex) {
            animatedIndex.intValue = settledIndex
            dragAnimation.animateToValue(settledIndex)
        }
    }
}
