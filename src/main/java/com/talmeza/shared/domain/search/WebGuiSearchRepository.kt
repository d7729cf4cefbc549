package com.talmeza.shared.domain.search

import com.talmeza.shared.common.model.AppResult

/**
 * getIndex returns an AppResult, so failures come back as a value, not an exception.
 */
interface WebGuiSearchRepository {
    /** Returns the WebGUI search index. */
    suspend fun getIndex(): AppResult<List<WebGuiSearchEntry>>
}
