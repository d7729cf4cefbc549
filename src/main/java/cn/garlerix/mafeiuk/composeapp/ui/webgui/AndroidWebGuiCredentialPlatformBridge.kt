/*
 * Tracks one active web credential acquisition request and reports its progress to collectors as
 * events on a shared flow. open checks the request's origin and profile, claims the origin for
 * that profile, stores the request with its origin normalised and emits a checking event; if any
 * check fails it emits an unauthorized failure instead. The emit helpers and showLogin publish
 * only while the named profile holds the active request. close, cancelFromContainer,
 * onContainerDisposed and dispose clear that request. Clearing cookies releases the profile's
 * origin claim only once the cookies are cleared or none existed.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import com.talmeza.shared.common.model.AppError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class AndroidWebGuiCredentialPlatformBridge(
    private val cookieSession: AndroidWebGuiCookieSession = AndroidWebGuiCookieSession(),
    private val originOwnership: WebGuiOriginOwnership = processWebGuiOriginOwnership,
) : WebGuiCredentialPlatformBridge {
    /**
     * Events are sent with tryEmit, which never suspends; with no replay, a collector sees only
     * events emitted after it subscribes.
     */
    private val mutableEvents = MutableSharedFlow<WebGuiCredentialPlatformEvent>(extraBufferCapacity = 16)
    override val events: Flow<WebGuiCredentialPlatformEvent> = mutableEvents.asSharedFlow()
    private val mutableActiveRequest = MutableStateFlow<WebGuiCredentialAcquisitionRequest?>(null)
    val activeRequest: StateFlow<WebGuiCredentialAcquisitionRequest?> = mutableActiveRequest.asStateFlow()

    override fun open(request: WebGuiCredentialAcquisitionRequest) {
        val origin = webGuiOriginRoot(request.origin)
        // The claim is tried last, so a request that fails an earlier check never claims the
        // origin.
        if (origin == null || request.profileId.isBlank() || request.action.profileId != request.profileId ||
            !originOwnership.claim(request.profileId, origin)
        ) {
            mutableEvents.tryEmit(
                WebGuiCredentialPlatformEvent.Failed(
                    request.profileId,
                    WebGuiAcquisitionFailure.Platform(AppError.Unauthorized),
                ),
            )
            return
        }
        // Replacing the active request makes later emits for the previous profile fail their
        // profile checks.
        mutableActiveRequest.value = request.copy(origin = origin)
        mutableEvents.tryEmit(WebGuiCredentialPlatformEvent.CheckingWebSession(request.profileId))
    }

    override fun showLogin(profileId: String) {
        // Nothing is emitted when no request is active or another profile holds it.
        val active = mutableActiveRequest.value ?: return
        if (active.profileId != profileId) return
        mutableEvents.tryEmit(WebGuiCredentialPlatformEvent.LoginRequired(profileId))
    }

    override fun close(profileId: String) {
        if (mutableActiveRequest.value?.profileId == profileId) {
            mutableActiveRequest.value = null
        }
    }

    fun emitExtracting(profileId: String) {
        if (mutableActiveRequest.value?.profileId == profileId) {
            mutableEvents.tryEmit(WebGuiCredentialPlatformEvent.Extracting(profileId))
        }
    }

    fun emitLoginRequired(profileId: String) {
        if (mutableActiveRequest.value?.profileId == profileId) {
            mutableEvents.tryEmit(WebGuiCredentialPlatformEvent.LoginRequired(profileId))
        }
    }

    fun emitCandidate(candidate: WebGuiCredentialCandidate) {
        val active = mutableActiveRequest.value ?: return
        if (active.profileId != candidate.profileId) return
        mutableEvents.tryEmit(WebGuiCredentialPlatformEvent.CandidateAvailable(candidate))
    }

    fun emitNetworkFailure(profileId: String, error: AppError) {
        if (mutableActiveRequest.value?.profileId != profileId) return
        mutableEvents.tryEmit(
            WebGuiCredentialPlatformEvent.Failed(
                profileId,
                WebGuiAcquisitionFailure.Network(error),
            ),
        )
    }

    fun emitPlatformFailure(profileId: String, error: AppError? = null) {
        if (mutableActiveRequest.value?.profileId == profileId) {
            mutableEvents.tryEmit(
                WebGuiCredentialPlatformEvent.Failed(
                    profileId,
                    WebGuiAcquisitionFailure.Platform(error),
                ),
            )
        }
    }

    /**
     * Unlike onContainerDisposed, this reports the end as Cancelled rather than ContainerClosed.
     */
    fun cancelFromContainer(profileId: String) {
        if (mutableActiveRequest.value?.profileId != profileId) return
        mutableActiveRequest.value = null
        mutableEvents.tryEmit(WebGuiCredentialPlatformEvent.Cancelled(profileId))
    }

    fun onContainerDisposed(profileId: String) {
        if (mutableActiveRequest.value?.profileId != profileId) return
        mutableActiveRequest.value = null
        mutableEvents.tryEmit(WebGuiCredentialPlatformEvent.ContainerClosed(profileId))
    }

    override suspend fun clearProfileCookies(profileId: String, origin: String): CookieClearResult {
        // The cookies are left untouched when the origin is claimed by a different profile.
        if (originOwnership.ownedByAnotherProfile(profileId, origin)) {
            return CookieClearResult.CookieIsolationUnsupported
        }
        val result = cookieSession.clearKnownAuthenticationCookies(origin)
        // The origin is only handed back once its cookies are known to be gone.
        if (result == CookieClearResult.Cleared || result == CookieClearResult.NoCookies) {
            originOwnership.release(profileId, origin)
        }
        // On Failed or CookieIsolationUnsupported the origin claim stays held.
        return result
    }

    /**
     * Clears the request without emitting any event and without releasing origin claims.
     */
    fun dispose() {
        mutableActiveRequest.value = null
    }
}
