package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProActionState
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.entitlement.EntitlementState
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.pro_action_checking
import melnoto.composeapp.generated.resources.pro_action_preview
import melnoto.composeapp.generated.resources.pro_active_price_supporting
import melnoto.composeapp.generated.resources.pro_order_and_refund
import melnoto.composeapp.generated.resources.pro_preview_price_supporting
import melnoto.composeapp.generated.resources.pro_price_label
import melnoto.composeapp.generated.resources.pro_price_loading
import melnoto.composeapp.generated.resources.pro_price_unavailable
import melnoto.composeapp.generated.resources.pro_purchase_action
import melnoto.composeapp.generated.resources.pro_retry_verification
import melnoto.composeapp.generated.resources.pro_state_preview
import melnoto.composeapp.generated.resources.pro_store_price_note
import melnoto.composeapp.generated.resources.pro_wordmark

private data class ProPrimaryAction(
    val text: String,
    val enabled: Boolean,
    val emphasized: Boolean,
    val loading: Boolean,
    val onClick: () -> Unit
)

@Composable
private fun ProPriceSummary(
    uiState: EntitlementUiState,
    modifier: Modifier = Modifier
) {
    val colors = UnraidTheme.colors
    val entitlementState = uiState.entitlementState
    /**
     * Outside active and preview, a loaded price wins. With no product, loading or checking shows
     * the loading text, and anything else reads as unavailable.
     */
    val headlineText = when (entitlementState) {
        EntitlementState.PRO_ACTIVE,
        EntitlementState.PRO_PREVIEW -> stringResource(Res.string.pro_wordmark)

        else -> uiState.product?.localizedPrice
            ?: if (uiState.action == ProActionState.LOADING_PRODUCT || entitlementState == EntitlementState.CHECKING) {
                stringResource(Res.string.pro_price_loading)
            } else {
                stringResource(Res.string.pro_price_unavailable)
            }
    }
    /**
     * A price or the wordmark uses 24sp. A loading or unavailable message drops to 14sp, which
     * happens for any other state with no product.
     */
    val headlineSize = when {
        entitlementState == EntitlementState.PRO_ACTIVE ||
            entitlementState == EntitlementState.PRO_PREVIEW -> 24.sp
        uiState.product != null -> 24.sp
        else -> 14.sp
    }
    val supportingText = when (entitlementState) {
        EntitlementState.PRO_ACTIVE -> stringResource(Res.string.pro_active_price_supporting)
        EntitlementState.PRO_PREVIEW -> stringResource(Res.string.pro_preview_price_supporting)
        else -> stringResource(Res.string.pro_store_price_note)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = if (entitlementState == EntitlementState.PRO_PREVIEW) {
                stringResource(Res.string.pro_state_preview)
            } else {
                stringResource(Res.string.pro_price_label)
            },
            color = colors.textSecondary,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 15.sp,
            maxLines = 1,
        )
        Text(
            text = headlineText,
            color = colors.textPrimary,
            fontSize = headlineSize,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 31.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = supportingText,
            color = colors.textSecondary,
            fontSize = 9.sp,
            lineHeight = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

/**
 * This is composable only because stringResource must be read during composition.
 */
@Composable
private fun proPrimaryAction(
    uiState: EntitlementUiState,
    actionInProgress: Boolean,
    onPurchase: () -> Unit,
    onRetry: () -> Unit,
    onRequestRefund: () -> Unit,
): ProPrimaryAction {
    // Shown while an action is in progress or the entitlement is being checked.
    var text = stringResource(Res.string.pro_action_checking)
    // The `when` has no else branch, so adding an EntitlementState value stops this from compiling
    // until the new state gets its own button.
    return when (uiState.entitlementState) {
        EntitlementState.PRO_ACTIVE -> {
            if (!actionInProgress) {
                text = stringResource(Res.string.pro_order_and_refund)
            }
            // While an action runs, the button keeps the checking text, shows loading, and is
            // neither enabled nor emphasized. Otherwise it opens order and refund.
            ProPrimaryAction(text, !actionInProgress, !actionInProgress, actionInProgress, onRequestRefund)
        }

        // Preview is a fixed, disabled but emphasized button. The remembered no-op keeps the same
        // lambda instance across recompositions.
        EntitlementState.PRO_PREVIEW -> ProPrimaryAction(
            text = stringResource(Res.string.pro_action_preview),
            enabled = false,
            emphasized = true,
            loading = false,
            onClick = remember { {} },
        )

        EntitlementState.FREE -> {
            if (!actionInProgress) {
                text = stringResource(Res.string.pro_purchase_action)
            }
            // Purchase stays disabled with no loaded product even when idle, and loses its
            // emphasis too, so the button never invites a tap it would refuse.
            val enabled = !actionInProgress && uiState.product != null
            ProPrimaryAction(text, enabled, enabled, actionInProgress, onPurchase)
        }

        EntitlementState.UNKNOWN -> {
            if (!actionInProgress) {
                text = stringResource(Res.string.pro_retry_verification)
            }
            ProPrimaryAction(text, !actionInProgress, !actionInProgress, actionInProgress, onRetry)
        }

        EntitlementState.CHECKING -> {
            // CHECKING ignores actionInProgress. It always shows the checking text as a disabled,
            // loading button, and the click wired to onRetry cannot fire.
            ProPrimaryAction(text, false, false, true, onRetry)
        }
    }
}
