/*
 * Selection-mode flag plus the selected ids, off and empty by default.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

data class DockerSelectionState(
  val enabled: Boolean = false,
  val selectedIds: Set<String> = emptySet(),
)
