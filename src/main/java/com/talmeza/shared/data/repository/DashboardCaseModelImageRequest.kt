/*
 * Pairs an image URL with a boolean sameServerOrigin flag for the request.
 */
package com.talmeza.shared.data.repository

internal data class DashboardCaseModelImageRequest(
    val url: String,
    val sameServerOrigin: Boolean,
)
