package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import kotlinx.coroutines.flow.FlowCollector

internal class ApplicationCenterLoadMoreNearEndCollector(
    private val onLoadMore: () -> Unit,
) : FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(value: Pair<Int, Int>) {
        val (lastVisibleIndex, totalItems) = value
        // Fires within the last three items: with 20 items, index 17 triggers; an empty list never
        // does.
        if (totalItems > 0 && lastVisibleIndex >= totalItems - 3) {
            onLoadMore()
        }
    }
}
