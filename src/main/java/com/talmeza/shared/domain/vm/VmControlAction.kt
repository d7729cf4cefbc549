/*
 * Lists the VM control actions that ControlVmUseCase maps onto repository calls.
 */
package com.talmeza.shared.domain.vm

enum class VmControlAction {
  START,
  STOP,
  PAUSE,
  RESUME,
  REBOOT,
  FORCE_STOP,
  RESET,
}
