/*
 * Changes one user's access level on one named share within a profile by passing all four values
 * to the repository.
 */
package com.talmeza.shared.domain.users.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserRepository

class UpdateUserSharePermissionUseCase(
    private val repository: UserRepository,
) {
    /**
     * The AppResult carries a UserDetail, so callers can take the user's detail from this call
     * rather than making a separate load.
     */
    suspend operator fun invoke(
        profileId: String,
        userName: String,
        shareName: String,
        accessLevel: ShareAccessLevel,
    ): AppResult<UserDetail> = repository.updateSharePermission(
        profileId = profileId,
        userName = userName,
        shareName = shareName,
        accessLevel = accessLevel,
    )
}
