/*
 * Serializable shape of a GraphQL dashboard reply, where absent data or errors become null.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardGraphQlResponse(
    val data: DashboardGraphQlData? = null,
    val errors: List<GraphQlErrorDto>? = null
)
