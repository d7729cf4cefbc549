/*
 * Builds the Pro upgrade screen in Compose. ProScreen stacks a scrolling column of cards (hero,
 * optional source-feature notice, Web GUI credential card, comparison table, storage note, error
 * notice) and overlays ProPurchaseBar at the bottom. It measures that bar's height into remembered
 * state so the column's bottom padding keeps the last card scrollable above it. Helpers map
 * EntitlementState and EntitlementUiState to texts, sizes and a ProPrimaryAction, which
 * ProGradientButton renders. Every visible string comes from the generated Res resources through
 * stringResource, so each helper must run inside composition.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCardShape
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
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalDocument
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.entitlement.ProFeature
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import cn.garlerix.mafeiuk.composeapp.ui.common.appLiquidGlassSurface
import com.talmeza.shared.domain.entitlement.EntitlementState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialOperation
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.web_gui_credential_api_key_action
import melnoto.composeapp.generated.resources.web_gui_credential_api_key_body
import melnoto.composeapp.generated.resources.web_gui_credential_api_key_title
import melnoto.composeapp.generated.resources.web_gui_credential_delete_action
import melnoto.composeapp.generated.resources.web_gui_credential_expired_action
import melnoto.composeapp.generated.resources.web_gui_credential_expired_body
import melnoto.composeapp.generated.resources.web_gui_credential_expired_title
import melnoto.composeapp.generated.resources.web_gui_credential_missing_action
import melnoto.composeapp.generated.resources.web_gui_credential_missing_body
import melnoto.composeapp.generated.resources.web_gui_credential_missing_title
import melnoto.composeapp.generated.resources.web_gui_credential_ready_body
import melnoto.composeapp.generated.resources.web_gui_credential_ready_title
import melnoto.composeapp.generated.resources.web_gui_credential_refresh_action
import melnoto.composeapp.generated.resources.web_gui_credential_section_title
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.style.TextOverflow
import melnoto.composeapp.generated.resources.pro_brand_name
import melnoto.composeapp.generated.resources.pro_hero_lifetime
import melnoto.composeapp.generated.resources.pro_hero_preview_badge
import melnoto.composeapp.generated.resources.pro_hero_preview_supporting
import melnoto.composeapp.generated.resources.pro_hero_supporting
import melnoto.composeapp.generated.resources.pro_permanent_edition
import melnoto.composeapp.generated.resources.pro_wordmark
import melnoto.composeapp.generated.resources.pro_comparison_supporting
import melnoto.composeapp.generated.resources.pro_comparison_title
import melnoto.composeapp.generated.resources.pro_source_feature_required
import androidx.compose.material3.HorizontalDivider
import melnoto.composeapp.generated.resources.pro_comparison_capability
import melnoto.composeapp.generated.resources.pro_comparison_current
import melnoto.composeapp.generated.resources.pro_comparison_free
import melnoto.composeapp.generated.resources.pro_comparison_lifetime
import melnoto.composeapp.generated.resources.pro_comparison_pro
import androidx.compose.ui.text.style.TextAlign
import com.talmeza.shared.domain.entitlement.EntitlementUnavailableReason
import melnoto.composeapp.generated.resources.pro_data_storage_supporting
import melnoto.composeapp.generated.resources.pro_data_storage_title
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProActionState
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.semantics.Role
import melnoto.composeapp.generated.resources.pro_comparison_apps_plugins
import melnoto.composeapp.generated.resources.pro_comparison_apps_plugins_free
import melnoto.composeapp.generated.resources.pro_comparison_apps_plugins_pro
import melnoto.composeapp.generated.resources.pro_comparison_docker
import melnoto.composeapp.generated.resources.pro_comparison_docker_free
import melnoto.composeapp.generated.resources.pro_comparison_docker_pro
import melnoto.composeapp.generated.resources.pro_comparison_file_manager
import melnoto.composeapp.generated.resources.pro_comparison_file_manager_free
import melnoto.composeapp.generated.resources.pro_comparison_file_manager_pro
import melnoto.composeapp.generated.resources.pro_comparison_system_data
import melnoto.composeapp.generated.resources.pro_comparison_system_data_free
import melnoto.composeapp.generated.resources.pro_comparison_system_data_pro
import melnoto.composeapp.generated.resources.pro_comparison_terminal
import melnoto.composeapp.generated.resources.pro_comparison_terminal_free
import melnoto.composeapp.generated.resources.pro_comparison_terminal_pro
import melnoto.composeapp.generated.resources.pro_comparison_users
import melnoto.composeapp.generated.resources.pro_comparison_users_free
import melnoto.composeapp.generated.resources.pro_comparison_users_pro
import melnoto.composeapp.generated.resources.pro_comparison_vm
import melnoto.composeapp.generated.resources.pro_comparison_vm_free
import melnoto.composeapp.generated.resources.pro_comparison_vm_pro
import melnoto.composeapp.generated.resources.pro_legal_separator
import melnoto.composeapp.generated.resources.pro_privacy_policy
import melnoto.composeapp.generated.resources.pro_purchase_terms
import melnoto.composeapp.generated.resources.pro_refund_policy
import melnoto.composeapp.generated.resources.pro_error_account_required
import melnoto.composeapp.generated.resources.pro_error_network
import melnoto.composeapp.generated.resources.pro_error_service_unavailable
import melnoto.composeapp.generated.resources.pro_error_store_configuration
import melnoto.composeapp.generated.resources.pro_feature_label_web_gui_access

// Shared layout constants for the pro screen: the horizontal padding and the shapes for hero and card areas.
private val ProHorizontalPadding = 16.dp

/**
 * ProHeroShape and ProCardShape both point at AppCardShape, so the hero and all cards share one
 * corner shape until one of these values is reassigned.
 */
