/*
 * Pairs a dashboard card with its measured placeable, size and two-column flag; private, so
 * visible only inside this file.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.ui.layout.Placeable
import com.talmeza.shared.domain.dashboard.DashboardCard

private data class MeasuredDashboardCard(
    val card: DashboardCard,
    val width: Int,
    val height: Int,
    val spansTwoColumns: Boolean,
    val placeable: Placeable,
)
