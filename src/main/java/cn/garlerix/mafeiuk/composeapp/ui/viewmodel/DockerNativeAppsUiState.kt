/*
 * Groups resolutions keyed by container id, an optional picker and a launch-failure flag,
 * defaulting to empty, null and false.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.domain.docker.nativeapp.DockerNativeAppResolution

data class DockerNativeAppsUiState(
  val resolutionsByContainerId: Map<String, DockerNativeAppResolution> = emptyMap(),
  val picker: DockerNativeAppPickerState? = null,
  val launchFailed: Boolean = false,
)
