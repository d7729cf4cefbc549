package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalDocument
import com.talmeza.shared.domain.entitlement.EntitlementUnavailableReason
import com.talmeza.shared.domain.entitlement.ProFeature
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.pro_error_account_required
import melnoto.composeapp.generated.resources.pro_error_network
import melnoto.composeapp.generated.resources.pro_error_service_unavailable
import melnoto.composeapp.generated.resources.pro_error_store_configuration
import melnoto.composeapp.generated.resources.pro_feature_label_web_gui_access
import melnoto.composeapp.generated.resources.pro_privacy_policy
import melnoto.composeapp.generated.resources.pro_purchase_terms
import melnoto.composeapp.generated.resources.pro_refund_policy

/**
 * Must be composable because stringResource resolves against the current composition's locale. The
 * when covers every ProLegalDocument, so a new document needs a title here.
 */
@Composable
internal fun proLegalDocumentTitle(document: ProLegalDocument): String = when (document) {
    ProLegalDocument.PRIVACY_POLICY -> stringResource(Res.string.pro_privacy_policy)
    ProLegalDocument.PURCHASE_TERMS -> stringResource(Res.string.pro_purchase_terms)
    ProLegalDocument.REFUND_POLICY -> stringResource(Res.string.pro_refund_policy)
}

/**
 * Maps each unavailable reason to its localized message. The when has no else branch, so adding a
 * reason to the enum breaks compilation here until it gets a string.
 */
@Composable
private fun proErrorMessage(reason: EntitlementUnavailableReason): String = when (reason) {
    EntitlementUnavailableReason.NETWORK -> stringResource(Res.string.pro_error_network)
    EntitlementUnavailableReason.ACCOUNT_REQUIRED -> stringResource(Res.string.pro_error_account_required)
    EntitlementUnavailableReason.SERVICE_UNAVAILABLE -> stringResource(Res.string.pro_error_service_unavailable)
    EntitlementUnavailableReason.STORE_CONFIGURATION -> stringResource(Res.string.pro_error_store_configuration)
}

/**
 * The single branch covers every ProFeature; each added feature must get its own label before this
 * compiles.
 */
@Composable
internal fun proFeatureLabel(feature: ProFeature): String = when (feature) {
    ProFeature.WEB_GUI_ACCESS -> stringResource(Res.string.pro_feature_label_web_gui_access)
}
