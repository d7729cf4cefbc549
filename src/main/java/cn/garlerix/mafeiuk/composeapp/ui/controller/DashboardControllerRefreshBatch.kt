/*
 * Wraps one call to the controller's refreshDashboardBatch as a suspend function that takes a
 * CoroutineScope. The batch and both flags are fixed at construction, and the result is that
 * call's Boolean.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.dashboard.DashboardCard
import kotlinx.coroutines.CoroutineScope

// Refreshes one batch of dashboard cards inside a child coroutine.
internal class DashboardControllerRefreshBatch(
    private val controller: DashboardController,
    private val batch: Set<DashboardCard>,
    private val preserveArrayActionFeedback: Boolean,
    private val webGuiCardsResolved: Boolean,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean =
        controller.refreshDashboardBatch(batch, preserveArrayActionFeedback, webGuiCardsResolved)
}
