/*
 * Groups a dialog surface's container color, border color and shadow elevation in dp.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class AppDialogSurfaceStyle(
    val containerColor: Color,
    val borderColor: Color,
    val shadowElevation: Dp,
)
