package cn.garlerix.mafeiuk.composeapp.ui.screens

/**
 * A null progress means the metric shows only its value, with no bar.
 */
private data class ExtendedMetric(
    val label: String,
    val value: String,
    val progress: Float? = null
)
