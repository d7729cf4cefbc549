/*
 * The same label, value and optional progress shape, visible only within this file.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

private data class GpuCardMetric(
    val label: String,
    val value: String,
    val progress: Float? = null
)
