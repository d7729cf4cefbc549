package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppIconButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.painterResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_home_chevron_right

private val TerminalChrome = Color(0xFF151B24)
private val TerminalMuted = Color(0xFF96A0AE)

/**
 * Pill-shaped key showing a text label. When selected, it gets an 18% brand tint behind
 * brand-coloured text; otherwise it has a transparent background and muted text.
 */
@Composable
private fun TerminalTextKey(
    label: String,
    selected: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val colors = UnraidTheme.colors
    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(horizontal = 1.dp)
            .clip(CircleShape)
            .background(if (selected) colors.brandPrimary.copy(alpha = 0.18f) else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = if (selected) colors.brandPrimary else TerminalMuted,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}

/**
 * The rotation is in degrees and is applied around the icon's centre. The description is the key's
 * only accessible label.
 */
@Composable
private fun TerminalArrowKey(
    rotation: Float,
    description: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    AppIconButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxHeight()
            .padding(horizontal = 1.dp)
            .clip(CircleShape),
        containerColor = TerminalChrome,
    ) {
        // A single chevron drawable serves every direction; it is rotated per key.
        Icon(
            painter = painterResource(Res.drawable.ic_home_chevron_right),
            contentDescription = description,
            modifier = Modifier
                .size(14.dp)
                .graphicsLayer(rotationZ = rotation),
            tint = TerminalMuted,
        )
    }
}
