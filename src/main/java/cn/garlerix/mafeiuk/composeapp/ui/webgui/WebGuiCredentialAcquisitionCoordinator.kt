/*
 * Runs one credential acquisition at a time for a web GUI profile. A request is validated and
 * checked against entitlement and a stored API key, then the platform bridge is opened, and the
 * bridge's events move the published stage forward. Candidates from the platform go through the
 * verify-and-save use case, and the outcome either resumes the pending action, asks for login
 * again, or records a failure. One Mutex guards activeRequest, the two flags and the state flow,
 * while bridge calls and callbacks run after the lock is released, so each later step first checks
 * that its captured request is still the active one.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.EntitlementRepository
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.usecase.VerifyAndSaveWebGuiCredentialUseCase
import com.talmeza.shared.domain.webgui.usecase.WebGuiCredentialVerificationResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class WebGuiCredentialAcquisitionCoordinator(
    coroutineScope: CoroutineScope,
    private val entitlementRepository: EntitlementRepository,
    private val apiKeyStore: ApiKeyStore,
    private val credentialRepository: WebGuiCredentialRepository,
    private val verifyAndSaveCredential: VerifyAndSaveWebGuiCredentialUseCase,
    private val platformBridge: WebGuiCredentialPlatformBridge,
    private val onCredentialSaved: suspend (String) -> Unit,
    private val onResumeAction: (PendingWebGuiAction) -> Unit,
) {
    /**
     * Every read and write of activeRequest, candidateInFlight, resumeDelivered and mutableState
     * in the suspend methods happens inside this lock.
     */
    private val mutex = Mutex()
    /**
     * Non-null while an acquisition is in progress. Later steps compare their captured request
     * against it to tell whether cancel, a profile change or a newer request replaced it
     * meanwhile.
     */
    private var activeRequest: WebGuiCredentialAcquisitionRequest? = null
    /**
     * Set when verification of a candidate starts. While true, further candidates and platform
     * progress events are ignored, until an outcome or a reset clears it.
     */
    private var candidateInFlight = false
    /**
     * Ensures the pending action is resumed at most once per request. It is reset when a new
     * request starts or the active one is cleared.
     */
    private var resumeDelivered = false
    /**
     * Once true, request is rejected, retry returns false, platform events are ignored and the
     * resume callback is skipped.
     */
    private var closed = false
    private val mutableState = MutableStateFlow(WebGuiCredentialAcquisitionState())

    val state: StateFlow<WebGuiCredentialAcquisitionState> = mutableState.asStateFlow()

    /**
     * UNDISPATCHED starts the collector in the constructor's thread, up to its first suspension,
     * so the subscription to events exists as soon as construction returns.
     */
    private val platformEventsJob = coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
        platformBridge.events.collect { event ->
            try {
                onPlatformEvent(event)
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (_: Throwable) {
                // An error from one event's handling must not end collection of later events.
            }
        }
    }

    /**
     * Example: with profile "a" and action X active, a second request for "a" with X returns
     * Coalesced, and a request for "b" returns Busy("a").
     */
    suspend fun request(request: WebGuiCredentialAcquisitionRequest): WebGuiCredentialRequestResult {
        // The checks run in this order: closed, existing request, request shape, entitlement,
        // stored API key. State changes only when all of them pass.
        val result: WebGuiCredentialRequestResult = mutex.withLock {
            if (closed) {
                return@withLock WebGuiCredentialRequestResult.Rejected(WebGuiAcquisitionFailure.InvalidRequest)
            }
            activeRequest?.let { existing ->
                if (existing.profileId == request.profileId && existing.action == request.action) {
                    return@withLock WebGuiCredentialRequestResult.Coalesced
                }
                return WebGuiCredentialRequestResult.Rejected(
                    WebGuiAcquisitionFailure.Busy(existing.profileId),
                )
            }
            // A request is malformed if its action belongs to a different profile than the request
            // itself.
            if (
                request.profileId.isBlank() ||
                request.origin.isBlank() ||
                request.action.profileId != request.profileId
            ) {
                return WebGuiCredentialRequestResult.Rejected(WebGuiAcquisitionFailure.InvalidRequest)
            }
            // Entitlement is checked while the lock is held, so no other request can start between
            // this check and activeRequest being set.
            when (entitlementRepository.access(ProFeature.WEB_GUI_ACCESS)) {
                AccessDecision.Allowed -> Unit
                is AccessDecision.RequiresPro ->
                    return WebGuiCredentialRequestResult.Rejected(WebGuiAcquisitionFailure.RequiresPro)
                is AccessDecision.VerificationUnavailable ->
                    return WebGuiCredentialRequestResult.Rejected(
                        WebGuiAcquisitionFailure.EntitlementUnavailable,
                    )
            }
            // A blank stored key counts the same as a missing key.
            if (apiKeyStore.getApiKey(request.profileId).isNullOrBlank()) {
                return WebGuiCredentialRequestResult.Rejected(WebGuiAcquisitionFailure.ApiKeyRequired)
            }
            activeRequest = request
            candidateInFlight = false
            resumeDelivered = false
            mutableState.value = WebGuiCredentialAcquisitionState(
                stage = WebGuiCredentialAcquisitionStage.CHECKING_WEB_SESSION,
                request = request,
            )
            WebGuiCredentialRequestResult.Started
        }
        // Only Started goes on to open the platform. Coalesced and Rejected results return without
        // touching the bridge.
        if (result != WebGuiCredentialRequestResult.Started) {
            return result
        }
        // open runs outside the lock. On failure the state is cleared only if this request is
        // still active, because a cancel or a newer request may already own the state.
        val openResult = runCatching { platformBridge.open(request) }
        if (openResult.isFailure) {
            mutex.withLock {
                if (activeRequest == request) {
                    clearActiveLocked(
                        WebGuiCredentialAcquisitionStage.ERROR,
                        WebGuiAcquisitionFailure.Platform(),
                    )
                }
            }
            return WebGuiCredentialRequestResult.Rejected(WebGuiAcquisitionFailure.Platform())
        }
        // The flag is read only while this request is still active. For example, after
        // clearProfileCookies reports CookieIsolationUnsupported, the next request goes straight
        // to the login screen with InvalidSession.
        val requiresExplicitLogin = mutex.withLock {
            activeRequest == request && credentialRepository.requiresExplicitLogin(request.profileId)
        }
        if (requiresExplicitLogin) {
            requireLogin(request, WebGuiAcquisitionFailure.InvalidSession)
        }
        return result
    }

    /**
     * A candidate is dropped when nothing is active, when it is for another profile, when one is
     * already being verified, or when the action was already resumed.
     */
    suspend fun onCandidate(candidate: WebGuiCredentialCandidate) {
        val request = mutex.withLock {
            val active = activeRequest ?: return
            if (active.profileId != candidate.profileId || candidateInFlight || resumeDelivered) {
                return
            }
            candidateInFlight = true
            mutableState.value = mutableState.value.copy(
                stage = WebGuiCredentialAcquisitionStage.VERIFYING,
                failure = null,
            )
            active
        }
        // Verification runs without the lock, so the handlers below recheck the captured request
        // before changing any state.
        val verification = verifyAndSaveCredential(
            profileId = candidate.profileId,
            sessionCookie = candidate.sessionCookie,
            csrfToken = candidate.csrfToken,
            observedAccountIdentity = candidate.observedAccountIdentity,
        )
        handleVerification(request, verification)
    }

    /**
     * Does nothing when no request is active. Otherwise the state becomes CANCELLED with no
     * request, and errors from closing the bridge are ignored.
     */
    suspend fun cancel() {
        val profileId = mutex.withLock {
            val active = activeRequest ?: return
            val profileId = active.profileId
            clearActiveLocked(WebGuiCredentialAcquisitionStage.CANCELLED)
            profileId
        }
        runCatching { platformBridge.close(profileId) }
    }

    /**
     * Retry works only from NETWORK_ERROR or ERROR while a request is still active. Failures that
     * go through clearActiveLocked (finishWithFailure, a failed open in request) drop the request,
     * so retry then returns false. Verification and platform failures keep the request, so they
     * can be retried.
     */
    suspend fun retryCurrentRequest(): Boolean {
        val request = mutex.withLock {
            if (closed) {
                return false
            }
            val active = activeRequest ?: return false
            val stage = mutableState.value.stage
            if (
                stage != WebGuiCredentialAcquisitionStage.NETWORK_ERROR &&
                stage != WebGuiCredentialAcquisitionStage.ERROR
            ) {
                return false
            }
            candidateInFlight = false
            mutableState.value = WebGuiCredentialAcquisitionState(
                stage = WebGuiCredentialAcquisitionStage.CHECKING_WEB_SESSION,
                request = active,
            )
            active
        }
        // Unlike request, a failed open here keeps the request active in ERROR, so the caller can
        // retry again.
        val result = runCatching { platformBridge.open(request) }
        if (result.isFailure) {
            mutex.withLock {
                if (activeRequest == request) {
                    mutableState.value = WebGuiCredentialAcquisitionState(
                        stage = WebGuiCredentialAcquisitionStage.ERROR,
                        request = request,
                        failure = WebGuiAcquisitionFailure.Platform(),
                    )
                }
            }
            return false
        }
        return true
    }

    /**
     * Cancels event collection first, so no later platform event acts on this instance. It then
     * publishes CANCELLED and closes the bridge for the profile that was active, if any; a second
     * call returns at once.
     */
    fun close() {
        if (closed) {
            return
        }
        closed = true
        platformEventsJob.cancel()
        val activeProfileId = activeRequest?.profileId
        clearActiveLocked(WebGuiCredentialAcquisitionStage.CANCELLED)
        activeProfileId?.let { profileId ->
            runCatching { platformBridge.close(profileId) }
        }
    }

    /**
     * Switching to the same profile keeps the acquisition. Switching to any other profile cancels
     * it and closes the bridge for the old profile.
     */
    suspend fun onActiveProfileChanged(profileId: String) {
        val profileToClose = mutex.withLock {
            val active = activeRequest ?: return
            if (active.profileId == profileId) {
                return
            }
            clearActiveLocked(WebGuiCredentialAcquisitionStage.CANCELLED)
            active.profileId
        }
        runCatching { platformBridge.close(profileToClose) }
    }

    /**
     * Only deleting the active profile cancels the acquisition; in every other case the method
     * returns before the bridge close.
     */
    suspend fun onProfileDeleted(profileId: String) {
        mutex.withLock {
            val active = activeRequest ?: return
            if (active.profileId != profileId) {
                return
            }
            clearActiveLocked(WebGuiCredentialAcquisitionStage.CANCELLED)
        }
        runCatching { platformBridge.close(profileId) }
    }

    /**
     * An acquisition for the same profile is cancelled before cookies are cleared. Unlike the
     * other bridge calls, errors from clearProfileCookies here reach the caller.
     */
    suspend fun clearProfileCookies(profileId: String, origin: String): CookieClearResult {
        if (mutex.withLock { activeRequest?.profileId == profileId }) {
            cancel()
        }
        val result = platformBridge.clearProfileCookies(profileId, origin)
        // Unsupported isolation sets the explicit-login flag so the next request forces login.
        // Cleared and NoCookies reset it. Any other result leaves the flag unchanged.
        when (result) {
            CookieClearResult.CookieIsolationUnsupported ->
                credentialRepository.setRequiresExplicitLogin(profileId, true)
            CookieClearResult.Cleared,
            CookieClearResult.NoCookies,
            -> credentialRepository.setRequiresExplicitLogin(profileId, false)
            else -> Unit
        }
        return result
    }

    /**
     * Cancelled and ContainerClosed both clear to CANCELLED without calling platformBridge.close.
     */
    internal suspend fun onPlatformEvent(event: WebGuiCredentialPlatformEvent) {
        if (closed) {
            return
        }
        when (event) {
            is WebGuiCredentialPlatformEvent.CandidateAvailable -> onCandidate(event.candidate)
            is WebGuiCredentialPlatformEvent.CheckingWebSession -> updateStage(
                event.profileId,
                WebGuiCredentialAcquisitionStage.CHECKING_WEB_SESSION,
            )
            is WebGuiCredentialPlatformEvent.Extracting -> updateStage(
                event.profileId,
                WebGuiCredentialAcquisitionStage.EXTRACTING,
            )
            is WebGuiCredentialPlatformEvent.LoginRequired -> updateStage(
                event.profileId,
                WebGuiCredentialAcquisitionStage.LOGIN_REQUIRED,
            )
            is WebGuiCredentialPlatformEvent.Failed -> handlePlatformFailure(event)
            is WebGuiCredentialPlatformEvent.Cancelled -> clearFromPlatform(event.profileId)
            is WebGuiCredentialPlatformEvent.ContainerClosed -> clearFromPlatform(event.profileId)
        }
    }

    /**
     * Saved resumes the action. InvalidSession and AccountMismatch ask for login again.
     * ProfileMissing ends the acquisition. Failed is classified into a network or platform error.
     */
    private suspend fun handleVerification(
        request: WebGuiCredentialAcquisitionRequest,
        verification: WebGuiCredentialVerificationResult,
    ) {
        when (verification) {
            WebGuiCredentialVerificationResult.Saved -> {
                // This flag update and the saved callback run before resumeSavedAction checks that
                // the request is still active, so they happen even if it was cancelled during
                // verification.
                credentialRepository.setRequiresExplicitLogin(request.profileId, false)
                runCatching { onCredentialSaved(request.profileId) }
                resumeSavedAction(request)
            }
            WebGuiCredentialVerificationResult.InvalidSession ->
                requireLogin(request, WebGuiAcquisitionFailure.InvalidSession)
            WebGuiCredentialVerificationResult.AccountMismatch -> {
                // Cookies from the mismatched account are cleared before login is shown; a failure
                // here is ignored, and login is still requested.
                runCatching { platformBridge.clearProfileCookies(request.profileId, request.origin) }
                requireLogin(request, WebGuiAcquisitionFailure.AccountMismatch)
            }
            WebGuiCredentialVerificationResult.ProfileMissing ->
                finishWithFailure(request, WebGuiAcquisitionFailure.ProfileMissing)
            is WebGuiCredentialVerificationResult.Failed ->
                handleVerificationFailure(request, verification.error)
        }
    }

    /**
     * The request is released while the lock is held, and the state keeps it with RESUMING_ACTION.
     * The bridge is closed and the action is handed back outside the lock.
     */
    private suspend fun resumeSavedAction(request: WebGuiCredentialAcquisitionRequest) {
        val action = mutex.withLock {
            if (activeRequest != request || resumeDelivered) {
                return
            }
            resumeDelivered = true
            candidateInFlight = false
            activeRequest = null
            mutableState.value = WebGuiCredentialAcquisitionState(
                stage = WebGuiCredentialAcquisitionStage.RESUMING_ACTION,
                request = request,
            )
            request.action
        }
        runCatching { platformBridge.close(request.profileId) }
        // Holding the error lets the state reset below run before the error propagates.
        var pendingError: Throwable? = null
        try {
            if (!closed) {
                onResumeAction(action)
            }
        } catch (throwable: Throwable) {
            pendingError = throwable
        }
        mutex.withLock {
            // If onResumeAction started a new request, activeRequest is non-null and the state
            // belongs to that request, so this reset is skipped.
            if (activeRequest == null && mutableState.value.request == request) {
                mutableState.value = WebGuiCredentialAcquisitionState()
            }
        }
        pendingError?.let { throw it }
    }

    /**
     * The request stays active and candidateInFlight is cleared, so a candidate arriving after the
     * user logs in is accepted. A failure of showLogin is ignored.
     */
    private suspend fun requireLogin(
        request: WebGuiCredentialAcquisitionRequest,
        failure: WebGuiAcquisitionFailure,
    ) {
        mutex.withLock {
            if (activeRequest != request) {
                return
            }
            candidateInFlight = false
            mutableState.value = WebGuiCredentialAcquisitionState(
                stage = WebGuiCredentialAcquisitionStage.LOGIN_REQUIRED,
                request = request,
                failure = failure,
            )
        }
        runCatching { platformBridge.showLogin(request.profileId) }
    }

    /**
     * Drops the request, so retryCurrentRequest no longer applies after this failure.
     */
    private suspend fun finishWithFailure(
        request: WebGuiCredentialAcquisitionRequest,
        failure: WebGuiAcquisitionFailure,
    ) {
        mutex.withLock {
            if (activeRequest != request) {
                return
            }
            clearActiveLocked(
                stage = WebGuiCredentialAcquisitionStage.ERROR,
                failure = failure,
            )
        }
        runCatching { platformBridge.close(request.profileId) }
    }

    private suspend fun handleVerificationFailure(
        request: WebGuiCredentialAcquisitionRequest,
        error: AppError,
    ) {
        // Only NetworkUnavailable and Timeout map to Network. Every other AppError becomes
        // Platform and leads to the ERROR stage.
        val failure = when (error) {
            AppError.NetworkUnavailable,
            AppError.Timeout,
            -> WebGuiAcquisitionFailure.Network(error)
            else -> WebGuiAcquisitionFailure.Platform(error)
        }
        mutex.withLock {
            if (activeRequest != request) {
                return
            }
            candidateInFlight = false
            mutableState.value = WebGuiCredentialAcquisitionState(
                stage = if (failure is WebGuiAcquisitionFailure.Network) {
                    WebGuiCredentialAcquisitionStage.NETWORK_ERROR
                } else {
                    WebGuiCredentialAcquisitionStage.ERROR
                },
                request = request,
                failure = failure,
            )
        }
    }

    /**
     * Matched by profileId rather than by request equality. The stage depends on whether the
     * reported failure is a Network failure.
     */
    private suspend fun handlePlatformFailure(
        event: WebGuiCredentialPlatformEvent.Failed,
    ) {
        mutex.withLock {
            val active = activeRequest ?: return
            if (active.profileId != event.profileId) {
                return
            }
            candidateInFlight = false
            mutableState.value = WebGuiCredentialAcquisitionState(
                stage = if (event.failure is WebGuiAcquisitionFailure.Network) {
                    WebGuiCredentialAcquisitionStage.NETWORK_ERROR
                } else {
                    WebGuiCredentialAcquisitionStage.ERROR
                },
                request = active,
                failure = event.failure,
            )
        }
    }

    /**
     * Ignored while a candidate is being verified, so progress events from the platform cannot
     * overwrite VERIFYING. Each accepted update clears the previous failure.
     */
    private suspend fun updateStage(
        profileId: String,
        stage: WebGuiCredentialAcquisitionStage,
    ) {
        mutex.withLock {
            val active = activeRequest ?: return
            if (active.profileId != profileId || candidateInFlight) {
                return
            }
            mutableState.value = mutableState.value.copy(stage = stage, failure = null)
        }
    }

    /**
     * Only an event for the active profile clears the acquisition; events for other profiles are
     * ignored.
     */
    private suspend fun clearFromPlatform(profileId: String) {
        mutex.withLock {
            val active = activeRequest ?: return
            if (active.profileId != profileId) {
                return
            }
            clearActiveLocked(WebGuiCredentialAcquisitionStage.CANCELLED)
        }
    }

    /**
     * Resets all per-request fields and publishes a state with no request, so observers see only
     * the final stage and any failure.
     */
    private fun clearActiveLocked(
        stage: WebGuiCredentialAcquisitionStage,
        failure: WebGuiAcquisitionFailure? = null,
    ) {
        activeRequest = null
        candidateInFlight = false
        resumeDelivered = false
        mutableState.value = WebGuiCredentialAcquisitionState(
            stage = stage,
            failure = failure,
        )
    }
}
