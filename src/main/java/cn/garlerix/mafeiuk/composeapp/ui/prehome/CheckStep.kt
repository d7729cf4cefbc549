/*
 * One check row's title, subtitle and status, each held as a plain string.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

internal data class CheckStep(
    val title: String,
    val subtitle: String,
    val status: String,
)
