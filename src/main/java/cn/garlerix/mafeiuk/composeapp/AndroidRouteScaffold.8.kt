package cn.garlerix.mafeiuk.composeapp

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.server.connectionDisplayName
import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.app_name
import melnoto.composeapp.generated.resources.application_settings_title
import melnoto.composeapp.generated.resources.bottom_navigation_edit_title
import melnoto.composeapp.generated.resources.dashboard_title
import melnoto.composeapp.generated.resources.docker_title
import melnoto.composeapp.generated.resources.file_transfer_title
import melnoto.composeapp.generated.resources.home_dashboard_connected
import melnoto.composeapp.generated.resources.home_dashboard_disconnected
import melnoto.composeapp.generated.resources.home_global_search_title
import melnoto.composeapp.generated.resources.home_more_title
import melnoto.composeapp.generated.resources.home_shortcut_edit_title
import melnoto.composeapp.generated.resources.nav_array
import melnoto.composeapp.generated.resources.nav_docker
import melnoto.composeapp.generated.resources.nav_notifications
import melnoto.composeapp.generated.resources.nav_servers
import melnoto.composeapp.generated.resources.nav_shares
import melnoto.composeapp.generated.resources.nav_vms
import melnoto.composeapp.generated.resources.pro_title
import melnoto.composeapp.generated.resources.switch_account_title
import melnoto.composeapp.generated.resources.user_management_title
import melnoto.composeapp.generated.resources.vm_detail_fallback_title

/**
 * Forwards one tab request to the controller and returns the index the controller holds
 * afterwards, which may differ from the index asked for.
 */
private fun requestSelection(
    selectionController: AndroidBottomTabSelectionController,
    destinations: List<BottomNavigationDestination>,
    selectedIndex: Int,
    view: View,
    onDestinationSelected: (BottomNavigationDestination) -> Boolean,
    index: Int,
    allowReselection: Boolean,
): Int {
    // The callback receives the index the controller settles on. An index outside the list returns
    // false without selecting anything, so a stale index never reaches onDestinationSelected.
    selectionController.request(
        targetIndex = index,
        slideThenSwitch = allowReselection,
    ) { stableIndex ->
        val destination = destinations.getOrNull(stableIndex) ?: return@request false
        // Haptic tick only when moving to a different tab
        if (stableIndex != selectedIndex) {
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        }
        onDestinationSelected(destination)
    }
    // This reads back requestedIndex, not the argument, so callers see what the controller
    // accepted.
    return selectionController.requestedIndex
}

private fun bottomNavigationTabSelected(
    selectionController: AndroidBottomTabSelectionController,
    destinations: List<BottomNavigationDestination>,
    selectedIndex: Int,
    view: View,
    onDestinationSelected: (BottomNavigationDestination) -> Boolean,
    targetIndex: Int,
) {
    // Taps always pass allowReselection = true, which the controller receives as slideThenSwitch.
    requestSelection(
        selectionController = selectionController,
        destinations = destinations,
        selectedIndex = selectedIndex,
        view = view,
        onDestinationSelected = onDestinationSelected,
        index = targetIndex,
        allowReselection = true,
    )
}

@Composable
private fun resolveAndroidTopLevelSubtitle(
    appState: CommonAppState,
): String? {
    // Joins an optional host label with the connection state, e.g. "tower · Connected", or only
    // the state when no name is known. The dashboard hostname wins, and the active server's
    // display name is used only when the hostname is null or blank.
    val hostConnectionTitle = listOfNotNull(
        appState.dashboardUiState.summary?.hostname?.takeIf { it.isNotBlank() }
            ?: appState.activeServer?.let { serverProfile ->
                connectionDisplayName(serverProfile, appState.currentServerAddress)
            }?.takeIf { it.isNotBlank() },
        if (appState.isConnected) {
            stringResource(Res.string.home_dashboard_connected)
        } else {
            stringResource(Res.string.home_dashboard_disconnected)
        },
    ).joinToString(" · ").takeIf { it.isNotBlank() }

    return hostConnectionTitle
}

fun selectAndroidRouteSubtitle(
    topLevel: Boolean,
    subtitleOverride: String?,
    topLevelSubtitle: String?,
): String? {
    // A non-blank override always wins and is trimmed. Otherwise the top-level subtitle is used
    // only on top-level routes, so nested screens get null when no override is set.
    return subtitleOverride?.trim()?.takeIf { it.isNotEmpty() }
        ?: topLevelSubtitle.takeIf { topLevel }
}

@Composable
private fun resolveAndroidRouteTitle(
    currentRoute: String?,
): String {

    // Order matters. Exact route matches are checked before the prefix checks, so
    // "docker/overview" gets the section title rather than the detail title. Any route starting
    // with "pro", not just "pro/", maps to the pro title. A null route falls through to the app
    // name.
    return when {
        currentRoute == AppSection.Home.route -> stringResource(Res.string.dashboard_title)
        currentRoute == AppSection.Array.route || currentRoute == "array/overview" -> stringResource(Res.string.nav_array)
        currentRoute == AppSection.Shares.route -> stringResource(Res.string.nav_shares)
        currentRoute == AppSection.Docker.route || currentRoute == "docker/overview" -> stringResource(Res.string.nav_docker)
        currentRoute == AppSection.Vms.route || currentRoute == "vms/overview" -> stringResource(Res.string.nav_vms)
        currentRoute == AppSection.Notifications.route -> stringResource(Res.string.nav_notifications)
        currentRoute == "notifications/root" -> stringResource(Res.string.nav_notifications)
        currentRoute == AppSection.SwitchAccount.route -> stringResource(Res.string.switch_account_title)
        currentRoute == AppSection.Servers.route -> stringResource(Res.string.nav_servers)
        currentRoute == "servers/root" -> stringResource(Res.string.nav_servers)
        currentRoute == "home/more" -> stringResource(Res.string.home_more_title)
        currentRoute == "application-settings" -> stringResource(Res.string.application_settings_title)
        currentRoute == "home/edit-shortcuts" -> stringResource(Res.string.home_shortcut_edit_title)
        currentRoute == "home/search" -> stringResource(Res.string.home_global_search_title)
        currentRoute == "home/edit-bottom-navigation" -> stringResource(Res.string.bottom_navigation_edit_title)
        currentRoute == "file-transfers" -> stringResource(Res.string.file_transfer_title)
        // The detail route is matched by its literal pattern, "{userName}" included, so it gets
        // the same title as the user list.
        currentRoute == "users" || currentRoute == "users/detail/{userName}" -> stringResource(Res.string.user_management_title)
        currentRoute?.startsWith("pro") == true -> stringResource(Res.string.pro_title)
        currentRoute?.startsWith("docker/detail/") == true -> stringResource(Res.string.docker_title)
        currentRoute?.startsWith("vms/detail/") == true -> stringResource(Res.string.vm_detail_fallback_title)
        else -> stringResource(Res.string.app_name)
    }
}
