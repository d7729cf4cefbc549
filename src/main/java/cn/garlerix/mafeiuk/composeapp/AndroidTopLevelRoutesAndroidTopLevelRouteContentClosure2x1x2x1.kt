/*
 * Implements a suspend function over a CoroutineScope that, bound to one server id, reads that
 * server's WebGUI credential state once and turns it into a navigation or a credential request;
 * the scope argument is never used.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import kotlinx.coroutines.CoroutineScope

// Opens the terminal if WebGUI credentials are ready, otherwise asks for them or routes to the Pro screen.
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure2x1x2x1(
    private val actionSource: CommonAppActionSource,
    private val serverId: String,
    private val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each handled state leads to exactly one action, and ApiKeyRequired and Denied share the
        // Pro route.
        when (val access = actionSource.getWebGuiCredentialAccess(serverId)) {
            is WebGuiCredentialAccess.Ready -> {
                // The workspace is opened before navigating, in sequence within the same
                // coroutine.
                actionSource.openTerminalWorkspace(serverId)
                // launchSingleTop stops repeated triggers from stacking a second terminal entry
                // when one is already on top of the back stack.
                navController.navigate("terminal") { launchSingleTop = true }
            }
            is WebGuiCredentialAccess.ApiKeyRequired, is WebGuiCredentialAccess.Denied ->
                navController.navigate(AppSection.proRoute(ProFeature.WEB_GUI_ACCESS)) { launchSingleTop = true }
            is WebGuiCredentialAccess.NotReady ->
                actionSource.requestWebGuiCredential(PendingWebGuiAction.OpenTerminal(serverId))
        }
    }
}
