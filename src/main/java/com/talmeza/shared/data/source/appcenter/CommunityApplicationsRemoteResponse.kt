/*
 * Holds a post's raw response body and the URL the request finally resolved to.
 */
package com.talmeza.shared.data.source.appcenter

data class CommunityApplicationsRemoteResponse(
    val body: String,
    val effectiveUrl: String,
)
