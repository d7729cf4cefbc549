/*
 * Gives the cursor's horizontal offset and width in Dp.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.ui.unit.Dp

internal data class TerminalCursorGeometry(
    val offsetX: Dp,
    val width: Dp,
)
