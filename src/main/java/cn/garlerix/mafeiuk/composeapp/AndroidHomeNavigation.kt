/*
 * Sends Android home shortcuts and web GUI search results either to native navigation routes or to
 * an in-app web GUI page. Web GUI destinations first ask the action source for the active server's
 * credential access. Ready access proceeds. Not-ready access with a pending action asks for a
 * credential. Other outcomes open the pro route for web GUI access. Pages on the server's own
 * origin get the credential's session cookie and CSRF token installed first, and a failed install
 * requests a credential again.
 */
package cn.garlerix.mafeiuk.composeapp

import android.net.Uri

import androidx.navigation.NavHostController

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.auth.matchesWebGuiOrigin
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.nativeAppRoute
import cn.garlerix.mafeiuk.composeapp.ui.navigation.resolveWebGuiUrl
import cn.garlerix.mafeiuk.composeapp.ui.webgui.AndroidWebGuiCookieSession
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction

import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.search.WebGuiSearchEntry
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun openAndroidHomeShortcut(
    shortcut: HomeShortcut,
    title: String,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
) {
    // The file manager shortcut skips all credential checks and opens the native file manager
    // route directly.
    if (shortcut == HomeShortcut.FILE_MANAGER) {
        openAndroidFileManagerRoute(navController)
        return
    }
    if (shortcut == HomeShortcut.APPS) {
        // Without an active server nothing happens. The pending action is built up front so it can
        // be resumed after a credential prompt or carried through the pro route.
        val server = appState.activeServer ?: return
        val pendingAction = PendingWebGuiAction.OpenApplicationCenter(server.id)
        // The credential lookup suspends, so navigation happens inside the coroutine after this
        // function has already returned.
        coroutineScope.launch {
            when (actionSource.getWebGuiCredentialAccess(server.id)) {
                is WebGuiCredentialAccess.Ready -> navController.navigate("application-center") {
                    launchSingleTop = true
                }
                is WebGuiCredentialAccess.NotReady -> actionSource.requestWebGuiCredential(pendingAction)
                is WebGuiCredentialAccess.ApiKeyRequired,
                is WebGuiCredentialAccess.Denied,
                -> navController.navigate(AppSection.proRoute(ProFeature.WEB_GUI_ACCESS, pendingAction)) {
                    launchSingleTop = true
                }
            }
        }
        return
    }
    // Shortcuts with a native route open it directly. Only the rest fall through to a web GUI URL
    // resolved for the active server, and a null URL does nothing.
    val nativeRoute = shortcut.nativeAppRoute()
    if (nativeRoute != null) {
        navController.navigate(nativeRoute) {
            launchSingleTop = true
        }
        return
    }
    val server = appState.activeServer ?: return
    val targetUrl = shortcut.resolveWebGuiUrl(server) ?: return
    openAndroidWebGuiPage(
        title = title,
        targetUrl = targetUrl,
        appState = appState,
        actionSource = actionSource,
        coroutineScope = coroutineScope,
        navController = navController,
        pendingAction = if (shortcut == HomeShortcut.FILE_MANAGER) {
            PendingWebGuiAction.OpenFileManager(server.id)
        } else {
            null
        },
    )
}

internal fun openAndroidFileManagerRoute(
    navController: NavHostController,
    path: String? = null,
    replaceCurrentPage: Boolean = false,
) {
    // When the file manager is already showing and replacement was not asked for, this returns
    // early, so the path argument is ignored in that case.
    if (!replaceCurrentPage && navController.currentDestination?.route == "file-manager?path={path}") {
        return
    }
    // popBackStack returns true while it removed an entry, so the loop keeps popping until no file
    // manager entry is left on the back stack. The route navigated to next is then the only copy.
    while (navController.popBackStack("file-manager?path={path}", inclusive = true)) {
        // Clear every file manager entry before opening the requested folder route.
    }
    navController.navigate(AppSection.fileManagerRoute(path)) {
        launchSingleTop = true
    }
}

/**
 * Search results carry no pending action, so a not-ready credential leads to the pro route rather
 * than a credential prompt.
 */
internal fun openAndroidWebGuiSearchResult(
    entry: WebGuiSearchEntry,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
) {
    openAndroidWebGuiPage(
        title = entry.title,
        targetUrl = entry.targetUrl,
        appState = appState,
        actionSource = actionSource,
        coroutineScope = coroutineScope,
        navController = navController,
        pendingAction = null,
    )
}

private fun openAndroidWebGuiPage(
    title: String,
    targetUrl: String,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
    pendingAction: PendingWebGuiAction?,
) {
    val server = appState.activeServer ?: return
    val serverId = server.id
    coroutineScope.launch {
        val credentialAccess = actionSource.getWebGuiCredentialAccess(serverId)
        // Only NotReady with a pending action requests a credential. ApiKeyRequired, Denied, or
        // NotReady without an action all open the pro route, which here is given no pending
        // action.
        if (credentialAccess !is WebGuiCredentialAccess.Ready) {
            if (credentialAccess is WebGuiCredentialAccess.NotReady && pendingAction != null) {
                actionSource.requestWebGuiCredential(pendingAction)
            } else {
                navController.navigate(AppSection.proRoute(ProFeature.WEB_GUI_ACCESS)) {
                    launchSingleTop = true
                }
            }
            return@launch
        }

        // Cookies are installed only for URLs on the server's web GUI origin. Any other URL counts
        // as installed and opens without them.
        val cookiesInstalled = if (server.matchesWebGuiOrigin(targetUrl)) {
            prepareAndroidWebGuiCookies(targetUrl, credentialAccess.credential)
        } else {
            true
        }
        if (!cookiesInstalled) {
            // When the caller gave no pending action, a request to connect advanced features for
            // this server is used instead.
            actionSource.requestWebGuiCredential(
                pendingAction ?: PendingWebGuiAction.ConnectAdvancedFeatures(serverId),
            )
            return@launch
        }

        // Title and URL are URI-encoded so they can sit inside the route string. This call sets no
        // launchSingleTop, so each opened result pushes a new entry.
        navController.navigate(
            AndroidRoutes.webGuiSearchResultRoute(
                title = Uri.encode(title),
                encodedUrl = Uri.encode(targetUrl),
            ),
        )
    }
}

/**
 * A new cookie session is created on every call and targets only the one URL. The result is
 * whatever installCookies reports.
 */
private suspend fun prepareAndroidWebGuiCookies(
    targetUrl: String,
    credential: WebGuiCredential,
): Boolean {
    return AndroidWebGuiCookieSession().installCookies(
        targets = listOf(targetUrl),
        rawCookie = credential.sessionCookie,
        csrfToken = credential.csrfToken,
    )
}
