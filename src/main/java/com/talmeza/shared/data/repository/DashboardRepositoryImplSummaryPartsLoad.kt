package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardWebGuiSnapshot
import com.talmeza.shared.domain.server.ServerProfile
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Runs the supplemental, WebGUI snapshot and case-model loads in parallel and merges their results.
internal class DashboardRepositoryImplSummaryPartsLoad(
    private val cards: Set<DashboardCard>,
    private val repository: DashboardRepositoryImpl,
    private val serverProfile: ServerProfile,
    private val apiKey: String,
    private val activeServerId: String,
    private val data: DashboardGraphQlData,
    private val queryOptions: AtomicReference<DashboardQueryOptions>,
) : suspend (CoroutineScope) -> Triple<DashboardSupplementalLoadResult, DashboardWebGuiSnapshot, ResolvedDashboardCaseModel?> {
    /**
     * All three loads start before any await, so they overlap; a failure in one surfaces at its
     * await, which runs in the fixed order supplemental, snapshot, model.
     */
    override suspend fun invoke(scope: CoroutineScope): Triple<DashboardSupplementalLoadResult, DashboardWebGuiSnapshot, ResolvedDashboardCaseModel?> {
        val supplementalDeferred = scope.async {
            repository.loadDashboardSupplementalData(
                serverProfile,
                apiKey,
                cards,
            )
        }
        // The WebGUI snapshot is fetched only when the cards need it; the false argument is passed
        // as shown, and skipping the load yields an empty default snapshot.
        val webGuiSnapshotDeferred = if (cards.needsWebGuiSnapshotWithoutNetwork()) {
            scope.async {
                repository.loadWebGuiDashboardSnapshot(
                    activeServerId,
                    serverProfile,
                    cards,
                    false,
                )
            }
        } else null
        // The case model is resolved only for the SYSTEM card, so the third result is null
        // whenever that card is absent.
        val caseModelDeferred = if (cards.contains(DashboardCard.SYSTEM)) {
            scope.async {
                // queryOptions is read inside the async block, so it takes whatever value the
                // reference holds when this task runs.
                repository.resolveDashboardCaseModel(
                    activeServerId,
                    serverProfile,
                    apiKey,
                    data,
                    queryOptions.get(),
                )
            }
        } else null

        val supplemental = supplementalDeferred.await()
        val snapshot = webGuiSnapshotDeferred?.await() ?: DashboardWebGuiSnapshot()
        val model = caseModelDeferred?.await()
        return Triple(supplemental, snapshot, model)
    }
}
