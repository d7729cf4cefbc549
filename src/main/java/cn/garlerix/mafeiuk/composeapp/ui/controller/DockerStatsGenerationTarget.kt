/*
 * Pairs a Long generation number with a nullable DockerStatsTarget, and equality compares both
 * fields.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal data class DockerStatsGenerationTarget(
    val generation: Long,
    val target: DockerStatsTarget?
)
