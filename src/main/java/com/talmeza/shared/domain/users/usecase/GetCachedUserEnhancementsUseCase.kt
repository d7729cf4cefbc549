/*
 * Fetches the cached enhancement snapshot for one profile from the repository and returns its
 * nullable result as is, without loading.
 */
package com.talmeza.shared.domain.users.usecase

import com.talmeza.shared.domain.users.UserEnhancementSnapshot
import com.talmeza.shared.domain.users.UserRepository

class GetCachedUserEnhancementsUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(profileId: String): UserEnhancementSnapshot? =
        repository.getCachedEnhancements(profileId)
}
