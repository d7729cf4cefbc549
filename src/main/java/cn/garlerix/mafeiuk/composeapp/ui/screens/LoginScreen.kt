/*
 * LoginScreen drives the pre-home login flow as a small state machine whose current page is a
 * saved string route ("connect", "check", "authorize" or "api-key"). Each pass through it renders
 * exactly one design screen and returns early, in the order recovery, API key, connect, check,
 * then authorize as the fallback. LaunchedEffect blocks react to keys such as the page, the
 * back-request counter, the save result and a pending API key, and they write back into the same
 * saved state that picks the page. The top-level helpers normalise typed server addresses, map
 * connection-check results to design states and choose what happens when a check passes.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.auth.shouldAutoDismiss
import cn.garlerix.mafeiuk.composeapp.ui.common.platformSupportsSelfSignedTls
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ApiKeyHelpDesignScreen
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ApiKeyHelpDesignState
import cn.garlerix.mafeiuk.composeapp.ui.prehome.AuthorizeDesignState
import cn.garlerix.mafeiuk.composeapp.ui.prehome.AuthorizeServerDesignScreen
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ConnectCheckDesignScreen
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ConnectCheckDesignState
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ConnectServerDesignScreen
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ServerAddressScheme
import cn.garlerix.mafeiuk.composeapp.ui.prehome.apiKeyValidationState
import cn.garlerix.mafeiuk.composeapp.ui.server.SavedServerConnectionRecovery
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthMessage
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SaveServerResult
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@Composable
internal fun LoginScreen(
    activeServer: ServerProfile?,
    serverUiState: ServerListUiState,
    authState: AuthState,
    canResumeAuthorization: Boolean,
    authMessage: AuthMessage?,
    onAuthorize: (ServerProfile) -> Unit,
    onResumeAuthorization: () -> Unit,
    onSubmitManualApiKey: (ServerProfile, String) -> Unit,
    onAuthMessageConsumed: () -> Unit,
    onAllowSelfSignedTls: (ServerProfile) -> Unit,
    onCheckServerConnection: suspend (String, TlsPolicy) -> ServerConnectionCheckResult,
    onSave: (name: String, localAddress: String, remoteAddress: String, connectionMode: ConnectionMode, tlsPolicy: TlsPolicy) -> Unit,
    onFormChanged: () -> Unit,
    onSaveResultConsumed: () -> Unit,
    onOpenApiKeyHelpPage: ((apiKeysUrl: String, serverName: String, serverAddress: String) -> Unit)? = null,
    imeBottomPadding: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(),
    showInlineNavigationBar: Boolean = true,
    nativeBackRequest: Long = 0L,
    onNavigationStateChanged: (LoginScreenNavigationState) -> Unit = {},
    onOpenSavedServers: ((String?) -> Unit)? = null,
    onRetrySavedSession: (() -> Unit)? = null,
    onCheckSavedServerConnection: (suspend (String) -> ServerConnectionCheckResult)? = null,
) {
    // A saved server whose session cannot be restored goes straight to the recovery page.
    if (
        activeServer != null &&
        onOpenSavedServers != null &&
        onRetrySavedSession != null &&
        serverUiState.editingServer == null &&
        shouldShowSavedConnectionRecovery(authState) &&
        !canResumeAuthorization
    ) {
        // Keyed on Unit, so the Check page is reported to the host once each time this recovery
        // branch enters the composition, not on every recomposition.
        LaunchedEffect(Unit) {
            onNavigationStateChanged(LoginScreenNavigationState(page = LoginScreenPage.Check))
        }
        SavedServerConnectionRecovery(
            activeServer,
            contentPadding,
            onRetrySavedSession,
            { onOpenSavedServers(activeServer.id) },
        )
        // Returning here means none of the saved page state below is created while the recovery
        // page is shown.
        return
    }

    val hasServers = serverUiState.serverProfiles.isNotEmpty()
    val isEditingServer = serverUiState.editingServer != null
    val authorizationBusy = authState.isAuthorizationBusy()
    // The editing server wins, then the active server, then the first saved profile; for example,
    // with nothing being edited, no active server and profiles [A, B], A is used and its
    // localBaseUrl seeds the address field (empty if there is no server).
    val initialServer = serverUiState.editingServer ?: activeServer ?: serverUiState.serverProfiles.firstOrNull()
    val initialServerAddress = initialServer?.localBaseUrl.orEmpty()

    // Keyed on hasServers, so this flag and the page below start over when the profile list goes
    // from empty to non-empty or back.
    var showAddServerFlow by rememberSaveable(hasServers) { mutableStateOf(false) }
    // The first page is "check" when servers exist and "connect" otherwise; the holder is kept as
    // well as the delegate so that startConnectionCheck can be given the holder itself.
    val preHomePageState = rememberSaveable(hasServers) {
        mutableStateOf(if (hasServers) "check" else "connect")
    }
    var preHomePage by preHomePageState
    val serverSchemeKeyState = rememberSaveable(initialServer?.id) {
        mutableStateOf(serverAddressScheme(initialServerAddress).name)
    }
    var serverSchemeKey by serverSchemeKeyState
    val serverAddressState = rememberSaveable(initialServer?.id) {
        mutableStateOf(stripServerAddressScheme(initialServerAddress))
    }
    var serverAddress by serverAddressState
    // Keyed on the active server id, so a key typed for one server is cleared when the active
    // server changes.
    var manualApiKey by rememberSaveable(activeServer?.id) { mutableStateOf("") }
    // Holds an ApiKeyHelpDesignState name; it is turned back into the enum with valueOf, which
    // throws if the string is not a constant name.
    var apiKeyState by rememberSaveable { mutableStateOf("Guide") }
    // The page to go back to when leaving the API key page, either "connect" or "authorize".
    var apiKeyReturnTarget by rememberSaveable { mutableStateOf("authorize") }
    val pendingConnectApiKeyState = rememberSaveable { mutableStateOf<String?>(null) }
    var pendingConnectApiKey by pendingConnectApiKeyState
    val pendingAuthorizationAfterSaveState = rememberSaveable { mutableStateOf(false) }
    var pendingAuthorizationAfterSave by pendingAuthorizationAfterSaveState
    // The string is later passed to ConnectCheckDesignState.valueOf, so any value written here
    // must be a constant name of that enum.
    val checkStateHolder = rememberSaveable { mutableStateOf("Checking") }
    val checkState by checkStateHolder
    var showAdvancedAuthSheet by rememberSaveable { mutableStateOf(false) }
    var showCertificateSheet by rememberSaveable { mutableStateOf(false) }
    var initialExistingCheckStarted by rememberSaveable(initialServer?.id) { mutableStateOf(false) }
    // Starts true only when no servers exist yet, so a check on a first, unsaved server can
    // persist it on success.
    val persistCheckedServerState = rememberSaveable(initialServer?.id) { mutableStateOf(!hasServers) }
    val persistCheckedServer by persistCheckedServerState
    // Held with plain remember because a Job cannot be put in saved state; after the state is
    // restored, the reference is null and nothing can be cancelled.
    val connectionCheckJobState = remember { mutableStateOf<Job?>(null) }
    val connectionCheckJob by connectionCheckJobState
    val coroutineScope = rememberCoroutineScope()
    // valueOf throws IllegalArgumentException if serverSchemeKey ever holds anything but a
    // ServerAddressScheme name.
    val serverScheme = ServerAddressScheme.valueOf(serverSchemeKey)

    // Existing servers are checked once automatically when the screen opens.
    LaunchedEffect(hasServers, isEditingServer, initialServer?.id) {
        // The flag is set before the check starts, so later runs of this effect with the same
        // server do nothing. The server's stored TLS policy is used, with Strict when there is no
        // initial server.
        if (hasServers && !isEditingServer && !initialExistingCheckStarted) {
            initialExistingCheckStarted = true
            startConnectionCheck(
                serverScheme,
                coroutineScope,
                serverAddressState,
                connectionCheckJobState,
                persistCheckedServerState,
                pendingConnectApiKeyState,
                checkStateHolder,
                preHomePageState,
                isEditingServer,
                initialServer,
                onCheckSavedServerConnection,
                onCheckServerConnection,
                onAllowSelfSignedTls,
                onSave,
                serverSchemeKeyState,
                pendingAuthorizationAfterSaveState,
                tlsPolicy = initialServer?.tlsPolicy ?: TlsPolicy.Strict,
                apiKeyAfterSave = pendingConnectApiKey,
                persistOnPass = false,
                continueToAuthorizationOnPass = true,
            )
        }
    }
    // Any route string not listed, including "connect", is reported as the Connect page.
    LaunchedEffect(preHomePage) {
        val screen = when (preHomePage) {
            "api-key" -> LoginScreenPage.ApiKey
            "check" -> LoginScreenPage.Check
            "authorize" -> LoginScreenPage.Authorize
            else -> LoginScreenPage.Connect
        }
        onNavigationStateChanged(LoginScreenNavigationState(page = screen))
    }
    // Each new nativeBackRequest value triggers one back step, and values of zero or below are
    // ignored so the default does not act as a press. Open sheets close before pages change. From
    // the API key page, the user returns to the saved target and, when that target is "authorize",
    // the advanced sheet opens again. On the connect page nothing happens.
    LaunchedEffect(nativeBackRequest) {
        if (nativeBackRequest <= 0L) return@LaunchedEffect
        when {
            showAdvancedAuthSheet -> showAdvancedAuthSheet = false
            showCertificateSheet -> showCertificateSheet = false
            preHomePage == "api-key" -> {
                preHomePage = apiKeyReturnTarget
                showAdvancedAuthSheet = apiKeyReturnTarget == "authorize"
            }
            preHomePage == "check" || preHomePage == "authorize" -> {
                // Only the check page owns a running check; cancelling it keeps a late result from
                // changing the page after the user has left.
                if (preHomePage == "check") connectionCheckJob?.cancel()
                preHomePage = "connect"
            }
        }
    }
    // Editing forces the add-server flow open on the connect page. When not editing, an existing
    // server list hides the add flow, and with no servers the flag is left as it is.
    LaunchedEffect(isEditingServer, hasServers) {
        if (isEditingServer) {
            showAddServerFlow = true
            preHomePage = LoginScreenPage.Connect.route
        } else if (hasServers) {
            showAddServerFlow = false
        }
    }
    // A new message restarts this effect, which cancels a pending delay, so only the latest
    // auto-dismissable message is consumed after two seconds.
    LaunchedEffect(authMessage) {
        if (authMessage.shouldAutoDismiss()) {
            delay(2_000)
            onAuthMessageConsumed()
        }
    }
    LaunchedEffect(serverUiState.saveResult) {
        when (val result = serverUiState.saveResult) {
            is SaveServerResult.Created,
            is SaveServerResult.Updated,
            -> {
                // This is true only when a Created or Updated result arrives while a save that was
                // requested to lead into authorization is still pending.
                if (
                    shouldContinueToAuthorizationAfterSave(
                        result, pendingAuthorizationAfterSave,
                    )
                ) {
                    pendingAuthorizationAfterSave = false
                    // Marks the automatic existing-server check as done, so a server that was just
                    // saved and sent to authorization is not checked again on its own.
                    initialExistingCheckStarted = true
                    preHomePage = LoginScreenPage.Authorize.route
                }
                val pendingApiKey = pendingConnectApiKey
                if (!pendingApiKey.isNullOrBlank()) {
                    // The saved profile is found by exact string equality between the normalised
                    // typed address and localBaseUrl, with the active server as the fallback; if
                    // neither exists, the key stays pending for the effect below.
                    val savedAddress = normalizeServerAddress(serverAddress, serverScheme)
                    val savedServer = serverUiState.serverProfiles.firstOrNull {
                        it.localBaseUrl == savedAddress
                    } ?: activeServer
                    if (savedServer != null) {
                        pendingConnectApiKey = null
                        preHomePage = "authorize"
                        onSubmitManualApiKey(savedServer, pendingApiKey)
                    }
                }
                // The result is consumed 650 ms later; if saveResult changes first, this effect is
                // cancelled and does not consume it.
                delay(650)
                onSaveResultConsumed()
            }
            is SaveServerResult.ValidationError -> {
                // A failed validation drops any save-then-authorize intent and returns to the form
                // so the error can be shown.
                pendingAuthorizationAfterSave = false
                preHomePage = "connect"
            }
            else -> Unit
        }
    }
    // Submits a key entered on the connect page once its server is known.
    LaunchedEffect(pendingConnectApiKey, serverUiState.serverProfiles, activeServer?.id) {
        // This duplicates the lookup in the save-result handler for the case where the profile
        // list or active server changes later. Clearing pendingConnectApiKey before submitting
        // makes the rerun caused by that change return early, so the key is submitted once.
        val pendingApiKey = pendingConnectApiKey ?: return@LaunchedEffect
        val savedAddress = normalizeServerAddress(serverAddress, serverScheme)
        val savedServer = serverUiState.serverProfiles.firstOrNull {
            it.localBaseUrl == savedAddress
        } ?: activeServer
        if (savedServer != null) {
            pendingConnectApiKey = null
            preHomePage = "authorize"
            onSubmitManualApiKey(savedServer, pendingApiKey)
        }
    }

    // Unlike initialServer, this ignores the server being edited and uses the active server, or
    // else the first profile.
    val currentServer = activeServer ?: serverUiState.serverProfiles.firstOrNull()
    val enteredAddress = normalizeServerAddress(serverAddress, serverScheme)
    val resolvedAddress = enteredAddress

    // On the API key page, going back restores the saved return target, and submitting sends the
    // typed key for currentServer.
    if (preHomePage == "api-key") {
        ApiKeyHelpDesignScreen(
            ApiKeyHelpDesignState.valueOf(apiKeyState),
            manualApiKey,
            resolvedAddress,
            apiKeyValidationState(authState),
            { manualApiKey = it },
            {
                preHomePage = apiKeyReturnTarget
                showAdvancedAuthSheet = apiKeyReturnTarget == "authorize"
            },
            { apiKeyState = it.name },
            {
                // Without any server there is nothing to submit the key for, so the action does
                // nothing.
                currentServer?.let { onSubmitManualApiKey(it, manualApiKey) }
            },
            showInlineNavigationBar,
            contentPadding = contentPadding,
        )
        return
    }

    if (shouldShowConnectServerPage(preHomePage)) {
        ConnectServerDesignScreen(
            serverAddress,
            {
                // Any edit marks the form as changed and clears an earlier save result, so a stale
                // validation error does not stay on screen.
                serverAddress = it
                onFormChanged()
                if (serverUiState.saveResult != null) onSaveResultConsumed()
            },
            serverScheme,
            {
                serverSchemeKey = it.name
                onFormChanged()
                if (serverUiState.saveResult != null) onSaveResultConsumed()
            },
            manualApiKey,
            { manualApiKey = it },
            authorizationBusy,
            serverUiState.saveResult is SaveServerResult.ValidationError,
            showCertificateSheet && platformSupportsSelfSignedTls,
            {
                // A plain connect press checks with Strict TLS and carries no API key.
                startConnectionCheck(
                    serverScheme,
                    coroutineScope,
                    serverAddressState,
                    connectionCheckJobState,
                    persistCheckedServerState,
                    pendingConnectApiKeyState,
                    checkStateHolder,
                    preHomePageState,
                    isEditingServer,
                    initialServer,
                    onCheckSavedServerConnection,
                    onCheckServerConnection,
                    onAllowSelfSignedTls,
                    onSave,
                    serverSchemeKeyState,
                    pendingAuthorizationAfterSaveState,
                    tlsPolicy = TlsPolicy.Strict,
                )
            },
            {
                // A blank key is ignored; otherwise the key is passed as apiKeyAfterSave so it can
                // be submitted once the server has been saved.
                if (manualApiKey.isNotBlank()) {
                    startConnectionCheck(
                        serverScheme,
                        coroutineScope,
                        serverAddressState,
                        connectionCheckJobState,
                        persistCheckedServerState,
                        pendingConnectApiKeyState,
                        checkStateHolder,
                        preHomePageState,
                        isEditingServer,
                        initialServer,
                        onCheckSavedServerConnection,
                        onCheckServerConnection,
                        onAllowSelfSignedTls,
                        onSave,
                        serverSchemeKeyState,
                        pendingAuthorizationAfterSaveState,
                        tlsPolicy = TlsPolicy.Strict,
                        apiKeyAfterSave = manualApiKey,
                    )
                }
            },
            onSaveResultConsumed,
            {
                // Opens the key guide from its first state and remembers to return to the connect
                // page.
                apiKeyState = "Guide"
                apiKeyReturnTarget = "connect"
                preHomePage = "api-key"
            },
            onAcceptCertificate = {
                if (platformSupportsSelfSignedTls) {
                    showCertificateSheet = false
                    startConnectionCheck(
                        serverScheme,
                        coroutineScope,
                        serverAddressState,
                        connectionCheckJobState,
                        persistCheckedServerState,
                        pendingConnectApiKeyState,
                        checkStateHolder,
                        preHomePageState,
                        isEditingServer,
                        initialServer,
                        onCheckSavedServerConnection,
                        onCheckServerConnection,
                        onAllowSelfSignedTls,
                        onSave,
                        serverSchemeKeyState,
                        pendingAuthorizationAfterSaveState,
                        tlsPolicy = TlsPolicy.AllowSelfSigned(),
                        apiKeyAfterSave = pendingConnectApiKey,
                        continueToAuthorizationOnPass = true,
                    )
                }
            },
            onDismissCertificateSheet = { showCertificateSheet = false },
            imeBottomPadding = imeBottomPadding,
            contentPadding = contentPadding,
        )
        return
    }

    if (preHomePage == "check") {
        // Failures of a saved server are handled on the recovery page instead of the check page.
        val savedRecovery = hasServers &&
            !showAddServerFlow &&
            onOpenSavedServers != null &&
            currentServer != null &&
            setOf("NetworkFailed", "NotUnraid", "ApiUnavailable", "CapabilityMissing").contains(checkState)

        // For example, a saved server whose check ended in "NetworkFailed" while the add flow is
        // closed gets the recovery page, while a first-time server with the same result stays on
        // the check page.
        if (savedRecovery) {
            SavedServerConnectionRecovery(
                currentServer!!,
                contentPadding,
                {
                    // Retrying keeps the saved server's own TLS policy and does not save it again.
                    startConnectionCheck(
                        serverScheme,
                        coroutineScope,
                        serverAddressState,
                        connectionCheckJobState,
                        persistCheckedServerState,
                        pendingConnectApiKeyState,
                        checkStateHolder,
                        preHomePageState,
                        isEditingServer,
                        initialServer,
                        onCheckSavedServerConnection,
                        onCheckServerConnection,
                        onAllowSelfSignedTls,
                        onSave,
                        serverSchemeKeyState,
                        pendingAuthorizationAfterSaveState,
                        tlsPolicy = currentServer.tlsPolicy,
                        persistOnPass = false,
                        continueToAuthorizationOnPass = true,
                    )
                },
                { onOpenSavedServers!!(currentServer.id) },
            )
            return
        }

        val connectCheckState = ConnectCheckDesignState.valueOf(checkState)
        val selfSignedTlsSupported = platformSupportsSelfSignedTls
        // A null value tells the check screen to show no entry to the saved-server list, which
        // only exists when servers are saved and the add flow is closed.
        val openSavedServers: (() -> Unit)? =
            if (hasServers && !showAddServerFlow && onOpenSavedServers != null) {
                { onOpenSavedServers(currentServer?.id) }
            } else {
                null
            }

        ConnectCheckDesignScreen(
            connectCheckState,
            resolvedAddress,
            {
                // Going back cancels any running check before returning to the form.
                connectionCheckJob?.cancel()
                preHomePage = "connect"
            },
            {
                // Retries with the current server's policy, or Strict when there is none, and
                // persists only if persistCheckedServer allows it.
                startConnectionCheck(
                    serverScheme,
                    coroutineScope,
                    serverAddressState,
                    connectionCheckJobState,
                    persistCheckedServerState,
                    pendingConnectApiKeyState,
                    checkStateHolder,
                    preHomePageState,
                    isEditingServer,
                    initialServer,
                    onCheckSavedServerConnection,
                    onCheckServerConnection,
                    onAllowSelfSignedTls,
                    onSave,
                    serverSchemeKeyState,
                    pendingAuthorizationAfterSaveState,
                    tlsPolicy = currentServer?.tlsPolicy ?: TlsPolicy.Strict,
                    persistOnPass = persistCheckedServer,
                )
            },
            { preHomePage = "authorize" },
            {
                // Accepting a self-signed certificate from the check page retries with
                // AllowSelfSigned and moves on to authorization if the check passes.
                startConnectionCheck(
                    serverScheme,
                    coroutineScope,
                    serverAddressState,
                    connectionCheckJobState,
                    persistCheckedServerState,
                    pendingConnectApiKeyState,
                    checkStateHolder,
                    preHomePageState,
                    isEditingServer,
                    initialServer,
                    onCheckSavedServerConnection,
                    onCheckServerConnection,
                    onAllowSelfSignedTls,
                    onSave,
                    serverSchemeKeyState,
                    pendingAuthorizationAfterSaveState,
                    tlsPolicy = TlsPolicy.AllowSelfSigned(),
                    apiKeyAfterSave = pendingConnectApiKey,
                    persistOnPass = persistCheckedServer,
                    continueToAuthorizationOnPass = true,
                )
            },
            selfSignedTlsSupported,
            showInlineNavigationBar,
            contentPadding = contentPadding,
            onOpenSavedServers = openSavedServers,
        )
        return
    }

    // Order matters: canResumeAuthorization beats every auth state, so a Failed state that can
    // still be resumed shows Retry, not Failed. States not listed, such as idle, show Confirm.
    val authorizeState = when {
        canResumeAuthorization -> AuthorizeDesignState.Retry
        authState == AuthState.Authorizing || authState == AuthState.WaitingCallback -> AuthorizeDesignState.Opening
        authState == AuthState.CheckingServer ||
            authState == AuthState.ExchangingCredential ||
            authState == AuthState.VerifyingSession -> AuthorizeDesignState.Processing
        authState is AuthState.Failed -> AuthorizeDesignState.Failed
        authState is AuthState.Authorized -> AuthorizeDesignState.Success
        else -> AuthorizeDesignState.Confirm
    }
    // A missing or blank server name is shown as "Tower".
    val serverName = currentServer?.name?.takeIf { it.isNotBlank() } ?: "Tower"
    AuthorizeServerDesignScreen(
        authorizeState,
        serverName,
        resolvedAddress,
        showAdvancedAuthSheet,
        { preHomePage = "connect" },
        {
            // The sheet is closed before authorizing; with no current server, the authorize press
            // does nothing.
            showAdvancedAuthSheet = false
            currentServer?.let(onAuthorize)
        },
        onResumeAuthorization,
        { showAdvancedAuthSheet = true },
        { showAdvancedAuthSheet = false },
        {
            showAdvancedAuthSheet = false
            apiKeyState = "Guide"
            apiKeyReturnTarget = "authorize"
            preHomePage = "api-key"
        },
        showInlineNavigationBar,
        contentPadding = contentPadding,
    )
}

/**
 * The connect page is chosen by comparing the saved route with LoginScreenPage.Connect.route.
 */