private val ProHeroShape = AppCardShape

/**
 * Used by proCardSurface for both shadow and glass outline, and by the clipped notices, so
 * changing it reshapes every card and notice at once.
 */
private val ProCardShape = AppCardShape

/**
 * Describes one pill button for ProGradientButton. enabled gates the clickable, emphasized picks
 * the warm gradient and the 5.dp shadow over the grey flat look, and showProgress puts a spinner
 * before the label. proPrimaryAction and the credential card fill emphasized from the same
 * expression as enabled, except for the preview state.
 */
internal data class ProPrimaryAction(
    val label: String,
    val enabled: Boolean,
    val emphasized: Boolean,
    val showProgress: Boolean,
    val onClick: () -> Unit,
)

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
    /**
     * Height in pixels of the purchase bar, written by its onSizeChanged callback. It starts at 0,
     * which the padding below treats as "not measured yet". Being remembered state, every size
     * change recomposes the padding.
     */
    var purchaseBarHeightPx by remember { mutableStateOf(0) }
    // Keep the scrolling content clear of the purchase bar; use a fallback until it is measured.
    val bottomContentPadding = with(density) {
        // Example: a 300 px bar at density 2.0 gives 150.dp + 20.dp = 170.dp of bottom padding.
        // Before the first measurement, or if the bar reports height 0, the fixed 154.dp is used
        // instead.
        if (purchaseBarHeightPx > 0) purchaseBarHeightPx.toDp() + 20.dp else 154.dp
    }

    /**
     * The Box layers its children in order, so the purchase bar declared after the column draws on
     * top of the scrolling content instead of pushing it.
     */
    Box(modifier = Modifier.fillMaxSize().appPageBackground()) {
        // padding comes after verticalScroll in the modifier chain, so it sits inside the scrolled
        // content. The bottom padding therefore becomes scrollable space that lets the last card
        // rise above the overlaid bar, rather than a fixed gap.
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
            // The hero only uses the state to swap its badge and lifetime texts for the preview
            // variants.
            ProPermanentHero(uiState.entitlementState)
            // The notice only appears when the screen was opened on behalf of a specific gated
            // feature. A null sourceFeature shows nothing.
            sourceFeature?.let { feature ->
                ProSourceFeatureNotice(feature)
            }
            // The credential card is shown only for PRO_ACTIVE and PRO_PREVIEW. FREE, UNKNOWN and
            // CHECKING users never see the setup or delete actions.
            if (uiState.entitlementState.isProEntitlement()) {
                ProWebGuiCredentialCard(
                    webGuiCredentialUiState,
                    onSetupWebGuiCredential,
                    onDeleteWebGuiCredential,
                )
            }
            ProComparisonHeading()
            // The row list is rebuilt from string resources on each composition, so locale changes
            // show up without extra state.
            ProComparisonCard(proComparisonItems())
            ProDataStorageNote()
            // Persistent entitlement errors show inline at the end of the column. Errors from a
            // single operation go through operationError and the dialog below instead.
            uiState.error?.let { reason ->
                ProErrorNotice(reason)
            }
        }

        // Aligned to the bottom of the full-size Box. The onSizeChanged callback closes the loop
        // with purchaseBarHeightPx, so a taller bar (for example a two-line supporting text)
        // automatically enlarges the content padding.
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

    /**
     * The dialog is shown for as long as operationError is non-null. Dismissing only calls
     * onOperationFeedbackConsumed, so the dialog closes only once the caller clears operationError
     * in the state it passes back in.
     */
    uiState.operationError?.let { reason ->
        AppOperationResultDialog(
            proErrorMessage(reason),
            onDismiss = onOperationFeedbackConsumed,
        )
    }
}


// Shadowed glass card background shared by the Pro screen cards.
@Composable
private fun Modifier.proCardSurface(
    containerColor: Color,
    shadowColor: Color,
    elevation: androidx.compose.ui.unit.Dp = 6.dp,
): Modifier =
    shadow(
        elevation = elevation,
        shape = ProCardShape,
        ambientColor = shadowColor,
        spotColor = shadowColor,
    ).appLiquidGlassSurface(
        shape = ProCardShape,
        tint = containerColor,
        borderWidth = 3.dp,
        alpha = if (UnraidTheme.isDark) 0.30f else 0.42f,
        highlightAlpha = if (UnraidTheme.isDark) 0.44f else 0.40f,
    )

/**
 * True only for PRO_ACTIVE and PRO_PREVIEW. FREE, UNKNOWN and CHECKING all count as not entitled
 * here.
 */
private fun EntitlementState.isProEntitlement(): Boolean =
    this == EntitlementState.PRO_ACTIVE || this == EntitlementState.PRO_PREVIEW

