package cn.garlerix.mafeiuk.composeapp.ui.shares

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

@Composable
private fun SharesProtocolMetric(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Kept to a single line with an ellipsis so a long protocol label cannot wrap and push the row
    // taller than its neighbours.
    Text(
        text = text,
        style = MaterialTheme.typography.labelLarge,
        color = UnraidTheme.colors.textPrimary,
        fontWeight = FontWeight.Medium,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier,
    )
}

@Composable
private fun SharesOverviewMetric(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
) {
    // Value sits above the label with 2dp between them, both centred so metrics line up when
    // placed side by side.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        modifier = modifier,
    ) {
        Text(
            text = value,
            style = MaterialTheme.typography.titleLarge,
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium,
            color = UnraidTheme.colors.textSecondary,
        )
    }
}

@Composable
private fun SharesVerticalDivider() {
    // Fixed at 34dp tall so the divider spans roughly the two stacked texts of an overview metric;
    // it needs a bounded height because a Box with no content would otherwise collapse.
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(34.dp)
            .background(UnraidTheme.colors.cardBorder),
    )
}
