/*
 * Array states the dashboard can show; raw text is parsed by exact constant name.
 */
package com.talmeza.shared.domain.dashboard

enum class DashboardArrayState {
    STARTED,
    STOPPED,
    NEW_ARRAY,
    RECON_DISK,
    DISABLE_DISK,
    SWAP_DSBL,
    INVALID_EXPANSION,
    PARITY_NOT_BIGGEST,
    TOO_MANY_MISSING_DISKS,
    NEW_DISK_TOO_SMALL,
    NO_DATA_DISKS,
    UNKNOWN,
    ;

    companion object {
        /**
         * The match is case-sensitive with no trimming, so null, "started" or " STARTED" all give
         * UNKNOWN.
         */
        fun from(rawValue: String?): DashboardArrayState {
            return entries.firstOrNull { it.name == rawValue } ?: UNKNOWN
        }
    }
}
