/*
 * Fetches search suggestions as plain strings by delegating to the repository and returning its
 * AppResult untouched.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository

/** Loads search suggestions. */
class LoadApplicationCenterSearchSuggestionsUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * The strings come back as the repository gives them, with no ranking or filtering here.
     */
    suspend operator fun invoke(): AppResult<List<String>> = repository.loadSearchSuggestions()
}
