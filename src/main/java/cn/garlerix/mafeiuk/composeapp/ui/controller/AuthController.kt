/*
 * Drives the app's sign-in flows for a UI layer: browser authorization through a local callback
 * server, manual API keys, web session cookies and a self-signed TLS opt-in. It also re-runs
 * session restore whenever the server list, the active server or a retry counter changes. Public
 * entry points launch coroutines in the supplied scope that move the shared AuthStateMachine and
 * write a set of MutableStateFlows, which are merged into the single uiState flow. A non-null
 * webGuiSessionAuthorizationServer marks a web GUI session attempt. On failure or dismissal such
 * an attempt rebuilds the Authorized state instead of leaving the state machine reset.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthMessage
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthUiState
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.model.AuthorizationRequestConfig
import com.talmeza.shared.auth.repository.AuthStateStore
import com.talmeza.shared.auth.statemachine.AuthStateMachine
import com.talmeza.shared.auth.usecase.CompleteAuthorizationUseCase
import com.talmeza.shared.auth.usecase.HandleAuthCallbackUseCase
import com.talmeza.shared.auth.usecase.LoginUseCase
import com.talmeza.shared.auth.usecase.ObserveAuthorizationAutomationSettingUseCase
import com.talmeza.shared.auth.usecase.RestoreSessionUseCase
import com.talmeza.shared.auth.usecase.SaveManualApiKeyUseCase
import com.talmeza.shared.auth.usecase.SaveSessionCookieUseCase
import com.talmeza.shared.auth.usecase.SetAuthorizationAutomationSettingUseCase
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.usecase.ObserveActiveServerIdUseCase
import com.talmeza.shared.domain.server.usecase.ObserveServerProfilesUseCase
import com.talmeza.shared.domain.server.usecase.UpdateServerTlsPolicyUseCase
import com.talmeza.shared.network.tls.TlsPolicy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Owns the transient authorization state around AuthStateMachine. The optional callback receives a
 * server id and whether its credential changed, and runs whenever a web GUI session attempt ends;
 * its default does nothing.
 */
