package cn.garlerix.mafeiuk.composeapp.ui.screens

/**
 * One row comparing a capability's free and pro values as display text.
 */
private data class ProComparisonItem(
    val capability: String,
    val freeValue: String,
    val proValue: String,
)
