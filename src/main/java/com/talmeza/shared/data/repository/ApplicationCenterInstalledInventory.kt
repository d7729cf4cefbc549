/*
 * Marks a catalog item as installed when a matching entry exists in the held list of installed
 * items, merging in that entry's statuses.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemStatus

internal data class ApplicationCenterInstalledInventory(
    private val items: List<ApplicationCenterItem>,
) {
    fun withInstalledStatus(item: ApplicationCenterItem): ApplicationCenterItem {
        // Items already marked installed come back unchanged, and the search is skipped.
        if (item.statuses.contains(ApplicationCenterItemStatus.INSTALLED)) {
            return item
        }
        // Only the first match counts, and no match returns the item as given.
        val installedItem = items.firstOrNull { candidate ->
            candidate.matchesCatalogItem(item)
        } ?: return item

        return item.copy(
            statuses = item.statuses + installedItem.statuses + ApplicationCenterItemStatus.INSTALLED,
        )
    }
}
