/*
 * Top-level GraphQL reply, where data and errors each become null when absent.
 */
package com.talmeza.shared.data.dto.vm

import kotlinx.serialization.Serializable

@Serializable
data class VmGraphQlResponse(
    val data: VmGraphQlData? = null,
    val errors: List<VmGraphQlErrorDto>? = null,
)
