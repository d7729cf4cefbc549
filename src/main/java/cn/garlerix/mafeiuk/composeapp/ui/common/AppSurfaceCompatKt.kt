/*
 * Adds a Modifier extension that clips to a shape, fills it with a background color and can
 * outline it with a 1 dp border.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

fun Modifier.appSurface(
    shape: Shape = RoundedCornerShape(12.dp),
    background: Color = Color.White,
    stroke: Color? = null
): Modifier =
    this
        .clip(shape)
        .background(background)
        .then(if (stroke != null && stroke.alpha > 0f) Modifier.border(width = 1.dp, color = stroke, shape = shape) else Modifier)
