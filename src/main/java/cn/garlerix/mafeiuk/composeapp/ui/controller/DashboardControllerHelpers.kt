/*
 * Holds the pure helpers behind dashboard refreshes. dashboardRefreshBatches splits the requested
 * cards into ordered groups using the card sets declared here. As each card's summary arrives,
 * buildDashboardCardContentState folds it into the previous DashboardContentState. That function
 * also extends the bounded CPU, memory and network trend histories through
 * appendDashboardTrendPoint. Each helper returns new values and keeps no state of its own.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardSummary

/**
 * Trend lists keep only the newest 18 points, so adding a 19th point drops the oldest one.
 */
private const val DASHBOARD_TREND_POINT_LIMIT = 18

/**
 * These cards form the first batch returned by dashboardRefreshBatches, ahead of every other
 * group.
 */
private val DASHBOARD_FIRST_PAINT_CARDS = setOf(
    DashboardCard.SYSTEM,
    DashboardCard.CPU
)

private val DASHBOARD_ARRAY_CARDS = setOf(
    DashboardCard.ARRAY,
    DashboardCard.PARITY
)

private val DASHBOARD_NETWORK_CARDS = setOf(
    DashboardCard.NETWORK,
    DashboardCard.NETWORK_DASHBOARD
)

/**
 * Any card in this set that is not a first-paint card lands in the last, Web GUI batch of
 * dashboardRefreshBatches.
 */
internal val DASHBOARD_WEB_GUI_CARDS = setOf(
    DashboardCard.MEMORY,
    DashboardCard.GPU,
    DashboardCard.UPS,
    DashboardCard.FANS,
    DashboardCard.USERS,
    DashboardCard.WIREGUARD,
    DashboardCard.VM_RESOURCES,
    DashboardCard.TAILSCALE,
    DashboardCard.GPU_STATS,
    DashboardCard.MEDIA_STREAMS,
    DashboardCard.USER_SCRIPTS,
    DashboardCard.BTOP,
    DashboardCard.LLM_STATS,
    DashboardCard.SUPLA_POWER
)

// Web GUI cards other than memory, GPU, UPS and Tailscale.
internal val DASHBOARD_DEFERRED_WEB_GUI_CARDS = DASHBOARD_WEB_GUI_CARDS - setOf(
    DashboardCard.MEMORY,
    DashboardCard.GPU,
    DashboardCard.UPS,
    DashboardCard.TAILSCALE
)

/**
 * Returns a copy of previousState with one card's new summary applied. The call clears that card's
 * error and updates its loading flag and the refresh timestamps. Only the trend list that belongs
 * to this card gains a point. Every other card's entries are carried over unchanged.
 */
internal fun buildDashboardCardContentState(
    previousState: DashboardContentState,
    card: DashboardCard,
    summary: DashboardSummary,
    lastUpdatedAtMillis: Long,
    lastRefreshDurationMillis: Long?,
    preserveArrayActionFeedback: Boolean = false,
    keepLoading: Boolean = false
): DashboardContentState {
    val previousCardSummary = previousState.cardSummaries[card]
    // History resets only when this card already had a summary with a non-null server id that
    // differs from the new one, so the first summary for a card never resets.
    val resetTrendHistory = previousCardSummary?.serverId != null &&
        previousCardSummary.serverId != summary.serverId
    val cardSummaries = previousState.cardSummaries + (card to summary)
    // keepLoading leaves the card marked as loading even though a summary is now present;
    // otherwise the card leaves the loading set.
    val loadingCards = if (keepLoading) {
        previousState.loadingCards + card
    } else {
        previousState.loadingCards - card
    }
    val cardErrors = previousState.cardErrors - card
    // Only the CPU card adds a CPU point and only the MEMORY card adds a memory point, so other
    // cards leave these lists as they are.
    val cpuTrendPoints = if (card == DashboardCard.CPU) {
        previousState.cpuTrendPoints.appendDashboardTrendPoint(summary.cpuUsagePercent, resetTrendHistory)
    } else {
        previousState.cpuTrendPoints
    }
    val memoryTrendPoints = if (card == DashboardCard.MEMORY) {
        previousState.memoryTrendPoints.appendDashboardTrendPoint(summary.memoryUsagePercent, resetTrendHistory)
    } else {
        previousState.memoryTrendPoints
    }
    // The receive and transmit points sum every network metric; for example, 1000 and 500 bytes
    // per second become 1500. With clampPercent off, only negative totals are raised to 0.
    val networkReceiveTrendPoints = if (card == DashboardCard.NETWORK) {
        previousState.networkReceiveTrendPoints.appendDashboardTrendPoint(
            value = summary.networkMetrics.sumOf { metric -> metric.receiveBytesPerSecond },
            reset = resetTrendHistory,
            clampPercent = false
        )
    } else {
        previousState.networkReceiveTrendPoints
    }
    val networkTransmitTrendPoints = if (card == DashboardCard.NETWORK) {
        previousState.networkTransmitTrendPoints.appendDashboardTrendPoint(
            value = summary.networkMetrics.sumOf { metric -> metric.transmitBytesPerSecond },
            reset = resetTrendHistory,
            clampPercent = false
        )
    } else {
        previousState.networkTransmitTrendPoints
    }

    // Every card update clears the in-progress array action and its target state. The array action
    // error survives only when preserveArrayActionFeedback is true.
    return previousState.copy(
        cardSummaries = cardSummaries,
        loadingCards = loadingCards,
        cardErrors = cardErrors,
        lastUpdatedAtMillis = lastUpdatedAtMillis,
        lastRefreshDurationMillis = lastRefreshDurationMillis,
        cpuTrendPoints = cpuTrendPoints,
        memoryTrendPoints = memoryTrendPoints,
        networkReceiveTrendPoints = networkReceiveTrendPoints,
        networkTransmitTrendPoints = networkTransmitTrendPoints,
        arrayActionInProgress = false,
        arrayActionTargetState = null,
        arrayActionError = if (preserveArrayActionFeedback) previousState.arrayActionError else null
    )
}

