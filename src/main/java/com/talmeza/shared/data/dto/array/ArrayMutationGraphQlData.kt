/*
 * Holds a mutation reply's array field as raw, untyped JSON, null when absent.
 */
package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ArrayMutationGraphQlData(
    val array: JsonObject? = null
)
