/*
 * One result page for a profile, query and optional category, with the total count and a next-page
 * flag.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterPage(
    val profileId: String,
    val query: String,
    val categoryId: String?,
    val pageNumber: Int,
    val totalApps: Int,
    val hasNextPage: Boolean,
    val items: List<ApplicationCenterItem>
)
