/*
 * Holds one server id. As a data class, two targets are equal when their serverId strings match.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal data class DockerStatsTarget(
    val serverId: String,
)
