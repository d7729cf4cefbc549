/*
 * Bundles an item with its description, support links, and optional download count and trend
 * label.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterDetail(
    val item: ApplicationCenterItem,
    val description: String,
    val supportLinks: List<ApplicationCenterSupportLink>,
    val totalDownloads: Long? = null,
    val trendLabel: String? = null,
)
