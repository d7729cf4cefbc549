/*
 * Snapshot of a batch update: an in-progress flag plus optional scope and result, both null by
 * default.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.domain.docker.DockerBatchUpdateResult
import com.talmeza.shared.domain.docker.DockerBatchUpdateScope

data class DockerBatchUpdateState(
  val inProgress: Boolean = false,
  val scope: DockerBatchUpdateScope? = null,
  val result: DockerBatchUpdateResult? = null,
)
