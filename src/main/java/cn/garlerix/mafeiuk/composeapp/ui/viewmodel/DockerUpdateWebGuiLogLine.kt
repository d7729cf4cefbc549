/*
 * Holds one log line: id and text are required, all other fields default to null.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

data class DockerUpdateWebGuiLogLine(
    val id: Long,
    val key: String? = null,
    val text: String,
    val state: String? = null,
    val progress: String? = null,
)
