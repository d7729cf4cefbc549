/*
 * Holds a model string and an image data URL, either of which may be null.
 */
package com.talmeza.shared.data.repository

internal data class ResolvedDashboardCaseModel(
    val model: String?,
    val imageDataUrl: String?,
)
