/*
 * Holds the control paddings for a Docker page plus extra content insets that default to 58 dp and
 * 124 dp.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DockerPageLayout(
    val controlsTopPadding: Dp,
    val controlsBottomPadding: Dp,
    val additionalTopContentPadding: Dp = 58.dp,
    val additionalBottomContentPadding: Dp = 124.dp
)