// Credential card: picks its texts from the credential state and shows either
// the inline actions or the gradient button.
@Composable
private fun ProWebGuiCredentialCard(
    state: WebGuiCredentialUiState,
    onSetup: () -> Unit,
    onDelete: () -> Unit,
) {
    val colors = UnraidTheme.colors
    // Any operation other than IDLE counts as busy. That disables both inline actions and turns
    // the gradient button into a disabled spinner.
    val busy = state.operation != WebGuiCredentialOperation.IDLE
    // These three vals are declared without initializers. Kotlin's definite-assignment check
    // forces every branch of the following if/else chain to assign all of them exactly once.
    val title: String
    val body: String
    val action: String

    // Order matters: the API-authorization case is tested first, so it wins even when readiness is
    // READY or EXPIRED. Any readiness other than READY or EXPIRED, including states added later,
    // falls into the final "missing" texts.
    if (state.requiresApiAuthorization) {
        title = stringResource(Res.string.web_gui_credential_api_key_title)
        body = stringResource(Res.string.web_gui_credential_api_key_body)
        action = stringResource(Res.string.web_gui_credential_api_key_action)
    } else if (state.readiness == WebGuiCredentialReadiness.READY) {
        title = stringResource(Res.string.web_gui_credential_ready_title)
        body = stringResource(Res.string.web_gui_credential_ready_body)
        action = stringResource(Res.string.web_gui_credential_refresh_action)
    } else if (state.readiness == WebGuiCredentialReadiness.EXPIRED) {
        title = stringResource(Res.string.web_gui_credential_expired_title)
        body = stringResource(Res.string.web_gui_credential_expired_body)
        action = stringResource(Res.string.web_gui_credential_expired_action)
    } else {
        title = stringResource(Res.string.web_gui_credential_missing_title)
        body = stringResource(Res.string.web_gui_credential_missing_body)
        action = stringResource(Res.string.web_gui_credential_missing_action)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .proCardSurface(colors.card, colors.cardShadow)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(Res.string.web_gui_credential_section_title),
            color = colors.textTertiary,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 17.sp,
        )
        Text(
            text = title,
            color = colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = body,
            color = colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Uses the same condition as the READY title branch, so the refresh and delete pair
        // appears only alongside the ready texts. In that case the action label is the refresh
        // string.
        if (state.readiness == WebGuiCredentialReadiness.READY && !state.requiresApiAuthorization) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Re-running setup from the ready state refreshes the credential through the same
                // onSetup callback used for the first setup.
                ProInlineAction(
                    text = action,
                    enabled = !busy,
                    onClick = onSetup,
                )
                ProInlineAction(
                    text = stringResource(Res.string.web_gui_credential_delete_action),
                    enabled = !busy,
                    onClick = onDelete,
                )
            }
        } else {
            // Example: EXPIRED, idle, canAcquire true gives an enabled warm button that calls
            // onSetup. Idle with canAcquire false and no API authorization gives a grey,
            // unclickable button. Any busy operation gives a grey button with a spinner and the
            // same label.
            ProGradientButton(
                action = ProPrimaryAction(
                    action,
                    !busy && (state.canAcquire || state.requiresApiAuthorization),
                    !busy && (state.canAcquire || state.requiresApiAuthorization),
                    busy,
                    onSetup,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Draws the dark gradient banner at the top of the screen: a brand line with a badge, the large
 * wordmark, two supporting lines and a short accent bar, over a faint diagonal light streak. The
 * PRO_PREVIEW state swaps only the badge and the lifetime line for their preview texts; the layout
 * and size stay the same.
 */
@Composable
private fun ProPermanentHero(entitlementState: EntitlementState) {
    // This reads the system setting, not UnraidTheme.isDark as proCardSurface does. If the app
    // theme differs from the system theme, the hero and the cards pick different variants.
    val isDarkTheme = isSystemInDarkTheme()
    val compactHero = entitlementState == EntitlementState.PRO_PREVIEW
    // The dark variant spreads three colors evenly. The light variant keeps the first two stops
    // dark up to 58% and ends warm, so the banner stays dark in either theme and its white text
    // stays readable.
    val gradient =
        if (isDarkTheme) {
            Brush.horizontalGradient(
                listOf(Color(0xFF4A1D13), Color(0xFF6A2615), Color(0xFFB5481D)),
            )
        } else {
            Brush.horizontalGradient(
                0.0f to Color(0xFF111317),
                0.58f to Color(0xFF1D1E24),
                1.0f to Color(0xFF592214),
            )
        }
    // shadow is applied before clip so the clip cannot cut the shadow off, and background comes
    // after clip so the gradient follows the rounded shape. heightIn only sets a 146.dp minimum,
    // so longer text can grow the banner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 146.dp)
            .shadow(
                elevation = 9.dp,
                shape = ProHeroShape,
                ambientColor = Color.Black.copy(alpha = if (isDarkTheme) 0.34f else 0.18f),
                spotColor = Color.Black.copy(alpha = if (isDarkTheme) 0.34f else 0.18f),
            )
            .clip(ProHeroShape)
            .background(gradient),
        contentAlignment = Alignment.TopStart,
    ) {
        // Declared before the Column, so the streak layer draws beneath the text. matchParentSize
        // sizes it to the banner without affecting the banner's measured size.
        Box(
            modifier = Modifier
                .matchParentSize()
                .drawWithCache {
                    // Slanted light streak running past the top and bottom edges
                    val path = Path().apply {
                        // Corners are fractions of the layer size. For a 360x146 px layer: top
                        // edge at y = -29.2 from x = 230.4 to 313.2, bottom edge at y = 175.2 from
                        // x = 241.2 to 154.8. This gives a left-leaning band whose ends fall
                        // outside the clip. drawWithCache rebuilds the path only when the size
                        // changes.
                        moveTo(size.width * 0.64f, -size.height * 0.20f)
                        lineTo(size.width * 0.87f, -size.height * 0.20f)
                        lineTo(size.width * 0.67f, size.height * 1.20f)
                        lineTo(size.width * 0.43f, size.height * 1.20f)
                        close()
                    }
                    // The transparent-to-white-to-transparent vertical ramp makes the streak
                    // strongest in the middle of the banner and invisible where it meets the top
                    // and bottom edges.
                    val brush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.White.copy(alpha = if (isDarkTheme) 0.08f else 0.065f),
                            Color.Transparent,
                        ),
                    )
                    onDrawBehind { drawPath(path, brush) }
                },
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 17.dp,
                    top = 14.dp,
                    end = 17.dp,
                    bottom = 8.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(Res.string.pro_brand_name),
                    color = Color.White.copy(alpha = 0.72f),
                    fontSize = 11.sp,
                    lineHeight = 17.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The badge switches between the preview and permanent-edition strings using the
                // same flag as the lifetime line below.
                Text(
                    text = stringResource(
                        if (compactHero) {
                            Res.string.pro_hero_preview_badge
                        } else {
                            Res.string.pro_permanent_edition
                        },
                    ),
                    color = if (isDarkTheme) Color(0xFFFFC4A0) else Color(0xFFFF48BF),
                    fontSize = 11.sp,
                    lineHeight = 17.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = stringResource(Res.string.pro_wordmark),
                color = Color.White,
                fontSize = 38.sp,
                lineHeight = 46.sp,
                fontWeight = FontWeight.Black,
            )
            // Limited to one line with an ellipsis so a long translation cannot add height to the
            // banner.
            Text(
                text = stringResource(Res.string.pro_hero_supporting),
                color = Color(0xFFC3C6CE),
                fontSize = 13.sp,
                lineHeight = 20.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = stringResource(
                    if (compactHero) {
                        Res.string.pro_hero_preview_supporting
                    } else {
                        Res.string.pro_hero_lifetime
                    },
                ),
                color = if (isDarkTheme) Color(0xFFFFD8C1) else Color(0xFFFFD0B5),
                fontSize = 11.sp,
                lineHeight = 17.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A 42x2 dp bar that fades from the accent color to transparent, drawn as a horizontal
            // gradient inside a 1.dp rounded clip.
            Box(
                modifier = Modifier
                    .width(42.dp)
                    .height(2.dp)
                    .clip(RoundedCornerShape(1.dp))
                    .background(
                        Brush.horizontalGradient(listOf(Color(0xFFFF681A), Color.Transparent)),
                    ),
            )
        }
    }
}

// Shared shape for the cards on the Pro screen.

@Composable
private fun ProSourceFeatureNotice(feature: ProFeature) {
    // Tinted notice telling the user which feature sent them here. It is clipped to the shared
    // card shape before the background is drawn so the tint gets rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(ProCardShape)
            .background(UnraidTheme.colors.brandPrimarySoft)
            .padding(horizontal = 13.dp, vertical = 11.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The localized feature name from proFeatureLabel is passed as the format argument of the
        // pro_source_feature_required string.
        Text(
            text = stringResource(Res.string.pro_source_feature_required, proFeatureLabel(feature)),
            color = UnraidTheme.colors.textPrimary,
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Title and one-line subtitle shown directly above the comparison table, with 1.dp between them.
 */
@Composable
private fun ProComparisonHeading() {
    Column(
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(Res.string.pro_comparison_title),
            color = UnraidTheme.colors.textPrimary,
            fontSize = 18.sp,
            lineHeight = 27.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = stringResource(Res.string.pro_comparison_supporting),
            color = UnraidTheme.colors.textSecondary,
            fontSize = 11.sp,
            lineHeight = 17.sp
        )
    }
}

/**
 * PRO 页面的对比表格卡片：表头为能力维度、Free / Current、Pro / Lifetime 三列，
 * 下面逐行列出对比项，行间以分隔线隔开。文案走 i18n。
 */
@Composable
private fun ProComparisonCard(items: List<ProComparisonItem>) {
    val colors = UnraidTheme.colors
    // Resolved once per composition and shared by the Pro header cell and every Pro cell in the
    // rows, so that column keeps one color throughout.
    val proLifetimeColor = Color(if (isSystemInDarkTheme()) 0xFFFF8B50 else 0xFFC7460B)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .proCardSurface(colors.card, colors.cardShadow),
    ) {
        // The header weights 0.72, 1 and 1.08 match ProComparisonRow, and both use 15.dp side
        // padding, so the header and row columns line up. Example: 300 dp of inner width splits
        // into about 77, 107 and 116 dp.
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 49.dp).padding(start = 15.dp, end = 15.dp, top = 8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(stringResource(Res.string.pro_comparison_capability), modifier = Modifier.weight(0.72f), fontWeight = FontWeight.Medium, color = colors.textSecondary, fontSize = 11.sp, lineHeight = 17.sp)
            ProComparisonHeaderCell(
                title = stringResource(Res.string.pro_comparison_free), supporting = stringResource(Res.string.pro_comparison_current),
                color = colors.textSecondary, modifier = Modifier.weight(1f),
            )
            ProComparisonHeaderCell(
                title = stringResource(Res.string.pro_comparison_pro), supporting = stringResource(Res.string.pro_comparison_lifetime),
                color = proLifetimeColor, modifier = Modifier.weight(1.08f), showAccent = true,
            )
        }
        // A full-strength divider separates the header from the rows. The dividers between rows
        // use 72% alpha.
        HorizontalDivider(color = colors.cardBorder, modifier = Modifier.padding(horizontal = 15.dp))
        // Dividers go only between rows: for the seven items from proComparisonItems that is six
        // inner dividers. An empty list renders just the header and its divider, since lastIndex
        // is then -1.
        items.forEachIndexed { index, item ->
            ProComparisonRow(item, proLifetimeColor)
            if (index < items.lastIndex) {
                HorizontalDivider(color = colors.cardBorder.copy(alpha = 0.72f), modifier = Modifier.padding(horizontal = 15.dp))
            }
        }
    }
}

/**
 * Column header with a bold title and a small supporting line, both centered. showAccent gives the
 * supporting line medium weight and adds a 65.dp underline that fades in and out from the center.
 */
@Composable
private fun ProComparisonHeaderCell(
    title: String,
    supporting: String,
    color: Color,
    modifier: Modifier,
    showAccent: Boolean = false
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = title,
            color = color,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )
        // The supporting line reuses the title color at 90% alpha, so a passed-in accent color
        // carries over to both lines.
        Text(
            text = supporting,
            color = color.copy(alpha = 0.9f),
            fontSize = 9.sp,
            fontWeight = if (showAccent) FontWeight.Medium else FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 13.sp
        )
        if (showAccent) {
            // Thin gradient underline marking the accented column
            Spacer(Modifier.height(2.dp))
            Box(
                modifier = Modifier
                    .width(65.dp)
                    .height(2.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color.Transparent, Color(0xFFFF681A), Color.Transparent)
                        ),
                        RoundedCornerShape(1.dp)
                    )
            )
        }
    }
}

