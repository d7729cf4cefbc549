/*
 * Same paging shape as ParsedApplicationCenterPage, but counts repositories and holds
 * ApplicationCenterRepositoryItem entries.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.appcenter.ApplicationCenterRepositoryItem

data class ParsedApplicationCenterRepositoryPage(
    val pageNumber: Int,
    val pageSize: Int,
    val totalRepositories: Int,
    val items: List<ApplicationCenterRepositoryItem>
)
