/*
 * Parses raw array state strings into lifecycle and error states, sending anything unrecognised to
 * UNKNOWN.
 */
package com.talmeza.shared.domain.array

/**
 * Unraid array lifecycle/state values.
 */
enum class ArrayState {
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
    UNKNOWN;

    companion object {
        fun from(rawValue: String?): ArrayState {
            // Only an exact name match counts, so null or "started" gives UNKNOWN.
            return entries.firstOrNull { it.name == rawValue } ?: UNKNOWN
        }
    }
}
