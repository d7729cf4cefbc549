/*
 * Fetches the category list by delegating to the repository's loadCategories and returning its
 * AppResult untouched.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterCategory
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository

/** Loads the available categories. */
class LoadApplicationCenterCategoriesUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * No parameters, so this call cannot ask for a refresh or narrow the list.
     */
    suspend operator fun invoke(): AppResult<List<ApplicationCenterCategory>> =
        repository.loadCategories()
}
