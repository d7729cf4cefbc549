/*
 * Pairs a status's localized string resource with the color it is drawn in.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.StringResource

internal data class ApplicationCenterStatusPresentation(
    val label: StringResource,
    val color: Color,
)
