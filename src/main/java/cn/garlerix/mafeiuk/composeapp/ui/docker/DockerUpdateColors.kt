/*
 * Groups the Docker update screen's colours for the modal, log panel, status tones, hints and
 * buttons into one value.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.ui.graphics.Color

/**
 * Private, so it is visible only in this file; as a data class it offers copy() for building
 * variants from a base palette.
 */
private data class DockerUpdateColors(
    val modalSurface: Color,
    val modalBorder: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val divider: Color,
    val glassSurface: Color,
    val glassBorder: Color,
    val brandPrimary: Color,
    val logSurface: Color,
    val logBorder: Color,
    val logText: Color,
    val logTimestamp: Color,
    val success: Color,
    val warning: Color,
    val danger: Color,
    val hintSurface: Color,
    val hintBorder: Color,
    val secondaryButtonSurface: Color,
    val primaryButtonText: Color
)
