/*
 * Keeps dashboard polling and layout preferences in key-value settings storage and exposes them as
 * state flows. Both states are read from storage once, during construction. After that, only the
 * setters here change them: each one writes to storage first and then publishes the new value.
 * Layout is stored as three comma-joined strings: the card order, the visible cards in that order,
 * and name:size pairs.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.dashboard.DashboardPollingSettings
import com.talmeza.shared.domain.dashboard.DashboardSettingsRepository
import com.talmeza.shared.storage.SettingsStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DashboardSettingsRepositoryImpl(
    private val settingsStorage: SettingsStorage,
) : DashboardSettingsRepository {
    /**
     * Loaded synchronously while the object is constructed; later writes to these keys from
     * outside this class are not reflected.
     */
    private val pollingSettingsState = MutableStateFlow(loadPollingSettings())
    private val layoutSettingsState = MutableStateFlow(loadLayoutSettings())

    /**
     * Read-only views, so callers can observe the values but only the setters below can change
     * them.
     */
    override val pollingSettings: Flow<DashboardPollingSettings> = pollingSettingsState.asStateFlow()
    override val layoutSettings: Flow<DashboardLayoutSettings> = layoutSettingsState.asStateFlow()

    override suspend fun setAutoRefreshEnabled(enabled: Boolean) {
        settingsStorage.putBoolean(POLLING_ENABLED_KEY, enabled)
        pollingSettingsState.value = pollingSettingsState.value.copy(isAutoRefreshEnabled = enabled)
    }

    override suspend fun setAutoRefreshIntervalMillis(intervalMillis: Long) {
        val sanitized = DashboardPollingSettings.sanitizeIntervalMillis(intervalMillis)
        // Stored as a string, not a long; loading reads it back with toLongOrNull.
        settingsStorage.putString(POLLING_INTERVAL_KEY, sanitized.toString())
        pollingSettingsState.value = pollingSettingsState.value.copy(intervalMillis = sanitized)
    }

    override suspend fun setLayoutSettings(settings: DashboardLayoutSettings) {
        // Sanitizing before writing keeps the stored value and the published value identical.
        val sanitized = settings.sanitized()
        settingsStorage.putString(
            LAYOUT_ORDER_KEY,
            sanitized.orderedCards.joinToString(",") { it.name },
        )
        // Written in card order and limited to cards that are also in orderedCards; for order
        // A,B,C and visible {C,A} this stores "A,C".
        settingsStorage.putString(
            LAYOUT_VISIBLE_KEY,
            sanitized.orderedCards
                .filter { it in sanitized.visibleCards }
                .joinToString(",") { it.name },
        )
        // Each entry is "cardName:sizeName", and one is written for every ordered card using
        // sizeFor.
        settingsStorage.putString(
            LAYOUT_SIZES_KEY,
            sanitized.orderedCards.joinToString(",") { card ->
                "${card.name}:${sanitized.sizeFor(card).name}"
            },
        )
        layoutSettingsState.value = sanitized
    }

    private fun loadPollingSettings(): DashboardPollingSettings {
        return DashboardPollingSettings(
            settingsStorage.getBoolean(POLLING_ENABLED_KEY, true),
            DashboardPollingSettings.sanitizeIntervalMillis(
                settingsStorage.getString(POLLING_INTERVAL_KEY, "").toLongOrNull(),
            ),
        )
    }

    private fun loadLayoutSettings(): DashboardLayoutSettings {
        // Tokens that fromStorage maps to null are silently dropped.
        val order = settingsStorage.getString(LAYOUT_ORDER_KEY, "")
            .split(',')
            .mapNotNull(DashboardCard::fromStorage)
        // The raw string is kept so that a blank value falls back to the default visible cards. A
        // saved empty visible set is therefore restored as the default set.
        val visibleRaw = settingsStorage.getString(LAYOUT_VISIBLE_KEY, "")
        val visible = visibleRaw.split(',')
            .mapNotNull(DashboardCard::fromStorage)
            .toSet()
        val sizes = settingsStorage.getString(LAYOUT_SIZES_KEY, "")
            .split(',')
            .mapNotNull { entry ->
                val card = DashboardCard.fromStorage(entry.substringBefore(':')) ?: return@mapNotNull null
                // The empty-string default makes an entry without ':' produce an empty size name,
                // which is dropped if fromStorage returns null for it.
                val size = DashboardCardSize.fromStorage(entry.substringAfter(':', "")) ?: return@mapNotNull null
                card to size
            }
            .toMap()
        // Order, visibility and sizes fall back to defaults independently, and the combined result
        // is sanitized like a setter input.
        return DashboardLayoutSettings(
            order.ifEmpty { DashboardLayoutSettings.default.orderedCards },
            if (visibleRaw.isBlank()) {
                DashboardLayoutSettings.default.visibleCards
            } else {
                visible
            },
            sizes.ifEmpty { DashboardLayoutSettings.DEFAULT_CARD_SIZES },
        ).sanitized()
    }

    /**
     * These keys identify values already in storage, so renaming one orphans its stored setting.
     */
    private companion object {
        const val POLLING_ENABLED_KEY = "dashboard_polling_enabled"
        const val POLLING_INTERVAL_KEY = "dashboard_polling_interval_millis"
        const val LAYOUT_ORDER_KEY = "dashboard_layout_order"
        const val LAYOUT_VISIBLE_KEY = "dashboard_layout_visible"
        const val LAYOUT_SIZES_KEY = "dashboard_layout_sizes"
    }
}