/**
 * One table row with a left-aligned label and centered Free and Pro cells. The minimum height of
 * 52.dp keeps single-line rows even, while two-line cells can make a row taller.
 */
@Composable
private fun ProComparisonRow(item: ProComparisonItem, proColor: Color) {
    val colors = UnraidTheme.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProComparisonText(
            text = item.label,
            color = colors.textPrimary,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(0.72f),
            textAlign = TextAlign.Start
        )
        ProComparisonText(
            text = item.free,
            color = colors.textSecondary,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.weight(1f)
        )
        ProComparisonText(
            text = item.pro,
            color = proColor,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(1.08f)
        )
    }
}

/**
 * Shared cell text: 10.5 sp, at most two lines with an ellipsis, centered by default. The 2.dp
 * horizontal padding is added inside the caller's weight modifier, so neighboring cells never
 * touch.
 */
@Composable
private fun ProComparisonText(
    text: String,
    color: Color,
    fontWeight: FontWeight?,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    Text(
        text = text,
        color = color,
        fontSize = 10.5.sp,
        fontWeight = fontWeight,
        textAlign = textAlign,
        lineHeight = 16.sp,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier.padding(horizontal = 2.dp)
    )
}
/**
 * Small informational card about data storage, using the glass surface at a lower 4.dp elevation
 * than the other cards.
 */
