/*
 * Holds a visibility flag and a nullable summary server id, and equality compares both fields.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal data class DockerStatsOwnerState(
    val visible: Boolean,
    val summaryServerId: String?
)
