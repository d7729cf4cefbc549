/*
 * Pairs a container id with its name; visible only within this file.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

private data class DockerRemovalRequest(
    val containerId: String,
    val containerName: String,
)
