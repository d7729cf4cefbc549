/*
 * Holds one VM's identity and state; uuid and iconUrl default to null.
 */
package com.talmeza.shared.domain.vm

data class VmDomainSummary(
  val id: String,
  val name: String,
  val state: VmState,
  val uuid: String? = null,
  val iconUrl: String? = null,
)
