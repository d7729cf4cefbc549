/*
 * Holds the GraphQL data payload, and vms stays null when that key is missing.
 */
package com.talmeza.shared.data.dto.vm

import kotlinx.serialization.Serializable

@Serializable
data class VmGraphQlData(val vms: VmsRootDto? = null)
