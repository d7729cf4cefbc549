package com.talmeza.shared.data.dto.vm

import kotlinx.serialization.Serializable

/**
 * The vms object of the VmSummary query; domains may be absent.
 */
@Serializable
data class VmsRootDto(
    val domains: List<VmDomainDto>? = null,
)
