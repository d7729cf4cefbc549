package com.talmeza.shared.data.dto.vm

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Reply to a ControlVm mutation; data.vm holds the action's result keyed by the action name.
 */
@Serializable
data class VmMutationGraphQlResponse(
    val data: VmMutationGraphQlData? = null,
    val errors: List<VmGraphQlErrorDto>? = null,
)

/**
 * The vm payload stays an untyped JsonObject, since its single key depends on the action.
 */
@Serializable
data class VmMutationGraphQlData(
    val vm: JsonObject? = null,
)
