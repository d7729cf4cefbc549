package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/** Moves the tab indicator to the selected tab when the selection changes from outside. */
internal class AndroidLiquidBottomTabsFollowSelectedTab(
    private val selectedTabIndex: Int,
    private val dampedDragAnimation: AndroidDampedDragAnimation,
    private val animatedIndex: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Skipping equal indices avoids restarting the animation when the outside selection
        // already matches what the indicator shows.
        if (animatedIndex.intValue != selectedTabIndex) {
            // The index is written before animating so a drag-release check comparing against
            // animatedIndex sees the new target.
            animatedIndex.intValue = selectedTabIndex
            dampedDragAnimation.animateToValue(selectedTabIndex)
        }
    }
}
