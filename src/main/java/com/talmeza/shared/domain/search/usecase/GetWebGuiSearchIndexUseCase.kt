/*
 * Exposes the search index to callers as a single invocable step that returns the repository's
 * result unchanged.
 */
package com.talmeza.shared.domain.search.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.search.WebGuiSearchEntry
import com.talmeza.shared.domain.search.WebGuiSearchRepository

class GetWebGuiSearchIndexUseCase(
    private val repository: WebGuiSearchRepository
) {
    suspend operator fun invoke(): AppResult<List<WebGuiSearchEntry>> =
        repository.getIndex()
}
