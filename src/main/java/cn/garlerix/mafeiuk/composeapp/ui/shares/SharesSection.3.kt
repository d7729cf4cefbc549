package cn.garlerix.mafeiuk.composeapp.ui.shares

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.shares.SharesSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.shares_metric_cached
import melnoto.composeapp.generated.resources.shares_metric_encrypted
import melnoto.composeapp.generated.resources.shares_metric_total
import melnoto.composeapp.generated.resources.shares_services_title

/**
 * Shows share counts, then optional protocol and service grids; empty lists hide their sections.
 */
@Composable
fun SharesSummaryContent(
    summary: SharesSummary,
    protocolItems: List<String>,
    serviceItems: List<String>
) {
    // Id of the share whose details are currently expanded.
    var expandedShareId by rememberSaveable { mutableStateOf<String?>(null) }

    SharesSurface {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The three counts share the row equally through weight(1f), with dividers between
            // them taking only their own width.
            SharesOverviewMetric(
                value = summary.totalCount.toString(),
                label = stringResource(Res.string.shares_metric_total),
                modifier = Modifier.weight(1f)
            )
            SharesVerticalDivider()
            SharesOverviewMetric(
                value = summary.cachedCount.toString(),
                label = stringResource(Res.string.shares_metric_cached),
                modifier = Modifier.weight(1f)
            )
            SharesVerticalDivider()
            SharesOverviewMetric(
                value = summary.encryptedCount.toString(),
                label = stringResource(Res.string.shares_metric_encrypted),
                modifier = Modifier.weight(1f)
            )
        }

        // The divider and protocol grid are skipped entirely when the list is empty, so no stray
        // divider appears under the metrics.
        if (protocolItems.isNotEmpty()) {
            // Protocol entries are laid out three per row; chunked leaves the last chunk shorter
            // when the count is not a multiple of 3.
            val protocolRows = protocolItems.chunked(3)
            HorizontalDivider(color = UnraidTheme.colors.cardBorder)
            protocolRows.forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    rowItems.forEach { item ->
                        SharesProtocolMetric(item, Modifier.weight(1f))
                    }
                    // Pads a short final row with empty weighted boxes so every protocol cell
                    // keeps one third of the width; 7 items give rows of 3, 3 and 1, and the last
                    // row gets 2 fillers.
                    repeat(3 - rowItems.size) {
                        Box(modifier = Modifier.weight(1f))
                    }
                }
            }
        }

        // The services heading only shows when there is at least one service line to list under
        // it.
        if (serviceItems.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(Res.string.shares_services_title),
                    color = UnraidTheme.colors.textPrimary,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold
                )
                // Service entries go two per row, so an odd count leaves a single item in the last
                // chunk.
                val serviceRows = serviceItems.chunked(2)
                serviceRows.forEach { rowItems ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        rowItems.forEach { item ->
                            SharesInlineMetaText(
                                text = item,
                                modifier = Modifier.weight(1f)
                            )
                        }
                        // A lone last service item would otherwise stretch across the full row;
                        // the empty box keeps it at half width, level with the column above.
                        if (rowItems.size == 1) {
                            Box(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}