fun shouldShowConnectServerPage(preHomePage: String): Boolean {
    return preHomePage == LoginScreenPage.Connect.route
}

// Only connection failures offer recovery; authorization failures are handled elsewhere.
fun shouldShowSavedConnectionRecovery(authState: AuthState): Boolean {
    // Any other Failed error, such as a network fault, returns true; Unauthorized, SessionExpired
    // and every state that is not Failed return false.
    return authState is AuthState.Failed &&
        authState.error != AppError.Unauthorized &&
        authState.error != AppError.SessionExpired
}

/**
 * Maps the two flags to one action: true and true gives PersistThenAuthorize, true and false gives
 * Persist, false and true gives Authorize, and false and false gives Stay.
 */
internal fun loginConnectionPassAction(
    persistOnPass: Boolean,
    continueToAuthorizationOnPass: Boolean
): LoginConnectionPassAction {
    return when {
        persistOnPass && continueToAuthorizationOnPass -> LoginConnectionPassAction.PersistThenAuthorize
        persistOnPass -> LoginConnectionPassAction.Persist
        continueToAuthorizationOnPass -> LoginConnectionPassAction.Authorize
        else -> LoginConnectionPassAction.Stay
    }
}

/**
 * Both must hold: authorization was requested after the save, and the save actually created or
 * updated a profile; a ValidationError always gives false.
 */
