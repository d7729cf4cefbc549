/*
 * Holds one immutable snapshot of the application center session: the chosen root tab, the search
 * and repository queries, the sort orders, and cached discover, category, repository, workspace,
 * detail and item data. Being a data class, it is updated by copying with changed fields and
 * compared by field equality.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.domain.appcenter.ApplicationCenterCategory
import com.talmeza.shared.domain.appcenter.ApplicationCenterDetail
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscover
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceSummary

/**
 * Every parameter has a default, so a bare constructor call gives the starting state: the DISCOVER
 * tab, blank queries, NAME_ASCENDING search sort and no cached data. Nullable fields default to
 * null rather than an empty value, which keeps "unset" distinct from "empty". The keyed caches
 * start as empty maps.
 */
internal data class ApplicationCenterSessionSnapshot internal constructor(
    val externalMutationVersion: Long = 0L,
    val rootEntryToken: String? = null,
    val selectedTab: ApplicationCenterRootTab = ApplicationCenterRootTab.DISCOVER,
    val searchQuery: String = "",
    val searchSortOrder: ApplicationCenterSortOrder = ApplicationCenterSortOrder.NAME_ASCENDING,
    val repositoriesQuery: String = "",
    val discover: ApplicationCenterDiscover? = null,
    val categories: List<ApplicationCenterCategory>? = null,
    val searchSuggestions: List<String>? = null,
    val repositories: ApplicationCenterRepositorySnapshot? = null,
    val workspaceSummary: ApplicationCenterWorkspaceSummary? = null,
    val actionCenterPresent: Boolean? = null,
    val actionCenterItemCount: Int? = null,
    val favouriteRepository: String? = null,
    val catalogSortOrders: Map<ApplicationCenterCatalogContext, ApplicationCenterSortOrder> = emptyMap(),
    val catalogs: Map<ApplicationCenterCatalogKey, ApplicationCenterCatalogSnapshot> = emptyMap(),
    val workspaces: Map<ApplicationCenterWorkspaceKey, ApplicationCenterWorkspaceSnapshot> = emptyMap(),
    val details: Map<String, ApplicationCenterDetail> = emptyMap(),
    val items: Map<String, ApplicationCenterItem> = emptyMap(),
)
