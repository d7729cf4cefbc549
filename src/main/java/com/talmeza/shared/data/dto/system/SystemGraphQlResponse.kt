/*
 * Holds a decoded GraphQL reply; data and errors default to null when either field is absent.
 */
package com.talmeza.shared.data.dto.system

import kotlinx.serialization.Serializable

@Serializable
data class SystemGraphQlResponse(
    val data: SystemGraphQlData? = null,
    val errors: List<SystemGraphQlErrorDto>? = null,
)
