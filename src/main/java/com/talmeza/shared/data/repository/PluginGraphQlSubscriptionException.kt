/*
 * Wraps an AppError in a throwable exception that exposes it through its error property.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError

internal class PluginGraphQlSubscriptionException(
    val error: AppError,
) : Exception()
