/*
 * Maps a free-form registration label onto a fixed set of tiers by normalizing the text and
 * matching keywords, with UNKNOWN for blank or unmatched input.
 */
package com.talmeza.shared.domain.dashboard

enum class DashboardRegistrationType {
    BASIC,
    PLUS,
    PRO,
    STARTER,
    UNLEASHED,
    LIFETIME,
    UNKNOWN;

    companion object {
        fun from(rawValue: String?): DashboardRegistrationType {
            // Input "Unraid OS Pro" becomes "unraid os pro", then " os pro", then "  pro", and
            // finally "pro" once non-letters are removed.
            val normalizedValue = rawValue
                ?.trim()
                ?.lowercase()
                ?.replace("unraid", "")
                ?.replace("os", "")
                ?.replace(Regex("[^a-z]"), "")
                .orEmpty()

            if (normalizedValue.isBlank()) return UNKNOWN

            // Matching uses contains, so the first keyword found in this order decides the tier.
            return when {
                normalizedValue.contains("basic") -> BASIC
                normalizedValue.contains("plus") -> PLUS
                normalizedValue.contains("pro") -> PRO
                normalizedValue.contains("starter") -> STARTER
                normalizedValue.contains("unleashed") -> UNLEASHED
                normalizedValue.contains("lifetime") -> LIFETIME
                else -> UNKNOWN
            }
        }
    }
}