fun shouldContinueToAuthorizationAfterSave(
    saveResult: SaveServerResult,
    pendingAuthorizationAfterSave: Boolean
): Boolean {
    return pendingAuthorizationAfterSave &&
        (saveResult is SaveServerResult.Created || saveResult is SaveServerResult.Updated)
}

/**
 * The check ignores case but does not trim, so callers trim first.
 */
private fun hasUrlScheme(value: String): Boolean {
    return value.startsWith("http://", ignoreCase = true) || value.startsWith("https://", ignoreCase = true)
}

internal fun serverAddressScheme(value: String): ServerAddressScheme {
    return if (value.trim().startsWith("https://", ignoreCase = true)) {
        ServerAddressScheme.Https
    } else {
        ServerAddressScheme.Http
    }
}

// Removes a leading "http://" or "https://" from the trimmed input.
internal fun stripServerAddressScheme(value: String): String {
    val trimmed = value.trim()
    return when {
        trimmed.startsWith("https://", ignoreCase = true) -> trimmed.substring(8)
        trimmed.startsWith("http://", ignoreCase = true) -> trimmed.substring(7)
        else -> trimmed
    }
}

/**
 * The scheme is taken from the input when it has one and from fallbackScheme otherwise, and it is
 * returned with the address stripped of its scheme.
 */
