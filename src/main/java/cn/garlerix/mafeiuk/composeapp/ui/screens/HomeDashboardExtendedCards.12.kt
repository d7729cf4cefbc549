package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardCustomTileSummary
import com.talmeza.shared.domain.dashboard.DashboardSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_dashboard_card_unavailable

/**
 * Compiled once here rather than on every recomposition.
 */
private val WHITESPACE_SPLIT_REGEX = Regex("\\s+")

@Composable
internal fun LlmStatsCardBody(
    summary: DashboardSummary,
    size: DashboardCardSize,
) = CustomTileCardBody(tile = summary.customTileFor(DashboardCard.LLM_STATS), size = size)

@Composable
internal fun SuplaPowerCardBody(
    summary: DashboardSummary,
    size: DashboardCardSize,
) = CustomTileCardBody(tile = summary.customTileFor(DashboardCard.SUPLA_POWER), size = size)

/** Size-aware renderer for a custom tile card: the first line becomes the hero
 *  value with its unit, the following lines are listed below it. Shared by the
 *  LLM stats and Supla power cards. */
@Composable
private fun CustomTileCardBody(
    tile: DashboardCustomTileSummary?,
    size: DashboardCardSize,
) {
    val lines = tile?.lines ?: emptyList()
    // A null tile and a tile with no lines both show the unavailable text.
    if (lines.isEmpty()) {
        Text(
            text = stringResource(Res.string.home_dashboard_card_unavailable),
            color = UnraidTheme.colors.textTertiary,
            style = MaterialTheme.typography.bodyMedium,
        )
        return
    }
    val primary = lines.first()
    val leading = primary.leadingMetric()
    // Dropping blanks discards the empty first token that split yields when primary starts with
    // whitespace.
    val words = primary.split(WHITESPACE_SPLIT_REGEX).filter { it.isNotBlank() }
    val heroValue =
        when {
            leading.isNotBlank() -> leading
            // With no leading metric, the last word becomes the hero and the rest its label, e.g.
            // "GPU 45%" gives hero "45%" and supporting "GPU".
            words.size > 1 -> words.last()
            else -> primary
        }
    val heroSupporting =
        when {
            // If leading is not actually a prefix of primary, removePrefix leaves primary
            // unchanged, so the whole line becomes the supporting text.
            leading.isNotBlank() -> primary.removePrefix(leading).trim()
            words.size > 1 -> words.dropLast(1).joinToString(" ")
            else -> ""
        }
    if (size == DashboardCardSize.S) {
        // Small size: only the hero value and its unit label on one short line.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = if (heroSupporting.isBlank()) Arrangement.Center else Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            HomePrimaryMetric(value = heroValue, compact = true)
            if (heroSupporting.isNotBlank()) {
                Text(
                    text = heroSupporting,
                    color = UnraidTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
        return
    }
    // M/L: hero metric, then up to two (M) or seven (L) detail rows.
    ExtendedPrimaryMetric(value = heroValue, supporting = heroSupporting)
    Spacer(Modifier.height(5.dp))
    // Any size other than S and M gets seven rows.
    val maxRows = if (size == DashboardCardSize.M) 2 else 7
    // The first line is already shown as the hero, so detail rows start at the second; take copes
    // with fewer lines than maxRows.
    lines.drop(1).take(maxRows).forEach { line -> ExtendedTextRow(line) }
}
