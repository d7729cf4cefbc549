/*
 * Result of a completed container action, carrying its id and name; the sealed variants add their
 * own details.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.domain.docker.DockerControlAction

sealed interface DockerActionSuccess {
  val containerId: String
  val containerName: String

  data class Control(
    override val containerId: String,
    val action: DockerControlAction,
    override val containerName: String,
  ) : DockerActionSuccess

  /**
   * Removal adds a withImage flag beside the shared id and name.
   */
  data class Removal(
    override val containerId: String,
    override val containerName: String,
    val withImage: Boolean,
  ) : DockerActionSuccess
}
