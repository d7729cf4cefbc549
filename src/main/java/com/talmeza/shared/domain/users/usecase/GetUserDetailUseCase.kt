/*
 * Loads one user's detail for a profile through the repository's load path rather than the cache,
 * returning an AppResult instead of null for callers to inspect.
 */
package com.talmeza.shared.domain.users.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserRepository

class GetUserDetailUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(
        profileId: String,
        userName: String,
    ): AppResult<UserDetail> = repository.loadDetail(
        profileId = profileId,
        userName = userName,
    )
}
