/*
 * A labelled link that pairs its display text with a URL string.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterSupportLink(
    val label: String,
    val url: String
)
