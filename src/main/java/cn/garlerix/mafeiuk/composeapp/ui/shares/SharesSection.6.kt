package cn.garlerix.mafeiuk.composeapp.ui.shares

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

/**
 * Label-over-value pair. Both lines are capped at one line with an ellipsis, so a long value is
 * cut off instead of growing the row's height.
 */
@Composable
private fun SharesInlineMeta(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    // Left-aligned with a 4.dp gap, so the label sits directly above its value.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.labelMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = value,
            color = UnraidTheme.colors.textPrimary,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun SharesInlineMetaText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Secondary-colored note in bodySmall. It allows two lines before the ellipsis, unlike the
    // single-line value in SharesInlineMeta.
    Text(
        text = text,
        modifier = modifier,
        color = UnraidTheme.colors.textSecondary,
        style = MaterialTheme.typography.bodySmall,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

/**
 * Takes no modifier, so the caller's layout alone decides its placement. It is capped at two lines
 * with an ellipsis.
 */
@Composable
private fun SharesInlineAttribute(
    text: String,
) {
    Text(
        text = text,
        color = UnraidTheme.colors.textSecondary,
        style = MaterialTheme.typography.labelMedium,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
