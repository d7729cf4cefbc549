/*
 * Equality covers id, text and isLayer, so matching lines compare equal.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

data class DockerCreateProgressLine(
    val id: String,
    val text: String,
    val isLayer: Boolean
)
