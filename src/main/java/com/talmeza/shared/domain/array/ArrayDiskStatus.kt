/*
 * Turns raw disk status strings into a fixed set of states, never failing on unrecognised input.
 */
package com.talmeza.shared.domain.array

/**
 * Unraid array disk status values.
 */
enum class ArrayDiskStatus {
    DISK_NP,
    DISK_OK,
    DISK_NP_MISSING,
    DISK_INVALID,
    DISK_WRONG,
    DISK_DSBL,
    DISK_NP_DSBL,
    DISK_DSBL_NEW,
    DISK_NEW,
    UNKNOWN;

    companion object {
        fun from(rawValue: String?): ArrayDiskStatus {
            // The match is exact and case-sensitive, so null or "disk_ok" yields UNKNOWN.
            return entries.firstOrNull { it.name == rawValue } ?: UNKNOWN
        }
    }
}
