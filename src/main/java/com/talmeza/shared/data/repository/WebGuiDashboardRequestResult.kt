/*
 * Wraps a single request value; out T makes the wrapper covariant.
 */
package com.talmeza.shared.data.repository

internal data class WebGuiDashboardRequestResult<out T>(
    val value: T,
)
