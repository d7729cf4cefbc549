package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalDocument
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.entitlement.ProFeature

// The Pro screen layout: the page background, the scrolling content column with its
// notices and comparison sections, and the purchase bar with the operation result dialog.
@Composable
fun ProScreen(
    uiState: EntitlementUiState,
    webGuiCredentialUiState: WebGuiCredentialUiState,
    sourceFeature: ProFeature?,
    onPurchase: () -> Unit,
    onRestore: () -> Unit,
    onRetry: () -> Unit,
    onRequestRefund: () -> Unit,
    onShowManagedInvoices: () -> Unit,
    onOperationFeedbackConsumed: () -> Unit,
    onSetupWebGuiCredential: () -> Unit,
    onDeleteWebGuiCredential: () -> Unit,
    onOpenLegalDocument: (ProLegalDocument) -> Unit,
    topNavigationPadding: Dp = 0.dp,
) {
    val colors = UnraidTheme.colors
    val density = LocalDensity.current
    // Zero means the bar is not measured yet; onSizeChanged on the purchase bar writes its height
    // here, and the padding below is recomputed.
    var purchaseBarHeightPx by remember { mutableStateOf(0) }
    // Keep the scrolling content clear of the purchase bar; use a fallback until it is measured.
    val bottomContentPadding = with(density) {
        // At density 2.0 a 300 px bar gives 150 dp + 20 dp = 170 dp of bottom padding.
        if (purchaseBarHeightPx > 0) purchaseBarHeightPx.toDp() + 20.dp else 154.dp
    }

    // The Box overlays the purchase bar on the full-size column, so the column needs its own
    // bottom padding to stay clear of it.
    Box(modifier = Modifier.fillMaxSize().appPageBackground()) {
        // Padding comes after verticalScroll, so it lies inside the scrolled content and the last
        // item can scroll above the bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = ProHorizontalPadding,
                    top = topNavigationPadding + 12.dp,
                    end = ProHorizontalPadding,
                    bottom = bottomContentPadding,
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ProPermanentHero(uiState.entitlementState)
            sourceFeature?.let { feature ->
                ProSourceFeatureNotice(feature)
            }
            // The credential card is shown only with a Pro entitlement.
            if (isProEntitlement(uiState.entitlementState)) {
                ProWebGuiCredentialCard(
                    webGuiCredentialUiState,
                    onSetupWebGuiCredential,
                    onDeleteWebGuiCredential,
                )
            }
            ProComparisonHeading()
            ProComparisonCard(proComparisonItems())
            ProDataStorageNote()
            uiState.error?.let { reason ->
                ProErrorNotice(reason)
            }
        }

        // Declared after the Column so it draws on top of the scrolling content.
        ProPurchaseBar(
            uiState = uiState,
            onPurchase = onPurchase,
            onRestore = onRestore,
            onRetry = onRetry,
            onRequestRefund = onRequestRefund,
            onShowManagedInvoices = onShowManagedInvoices,
            onOpenLegalDocument = onOpenLegalDocument,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { purchaseBarHeightPx = it.height },
        )
    }

    // The dialog stays up while operationError is non-null; dismissing only reports it through
    // onOperationFeedbackConsumed.
    uiState.operationError?.let { reason ->
        AppOperationResultDialog(
            proErrorMessage(reason),
            onDismiss = onOperationFeedbackConsumed,
        )
    }
}
