/*
 * Requests the enhancement snapshot for a profile from the repository's load path and returns the
 * AppResult as given, with no retry or cache fallback.
 */
package com.talmeza.shared.domain.users.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.users.UserEnhancementSnapshot
import com.talmeza.shared.domain.users.UserRepository

class GetUserEnhancementsUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(profileId: String): AppResult<UserEnhancementSnapshot> =
        repository.loadEnhancements(profileId)
}
