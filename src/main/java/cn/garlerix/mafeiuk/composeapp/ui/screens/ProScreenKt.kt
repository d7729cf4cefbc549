/*
 * Builds the bottom purchase bar of the Pro screen from a single EntitlementUiState. The price
 * summary and the primary gradient button share the top row, and proPrimaryAction picks the
 * button's action from the state and the purchase, retry and refund callbacks. Whenever the action
 * state is anything but IDLE, the inline restore and invoice links are disabled. The section under
 * the top row depends on the entitlement state: active Pro gets two rows of links, preview gets
 * none, and every other state gets one row.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProActionState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalDocument
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.entitlement.EntitlementState
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.pro_managed_invoices
import melnoto.composeapp.generated.resources.pro_restore_purchase

// The bottom purchase bar that lays out the price, the primary button and the inline links
// for the current entitlement state.
@Composable
internal fun ProPurchaseBar(
    uiState: EntitlementUiState,
    onPurchase: () -> Unit,
    onRestore: () -> Unit,
    onRetry: () -> Unit,
    onRequestRefund: () -> Unit,
    onShowManagedInvoices: () -> Unit,
    onOpenLegalDocument: (ProLegalDocument) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = UnraidTheme.colors
    // Only the top corners are rounded and the bottom stays square. The same shape drives both the
    // shadow and the clip so their outlines match.
    val purchaseShape = RoundedCornerShape(bottomStart = 0.dp, bottomEnd = 0.dp, topStart = 12.dp, topEnd = 12.dp)
    // Any ProActionState other than IDLE counts as busy. The flag disables the inline links below
    // and is also handed to proPrimaryAction.
    val actionInProgress = uiState.action != ProActionState.IDLE
    val primaryAction = proPrimaryAction(
        uiState = uiState,
        actionInProgress = actionInProgress,
        onPurchase = onPurchase,
        onRetry = onRetry,
        onRequestRefund = onRequestRefund
    )
    // The black shadow uses alpha 0.30 in dark theme and 0.10 otherwise, applied to both the
    // ambient and spot colors.
    val shadowAlpha = if (isSystemInDarkTheme()) 0.30f else 0.10f
    // Modifier order matters here. The shadow comes before the clip so it is drawn outside the
    // clipped area, the clip comes before the background so the card color follows the rounded
    // corners, and the padding comes last so it only insets the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 12.dp,
                shape = purchaseShape,
                ambientColor = Color.Black.copy(alpha = shadowAlpha),
                spotColor = Color.Black.copy(alpha = shadowAlpha)
            )
            .clip(purchaseShape)
            .background(colors.card)
            .padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The price summary has a fixed 116dp width, and the button's weight(1f) takes
            // whatever width remains after the 14dp gap.
            ProPriceSummary(
                uiState = uiState,
                modifier = Modifier.width(116.dp)
            )
            ProGradientButton(
                action = primaryAction,
                modifier = Modifier.weight(1f)
            )
        }

        // Only PRO_ACTIVE shows the managed invoices link and puts the legal links on their own
        // right-aligned row. PRO_PREVIEW falls through to nothing.
        when (uiState.entitlementState) {
            EntitlementState.PRO_ACTIVE -> {
                Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ProInlineAction(stringResource(Res.string.pro_restore_purchase), enabled = !actionInProgress, onClick = onRestore)
                        ProInlineAction(stringResource(Res.string.pro_managed_invoices), enabled = !actionInProgress, onClick = onShowManagedInvoices)
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        ProLegalLinks(onOpenLegalDocument)
                    }
                }
            }

            EntitlementState.PRO_PREVIEW -> Unit
            else -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ProInlineAction(stringResource(Res.string.pro_restore_purchase), enabled = !actionInProgress, onClick = onRestore)
                    // The weighted spacer absorbs the leftover width, pushing the legal links to
                    // the end of the row while restore stays at the start.
                    Spacer(Modifier.weight(1f))
                    ProLegalLinks(onOpenLegalDocument)
                }
            }
        }
    }
}
