package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

/**
 * Header cell with a bold title over a smaller caption in the same color at 90% alpha; showAccent
 * also makes the caption Medium weight.
 */
@Composable
private fun ProComparisonHeaderCell(
    title: String,
    supporting: String,
    color: Color,
    modifier: Modifier,
    showAccent: Boolean = false
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = title,
            color = color,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )
        Text(
            text = supporting,
            color = color.copy(alpha = 0.9f),
            fontSize = 9.sp,
            fontWeight = if (showAccent) FontWeight.Medium else FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 13.sp
        )
        if (showAccent) {
            // Thin gradient underline marking the accented column
            Spacer(Modifier.height(2.dp))
            // The underline stays 65dp wide whatever the column width, and its transparent ends
            // make it fade out on both sides.
            Box(
                modifier = Modifier
                    .width(65.dp)
                    .height(2.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color.Transparent, Color(0xFFFF681A), Color.Transparent)
                        ),
                        RoundedCornerShape(1.dp)
                    )
            )
        }
    }
}

@Composable
private fun ProComparisonRow(item: ProComparisonItem, proColor: Color) {
    val colors = UnraidTheme.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProComparisonText(
            text = item.capability,
            color = colors.textPrimary,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(0.72f),
            textAlign = TextAlign.Start
        )
        ProComparisonText(
            text = item.freeValue,
            color = colors.textSecondary,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.weight(1f)
        )
        ProComparisonText(
            text = item.proValue,
            color = proColor,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(1.08f)
        )
    }
}
