/*
 * Carries width, height and an x/y offset, with both offsets defaulting to zero.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

data class DashboardResizePreview(
    val width: Float,
    val height: Float,
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
)
