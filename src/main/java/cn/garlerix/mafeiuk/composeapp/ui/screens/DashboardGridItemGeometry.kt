/*
 * Gives one grid item's width and height, and whether it spans two columns.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

private data class DashboardGridItemGeometry(
    val width: Int,
    val height: Int,
    val spansTwoColumns: Boolean,
)
