package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

// Scrolls the info tab's list back to the top.
internal class TailscaleScreenScrollInfoToTop(
    private val lists: List<LazyListState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list must hold one state per TailscaleTab in enum order, since ordinal is the index.
        lists[TailscaleTab.INFO.ordinal].scrollToItem(0)
    }
}
