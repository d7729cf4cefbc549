/*
 * Names VM states and parses raw strings into them.
 */
package com.talmeza.shared.domain.vm

enum class VmState {
  NOSTATE,
  RUNNING,
  IDLE,
  PAUSED,
  SHUTDOWN,
  SHUTOFF,
  CRASHED,
  PMSUSPENDED,
  UNKNOWN,
  ;

  companion object {
    /**
     * Matches the exact, case-sensitive name, so null or unmatched text such as "running" gives
     * UNKNOWN.
     */
    fun from(rawValue: String?): VmState {
      return VmState.entries.firstOrNull { it.name == rawValue } ?: UNKNOWN
    }
  }
}
