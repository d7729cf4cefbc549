/*
 * One repository listing entry; iconUrl may be null and isFavourite defaults to false.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterRepositoryItem(
    val id: String,
    val name: String,
    val author: String,
    val summary: String,
    val iconUrl: String?,
    val isFavourite: Boolean = false
)
