package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.screens.LoginScreen

// Content of the login destination.
@Composable
private fun AnimatedContentScope.loginDestinationContent(
    actionSource: CommonAppActionSource,
    appState: CommonAppState,
    navController: NavHostController,
    imeBottomPadding: Dp,
    preHomeContentPadding: PaddingValues,
    savedServersProfileId: MutableState<String>,
    savedServersOpen: MutableState<Boolean>,
    apiKeyHelpReturnTarget: MutableState<String>,
    apiKeyHelpServerAddress: MutableState<String>,
    apiKeyHelpValue: MutableState<String>,
    apiKeyHelpState: MutableState<String>,
    it: NavBackStackEntry,
) {
    // Only offered while a server address controller is available.
    val serverAddressCheck: (suspend (String) -> Unit)? =
        actionSource.serverAddressController?.let { controller ->
            { address -> controller.checkAddress(address) }
        }
    val activeServer = appState.activeServer
    val serverUiState = appState.serverUiState
    val authUiState = appState.authUiState
    // Reading these from appState during composition means LoginScreen recomposes whenever the
    // server or auth state changes.
    val authState = authUiState.authState

    // When serverAddressController is null, serverAddressCheck is null, and the session retry and
    // result clearing do nothing.
    LoginScreen(
        activeServer,
        serverUiState,
        authState,
        authUiState.canResumeAuthorization,
        authUiState.message,
        actionSource::startAuthorization,
        actionSource::resumeAuthorization,
        actionSource::loginWithApiKey,
        actionSource::cancelAuthorization,
        actionSource::selectServer,
        actionSource::saveServer,
        actionSource::addServer,
        {},
        actionSource::dismissAuthMessage,
        { returnTarget, serverAddress, apiKey ->
            navigateToApiKeyHelp(
                navController,
                apiKeyHelpReturnTarget,
                apiKeyHelpServerAddress,
                apiKeyHelpValue,
                apiKeyHelpState,
                returnTarget,
                serverAddress,
                apiKey,
            )
        },
        imeBottomPadding,
        preHomeContentPadding,
        onShowSavedServers = { profileId ->
            actionSource.serverAddressController?.clearResult()
            savedServersProfileId.value = profileId
            savedServersOpen.value = true
        },
        onRetrySession = { actionSource.serverAddressController?.retrySession() },
        onServerAddressCheck = serverAddressCheck,
    )
}


/**
 * The "api-key-help" route has no arguments, so everything the help screen needs travels through
 * these shared MutableState holders.
 */
private fun navigateToApiKeyHelp(
    navController: NavHostController,
    apiKeyHelpReturnTarget: MutableState<String>,
    apiKeyHelpServerAddress: MutableState<String>,
    apiKeyHelpValue: MutableState<String>,
    apiKeyHelpState: MutableState<String>,
    returnTarget: String,
    serverAddress: String,
    apiKey: String,
) {
    apiKeyHelpReturnTarget.value = returnTarget
    apiKeyHelpServerAddress.value = serverAddress
    apiKeyHelpValue.value = apiKey
    // The help state is reset to "Guide" on every visit, whatever state an earlier visit left
    // behind.
    apiKeyHelpState.value = "Guide"
    // The values are stored before navigating, so the help destination already sees this request's
    // target, address and key when it is first composed.
    navController.navigate("api-key-help")
}