/**
 * True only for the same non-null server once resolution finished, and when an API key is either
 * not required or already authorized.
 */
internal fun WebGuiCredentialUiState.isResolvedForDashboard(activeServerId: String?): Boolean {
    return activeServerId != null &&
        this.activeServerId == activeServerId &&
        isResolved &&
        (!apiKeyRequired || isApiAuthorized)
}

/**
 * Cards in the listed set return false; every other card, including ones added to the enum later,
 * returns true.
 */
internal fun DashboardCard.requiresDashboardRequest(): Boolean {
    return this !in setOf(
        DashboardCard.CACHE,
        DashboardCard.BOOT,
        DashboardCard.DISK_HEALTH,
        DashboardCard.DISK_VIEW,
        DashboardCard.SHARES,
        DashboardCard.DOCKER,
        DashboardCard.VMS
    )
}

/**
 * Appends one point to a trend list and returns the new list; a null value returns the baseline
 * without a new point.
 */
private fun List<Float>.appendDashboardTrendPoint(
    value: Double?,
    reset: Boolean,
    clampPercent: Boolean = true
): List<Float> {
    // A reset drops the previous points so the trend starts empty.
    val baseline = if (reset) emptyList() else this
    // Percent values are clamped to 0..100, so 120 becomes 100 and -5 becomes 0. The result is
    // then trimmed to the point limit.
    return value?.toFloat()
        ?.let { point ->
            if (clampPercent) point.coerceIn(0f, 100f) else point.coerceAtLeast(0f)
        }
        ?.let(baseline::plus)
        ?.takeLast(DASHBOARD_TREND_POINT_LIMIT)
        ?: baseline
}

/**
 * Splits dashboard cards into refresh batches: first-paint cards, other cards, array cards,
 * network cards and Web GUI cards. Empty batches are dropped.
 */
fun dashboardRefreshBatches(cards: Set<DashboardCard>): List<Set<DashboardCard>> {
    // First-paint cards are taken out first, so SYSTEM and CPU never show up in a later batch.
    val primary = cards.filter { it in DASHBOARD_FIRST_PAINT_CARDS }.toSet()
    val remaining = cards - primary
    val array = remaining.filter { it in DASHBOARD_ARRAY_CARDS }.toSet()
    val network = remaining.filter { it in DASHBOARD_NETWORK_CARDS }.toSet()
    val webGui = remaining.filter { it in DASHBOARD_WEB_GUI_CARDS }.toSet()
    // General holds whatever fits no other group. For example, {CPU, ARRAY, DOCKER, MEMORY} yields
    // [{CPU}, {DOCKER}, {ARRAY}, {MEMORY}].
    val general = remaining - array - network - webGui
    return listOf(primary, general, array, network, webGui).filter { it.isNotEmpty() }
}
