/*
 * Picker for one container: candidate apps, the selected catalog id and a save-as-default flag.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.domain.docker.nativeapp.NativeAppCandidate

data class DockerNativeAppPickerState(
  val containerId: String,
  val candidates: List<NativeAppCandidate>,
  val selectedCatalogId: String,
  val saveAsDefault: Boolean,
)