private fun parseServerAddressInput(
    value: String,
    fallbackScheme: ServerAddressScheme
): ParsedServerAddressInput {
    val detectedScheme = when {
        value.trim().startsWith("https://", ignoreCase = true) -> ServerAddressScheme.Https
        value.trim().startsWith("http://", ignoreCase = true) -> ServerAddressScheme.Http
        else -> fallbackScheme
    }
    return ParsedServerAddressInput(detectedScheme, stripServerAddressScheme(value))
}

/**
 * Blank input gives the empty string, and input that already has an http or https scheme is kept
 * as it is. Otherwise the default scheme's prefix is added, so "tower.local" with Http becomes
 * Http.prefix plus "tower.local".
 */
internal fun normalizeServerAddress(
    value: String,
    defaultScheme: ServerAddressScheme = ServerAddressScheme.Http
): String {
    val trimmed = value.trim()
    if (trimmed.isBlank()) {
        return trimmed
    }
    return if (hasUrlScheme(trimmed)) trimmed else defaultScheme.prefix + trimmed
}

/**
 * Both kinds of pass map to Passed, and CertificateUntrusted maps to Certificate, the state that
 * offers the self-signed retry. This when expression has no else branch, so it must list every
 * result type.
 */
internal fun ServerConnectionCheckResult.toDesignState(): ConnectCheckDesignState {
    return when (this) {
        ServerConnectionCheckResult.Passed,
        is ServerConnectionCheckResult.PassedWithResolvedBaseUrl -> ConnectCheckDesignState.Passed
        ServerConnectionCheckResult.NetworkFailed -> ConnectCheckDesignState.NetworkFailed
        ServerConnectionCheckResult.NotUnraid -> ConnectCheckDesignState.NotUnraid
        ServerConnectionCheckResult.ApiUnavailable -> ConnectCheckDesignState.ApiUnavailable
        ServerConnectionCheckResult.CapabilityMissing -> ConnectCheckDesignState.CapabilityMissing
        ServerConnectionCheckResult.CertificateUntrusted -> ConnectCheckDesignState.Certificate
    }
}

/**
 * Returns the address to use after a passing check: the fallback for Passed, the server-resolved
 * baseUrl for PassedWithResolvedBaseUrl, and null for every failure.
 */
internal fun ServerConnectionCheckResult.passedBaseUrlOrNull(fallback: String): String? {
    return when (this) {
        ServerConnectionCheckResult.Passed -> fallback
        is ServerConnectionCheckResult.PassedWithResolvedBaseUrl -> baseUrl
        else -> null
    }
}
