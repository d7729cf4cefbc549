/*
 * Declares the suspend VM operations that the use cases call, each returning an AppResult.
 */
package com.talmeza.shared.domain.vm

import com.talmeza.shared.common.model.AppResult

/**
 * VM data operations used by the domain use-cases.
 */
interface VmRepository {
  suspend fun getVmSummary(): AppResult<VmSummary>

  /**
   * Each control call takes a VM id and yields an AppResult of Boolean; ControlVmUseCase picks one
   * of these seven by action.
   */
  suspend fun startVm(vmId: String): AppResult<Boolean>

  suspend fun stopVm(vmId: String): AppResult<Boolean>

  suspend fun pauseVm(vmId: String): AppResult<Boolean>

  suspend fun resumeVm(vmId: String): AppResult<Boolean>

  suspend fun rebootVm(vmId: String): AppResult<Boolean>

  suspend fun forceStopVm(vmId: String): AppResult<Boolean>

  suspend fun resetVm(vmId: String): AppResult<Boolean>
}
