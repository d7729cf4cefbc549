/*
 * Reports the outcome of one permission update by share name: success also carries an access
 * level, failure only the name.
 */
package cn.garlerix.mafeiuk.composeapp.ui.users

import com.talmeza.shared.domain.users.ShareAccessLevel

sealed interface UserPermissionUpdateFeedback {
    data class Success(
        val shareName: String,
        val accessLevel: ShareAccessLevel,
    ) : UserPermissionUpdateFeedback

    data class Failure(
        val shareName: String,
    ) : UserPermissionUpdateFeedback
}
