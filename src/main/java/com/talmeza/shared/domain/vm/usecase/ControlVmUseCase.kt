/*
 * Routes a VM control action to the matching repository call and returns that call's result
 * unchanged.
 */
package com.talmeza.shared.domain.vm.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.domain.vm.VmRepository

class ControlVmUseCase(
  private val vmRepository: VmRepository,
) {
  suspend operator fun invoke(
    vmId: String,
    action: VmControlAction,
  ): AppResult<Boolean> {
    // The when has no else branch, so adding a VmControlAction entry fails compilation here until
    // a branch is added; for example, FORCE_STOP calls forceStopVm with the same id.
    return when (action) {
      VmControlAction.START -> vmRepository.startVm(vmId)
      VmControlAction.STOP -> vmRepository.stopVm(vmId)
      VmControlAction.PAUSE -> vmRepository.pauseVm(vmId)
      VmControlAction.RESUME -> vmRepository.resumeVm(vmId)
      VmControlAction.REBOOT -> vmRepository.rebootVm(vmId)
      VmControlAction.FORCE_STOP -> vmRepository.forceStopVm(vmId)
      VmControlAction.RESET -> vmRepository.resetVm(vmId)
    }
  }
}
