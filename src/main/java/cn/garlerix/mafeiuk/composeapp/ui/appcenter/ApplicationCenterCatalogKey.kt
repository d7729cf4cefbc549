/*
 * Cache key for one catalog listing; search results use a null categoryId.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder

data class ApplicationCenterCatalogKey(
    val query: String,
    val categoryId: String?,
    val sortOrder: ApplicationCenterSortOrder,
)
