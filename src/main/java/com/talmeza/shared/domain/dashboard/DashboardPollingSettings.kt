/*
 * Holds the dashboard auto-refresh settings, which default to enabled with a five-second interval,
 * and a sanitizer that maps any stored interval onto the supported set.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardPollingSettings(
    val isAutoRefreshEnabled: Boolean = true,
    val intervalMillis: Long = DEFAULT_INTERVAL_MILLIS,
) {
    companion object {
        const val ONE_SECOND_MILLIS: Long = 1_000L
        const val FIVE_SECONDS_MILLIS: Long = 5_000L
        const val FIFTEEN_SECONDS_MILLIS: Long = 15_000L
        const val THIRTY_SECONDS_MILLIS: Long = 30_000L
        const val SIXTY_SECONDS_MILLIS: Long = 60_000L
        const val DEFAULT_INTERVAL_MILLIS: Long = FIVE_SECONDS_MILLIS

        val supportedIntervalsMillis: List<Long> = listOf(
            FIVE_SECONDS_MILLIS,
            FIFTEEN_SECONDS_MILLIS,
            THIRTY_SECONDS_MILLIS,
        )

        /**
         * Null or unlisted values fall back to the default. For example, 15_000 stays 15_000,
         * while 60_000 or null becomes 5_000.
         */
        fun sanitizeIntervalMillis(value: Long?): Long {
            return value?.takeIf { it in supportedIntervalsMillis } ?: DEFAULT_INTERVAL_MILLIS
        }
    }
}
