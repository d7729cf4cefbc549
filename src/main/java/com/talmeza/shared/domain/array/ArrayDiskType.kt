/*
 * Sorts disks into array sections from raw strings, with UNKNOWN as the catch-all.
 */
package com.talmeza.shared.domain.array

/**
 * Unraid array section categories.
 */
enum class ArrayDiskType {
    DATA,
    PARITY,
    BOOT,
    FLASH,
    CACHE,
    UNKNOWN;

    companion object {
        fun from(rawValue: String?): ArrayDiskType {
            // The match is case-sensitive, so "cache" gives UNKNOWN rather than CACHE.
            return entries.firstOrNull { it.name == rawValue } ?: UNKNOWN
        }
    }
}
