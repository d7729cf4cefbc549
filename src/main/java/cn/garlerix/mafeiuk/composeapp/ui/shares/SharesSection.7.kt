package cn.garlerix.mafeiuk.composeapp.ui.shares

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.appOpaqueSurface
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.shares.ShareItemSummary

/**
 * Card container for the shares screen: fills the available width, and spaces its children by
 * verticalSpacing, 12.dp unless the caller overrides it.
 */
@Composable
private fun SharesSurface(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    verticalSpacing: Dp = 12.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Read once per composition, so the fallback color follows the active UnraidTheme rather than
    // a fixed palette.
    val colors = UnraidTheme.colors
    val shape = RoundedCornerShape(16.dp)
    // The order matters: the surface is applied before padding, so contentPadding insets the
    // children inside the rounded, filled area instead of shrinking the card itself.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .appOpaqueSurface(
                    shape = shape,
                    fallbackColor = colors.card,
                ).padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

@Composable
private fun SharesMessageCard(message: String) {
    // Padding of 16.dp on all sides, which matches the default of SharesSurface.
    SharesSurface(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
    ) {
        Text(
            text = message,
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

// A share counts as encrypted unless its LUKS status is missing, blank, "0" or "none".
private fun ShareItemSummary.isEncrypted(): Boolean =
    !luksStatus.isNullOrBlank() && luksStatus != "0" && !luksStatus.equals("none", ignoreCase = true)
