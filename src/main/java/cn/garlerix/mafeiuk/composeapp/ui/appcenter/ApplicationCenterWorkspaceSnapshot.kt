/*
 * Holds the loaded items of one workspace view, the total app count, the last page fetched and
 * whether another page exists.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem

data class ApplicationCenterWorkspaceSnapshot(
    val items: List<ApplicationCenterWorkspaceItem>,
    val totalApps: Int,
    val lastPage: Int,
    val hasNextPage: Boolean,
)
