package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.entitlement.ProFeature
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.pro_comparison_supporting
import melnoto.composeapp.generated.resources.pro_comparison_title
import melnoto.composeapp.generated.resources.pro_source_feature_required

// Shared shape for the cards on the Pro screen.
private val ProCardShape = RoundedCornerShape(18.dp)

@Composable
private fun ProSourceFeatureNotice(feature: ProFeature) {
    // Clip comes before background so the soft fill follows the rounded corners, and padding comes
    // after so the fill also covers the padded area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(ProCardShape)
            .background(UnraidTheme.colors.brandPrimarySoft)
            .padding(horizontal = 13.dp, vertical = 11.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The resource is formatted with the feature label, so its text needs a placeholder for
        // that argument.
        Text(
            text = stringResource(Res.string.pro_source_feature_required, proFeatureLabel(feature)),
            color = UnraidTheme.colors.textPrimary,
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Title sits over supporting text, spaced 1dp apart so the two read as one heading.
 */
@Composable
private fun ProComparisonHeading() {
    Column(
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Line height is 1.5 times the font size: 18sp × 1.5 = 27sp.
        Text(
            text = stringResource(Res.string.pro_comparison_title),
            color = UnraidTheme.colors.textPrimary,
            fontSize = 18.sp,
            lineHeight = 27.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = stringResource(Res.string.pro_comparison_supporting),
            color = UnraidTheme.colors.textSecondary,
            fontSize = 11.sp,
            lineHeight = 17.sp
        )
    }
}
