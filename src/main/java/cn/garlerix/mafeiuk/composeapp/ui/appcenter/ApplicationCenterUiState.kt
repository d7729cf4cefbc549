/*
 * Holds, as one immutable value, everything an application center screen shows: the selected root
 * tab and access status, then separate sections for discover, categories, repositories, search,
 * catalog, a selected item's detail and a workspace summary. Most sections share one pattern of
 * loaded data, a loading flag and a nullable AppError. The search and catalog lists add a total, a
 * loading-more flag and a has-next-page flag for paging. As a data class it gains equality and
 * copy(), so one field can change while the rest stay as they were.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.appcenter.ApplicationCenterCategory
import com.talmeza.shared.domain.appcenter.ApplicationCenterDetail
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscover
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepositoryPage
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceSummary

/**
 * The defaults describe the first state: access is LOADING and discoverLoading starts true while
 * every other loading flag starts false, so only discover shows progress before any load begins.
 * All queries default to empty strings and both sort orders to NAME_ASCENDING. actionCenterPresent
 * and actionCenterItemCount default to null, a value kept apart from false and zero.
 */
data class ApplicationCenterUiState(
    val profileId: String? = null,
    val externalMutationVersion: Long = 0L,
    val selectedTab: ApplicationCenterRootTab = ApplicationCenterRootTab.DISCOVER,
    val accessState: ApplicationCenterAccessState = ApplicationCenterAccessState.LOADING,
    val accessError: AppError? = null,
    val refreshing: Boolean = false,
    val discover: ApplicationCenterDiscover? = null,
    val discoverLoading: Boolean = true,
    val discoverError: AppError? = null,
    val categories: List<ApplicationCenterCategory> = emptyList(),
    val categoriesLoading: Boolean = false,
    val categoriesError: AppError? = null,
    val categorySamples: Map<String, List<ApplicationCenterItem>> = emptyMap(),
    val repositories: ApplicationCenterRepositoryPage? = null,
    val repositoriesQuery: String = "",
    val repositoriesLoading: Boolean = false,
    val repositoriesLoadingMore: Boolean = false,
    val repositoriesError: AppError? = null,
    val searchQuery: String = "",
    val searchSortOrder: ApplicationCenterSortOrder = ApplicationCenterSortOrder.NAME_ASCENDING,
    val searchSuggestions: List<String> = emptyList(),
    val suggestionsLoading: Boolean = false,
    val suggestionsError: AppError? = null,
    val searchItems: List<ApplicationCenterItem> = emptyList(),
    val searchTotal: Int = 0,
    val searchLoading: Boolean = false,
    val searchLoadingMore: Boolean = false,
    val searchHasNextPage: Boolean = false,
    val searchError: AppError? = null,
    val catalogQuery: String = "",
    val catalogCategoryId: String? = null,
    val catalogSortOrder: ApplicationCenterSortOrder = ApplicationCenterSortOrder.NAME_ASCENDING,
    val catalogItems: List<ApplicationCenterItem> = emptyList(),
    val catalogTotal: Int = 0,
    val catalogLoading: Boolean = false,
    val catalogLoadingMore: Boolean = false,
    val catalogHasNextPage: Boolean = false,
    val catalogError: AppError? = null,
    val selectedItemId: String? = null,
    val selectedItem: ApplicationCenterItem? = null,
    val detail: ApplicationCenterDetail? = null,
    val detailLoading: Boolean = false,
    val detailError: AppError? = null,
    val detailMutationLoading: Boolean = false,
    val detailMutationError: AppError? = null,
    val workspaceSummary: ApplicationCenterWorkspaceSummary? = null,
    val workspaceSummaryLoading: Boolean = false,
    val workspaceSummaryError: AppError? = null,
    val actionCenterPresent: Boolean? = null,
    val actionCenterItemCount: Int? = null,
    val favouriteRepository: String? = null,
)
