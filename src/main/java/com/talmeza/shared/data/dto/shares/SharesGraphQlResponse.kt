/*
 * Holds a decoded shares GraphQL reply; data and errors default to null when absent.
 */
package com.talmeza.shared.data.dto.shares

import kotlinx.serialization.Serializable

@Serializable
data class SharesGraphQlResponse(
    val data: SharesGraphQlData? = null,
    val errors: List<SharesGraphQlErrorDto>? = null,
)
