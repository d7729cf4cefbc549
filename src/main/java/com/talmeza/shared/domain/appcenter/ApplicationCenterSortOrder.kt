/*
 * Pairs each sort choice with its wire sortBy and sortDir strings and marks whether users may pick
 * it. fromWire maps a pair of strings back to an entry.
 */
package com.talmeza.shared.domain.appcenter

enum class ApplicationCenterSortOrder(
    val sortBy: String,
    val sortDir: String,
    val userSelectable: Boolean
) {
    NAME_ASCENDING("Name", "Up", userSelectable = true),
    NAME_DESCENDING("Name", "Down", userSelectable = true),
    DOWNLOADS_LAST_MONTH_ASCENDING("previousMonthDownloads", "Up", userSelectable = true),
    DOWNLOADS_LAST_MONTH("previousMonthDownloads", "Down", userSelectable = true),
    DOWNLOADS_TOTAL_ASCENDING("totalDownloads", "Up", userSelectable = true),
    DOWNLOADS_TOTAL("totalDownloads", "Down", userSelectable = true),
    DATE_ADDED_ASCENDING("FirstSeen", "Up", userSelectable = true),
    DATE_ADDED("FirstSeen", "Down", userSelectable = true),
    /**
     * These five entries have userSelectable false, while all eight above have it true.
     */
    POPULAR_PLUGINS("downloads", "Down", userSelectable = false),
    SPOTLIGHT("RecommendedDate", "Down", userSelectable = false),
    TOP_TRENDING("topTrending", "Down", userSelectable = false),
    TOP_PERFORMING("topPerforming", "Down", userSelectable = false),
    RANDOM("random", "Down", userSelectable = false);

    companion object {
        /**
         * Trims both inputs and turns null into empty. It then returns the first entry whose pair
         * matches with case ignored, falling back to NAME_ASCENDING when nothing matches,
         * including any null sortBy. Example: (" name ", "down") gives NAME_DESCENDING.
         */
        fun fromWire(sortBy: String?, sortDir: String?): ApplicationCenterSortOrder {
            val normalizedSortBy = sortBy?.trim().orEmpty()
            val normalizedSortDir = sortDir?.trim().orEmpty()
            return entries.firstOrNull {
                it.sortBy.equals(normalizedSortBy, ignoreCase = true) &&
                    it.sortDir.equals(normalizedSortDir, ignoreCase = true)
            } ?: NAME_ASCENDING
        }
    }
}
