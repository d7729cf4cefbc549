/*
 * Builds a Docker page layout from the safe-area insets.
 */
@file:JvmName("DockerPageLayoutKt")

package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Adds 12 dp to each inset, so a 24 dp top inset gives 36 dp, while the content insets keep their
 * defaults.
 */
fun dockerPageLayout(safeTopPadding: Dp, safeBottomPadding: Dp): DockerPageLayout =
    DockerPageLayout(
        controlsTopPadding = safeTopPadding + 12.dp,
        controlsBottomPadding = safeBottomPadding + 12.dp
    )
