/*
 * Carries catalog search text, category filter, sort order and paging; defaults to page 1 of six
 * items.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterCatalogRequest(
    val query: String = "",
    val categoryId: String? = null,
    val sortOrder: ApplicationCenterSortOrder = ApplicationCenterSortOrder.NAME_ASCENDING,
    val pageNumber: Int = 1,
    val pageSize: Int = 6,
) {
    /**
     * Zero or negative paging values throw IllegalArgumentException at construction.
     */
    init {
        require(pageNumber > 0)
        require(pageSize > 0)
    }
}
