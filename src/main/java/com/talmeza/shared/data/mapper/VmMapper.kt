/*
 * Maps the VM root DTO to a VmSummary for one server, converting each domain and sorting the
 * domains by lowercase name.
 */
package com.talmeza.shared.data.mapper

import com.talmeza.shared.data.dto.vm.VmDomainDto
import com.talmeza.shared.data.dto.vm.VmsRootDto
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.vm.VmDomainSummary
import com.talmeza.shared.domain.vm.VmState
import com.talmeza.shared.domain.vm.VmSummary

fun VmsRootDto.toVmSummary(serverProfile: ServerProfile): VmSummary {
    return VmSummary(
        serverId = serverProfile.id,
        serverName = serverProfile.name,
        domains = domains.orEmpty()
            .map { it.toVmDomainSummary() }
            .sortedBy { it.name.lowercase() }
    )
}

/**
 * A null name becomes an empty string, which sorts first, and iconUrl is always left null here.
 */
fun VmDomainDto.toVmDomainSummary(): VmDomainSummary {
    return VmDomainSummary(
        id = id,
        name = name.orEmpty(),
        state = VmState.from(state),
        uuid = uuid,
        iconUrl = null
    )
}
