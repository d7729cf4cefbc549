/*
 * Starts one DashboardControllerRefreshBatch per card set as concurrent async work in the scope it
 * is given. It then waits for all of them, so the returned flags keep the same order as the
 * batches.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.dashboard.DashboardCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class DashboardControllerRefreshSecondaryBatches(
    private val secondaryBatches: List<Set<DashboardCard>>,
    private val controller: DashboardController,
    private val preserveArrayActionFeedback: Boolean,
    private val webGuiCardsResolved: Boolean
) : suspend (CoroutineScope) -> List<Boolean> {

    /**
     * Any failing batch makes awaitAll throw, so no list is returned.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Boolean> {
        // Every batch is refreshed in parallel; the result holds one flag per batch.
        return secondaryBatches.map { batch ->
            scope.async(
                block = DashboardControllerRefreshBatch(
                    controller,
                    batch,
                    preserveArrayActionFeedback,
                    webGuiCardsResolved
                )
            )
        }.awaitAll()
    }
}
