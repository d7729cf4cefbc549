/*
 * Mutable record of one web GUI update for a container, with dismissed and terminal flags.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal data class ActiveWebGuiUpdate(
    val id: Long,
    val containerId: String,
    val containerName: String,
    val writeOperationToken: Long,
    var dismissed: Boolean = false,
    var terminal: Boolean = false
)
