package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.appCardShape

// Shared layout constants for the pro screen: the horizontal padding and the shapes for hero and card areas.
private val ProHorizontalPadding = 16.dp

/**
 * Aliases appCardShape, so changing that restyles hero and cards together.
 */
private val ProHeroShape = appCardShape

private val ProCardShape = appCardShape