@Composable
private fun ProDataStorageNote() {
    val colors = UnraidTheme.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .proCardSurface(colors.card, colors.cardShadow, 4.dp)
            .padding(horizontal = 13.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(Res.string.pro_data_storage_title),
            color = colors.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp
        )
        Text(
            text = stringResource(Res.string.pro_data_storage_supporting),
            color = colors.textSecondary,
            fontSize = 10.sp,
            lineHeight = 15.sp
        )
    }
}

/**
 * Inline red notice for the persistent error. It uses proErrorMessage, the same mapping as the
 * operation dialog, so both show identical wording for a given reason.
 */
@Composable
private fun ProErrorNotice(reason: EntitlementUnavailableReason) {
    val colors = UnraidTheme.colors
    val message = proErrorMessage(reason)
    // The background is the critical color at 16% alpha in the dark system theme or 8% in light,
    // under text in the full critical color.
    Text(
        text = message,
        color = colors.statusCritical,
        style = MaterialTheme.typography.bodySmall,
        modifier = Modifier
            .fillMaxWidth()
            .clip(ProCardShape)
            .background(colors.statusCritical.copy(alpha = if (isSystemInDarkTheme()) 0.16f else 0.08f))
            .padding(horizontal = 13.dp, vertical = 10.dp)
    )
}

/**
 * Three-line price block: a caption, a headline and a supporting note. Pro states show the
 * wordmark instead of a price. Other states show the store's localized price, or a loading or
 * unavailable status when there is no product yet.
 */
