/*
 * Users listed for one profile and server, with computed views that split the list by UserKind.
 */
package com.talmeza.shared.domain.users

data class UserDirectorySnapshot(
    val profileId: String,
    val serverName: String,
    val users: List<UserSummary>,
) {
    /**
     * Both views rerun their filter on every access, and each user lands in exactly one because
     * UserKind has only two values.
     */
    val managementUsers: List<UserSummary> get() = users.filter { it.kind == UserKind.MANAGEMENT_ROOT }
    val shareUsers: List<UserSummary> get() = users.filter { it.kind == UserKind.SHARE_USER }
}
