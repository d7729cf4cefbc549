/*
 * Three card sizes, read from storage by trimmed exact name, giving null otherwise.
 */
package com.talmeza.shared.domain.dashboard

enum class DashboardCardSize {
    S,
    M,
    L,
    ;

    companion object {
        fun fromStorage(value: String): DashboardCardSize? {
            return entries.firstOrNull { it.name == value.trim() }
        }
    }
}
