/*
 * One cached catalog listing; loading more requests page lastPage + 1.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.domain.appcenter.ApplicationCenterItem

data class ApplicationCenterCatalogSnapshot(
    val items: List<ApplicationCenterItem>,
    val totalApps: Int,
    val lastPage: Int,
    val hasNextPage: Boolean,
)
