/*
 * Pairs a label and value text with an optional progress, null by default.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal data class ExtendedMetric(
    val label: String,
    val value: String,
    val progress: Float? = null
)
