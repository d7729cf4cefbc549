/*
 * Describes each action that waits on user confirmation, one case per kind of target, each
 * carrying the identifiers and parameters that the action needs.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.docker.DockerBatchUpdateScope
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.vm.VmControlAction

sealed interface AppActionConfirmationRequest {
    data class Array(val desiredState: ArrayDesiredState) : AppActionConfirmationRequest
    data class Vm(val vmId: String, val action: VmControlAction) : AppActionConfirmationRequest
    data class Docker(val containerId: String, val action: DockerControlAction) : AppActionConfirmationRequest
    /**
     * Carries container names along with the scope, so the request itself lists the containers it
     * covers.
     */
    data class DockerBatchUpdate(
        val scope: DockerBatchUpdateScope,
        val containerNames: List<String>,
    ) : AppActionConfirmationRequest
    /**
     * isAccountOnly defaults to false, so callers that omit it get that case.
     */
    data class ServerDelete(
        val serverId: String,
        val serverName: String,
        val isActive: Boolean,
        val isAccountOnly: Boolean = false,
    ) : AppActionConfirmationRequest
}
