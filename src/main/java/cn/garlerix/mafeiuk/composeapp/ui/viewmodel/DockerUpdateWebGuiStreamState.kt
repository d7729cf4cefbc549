/*
 * Stream snapshot that starts at revision 0, in phase CONNECTING, with no log lines.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

data class DockerUpdateWebGuiStreamState(
    val revision: Long = 0L,
    val phase: DockerUpdateWebGuiPhase = DockerUpdateWebGuiPhase.CONNECTING,
    val logLines: List<DockerUpdateWebGuiLogLine> = emptyList()
)
