/*
 * Lists the four edges a card resize can start from, each paired with the alignment at the middle
 * of that side.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.ui.Alignment

enum class DashboardResizeEdge(val alignment: Alignment) {
    TOP(Alignment.TopCenter),
    RIGHT(Alignment.CenterEnd),
    BOTTOM(Alignment.BottomCenter),
    LEFT(Alignment.CenterStart),
}