@Composable
internal fun ProPriceSummary(
    uiState: EntitlementUiState,
    modifier: Modifier = Modifier
) {
    val colors = UnraidTheme.colors
    val entitlementState = uiState.entitlementState
    // Example: FREE with product null and action not LOADING_PRODUCT gives the "unavailable" text.
    // The same state with LOADING_PRODUCT, or with entitlement CHECKING, gives the "loading" text.
    // Once product is set, its localizedPrice wins in every non-Pro state.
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
    // 24 sp is used for the wordmark or a real price; the status texts drop to 14 sp. A CHECKING
    // state that already has a product therefore still shows the price at 24 sp.
    val headlineSize = when {
        entitlementState == EntitlementState.PRO_ACTIVE ||
            entitlementState == EntitlementState.PRO_PREVIEW -> 24.sp
        uiState.product != null -> 24.sp
        else -> 14.sp
    }
    // Only PRO_ACTIVE and PRO_PREVIEW get their own notes. FREE, UNKNOWN and CHECKING share the
    // store price note.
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
        // The caption reads as a preview label only in PRO_PREVIEW. Every other state, including
        // PRO_ACTIVE, shows the generic price label.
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
        // maxLines 1 with an ellipsis keeps a long localized price from wrapping under the fixed
        // 31 sp line height.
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
 * Maps the entitlement state and actionInProgress to the purchase bar's main button. The label
 * starts as the "checking" text and is replaced only when no action is running. While an action
 * runs, the states that have an action show a disabled spinner with that text. The when must cover
 * every EntitlementState because its value is returned.
 */
@Composable
internal fun proPrimaryAction(
    uiState: EntitlementUiState,
    actionInProgress: Boolean,
    onPurchase: () -> Unit,
    onRetry: () -> Unit,
    onRequestRefund: () -> Unit,
): ProPrimaryAction {
    // Shown while an action is in progress or the entitlement is being checked.
    var text = stringResource(Res.string.pro_action_checking)
    // Each branch decides which callback the button carries: refund for PRO_ACTIVE, purchase for
    // FREE, retry for UNKNOWN and CHECKING. PRO_PREVIEW gets a no-op.
    return when (uiState.entitlementState) {
        EntitlementState.PRO_ACTIVE -> {
            if (!actionInProgress) {
                text = stringResource(Res.string.pro_order_and_refund)
            }
            // Example: PRO_ACTIVE with actionInProgress true gives the checking label, not
            // enabled, not emphasized, with a spinner. When idle, the button reads as the
            // order-and-refund entry and calls onRequestRefund.
            ProPrimaryAction(text, !actionInProgress, !actionInProgress, actionInProgress, onRequestRefund)
        }

        // Preview users see an emphasized but disabled button that never shows progress. The empty
        // click lambda is remembered so the same instance is reused across recompositions.
        EntitlementState.PRO_PREVIEW -> ProPrimaryAction(
            label = stringResource(Res.string.pro_action_preview),
            enabled = false,
            emphasized = true,
            showProgress = false,
            onClick = remember { {} },
        )

        EntitlementState.FREE -> {
            if (!actionInProgress) {
                text = stringResource(Res.string.pro_purchase_action)
            }
            // Purchase also needs a loaded product. While product is null the label still reads as
            // the purchase action, but the button stays grey and unclickable.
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
            // CHECKING always yields a disabled, unemphasized button with a spinner and the
            // checking label, whatever actionInProgress is. onRetry is attached but cannot fire
            // while enabled is false.
            ProPrimaryAction(text, false, false, true, onRetry)
        }
    }
}

/**
 * Renders a ProPrimaryAction as a full pill. The order of modifiers matters. The shadow uses clip
 * = false so it is drawn outside the pill. clip comes before background and clickable so both the
 * gradient and the ripple follow the circle. padding comes last so the whole pill is the touch
 * target. The colors follow emphasized, not enabled.
 */
@Composable
internal fun ProGradientButton(
    action: ProPrimaryAction,
    modifier: Modifier = Modifier,
) {
    val shape = CircleShape
    Row(
        modifier = modifier
            .heightIn(min = 50.dp)
            .shadow(
                elevation = if (action.emphasized) 5.dp else 0.dp,
                shape = shape,
                clip = false,
                ambientColor = Color(0xFFFF681A).copy(alpha = 0.22f),
                spotColor = Color(0xFFFF681A).copy(alpha = 0.22f),
            )
            .clip(shape)
            .background(
                // Emphasized actions get the warm gradient, others a muted grey one.
                brush = Brush.horizontalGradient(
                    listOf(
                        if (action.emphasized) Color(0xFFFF6418) else Color(0xFFB9BBC1),
                        if (action.emphasized) Color(0xFFFF8533) else Color(0xFFC9CBD0),
                    ),
                ),
            )
            .clickable(
                enabled = action.enabled,
                role = Role.Button,
                onClick = action.onClick,
            )
            .padding(horizontal = 14.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 16.dp spinner and an 8.dp gap come before the label, so the label stays visible next
        // to the progress indicator instead of being replaced.
        if (action.showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = action.label,
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 23.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Text-only button used in the credential card. The text color shows the enabled state (brand
 * color or tertiary) because there is no background to grey out. The 7.dp vertical padding
 * enlarges the touch area without changing the horizontal layout.
 */
@Composable
internal fun ProInlineAction(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = Modifier
            .clip(CircleShape)
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(horizontal = 0.dp, vertical = 7.dp),
        color = if (enabled) UnraidTheme.colors.brandPrimaryPressed else UnraidTheme.colors.textTertiary,
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 17.sp,
        maxLines = 1,
    )
}

/**
 * Row of the three legal links in a fixed order (purchase terms, privacy, refund) with separators
 * between them. Each link reports its ProLegalDocument value to the caller instead of opening
 * anything itself.
 */
@Composable
internal fun ProLegalLinks(onOpenLegalDocument: (ProLegalDocument) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProLegalLink(
            text = stringResource(Res.string.pro_purchase_terms),
            onClick = { onOpenLegalDocument(ProLegalDocument.PURCHASE_TERMS) },
        )
        ProLegalSeparator()
        ProLegalLink(
            text = stringResource(Res.string.pro_privacy_policy),
            onClick = { onOpenLegalDocument(ProLegalDocument.PRIVACY_POLICY) },
        )
        ProLegalSeparator()
        ProLegalLink(
            text = stringResource(Res.string.pro_refund_policy),
            onClick = { onOpenLegalDocument(ProLegalDocument.REFUND_POLICY) },
        )
    }
}

/**
 * Small secondary-colored link. It is clipped to a 4.dp rounded rectangle before clickable so the
 * ripple stays inside the text bounds plus the 7.dp vertical padding.
 */
@Composable
private fun ProLegalLink(
    text: String,
    onClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick, role = Role.Button)
            .padding(vertical = 7.dp),
        color = UnraidTheme.colors.textSecondary,
        fontSize = 9.5.sp,
        lineHeight = 15.sp,
        maxLines = 1,
    )
}

/**
 * Separator text between legal links, in the tertiary color, so the links keep the stronger color.
 */
@Composable
private fun ProLegalSeparator() {
    Text(
        text = stringResource(Res.string.pro_legal_separator),
        color = UnraidTheme.colors.textTertiary,
        fontSize = 9.5.sp,
        lineHeight = 15.sp,
    )
}

/**
 * Builds the seven comparison rows in display order, each from a label, free and pro resource
 * triple. The list is rebuilt on every call, and because it uses stringResource it must be called
 * from composition, as ProScreen does.
 */
@Composable
private fun proComparisonItems(): List<ProComparisonItem> = listOf(
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_system_data),
        free = stringResource(Res.string.pro_comparison_system_data_free),
        pro = stringResource(Res.string.pro_comparison_system_data_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_docker),
        free = stringResource(Res.string.pro_comparison_docker_free),
        pro = stringResource(Res.string.pro_comparison_docker_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_vm),
        free = stringResource(Res.string.pro_comparison_vm_free),
        pro = stringResource(Res.string.pro_comparison_vm_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_file_manager),
        free = stringResource(Res.string.pro_comparison_file_manager_free),
        pro = stringResource(Res.string.pro_comparison_file_manager_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_terminal),
        free = stringResource(Res.string.pro_comparison_terminal_free),
        pro = stringResource(Res.string.pro_comparison_terminal_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_apps_plugins),
        free = stringResource(Res.string.pro_comparison_apps_plugins_free),
        pro = stringResource(Res.string.pro_comparison_apps_plugins_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_users),
        free = stringResource(Res.string.pro_comparison_users_free),
        pro = stringResource(Res.string.pro_comparison_users_pro),
    ),
)

