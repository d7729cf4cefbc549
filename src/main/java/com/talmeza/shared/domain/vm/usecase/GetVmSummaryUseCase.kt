/*
 * Fetches the VM summary by delegating straight to the repository, passing its AppResult through
 * without change.
 */
package com.talmeza.shared.domain.vm.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.vm.VmRepository
import com.talmeza.shared.domain.vm.VmSummary

class GetVmSummaryUseCase(
  private val vmRepository: VmRepository,
) {
  suspend operator fun invoke(): AppResult<VmSummary> {
    return vmRepository.getVmSummary()
  }
}
