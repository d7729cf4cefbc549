package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

private data class ProPrimaryAction(
    val label: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val showProgress: Boolean,
    val emphasized: Boolean,
)

@Composable
private fun ProGradientButton(
    action: ProPrimaryAction,
    modifier: Modifier = Modifier,
) {
    val shape = CircleShape
    /**
     * Modifier order matters here. The shadow comes before the clip, with clip = false, so it
     * draws outside the pill. The clip comes before the background and clickable so the gradient
     * and ripple stay inside the circle shape. Padding comes last, so the whole padded area takes
     * taps.
     */
    Row(
        modifier = modifier
            .heightIn(min = 50.dp)
            .shadow(
                elevation = if (action.emphasized) 5.dp else 0.dp,
                shape = shape,
                clip = false,
                ambientColor = Color(0xFFFF681A).copy(alpha = 0.22f),
                spotColor = Color(0xFFFF681A).copy(alpha = 0.22f),
            )
            .clip(shape)
            .background(
                // Emphasized actions get the warm gradient, others a muted grey one.
                brush = Brush.horizontalGradient(
                    listOf(
                        if (action.emphasized) Color(0xFFFF6418) else Color(0xFFB9BBC1),
                        if (action.emphasized) Color(0xFFFF8533) else Color(0xFFC9CBD0),
                    ),
                ),
            )
            .clickable(
                enabled = action.enabled,
                role = Role.Button,
                onClick = action.onClick,
            )
            .padding(horizontal = 14.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spinner sits beside the label rather than replacing it. Whether the button is
        // clickable depends only on enabled, so callers set it separately.
        if (action.showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(8.dp))
        }
        // With one line and an ellipsis, a long label is cut short instead of growing the button
        // past its minimum height.
        Text(
            text = action.label,
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 23.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun ProInlineAction(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The clip comes before clickable so the ripple is pill-shaped. Zero horizontal padding keeps
    // the text aligned with its neighbours, while 7dp vertical padding enlarges the tap target.
    Text(
        text = text,
        modifier = Modifier
            .clip(CircleShape)
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(horizontal = 0.dp, vertical = 7.dp),
        color = if (enabled) UnraidTheme.colors.brandPrimaryPressed else UnraidTheme.colors.textTertiary,
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 17.sp,
        maxLines = 1,
    )
}