/**
 * Display-ready strings for one plan: a short label, a longer label and a price.
 */
private data class ProPlanMeta(
    val label: String,
    val fullLabel: String,
    val price: String,
)

/**
 * One comparison row's three cells. ProComparisonRow draws them in the same label, free, pro order
 * as the header columns.
 */
private data class ProComparisonItem(
    val label: String,
    val free: String,
    val pro: String,
)

/**
 * Fixed colors for an intro area in dark and light variants, produced by rememberProIntroPalette.
 */
private data class ProIntroPalette(
    val introBase: Color,
    val introDeep: Color,
    val lightBase: Color,
    val lightDeep: Color,
    val panel: Color,
    val panelRaised: Color,
    val border: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
)

/**
 * Icon, icon border, icon text and background colors for a feature entry, produced by
 * rememberProFeaturePalette.
 */
private data class ProFeaturePalette(
    val icon: Color,
    val iconBorder: Color,
    val iconText: Color,
    val background: Color,
)

/**
 * Colors and the title gradient for a purchase panel, its badge, its primary and secondary buttons
 * and a popup, produced by rememberProPurchasePalette.
 */
private data class ProPurchasePalette(
    val titleGradient: Brush,
    val panel: Color,
    val border: Color,
    val titleText: Color,
    val badgeBackground: Color,
    val badgeBorder: Color,
    val badgeText: Color,
    val primaryButtonText: Color,
    val secondaryButtonBackground: Color,
    val secondaryButtonBorder: Color,
    val secondaryButtonText: Color,
    val popupBackground: Color,
    val popupShadow: Color,
    val popupText: Color,
)

/**
 * Panel, border and text colors for a reward panel, produced by rememberProRewardPalette.
 */
private data class ProRewardPalette(
    val panel: Color,
    val border: Color,
    val text: Color,
)

/**
 * Picks the dark or light literal palette. remember is keyed on isDark and three theme text
 * colors, so the palette is rebuilt whenever any of them change, even though the body reads only
 * isDark.
 */
@Composable
private fun rememberProIntroPalette(isDark: Boolean): ProIntroPalette =
    remember(
        isDark,
        UnraidTheme.colors.textPrimary,
        UnraidTheme.colors.textSecondary,
        UnraidTheme.colors.textTertiary,
    ) {
        if (isDark) {
            ProIntroPalette(
                introBase = Color(0xFF111111),
                introDeep = Color(0xFF07080A),
                lightBase = Color(0xFFF2F3F8),
                lightDeep = Color(0xFFD9DDEC),
                panel = Color(0xFF191919),
                panelRaised = Color(0xFF202020),
                border = Color(0x33FFFFFF),
                textPrimary = Color(0xFFFFFFFF),
                textSecondary = Color(0xFFCECECE),
                textTertiary = Color(0xFF969696),
            )
        } else {
            ProIntroPalette(
                introBase = Color(0xFFFFFDFA),
                introDeep = Color(0xFFF6EBDD),
                lightBase = Color(0xFFFFFFFF),
                lightDeep = Color(0xFFFFF1DF),
                panel = Color(0xFFFFFFFF),
                panelRaised = Color(0xFFFFFFFF),
                border = Color(0x1F000000),
                textPrimary = Color(0xFF111111),
                textSecondary = Color(0xFF555555),
                textTertiary = Color(0xFF8F8F8F),
            )
        }
    }

/**
 * Mixes theme colors into fixed literals: orange in dark mode, accent and accentStrong in light
 * mode. Those three colors are the remember keys, so a theme change rebuilds the palette instead
 * of keeping stale colors.
 */
