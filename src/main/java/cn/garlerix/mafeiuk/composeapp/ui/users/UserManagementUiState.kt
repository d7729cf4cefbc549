/*
 * Holds one immutable snapshot of the user management screen for a profile and server: user list,
 * selected user and detail, loading flags, permission-update status and separate blocking and
 * inline failures.
 */
package cn.garlerix.mafeiuk.composeapp.ui.users

import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserSummary

data class UserManagementUiState(
    val profileId: String,
    val serverName: String,
    val destination: UserManagementDestination,
    val users: List<UserSummary> = emptyList(),
    val selectedUser: UserSummary? = null,
    val detail: UserDetail? = null,
    val initialLoading: Boolean = true,
    val refreshing: Boolean = false,
    val enriching: Boolean = false,
    val permissionUpdateInProgress: Boolean = false,
    val permissionUpdateFeedback: UserPermissionUpdateFeedback? = null,
    val blockingFailure: UserManagementFailure? = null,
    val inlineFailure: UserManagementFailure? = null,
) {
    /**
     * Turns false again if a refresh yields an empty list.
     */
    val hasOverviewContent: Boolean
        get() = users.isNotEmpty()

    /**
     * A selected user alone does not count as content.
     */
    val hasDetailContent: Boolean
        get() = detail != null
}
