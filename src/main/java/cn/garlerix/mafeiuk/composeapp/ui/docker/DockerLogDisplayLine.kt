/*
 * Holds one displayed Docker log line: id, timestamp, message.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

data class DockerLogDisplayLine(
    val id: Long,
    val timestamp: String,
    val message: String,
)
