/*
 * Shows a bottom sheet over a dimmed scrim that lists dashboard cards. Tapping a card that is not
 * yet enabled reports it through onAdd, and tapping outside the panel calls onDismiss.
 * HomeDashboardAddCardPage draws the scrim and the panel, then passes the inputs to
 * DashboardAddCardRows, which draws one row per card with its size labels. The file also has a
 * list helper that returns a copy with two cards swapped, and a remembered HomeDashboardEditState
 * tied to the given settings.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_dashboard_add_card
import melnoto.composeapp.generated.resources.home_dashboard_card_size_l
import melnoto.composeapp.generated.resources.home_dashboard_card_size_m
import melnoto.composeapp.generated.resources.home_dashboard_card_size_s

@Composable
fun HomeDashboardAddCardPage(
    cards: List<DashboardCard>,
    enabledCards: Set<DashboardCard>,
    availableSizes: Map<DashboardCard, Set<DashboardCardSize>>,
    onAdd: (DashboardCard) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = UnraidTheme.colors
    val panelShape = RoundedCornerShape(26.dp)
    // The full-screen scrim calls onDismiss for every tap that the panel below does not consume.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.18f))
            .clickable(onClick = onDismiss),
    ) {
        // Modifier order matters here. The height fraction, insets and outer padding come before
        // shadow and clip, so the rounded shadow follows the shrunken panel. On an 800dp-tall
        // screen the panel starts at 544dp before insets and padding reduce it.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(0.68f)
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .shadow(24.dp, panelShape)
                .clip(panelShape)
                .background(colors.pageBackground.copy(alpha = 0.96f))
                .border(0.5.dp, colors.cardBorder.copy(alpha = 0.72f), panelShape)
                // Swallows taps on the panel so they don't reach the dismissing scrim
                .clickable(onClick = {})
                .padding(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 14.dp),
        ) {
            // The top bar is decorative only and has no drag gesture. The 999dp corner radius
            // rounds its ends fully.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(width = 32.dp, height = 4.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(colors.textTertiary.copy(alpha = 0.42f)),
            )
            Text(
                text = stringResource(Res.string.home_dashboard_add_card),
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                color = colors.textPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            HorizontalDivider(
                thickness = 0.5.dp,
                color = colors.cardBorder.copy(alpha = 0.42f),
            )
            // weight(1f) gives the list the height left after the handle, title and divider, so
            // long lists scroll inside the panel.
            DashboardAddCardRows(
                cards = cards,
                enabledCards = enabledCards,
                availableSizes = availableSizes,
                onAdd = onAdd,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 12.dp),
            )
        }
    }
}

/**
 * Cards keep the caller's order. Cards in enabledCards are still shown, but greyed and not
 * clickable.
 */
@Composable
private fun DashboardAddCardRows(
    cards: List<DashboardCard>,
    enabledCards: Set<DashboardCard>,
    availableSizes: Map<DashboardCard, Set<DashboardCardSize>>,
    onAdd: (DashboardCard) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = UnraidTheme.colors
    // Only S, M and L have labels. Any other size is dropped by the mapNotNull below.
    val sizeLabels = mapOf(
        DashboardCardSize.S to stringResource(Res.string.home_dashboard_card_size_s),
        DashboardCardSize.M to stringResource(Res.string.home_dashboard_card_size_m),
        DashboardCardSize.L to stringResource(Res.string.home_dashboard_card_size_l),
    )
    val groupShape = RoundedCornerShape(18.dp)
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .clip(groupShape)
            .background(colors.card.copy(alpha = 0.94f))
            .border(0.5.dp, colors.cardBorder.copy(alpha = 0.48f), groupShape),
        contentPadding = PaddingValues(vertical = 2.dp),
    ) {
        // Rows are keyed by card.name, so names must be unique within cards. LazyColumn rejects
        // duplicate keys at runtime.
        itemsIndexed(cards, key = { _, card -> card.name }) { index, card ->
            val canAdd = card !in enabledCards
            // A card missing from availableSizes yields an empty string, and then no subtitle is
            // drawn. For sizes {S, L} the text is the S label, " / ", then the L label, in the
            // set's iteration order.
            val sizesText = availableSizes[card].orEmpty()
                .mapNotNull { sizeLabels[it] }
                .joinToString(" / ")
            // With canAdd false the clickable is disabled, so onAdd is never called for an
            // already-enabled card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = canAdd) { onAdd(card) }
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = card.name,
                        color = if (canAdd) colors.textPrimary else colors.textTertiary,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    if (sizesText.isNotEmpty()) {
                        Text(
                            text = sizesText,
                            color = colors.textTertiary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            // Dividers go only between rows. For three cards, lastIndex is 2, so dividers follow
            // the rows at index 0 and 1.
            if (index < cards.lastIndex) {
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = colors.cardBorder.copy(alpha = 0.42f),
                )
            }
        }
    }
}

/**
 * indexOf finds the first match, so with duplicates only the first occurrence of each card moves.
 * For example, [A, B, C].swap(A, C) gives [C, B, A].
 */
internal fun List<DashboardCard>.swap(
    first: DashboardCard,
    second: DashboardCard,
): List<DashboardCard> {
    val firstIndex = indexOf(first)
    val secondIndex = indexOf(second)
    // When either card is absent, or both are the same element, the receiver itself is returned
    // unchanged rather than a copy.
    if (firstIndex < 0 || secondIndex < 0 || firstIndex == secondIndex) return this
    // The swap works on a fresh mutable copy, so the receiver list is never modified.
    return toMutableList().apply {
        this[firstIndex] = second
        this[secondIndex] = first
    }
}

/**
 * remember is keyed on settings, so a new HomeDashboardEditState is built whenever a settings
 * value arrives that is not equal to the previous one, and the old instance is dropped. An equal
 * settings value keeps the existing state across recompositions.
 */
@Composable
internal fun rememberHomeDashboardEditState(settings: DashboardLayoutSettings): HomeDashboardEditState =
    remember(settings) {
        HomeDashboardEditState(
            settings
        )
    }
