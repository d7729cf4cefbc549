/*
 * Asks the repository to load one user's avatar within a profile; the AppResult wraps a nullable
 * string, so a success may carry no avatar.
 */
package com.talmeza.shared.domain.users.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.users.UserRepository

class GetUserAvatarUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(
        profileId: String,
        userName: String,
    ): AppResult<String?> = repository.loadAvatar(
        profileId = profileId,
        userName = userName,
    )
}
