/*
 * Defines which sizes each dashboard card may take and its default size, plus a layout value
 * holding card order, visible cards and per-card sizes. sanitized rebuilds all three against the
 * fixed catalog in the companion, and sizeFor resolves one card's size by the same rule. Both
 * depend on each card's defaultSize being one of its supportedSizes, which holds for every branch
 * below. Cards missing from the catalog, such as BTOP or GPU_STATS, are dropped by sanitized but
 * still get a size from sizeFor.
 */
package com.talmeza.shared.domain.dashboard

/**
 * The when has no else, so adding a DashboardCard constant will not compile until it gets a branch
 * here.
 */
fun DashboardCard.supportedSizes(): Set<DashboardCardSize> =
    when (this) {
        DashboardCard.SYSTEM -> setOf(DashboardCardSize.M)
        DashboardCard.MAINBOARD -> setOf(DashboardCardSize.S)
        DashboardCard.MEMORY,
        DashboardCard.FANS,
        DashboardCard.UPS,
        DashboardCard.PARITY,
        DashboardCard.BOOT,
        DashboardCard.DISK_HEALTH,
        DashboardCard.WIREGUARD,
        DashboardCard.TAILSCALE -> setOf(DashboardCardSize.S, DashboardCardSize.M)
        DashboardCard.ARRAY,
        DashboardCard.UNASSIGNED,
        DashboardCard.SHARES,
        DashboardCard.VM_RESOURCES,
        DashboardCard.USERS -> setOf(DashboardCardSize.M, DashboardCardSize.L)
        DashboardCard.CPU,
        DashboardCard.GPU,
        DashboardCard.NETWORK,
        DashboardCard.CACHE,
        DashboardCard.DOCKER,
        DashboardCard.VMS -> DashboardCardSize.entries.toSet()
        DashboardCard.SYSTEM_FILES,
        DashboardCard.MEDIA_STREAMS,
        DashboardCard.USER_SCRIPTS,
        DashboardCard.LOG_VIEWER,
        DashboardCard.DISK_VIEW,
        DashboardCard.BTOP -> setOf(DashboardCardSize.M, DashboardCardSize.L)
        DashboardCard.GPU_STATS,
        DashboardCard.NETWORK_DASHBOARD -> DashboardCardSize.entries.toSet()
        DashboardCard.LLM_STATS,
        DashboardCard.SUPLA_POWER -> setOf(DashboardCardSize.S, DashboardCardSize.M)
    }

/**
 * Returns S for the listed cards and M for all others, and each result lies within that card's
 * supportedSizes.
 */
fun DashboardCard.defaultSize(): DashboardCardSize =
    when (this) {
        DashboardCard.MAINBOARD,
        DashboardCard.MEMORY,
        DashboardCard.FANS,
        DashboardCard.UPS,
        DashboardCard.PARITY,
        DashboardCard.BOOT,
        DashboardCard.DISK_HEALTH,
        DashboardCard.WIREGUARD,
        DashboardCard.TAILSCALE,
        DashboardCard.CPU,
        DashboardCard.GPU,
        DashboardCard.NETWORK,
        DashboardCard.GPU_STATS,
        DashboardCard.NETWORK_DASHBOARD,
        DashboardCard.LLM_STATS,
        DashboardCard.SUPLA_POWER -> DashboardCardSize.S
        DashboardCard.CACHE -> DashboardCardSize.M
        else -> DashboardCardSize.M
    }

/**
 * Defaults come from the companion, so a no-argument instance equals the catalog layout.
 */
