package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.entitlement.EntitlementUnavailableReason
import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.pro_data_storage_supporting
import melnoto.composeapp.generated.resources.pro_data_storage_title

private val ProCardShape = RoundedCornerShape(16.dp)

@Composable
private fun ProComparisonText(
    text: String,
    color: Color,
    fontWeight: FontWeight?,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    // Text is capped at two lines and cut with an ellipsis; at 16sp line height that is at most
    // 32sp of text plus the caller's own modifier.
    Text(
        text = text,
        color = color,
        fontSize = 10.5.sp,
        fontWeight = fontWeight,
        textAlign = textAlign,
        lineHeight = 16.sp,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier.padding(horizontal = 2.dp)
    )
}
@Composable
private fun ProDataStorageNote() {
    val colors = UnraidTheme.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .proCardSurface(colors.card, colors.cardShadow, 4.dp)
            .padding(horizontal = 13.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(Res.string.pro_data_storage_title),
            color = colors.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp
        )
        Text(
            text = stringResource(Res.string.pro_data_storage_supporting),
            color = colors.textSecondary,
            fontSize = 10.sp,
            lineHeight = 15.sp
        )
    }
}

@Composable
private fun ProErrorNotice(reason: EntitlementUnavailableReason) {
    val colors = UnraidTheme.colors
    val message = proErrorMessage(reason)
    Text(
        text = message,
        color = colors.statusCritical,
        style = MaterialTheme.typography.bodySmall,
        modifier = Modifier
            .fillMaxWidth()
            .clip(ProCardShape)
            .background(colors.statusCritical.copy(alpha = if (isSystemInDarkTheme()) 0.16f else 0.08f))
            .padding(horizontal = 13.dp, vertical = 10.dp)
    )
}
