/*
 * One page of repository results, carrying the overall total and whether another page follows.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterRepositoryPage(
    val profileId: String,
    val pageNumber: Int,
    val totalRepositories: Int,
    val hasNextPage: Boolean,
    val items: List<ApplicationCenterRepositoryItem>
)
