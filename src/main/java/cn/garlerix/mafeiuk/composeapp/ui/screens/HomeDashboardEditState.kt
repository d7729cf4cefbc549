/*
 * Keeps an observable draft of the dashboard layout that Compose can watch while the user edits
 * it. Each edit builds a new settings copy and passes it through sanitized() before assigning it,
 * so the draft is replaced rather than changed in place; reset is the one path that assigns
 * defaults without sanitizing. Edge resizes may also reorder cards so small cards stay paired in a
 * row. committedSettings hands back a sanitized copy for saving.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.dashboard.supportedSizes

internal class HomeDashboardEditState(settings: DashboardLayoutSettings) {
    var draft by mutableStateOf(settings.sanitized())
        private set

    fun hide(card: DashboardCard) {
        // The SYSTEM card can never be hidden, so this call does nothing for it.
        if (card == DashboardCard.SYSTEM) return
        draft = draft.copy(visibleCards = draft.visibleCards - card).sanitized()
    }

    fun add(card: DashboardCard) {
        draft = draft.copy(visibleCards = draft.visibleCards + card).sanitized()
    }

    fun resize(card: DashboardCard, size: DashboardCardSize) {
        // A size the card does not support is ignored silently and leaves the draft as it was.
        if (size !in card.supportedSizes()) return
        draft = draft.copy(cardSizes = draft.cardSizes + (card to size)).sanitized()
    }

    fun resizeFromEdge(card: DashboardCard, size: DashboardCardSize, edge: DashboardResizeEdge) {
        if (size !in card.supportedSizes()) return
        val currentSize = draft.sizeFor(card)
        // Only left-edge resizes that leave or enter the small size reorder cards; every other
        // resize keeps the order and changes just the size.
        val orderedCards = when {
            // A small card grown from its left edge moves in front of its small partner if it was
            // the second card of that pair.
            currentSize == DashboardCardSize.S && size != DashboardCardSize.S && edge == DashboardResizeEdge.LEFT -> {
                moveBeforePairedSmallCard(card)
            }
            // A medium card shrunk to small from its left edge moves behind the following small
            // card, so that card becomes the first of the new pair.
            currentSize == DashboardCardSize.M && size == DashboardCardSize.S && edge == DashboardResizeEdge.LEFT -> {
                moveAfterFollowingSmallCard(card)
            }
            else -> draft.orderedCards
        }
        draft = draft.copy(
            orderedCards = orderedCards,
            cardSizes = draft.cardSizes + (card to size),
        ).sanitized()
    }

    /**
     * Returns false when the card is not editable or the clamped target equals its index. Example:
     * editable [A, B, C], moving C by -5 clamps to 0 and gives [C, A, B].
     */
    fun move(card: DashboardCard, delta: Int, movableCards: Set<DashboardCard>): Boolean {
        val editableCards = draft.orderedCards.filter {
            it != DashboardCard.SYSTEM && it in draft.visibleCards && it in movableCards
        }
        val visibleIndex = editableCards.indexOf(card)
        if (visibleIndex < 0) return false
        val targetIndex = (visibleIndex + delta).coerceIn(0, editableCards.lastIndex)
        if (visibleIndex == targetIndex) return false

        val reordered = editableCards.toMutableList().apply {
            removeAt(visibleIndex)
            add(targetIndex, card)
        }
        // Editable cards take the new order inside their old slots; all other cards keep their place.
        val replacementIterator = reordered.iterator()
        val editableSet = editableCards.toSet()
        // Example: ordered [SYSTEM, A, X, B] with X hidden, moving B by -1 gives reordered [B, A],
        // and the map yields [SYSTEM, B, X, A].
        val orderedCards = draft.orderedCards.map { item ->
            if (item in editableSet) replacementIterator.next() else item
        }
        draft = draft.copy(orderedCards = orderedCards).sanitized()
        return true
    }

    fun reset() {
        draft = DashboardLayoutSettings.default
    }

    fun replace(settings: DashboardLayoutSettings) {
        draft = settings.sanitized()
    }

    fun committedSettings(): DashboardLayoutSettings = draft.sanitized()

    // Swaps the card with the small card it shares a row with, when it is the second of a small pair.
    private fun moveBeforePairedSmallCard(card: DashboardCard): List<DashboardCard> {
        val visibleCards = editableVisibleCards()
        var firstSmallCard: DashboardCard? = null
        // Runs of consecutive small cards pair off in twos, and any non-small card ends a run.
        // With sizes S, S, S, the first two form a pair and the third starts a new one.
        visibleCards.forEach { candidate ->
            val isSmall = draft.sizeFor(candidate) == DashboardCardSize.S
            if (!isSmall) {
                firstSmallCard = null
                return@forEach
            }
            if (firstSmallCard == null) {
                firstSmallCard = candidate
                return@forEach
            }
            // Reached only when the card is the second of a pair. If it is first or unpaired, the
            // loop finishes and the order stays unchanged.
            if (candidate == card) return draft.orderedCards.swap(card, firstSmallCard as DashboardCard)
            firstSmallCard = null
        }
        return draft.orderedCards
    }

    private fun moveAfterFollowingSmallCard(card: DashboardCard): List<DashboardCard> {
        val visibleCards = editableVisibleCards()
        val visibleIndex = visibleCards.indexOf(card)
        // Only a small card directly after this one is swapped; otherwise the order stays as it
        // is.
        val followingCard = visibleCards.getOrNull(visibleIndex + 1)
            ?.takeIf { draft.sizeFor(it) == DashboardCardSize.S }
        return followingCard
            ?.let { draft.orderedCards.swap(card, it) }
            ?: draft.orderedCards
    }

    /**
     * Unlike move, this ignores movableCards and filters only on visibility and the SYSTEM card.
     */
    private fun editableVisibleCards(): List<DashboardCard> =
        draft.orderedCards.filter {
            it != DashboardCard.SYSTEM && it in draft.visibleCards
        }
}
