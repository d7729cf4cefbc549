/*
 * Holds one dashboard card's position and size as integers.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal data class DashboardCardPlacement(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
)