class AuthController(
    private val coroutineScope: CoroutineScope,
    observeServerProfilesUseCase: ObserveServerProfilesUseCase,
    observeActiveServerIdUseCase: ObserveActiveServerIdUseCase,
    observeAuthorizationAutomationSettingUseCase: ObserveAuthorizationAutomationSettingUseCase,
    private val authStateMachine: AuthStateMachine,
    private val authStateStore: AuthStateStore,
    private val authorizationPlatformBridge: AuthorizationPlatformBridge,
    private val loginUseCase: LoginUseCase,
    private val handleAuthCallbackUseCase: HandleAuthCallbackUseCase,
    private val completeAuthorizationUseCase: CompleteAuthorizationUseCase,
    private val restoreSessionUseCase: RestoreSessionUseCase,
    private val saveManualApiKeyUseCase: SaveManualApiKeyUseCase,
    private val saveSessionCookieUseCase: SaveSessionCookieUseCase,
    private val setAuthorizationAutomationSettingUseCase: SetAuthorizationAutomationSettingUseCase,
    private val updateServerTlsPolicyUseCase: UpdateServerTlsPolicyUseCase,
    private val onWebGuiCredentialAuthorizationFinished: (String, Boolean) -> Unit = { _, _ -> },
) {
    // URL the UI should currently display for authorization; null means nothing is shown.
    private val authorizationWebUrl = MutableStateFlow<String?>(null)
    // Server of the authorization attempt in progress, cleared on every teardown path.
    private val authorizationServer = MutableStateFlow<ServerProfile?>(null)
    // Keeps the last authorization URL after the page is hidden so resumeAuthorization can reopen
    // it; teardown, completion and failure all clear it.
    private val lastAuthorizationUrl = MutableStateFlow<String?>(null)
    internal val authMessage = MutableStateFlow<AuthMessage?>(null)
    // restoreSession resets this to false in a finally block, so it drops even when the restore is
    // cancelled or fails.
    internal val isRestoringSession = MutableStateFlow(false)
    internal val isSessionInitializationComplete = MutableStateFlow(false)
    // Null means follow the stored automation setting; startWebGuiSessionAuthorization sets false
    // for the duration of its attempt.
    private val authorizationAutoApproveOverride = MutableStateFlow<Boolean?>(null)
    // Plain field rather than a flow; only read and written inside this class. It must be read
    // before clearWebGuiSessionAuthorization nulls it.
    private var webGuiSessionAuthorizationServer: ServerProfile? = null
    // Starts as true until the stored setting emits, and stays subscribed upstream for 5 seconds
    // after the last collector leaves.
    private val isAutoApproveEnabled: StateFlow<Boolean> = observeAuthorizationAutomationSettingUseCase()
        .stateIn(coroutineScope, SharingStarted.WhileSubscribed(5_000), true)
    // Merges the stored setting with the per-attempt override into the state exposed through
    // uiState.
    private val authorizationAutomationState: StateFlow<AuthorizationAutomationState> = combine(
        isAutoApproveEnabled,
        authorizationAutoApproveOverride,
        AuthControllerCombineAutomationState(),
    ).stateIn(coroutineScope, SharingStarted.WhileSubscribed(5_000), AuthorizationAutomationState())
    private val serverProfiles = observeServerProfilesUseCase()
    private val activeServerId = observeActiveServerIdUseCase()

    // Nested combine because the typed combine overloads take at most five flows: the inner one
    // merges five sources, the outer one adds three session flags.
    val uiState: StateFlow<AuthUiState> = combine(
        combine(
            authStateMachine.state,
            authorizationWebUrl,
            lastAuthorizationUrl,
            authMessage,
            authorizationAutomationState,
            AuthControllerCombineUiState(),
        ),
        authorizationServer,
        isRestoringSession,
        isSessionInitializationComplete,
        AuthControllerUiStateWithSessionFlags(),
    ).stateIn(coroutineScope, SharingStarted.WhileSubscribed(5_000), AuthUiState())

    // Retry counter. StateFlow skips equal values, so each retrySession increments it to force a
    // fresh emission into the configuration combine below.
    private val restoreRequest = MutableStateFlow(0L)

    init {
        // Reacts to changes of the server list, the active server and retry requests.
        coroutineScope.launch {
            // A single observer instance is shared by every emission of the combine for the
            // lifetime of this coroutine.
            val configurationObserver = ServerAuthConfigurationObserver()
            // distinctUntilChanged drops repeated identical configurations. collectLatest cancels
            // a restore still running when a new configuration arrives, which is why
            // restoreSession rethrows CancellationException.
            combine(
                serverProfiles,
                activeServerId,
                restoreRequest,
                AuthControllerObserveActiveConfig(configurationObserver),
            ).distinctUntilChanged().collectLatest(AuthControllerRestoreSessionOnConfig(this@AuthController))
        }
        // Reacts to changes of the authorization state.
        coroutineScope.launch {
            // collectLatest hands each new authorization state to the collector and cancels its
            // work on the previous one.
            authStateMachine.state.collectLatest(AuthControllerClearMessageOnSessionEnd(this@AuthController))
        }
    }

    // Bumps the counter, for example from 0 to 1, which re-triggers the configuration pipeline in
    // init and so the session restore.
    fun retrySession() {
        restoreRequest.value += 1
    }

    fun startAuthorization(serverProfile: ServerProfile) {
        startAuthorization(serverProfile = serverProfile, autoApproveOverride = null)
    }

    // Same flow as startAuthorization, but the false override marks it as a web GUI session
    // attempt.
    fun startWebGuiSessionAuthorization(serverProfile: ServerProfile) {
        startAuthorization(serverProfile = serverProfile, autoApproveOverride = false)
    }

    // The busy check runs on the caller's thread before launching, so a call made while the state
    // machine is busy does nothing.
    private fun startAuthorization(serverProfile: ServerProfile, autoApproveOverride: Boolean?) {
        if (authStateMachine.state.value.isAuthorizationBusy()) {
            return
        }
        coroutineScope.launch {
            // Runs first because clearing resets the override and the web GUI marker, which the
            // next two lines then set for this attempt.
            clearOpenAuthorizationArtifacts()
            authorizationServer.value = serverProfile
            authorizationAutoApproveOverride.value = autoApproveOverride
            // The server is recorded only when the override is exactly false, i.e. only for web
            // GUI session attempts.
            webGuiSessionAuthorizationServer = serverProfile.takeIf { autoApproveOverride == false }
            authMessage.value = null
            // A null redirect URI becomes an IllegalStateException through error(), so runCatching
            // routes both a null and a thrown failure into the cleanup branch.
            val redirectUri = runCatching {
                authorizationPlatformBridge.startCallbackServer()
                    ?: error(authorizationPlatformBridge.callbackStartFailureMessage)
            }.getOrElse { error ->
                authorizationWebUrl.value = null
                authorizationServer.value = null
                lastAuthorizationUrl.value = null
                // Must run before clearWebGuiSessionAuthorization, because it reads the web GUI
                // marker that the clear step sets to null.
                restoreAuthorizedStateAfterWebGuiSessionAttempt()
                clearWebGuiSessionAuthorization()
                stopCallbackServerSafely()
                // Reported as an ApiError with code -1 because this failure carries no HTTP
                // status.
                authMessage.value = AuthMessage.Error(
                    AppError.ApiError(
                        -1,
                        error.message ?: authorizationPlatformBridge.callbackStartFailureMessage,
                    ),
                )
                return@launch
            }
            // The request always asks for the single scope role:admin; name, description and
            // redirect come from the platform bridge.
            val config = AuthorizationRequestConfig(
                appName = authorizationPlatformBridge.appName,
                scopes = listOf("role:admin"),
                redirectUri = redirectUri,
                description = authorizationPlatformBridge.appDescription,
            )
            // Thrown exceptions are mapped into AppResult.Error with a fallback message, so both
            // failure kinds share one branch.
            when (val result = runCatching { loginUseCase(serverProfile, config) }.getOrElse { error ->
                AppResult.Error(error.toAuthAppError(fallbackMessage = "Failed to start authorization."))
            }) {
                is AppResult.Success -> {
                    // Both URLs are set: the web URL opens the page now, and the last URL lets
                    // resumeAuthorization reopen it later.
                    lastAuthorizationUrl.value = result.data.authorizationUrl
                    authorizationWebUrl.value = result.data.authorizationUrl
                    authMessage.value = AuthMessage.AuthorizationPageReady
                }
                is AppResult.Error -> {
                    lastAuthorizationUrl.value = null
                    authorizationWebUrl.value = null
                    authorizationServer.value = null
                    // The same restore-then-clear order as the callback-server failure above, so a
                    // failed web GUI attempt returns to Authorized.
                    restoreAuthorizedStateAfterWebGuiSessionAttempt()
                    clearWebGuiSessionAuthorization()
                    stopCallbackServerSafely()
                    authMessage.value = AuthMessage.Error(result.error)
                }
                // A Loading result leaves every flow unchanged.
                AppResult.Loading -> Unit
            }
        }
    }

    // Runs synchronously without a coroutine. It does nothing when busy or when no earlier URL was
    // kept.
    fun resumeAuthorization() {
        if (authStateMachine.state.value.isAuthorizationBusy()) {
            return
        }
        val authorizationUrl = lastAuthorizationUrl.value ?: return
        authMessage.value = null
        // If the state machine rejects WaitingCallback, it is reset and the transition tried once
        // more. Only a second rejection is shown as an error, and then the page stays closed.
        when (authStateMachine.transitionTo(AuthState.WaitingCallback)) {
            is AppResult.Error -> {
                authStateMachine.reset()
                when (val retry = authStateMachine.transitionTo(AuthState.WaitingCallback)) {
                    is AppResult.Error -> {
                        authMessage.value = AuthMessage.Error(retry.error)
                        return
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
        authorizationWebUrl.value = authorizationUrl
        authMessage.value = AuthMessage.AuthorizationPageReady
    }

    // A web GUI attempt restores the Authorized state and fully tears down its pending state,
    // callback server and last URL. Any other attempt only resets the state machine, keeping
    // lastAuthorizationUrl for a later resume.
    fun dismissAuthorization() {
        coroutineScope.launch {
            authorizationWebUrl.value = null
            authorizationServer.value = null
            authMessage.value = null
            if (webGuiSessionAuthorizationServer != null) {
                restoreAuthorizedStateAfterWebGuiSessionAttempt()
                clearPendingAuthorizationState()
                stopCallbackServerSafely()
                lastAuthorizationUrl.value = null
                clearWebGuiSessionAuthorization()
            } else {
                authStateMachine.reset()
            }
        }
    }

    // Stops the callback server and clears the web GUI marker before parsing, so the web GUI
    // callback fires with credentialChanged false and no Authorized state is rebuilt here.
    fun handleCallback(callbackUrl: String) {
        coroutineScope.launch {
            stopCallbackServerSafely()
            authorizationWebUrl.value = null
            authorizationServer.value = null
            clearWebGuiSessionAuthorization()

            val callbackResult = runCatching {
                handleAuthCallbackUseCase(callbackUrl)
            }.getOrElse { error ->
                AppResult.Error(error.toAuthAppError(fallbackMessage = "Failed to handle authorization callback."))
            }

            val payload = when (callbackResult) {
                is AppResult.Success -> callbackResult.data
                is AppResult.Error -> {
                    clearPendingAuthorizationState()
                    lastAuthorizationUrl.value = null
                    // If the state machine refuses the Failed transition, it is reset instead, so
                    // it never stays in a waiting state.
                    if (authStateMachine.transitionTo(AuthState.Failed(callbackResult.error)) is AppResult.Error) {
                        authStateMachine.reset()
                    }
                    authMessage.value = AuthMessage.Error(callbackResult.error)
                    return@launch
                }
                // A Loading result ends the coroutine without completing authorization.
                AppResult.Loading -> return@launch
            }

            val completionResult = runCatching {
                completeAuthorizationUseCase(payload)
            }.getOrElse { error ->
                AppResult.Error(error.toAuthAppError(fallbackMessage = "Failed to save authorization."))
            }

            // Completion runs only after a successful callback parse; every outcome clears the
            // last URL so the attempt cannot be resumed.
            when (completionResult) {
                is AppResult.Success -> {
                    lastAuthorizationUrl.value = null
                    authMessage.value = AuthMessage.AuthorizationComplete(completionResult.data.name)
                }
                is AppResult.Error -> {
                    lastAuthorizationUrl.value = null
                    // The transition result is not checked here, unlike the callback failure path
                    // above.
                    authStateMachine.transitionTo(AuthState.Failed(completionResult.error))
                    authMessage.value = AuthMessage.Error(completionResult.error)
                }
                AppResult.Loading -> Unit
            }
        }
    }

    fun clearMessage() {
        authMessage.value = null
    }

    // Only failures are reported here; a successful save reaches the UI through the observed
    // setting flow behind isAutoApproveEnabled.
    fun setAutoApproveEnabled(enabled: Boolean) {
        coroutineScope.launch {
            runCatching {
                setAuthorizationAutomationSettingUseCase(enabled)
            }.onFailure { error ->
                authMessage.value = AuthMessage.Error(
                    error.toAuthAppError(fallbackMessage = "Failed to save authorization setting."),
                )
            }
        }
    }

    fun submitManualApiKey(serverProfile: ServerProfile, apiKey: String) {
        if (authStateMachine.state.value.isAuthorizationBusy()) {
            return
        }
        coroutineScope.launch {
            // Any open authorization attempt is torn down first, so a saved key is never mixed
            // with a pending browser flow.
            clearOpenAuthorizationArtifacts()
            authMessage.value = null
            val result = runCatching {
                saveManualApiKeyUseCase(serverProfile.id, apiKey)
            }.getOrElse { error ->
                AppResult.Error(
                    error.toAuthAppError(fallbackMessage = "Failed to save API key."),
                )
            }
            when (result) {
                is AppResult.Success -> {
                    lastAuthorizationUrl.value = null
                    authMessage.value = AuthMessage.ManualKeySaved(result.data.name)
                }
                is AppResult.Error -> authMessage.value = AuthMessage.Error(result.error)
                AppResult.Loading -> Unit
            }
        }
    }

    // Guarded by isAuthorizationProcessing rather than isAuthorizationBusy, the predicate the
    // other entry points use.
    fun saveSessionCookie(serverProfile: ServerProfile, sessionCookie: String, csrfToken: String) {
        if (authStateMachine.state.value.isAuthorizationProcessing()) {
            return
        }
        coroutineScope.launch {
            // Set before the suspend call so the UI shows verification while the cookie is being
            // checked.
            authMessage.value = AuthMessage.SessionCookieVerifying
            val result = runCatching {
                saveSessionCookieUseCase(serverProfile.id, sessionCookie, csrfToken)
            }.getOrElse { error ->
                AppResult.Error(
                    error.toAuthAppError(fallbackMessage = "Failed to save web session."),
                )
            }
            when (result) {
                is AppResult.Success -> {
                    // Restore must precede the clear, which nulls the marker. Success passes
                    // credentialChanged = true to the web GUI callback; the error path passes
                    // false.
                    restoreAuthorizedStateAfterWebGuiSessionAttempt()
                    clearWebGuiSessionAuthorization(credentialChanged = true)
                    finishWebGuiSessionAuthorization()
                    authMessage.value = AuthMessage.SessionCookieSaved(result.data.name)
                }
                is AppResult.Error -> {
                    restoreAuthorizedStateAfterWebGuiSessionAttempt()
                    clearWebGuiSessionAuthorization()
                    finishWebGuiSessionAuthorization()
                    authMessage.value = AuthMessage.Error(result.error)
                }
                AppResult.Loading -> Unit
            }
        }
    }

    // The same teardown as cancelAuthorizationAttempt, but it leaves the state machine and the
    // message alone, so the restored Authorized state survives.
    private suspend fun finishWebGuiSessionAuthorization() {
        clearPendingAuthorizationState()
        stopCallbackServerSafely()
        authorizationWebUrl.value = null
        authorizationServer.value = null
        lastAuthorizationUrl.value = null
    }

    // A null result from the use case means no matching server was found and is reported as
    // ActiveServerNotFound.
    fun allowSelfSignedTls(serverProfile: ServerProfile) {
        if (authStateMachine.state.value.isAuthorizationBusy()) {
            return
        }
        coroutineScope.launch {
            val updated = runCatching {
                updateServerTlsPolicyUseCase(
                    serverId = serverProfile.id,
                    tlsPolicy = TlsPolicy.AllowSelfSigned(),
                )
            }.getOrElse { error ->
                authMessage.value = AuthMessage.Error(
                    error.toAuthAppError(fallbackMessage = "Failed to update TLS setting."),
                )
                return@launch
            } ?: run {
                authMessage.value = AuthMessage.Error(AppError.ActiveServerNotFound)
                return@launch
            }
            // The attempt is cancelled with the message kept, the success message is then set, and
            // retrySession starts a new restore under the updated TLS policy.
            cancelAuthorizationAttempt(clearMessage = false)
            authMessage.value = AuthMessage.SelfSignedTlsEnabled(updated.name)
            retrySession()
        }
    }

    // The AppError returned by expireSession is not used by this method.
    fun logoutCurrentSession(expireSession: suspend () -> AppError?) {
        if (authStateMachine.state.value.isAuthorizationBusy()) {
            return
        }
        coroutineScope.launch {
            clearOpenAuthorizationArtifacts()
            authMessage.value = null
            expireSession()
        }
    }

    // Closes the callback server synchronously; it does not cancel coroutineScope.
    fun close() {
        authorizationPlatformBridge.closeCallbackServer()
    }

    // Called once per configuration emission. Only success writes a message: errors are dropped,
    // and cancellation is rethrown so collectLatest can stop it.
    internal suspend fun restoreSession() {
        try {
            when (val result = runCatching {
                restoreSessionUseCase()
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                AppResult.Error(error.toAuthAppError(fallbackMessage = "Failed to restore session."))
            }) {
                is AppResult.Success -> {
                    authMessage.value = AuthMessage.SessionRestored(result.data.name)
                }
                else -> Unit
            }
        } finally {
            isRestoringSession.value = false
        }
    }

    // Swallows any failure from stopping the server, so the teardown steps after it always run.
    private suspend fun stopCallbackServerSafely() {
        runCatching {
            authorizationPlatformBridge.stopCallbackServer()
        }
    }

    // Clears the pending entry of the stored server id first, then the id pointer itself; with no
    // stored id only the pointer is reset.
    private suspend fun clearPendingAuthorizationState() {
        val serverId = authStateStore.getPendingServerId()
        if (serverId != null) {
            authStateStore.clearPendingState(serverId)
        }
        authStateStore.setPendingServerId(null)
    }

    // Used before starting a new flow. Unlike cancelAuthorizationAttempt, it leaves the message
    // and the state machine untouched.
    private suspend fun clearOpenAuthorizationArtifacts() {
        clearPendingAuthorizationState()
        stopCallbackServerSafely()
        authorizationWebUrl.value = null
        authorizationServer.value = null
        lastAuthorizationUrl.value = null
        clearWebGuiSessionAuthorization()
    }

    // Full teardown that ends with a state machine reset. The flags let callers keep the current
    // message or the web GUI marker.
    internal suspend fun cancelAuthorizationAttempt(
        clearMessage: Boolean = true,
        clearWebGuiSessionAuthorization: Boolean = true,
    ) {
        clearPendingAuthorizationState()
        stopCallbackServerSafely()
        authorizationWebUrl.value = null
        authorizationServer.value = null
        lastAuthorizationUrl.value = null
        if (clearWebGuiSessionAuthorization) {
            // The this. qualifier makes the member-function call explicit, since the parameter
            // shares its name.
            this.clearWebGuiSessionAuthorization()
        }
        if (clearMessage) {
            authMessage.value = null
        }
        authStateMachine.reset()
    }

    // No-op unless a web GUI attempt is active and the state is not already Authorized. Otherwise
    // it resets and steps CheckingServer, VerifyingSession, Authorized in order, without checking
    // each transition's result.
    private fun restoreAuthorizedStateAfterWebGuiSessionAttempt() {
        val serverProfile = webGuiSessionAuthorizationServer ?: return
        if (authStateMachine.state.value is AuthState.Authorized) return
        authStateMachine.reset()
        authStateMachine.transitionTo(AuthState.CheckingServer)
        authStateMachine.transitionTo(AuthState.VerifyingSession)
        authStateMachine.transitionTo(AuthState.Authorized(serverProfile))
    }

    // The id is captured before nulling the marker, so the callback fires only when a web GUI
    // attempt was active, and a repeated call notifies nobody.
    private fun clearWebGuiSessionAuthorization(credentialChanged: Boolean = false) {
        val serverId = webGuiSessionAuthorizationServer?.id
        webGuiSessionAuthorizationServer = null
        authorizationAutoApproveOverride.value = null
        serverId?.let { onWebGuiCredentialAuthorizationFinished(it, credentialChanged) }
    }
}