data class DashboardLayoutSettings(
    val orderedCards: List<DashboardCard> = DashboardLayoutSettings.DEFAULT_CARD_ORDER,
    val visibleCards: Set<DashboardCard> = DashboardLayoutSettings.DEFAULT_VISIBLE_CARDS,
    val cardSizes: Map<DashboardCard, DashboardCardSize> = DashboardLayoutSettings.DEFAULT_CARD_SIZES
) {
    /**
     * Drops cards outside the catalog and duplicates, appends missing catalog cards,
     * keeps SYSTEM always visible and replaces unsupported sizes with the card's default.
     */
    fun sanitized(): DashboardLayoutSettings {
        // The check against this looks at the list built so far, so the first occurrence wins. For
        // example, [CPU, CPU, BTOP] keeps only CPU, since BTOP is not in the catalog.
        val normalizedOrder = buildList {
            orderedCards.forEach { card ->
                if (card in CATALOG_CARDS && card !in this) add(card)
            }
            // Appends the catalog cards that are still missing, in catalog order, so the [CPU]
            // example becomes CPU, SYSTEM, MEMORY, MAINBOARD and so on.
            CATALOG_CARD_ORDER.forEach { card ->
                if (card !in this) add(card)
            }
        }

        return DashboardLayoutSettings(
            orderedCards = normalizedOrder,
            visibleCards = visibleCards.intersect(CATALOG_CARDS) + DashboardCard.SYSTEM,
            cardSizes = CATALOG_CARD_ORDER.associateWith { card ->
                (cardSizes[card] ?: card.defaultSize())
                    .takeIf { it in card.supportedSizes() }
                    ?: card.defaultSize()
            }
        )
    }

    /**
     * This works on unsanitized settings and on non-catalog cards, with no need to call sanitized
     * first.
     */
    fun sizeFor(card: DashboardCard): DashboardCardSize =
        (cardSizes[card] ?: card.defaultSize())
            .takeIf { it in card.supportedSizes() }
            ?: card.defaultSize()

    companion object {
        // The catalog's 21 cards in their default display order. It drives sanitized's ordering
        // and the keys of its size map.
        val CATALOG_CARD_ORDER: List<DashboardCard> = listOf(
            DashboardCard.SYSTEM,
            DashboardCard.CPU,
            DashboardCard.MEMORY,
            DashboardCard.MAINBOARD,
            DashboardCard.NETWORK,
            DashboardCard.GPU,
            DashboardCard.UPS,
            DashboardCard.ARRAY,
            DashboardCard.PARITY,
            DashboardCard.CACHE,
            DashboardCard.BOOT,
            DashboardCard.DISK_HEALTH,
            DashboardCard.UNASSIGNED,
            DashboardCard.DOCKER,
            DashboardCard.VMS,
            DashboardCard.VM_RESOURCES,
            DashboardCard.SHARES,
            DashboardCard.USERS,
            DashboardCard.FANS,
            DashboardCard.WIREGUARD,
            DashboardCard.TAILSCALE
        )

        val CATALOG_CARDS: Set<DashboardCard> = CATALOG_CARD_ORDER.toSet()

        val DEFAULT_CARD_ORDER: List<DashboardCard> = CATALOG_CARD_ORDER

        // Includes every catalog card except BOOT, VM_RESOURCES, USERS, FANS, WIREGUARD and
        // TAILSCALE.
        val DEFAULT_VISIBLE_CARDS: Set<DashboardCard> = setOf(
            DashboardCard.SYSTEM,
            DashboardCard.MAINBOARD,
            DashboardCard.CPU,
            DashboardCard.MEMORY,
            DashboardCard.GPU,
            DashboardCard.UPS,
            DashboardCard.NETWORK,
            DashboardCard.ARRAY,
            DashboardCard.PARITY,
            DashboardCard.CACHE,
            DashboardCard.DISK_HEALTH,
            DashboardCard.UNASSIGNED,
            DashboardCard.DOCKER,
            DashboardCard.VMS,
            DashboardCard.SHARES
        )

        val DEFAULT_CARD_SIZES: Map<DashboardCard, DashboardCardSize> =
            CATALOG_CARD_ORDER.associateWith { card -> card.defaultSize() }

        // This must stay after the other companion values, since the constructor defaults read
        // them and they are initialized in declaration order.
        val default: DashboardLayoutSettings = DashboardLayoutSettings()
    }
}
