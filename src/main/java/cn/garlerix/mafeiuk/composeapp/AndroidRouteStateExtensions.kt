package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiAccessInterception
import cn.garlerix.mafeiuk.composeapp.ui.webgui.interceptKnownWebGuiAccess
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.ProFeature
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState

/**
 * Runs [action] only when the entitlement allows [feature]; any other decision (including a
 * missing entitlement controller) opens the Pro route, carrying [pendingAction] so it can resume.
 */
internal fun runWithAndroidProAccess(
    navController: NavHostController,
    actionSource: CommonAppActionSource,
    feature: ProFeature,
    pendingAction: PendingWebGuiAction? = null,
    action: () -> Unit,
) {
    if (actionSource.access(feature) == AccessDecision.Allowed) {
        action()
    } else {
        navController.navigate(AppSection.proRoute(feature, pendingAction)) { launchSingleTop = true }
    }
}

/**
 * Runs [onAllowed] only when Pro access and the known web GUI credential state allow [action].
 * A blocked entitlement opens the Pro route; a missing credential or API key starts the
 * credential request for [action], which resumes it once the credential is in place.
 */
internal fun runWithAndroidWebGuiAccess(
    actionSource: CommonAppActionSource,
    credentialState: WebGuiCredentialUiState,
    action: PendingWebGuiAction,
    navController: NavHostController,
    onAllowed: () -> Unit,
) {
    when (interceptKnownWebGuiAccess(action, credentialState, actionSource::access)) {
        WebGuiAccessInterception.Allowed -> onAllowed()
        is WebGuiAccessInterception.Blocked ->
            navController.navigate(AppSection.proRoute(ProFeature.WEB_GUI_ACCESS, action)) { launchSingleTop = true }
        WebGuiAccessInterception.ApiKeyRequired,
        is WebGuiAccessInterception.CredentialRequired -> actionSource.requestWebGuiCredential(action)
    }
}
