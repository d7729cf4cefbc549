/*
 * Groups one server's id and name with the VM domains it reports.
 */
package com.talmeza.shared.domain.vm

data class VmSummary(
  val serverId: String,
  val serverName: String,
  val domains: List<VmDomainSummary>,
)
