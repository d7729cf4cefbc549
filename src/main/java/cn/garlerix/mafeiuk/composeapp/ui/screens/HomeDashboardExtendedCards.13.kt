package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dashboard.DashboardCardSize

// Primary metric with an optional single-line supporting text below it.
@Composable
private fun ExtendedPrimaryMetric(value: String, supporting: String = "", compact: Boolean = false) {
    HomePrimaryMetric(value, compact)
    // Whitespace-only text counts as absent, so no empty line takes space.
    if (supporting.isNotBlank()) Text(supporting, style = MaterialTheme.typography.bodySmall, color = UnraidTheme.colors.textSecondary, overflow = TextOverflow.Ellipsis, maxLines = 1)
}

// Labelled metric rows with optional progress bars; medium cards show three rows, other sizes six.
@Composable
private fun ExtendedMetricList(entries: List<ExtendedMetric>, size: DashboardCardSize) {
    // Entries past the limit are dropped without any indicator; a shorter list is shown whole.
    entries.take(if (size == DashboardCardSize.M) 3 else 6).forEach { entry ->
        Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                // The weight gives the label only the width the value leaves, so a long label is
                // ellipsized while the value keeps its full text on one line.
                Text(entry.label, modifier = Modifier.weight(1f), color = UnraidTheme.colors.textSecondary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodySmall)
                Text(entry.value, color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold, maxLines = 1, style = MaterialTheme.typography.bodySmall)
            }
            // A null progress draws no bar.
            entry.progress?.let { HomeProgressBar(it) }
        }
    }
}