@Composable
private fun rememberProFeaturePalette(isDark: Boolean): ProFeaturePalette {
    val colors = UnraidTheme.colors
    return remember(
        isDark,
        UnraidTheme.colors.accent,
        UnraidTheme.colors.accentStrong,
        UnraidTheme.colors.orange,
    ) {
        if (isDark) {
            ProFeaturePalette(
                icon = colors.orange,
                iconBorder = Color(0xFF303030),
                iconText = Color(0xFFF5F5F5),
                background = Color(0xFF111111),
            )
        } else {
            ProFeaturePalette(
                icon = colors.accent,
                iconBorder = Color(0xFFFBC99F),
                iconText = colors.accentStrong,
                background = Color(0xFFFFFFFF),
            )
        }
    }
}

/**
 * Builds the purchase palette from literals plus orange (dark) or accentStrong (light) for the
 * title gradient and the badge. remember is keyed on isDark and six theme colors, so a change to
 * any of them triggers a rebuild.
 */
@Composable
private fun rememberProPurchasePalette(isDark: Boolean): ProPurchasePalette {
    val colors = UnraidTheme.colors
    return remember(
        isDark,
        UnraidTheme.colors.accentStrong,
        UnraidTheme.colors.orange,
        UnraidTheme.colors.border,
        UnraidTheme.colors.textPrimary,
        UnraidTheme.colors.textSecondary,
        UnraidTheme.colors.textTertiary,
    ) {
        if (isDark) {
            ProPurchasePalette(
                titleGradient = Brush.linearGradient(listOf(Color(0xFFF4F4F4), colors.orange)),
                panel = Color(0xFF202020),
                border = Color(0x12FFFFFF),
                titleText = Color.White,
                badgeBackground = Color(0x1AFF8C2A),
                badgeBorder = Color(0x4DFF8C2A),
                badgeText = colors.orange,
                primaryButtonText = Color.White,
                secondaryButtonBackground = Color.Transparent,
                secondaryButtonBorder = Color(0x12FFFFFF),
                secondaryButtonText = Color(0xFFD8D8D8),
                popupBackground = Color(0xFF181818),
                popupShadow = Color(0x59000000),
                popupText = Color(0xFFF5F5F5),
            )
        } else {
            ProPurchasePalette(
                titleGradient = Brush.linearGradient(listOf(Color(0xFF151515), colors.accentStrong)),
                panel = Color(0xFFFFFFFF),
                border = Color(0x14000000),
                titleText = Color(0xCC000000),
                badgeBackground = Color(0xFFFFF1E3),
                badgeBorder = Color(0x80FF6B00),
                badgeText = Color(0xFFFF6B00),
                primaryButtonText = Color(0xFF111111),
                secondaryButtonBackground = Color(0xFFFFFFFF),
                secondaryButtonBorder = Color(0x14000000),
                secondaryButtonText = Color(0xFF555555),
                popupBackground = Color(0xFFFFFFFF),
                popupShadow = Color(0x24000000),
                popupText = Color(0xFF171717),
            )
        }
    }
}

/**
 * The dark variant takes its text color from the theme's orange, which is why orange is a remember
 * key. The light variant is entirely literal.
 */
@Composable
private fun rememberProRewardPalette(isDark: Boolean): ProRewardPalette {
    val colors = UnraidTheme.colors
    return remember(
        isDark,
        UnraidTheme.colors.orange,
    ) {
        if (isDark) {
            ProRewardPalette(
                panel = Color(0x1AFF8C2A),
                border = Color(0x4DFF8C2A),
                text = colors.orange,
            )
        } else {
            ProRewardPalette(
                panel = Color(0xFFFFF8EF),
                border = Color(0x80FF8C2A),
                text = Color(0xFF8A4300),
            )
        }
    }
}

/**
 * Uses the same string resources as the link labels in ProLegalLinks, so a document's title always
 * matches the link that opened it.
 */
@Composable
internal fun proLegalDocumentTitle(document: ProLegalDocument): String = when (document) {
    ProLegalDocument.PRIVACY_POLICY -> stringResource(Res.string.pro_privacy_policy)
    ProLegalDocument.PURCHASE_TERMS -> stringResource(Res.string.pro_purchase_terms)
    ProLegalDocument.REFUND_POLICY -> stringResource(Res.string.pro_refund_policy)
}

/**
 * A single place that turns an EntitlementUnavailableReason into text, shared by the inline
 * ProErrorNotice and the operation dialog. Since the when is returned, a new reason will not
 * compile until it gets a branch here.
 */
@Composable
private fun proErrorMessage(reason: EntitlementUnavailableReason): String = when (reason) {
    EntitlementUnavailableReason.NETWORK -> stringResource(Res.string.pro_error_network)
    EntitlementUnavailableReason.ACCOUNT_REQUIRED -> stringResource(Res.string.pro_error_account_required)
    EntitlementUnavailableReason.SERVICE_UNAVAILABLE -> stringResource(Res.string.pro_error_service_unavailable)
    EntitlementUnavailableReason.STORE_CONFIGURATION -> stringResource(Res.string.pro_error_store_configuration)
}

/**
 * Localized feature name used as the argument of the source-feature notice. WEB_GUI_ACCESS is the
 * only branch, and any new ProFeature value must get one before the expression compiles.
 */
@Composable
internal fun proFeatureLabel(feature: ProFeature): String = when (feature) {
    ProFeature.WEB_GUI_ACCESS -> stringResource(Res.string.pro_feature_label_web_gui_access)
}
