/*
 * One discover section and its items; catalog category and sort order stay null unless set,
 * subtitle defaults empty.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterDiscoverSection(
    val id: String,
    val title: String,
    val subtitle: String = "",
    val catalogCategoryId: String? = null,
    val catalogSortOrder: ApplicationCenterSortOrder? = null,
    val items: List<ApplicationCenterItem>,
)
