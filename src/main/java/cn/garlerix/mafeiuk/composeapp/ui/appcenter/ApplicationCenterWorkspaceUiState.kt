/*
 * Immutable state for an application-center workspace screen. It holds the workspace, the active
 * filter, the listed items with paging flags, and separate loading and error fields for list
 * loading and for mutations. It also tracks which items are selected.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem

/**
 * Defaults describe an empty, idle screen with no profile, no items and no errors.
 */
internal data class ApplicationCenterWorkspaceUiState(
    val profileId: String? = null,
    val externalMutationVersion: Long = 0L,
    val workspace: ApplicationCenterWorkspace? = null,
    val filter: ApplicationCenterWorkspaceFilter = ApplicationCenterWorkspaceFilter.ALL,
    val items: List<ApplicationCenterWorkspaceItem> = emptyList(),
    val totalApps: Int = 0,
    val hasNextPage: Boolean = false,
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val error: AppError? = null,
    val selectionMode: Boolean = false,
    val selectedItemIds: Set<String> = emptySet(),
    val mutationLoading: Boolean = false,
    val mutationError: AppError? = null,
    val favouriteRepository: String? = null
)
