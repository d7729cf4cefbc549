/*
 * Tracks whether the active server has a usable web GUI credential and publishes the result as one
 * UI state flow. The init block combines server profiles, the active server id, entitlement
 * readiness and auth state into snapshots, and each snapshot either publishes a provisional state
 * or runs refresh. Refresh checks the entitlement, asks the credential repository, and decides
 * whether to raise a switch reminder. User actions such as acquisition, muting and deletion edit
 * the same state, and only rerun refresh when the server they target is still active. Session
 * mutes are held in memory, while permanent mutes go through the preference repository.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.EntitlementRepository
import com.talmeza.shared.domain.entitlement.EntitlementState
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.WebGuiPromptPreferenceRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Each observe lambda is invoked once, in init, to build the combined pipeline.
 */
class WebGuiCredentialController(
    private val coroutineScope: CoroutineScope,
    observeServerProfiles: () -> Flow<List<ServerProfile>>,
    observeActiveServerId: () -> Flow<String?>,
    observeAuthState: () -> Flow<AuthState>,
    private val entitlementRepository: EntitlementRepository,
    private val entitlementUiState: StateFlow<EntitlementUiState>,
    private val credentialRepository: WebGuiCredentialRepository,
    private val promptPreferenceRepository: WebGuiPromptPreferenceRepository
) {
    /**
     * Single source of UI state; nearly every write is a copy of the current value, so fields a
     * method does not touch survive.
     */
    private val mutableUiState = MutableStateFlow(WebGuiCredentialUiState())
    val uiState: StateFlow<WebGuiCredentialUiState> = mutableUiState.asStateFlow()

    /**
     * Held only in this instance's memory, and the shown code only ever adds to it, so a session
     * mute lasts as long as the controller.
     */
    private val sessionMutedServerIds = mutableSetOf<String>()
    /**
     * These two fields detect server switches. The first snapshot only records its id, so the
     * initial load is never a switch. If "a" arrives and then "b", the second snapshot counts as a
     * switch; a repeat of "b", for example after an auth change, does not.
     */
    internal var hasObservedActiveServer = false
    internal var previousActiveServerId: String? = null

    init {
        // collectLatest cancels a refresh still in flight when a newer snapshot arrives, which is
        // why refresh rethrows CancellationException.
        coroutineScope.launch {
            combine(
                observeServerProfiles(),
                observeActiveServerId(),
                entitlementUiState
                    .map {
                        // Reducing the entitlement UI state to these two fields, then applying
                        // distinctUntilChanged, stops unrelated entitlement UI changes from
                        // re-running the pipeline.
                        EntitlementReadinessSnapshot(
                            entitlementState = it.entitlementState,
                            isInitialCheckComplete = it.isInitialCheckComplete
                        )
                    }
                    .distinctUntilChanged(),
                observeAuthState()
            ) { profiles, activeServerId, readiness, authState ->
                ActiveServerSnapshot(
                    server = profiles.firstOrNull { it.id == activeServerId },
                    activeServerId = activeServerId,
                    isApiAuthorized = authState is AuthState.Authorized,
                    isEntitlementInitialCheckComplete = readiness.isInitialCheckComplete
                )
            }.collectLatest { snapshot ->
                // A server switch only counts after the first active server has been observed.
                val switchedServer = hasObservedActiveServer && previousActiveServerId != snapshot.activeServerId
                // The id is recorded before branching, so a switch seen while the initial check is
                // incomplete is not reported again by later snapshots of the same server.
                hasObservedActiveServer = true
                previousActiveServerId = snapshot.activeServerId
                if (!snapshot.isEntitlementInitialCheckComplete) {
                    // Until the initial entitlement check completes, a fresh state carries only
                    // server identity, auth and mute flags. Everything else takes constructor
                    // defaults, and no repository access call is made.
                    mutableUiState.value = WebGuiCredentialUiState(
                        activeServerId = snapshot.server?.id,
                        activeServerName = snapshot.server?.name,
                        isApiAuthorized = snapshot.isApiAuthorized,
                        sessionMuted = snapshot.server?.id?.let(sessionMutedServerIds::contains) ?: false,
                        permanentlyMuted = snapshot.server?.id?.let(promptPreferenceRepository::isPermanentlyMuted)
                            ?: false
                    )
                } else {
                    // The check is known to be complete here, so true is passed.
                    refresh(
                        serverId = snapshot.server?.id,
                        serverName = snapshot.server?.name,
                        isApiAuthorized = snapshot.isApiAuthorized,
                        switchedServer = switchedServer,
                        isEntitlementInitialCheckComplete = true
                    )
                }
            }
        }
    }

    /**
     * Does nothing when there is no active server.
     */
    fun refreshActiveServer() {
        val serverId = mutableUiState.value.activeServerId ?: return
        refreshServer(serverId)
    }

    /**
     * Ignores servers that are no longer active. Because switchedServer is false, a manual refresh
     * never raises a new reminder; it can only keep an existing one for the same server.
     */
    fun refreshServer(serverId: String) {
        if (mutableUiState.value.activeServerId != serverId) return
        coroutineScope.launch {
            val current = mutableUiState.value
            refresh(
                serverId = serverId,
                serverName = current.activeServerName,
                isApiAuthorized = current.isApiAuthorized,
                switchedServer = false,
                isEntitlementInitialCheckComplete = entitlementUiState.value.isInitialCheckComplete
            )
        }
    }

    /**
     * Synchronous and unguarded; it is expected to be paired with finishAcquisition for the same
     * server.
     */
    fun beginAcquisition() {
        mutableUiState.value = mutableUiState.value.copy(
            operation = WebGuiCredentialOperation.ACQUIRING,
            switchReminder = null
        )
    }

    /**
     * Fire-and-forget wrapper for callers outside a coroutine.
     */
    fun finishAcquisition(serverId: String, credentialChanged: Boolean) {
        coroutineScope.launch { finishAcquisitionAndRefresh(serverId, credentialChanged) }
    }

    suspend fun finishAcquisitionAndRefresh(serverId: String, credentialChanged: Boolean) {
        // A finish that arrives after the user switched servers does not reload the state; it only
        // returns a pending acquisition to IDLE.
        if (mutableUiState.value.activeServerId != serverId) {
            if (mutableUiState.value.operation == WebGuiCredentialOperation.ACQUIRING) {
                mutableUiState.value = mutableUiState.value.copy(
                    operation = WebGuiCredentialOperation.IDLE
                )
            }
            return
        }
        // The acquisition is ended whether or not the credential changed.
        mutableUiState.value = mutableUiState.value.copy(
            operation = WebGuiCredentialOperation.IDLE
        )
        // An unchanged credential needs no reload.
        if (!credentialChanged) return
        val current = mutableUiState.value
        refresh(
            serverId = serverId,
            serverName = current.activeServerName,
            isApiAuthorized = current.isApiAuthorized,
            switchedServer = false,
            isEntitlementInitialCheckComplete = entitlementUiState.value.isInitialCheckComplete
        )
    }

    /**
     * Hides the reminder for this server until the controller is recreated; refresh reads the set
     * so later snapshots keep it muted.
     */
    fun muteForCurrentSession() {
        val serverId = mutableUiState.value.activeServerId ?: return
        sessionMutedServerIds += serverId
        mutableUiState.value = mutableUiState.value.copy(
            sessionMuted = true,
            switchReminder = null
        )
    }

    /**
     * Persists the choice per server; passing false lifts the mute but still dismisses the current
     * reminder.
     */
    fun setPermanentlyMuted(muted: Boolean) {
        val serverId = mutableUiState.value.activeServerId ?: return
        promptPreferenceRepository.setPermanentlyMuted(serverId, muted)
        mutableUiState.value = mutableUiState.value.copy(
            permanentlyMuted = muted,
            switchReminder = null
        )
    }

    fun consumeSwitchReminder() {
        mutableUiState.value = mutableUiState.value.copy(switchReminder = null)
    }

    /**
     * Deletion runs in its own coroutine.
     */
    fun deleteCurrentCredential() {
        val serverId = mutableUiState.value.activeServerId ?: return
        coroutineScope.launch {
            disconnectProfile(serverId)
        }
    }

    /**
     * Works for any server. For a server that is not active, it only deletes and leaves UI state
     * untouched. For the active server, it is skipped while any operation is in progress, so
     * deletes cannot overlap an acquisition or another delete.
     */
    suspend fun disconnectProfile(serverId: String) {
        if (mutableUiState.value.activeServerId == serverId) {
            if (mutableUiState.value.operation != WebGuiCredentialOperation.IDLE) return
            mutableUiState.value = mutableUiState.value.copy(
                operation = WebGuiCredentialOperation.DELETING,
                switchReminder = null
            )
        }
        // Failures are swallowed, so the state below still returns to IDLE.
        runCatching { credentialRepository.delete(serverId) }
        // Rechecked because the active server may have changed while the delete was suspended.
        if (mutableUiState.value.activeServerId == serverId) {
            mutableUiState.value = mutableUiState.value.copy(
                operation = WebGuiCredentialOperation.IDLE
            )
            refreshServer(serverId)
        }
    }

    /**
     * Works in two phases. It first publishes an unresolved state with the entitlement decision,
     * then, once the initial check is done, resolves readiness and the reminder.
     */
    internal suspend fun refresh(
        serverId: String?,
        serverName: String?,
        isApiAuthorized: Boolean,
        switchedServer: Boolean,
        isEntitlementInitialCheckComplete: Boolean
    ) {
        // With no active server, the whole state resets, including the operation and any reminder.
        if (serverId == null) {
            mutableUiState.value = WebGuiCredentialUiState()
            return
        }

        val permanentlyMuted = promptPreferenceRepository.isPermanentlyMuted(serverId)
        val sessionMuted = serverId in sessionMutedServerIds
        val decision = entitlementRepository.access(ProFeature.WEB_GUI_ACCESS)
        // A reminder for another server is dropped. A reminder for "a" survives a refresh of "a"
        // but is cleared by a refresh of "b".
        mutableUiState.value = mutableUiState.value.copy(
            activeServerId = serverId,
            activeServerName = serverName,
            accessDecision = decision,
            isResolved = false,
            isApiAuthorized = isApiAuthorized,
            sessionMuted = sessionMuted,
            permanentlyMuted = permanentlyMuted,
            switchReminder = mutableUiState.value.switchReminder?.takeIf { it.serverId == serverId }
        )

        // The state stays unresolved until the entitlement check completes.
        if (!isEntitlementInitialCheckComplete) return

        // The credential repository is only consulted when the feature is allowed; otherwise the
        // denial is wrapped so the mapping below handles both paths alike.
        val access = try {
            if (decision == AccessDecision.Allowed) {
                credentialRepository.access(serverId)
            } else {
                WebGuiCredentialAccess.Denied(decision)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Throwable) {
            return
        }

        val (accessDecision, readiness, apiKeyRequired) = when (access) {
            is WebGuiCredentialAccess.Ready -> {
                Triple(AccessDecision.Allowed, WebGuiCredentialReadiness.READY, false)
            }
            is WebGuiCredentialAccess.NotReady -> {
                Triple(AccessDecision.Allowed, access.readiness, false)
            }
            // Re-reads the entitlement decision, marks the credential missing and records that an
            // API key is needed.
            WebGuiCredentialAccess.ApiKeyRequired -> {
                Triple(
                    entitlementRepository.access(ProFeature.WEB_GUI_ACCESS),
                    WebGuiCredentialReadiness.MISSING,
                    true
                )
            }
            is WebGuiCredentialAccess.Denied -> {
                Triple(access.decision, WebGuiCredentialReadiness.MISSING, false)
            }
        }
        // For example, after switching to "b" with access allowed, no API key needed, readiness
        // not READY and no mutes, a reminder for "b" is raised. If an API key is required but the
        // API is not authorized, none is raised.
        val shouldSynchronize =
            switchedServer &&
                accessDecision == AccessDecision.Allowed &&
                (!apiKeyRequired || isApiAuthorized) &&
                readiness != WebGuiCredentialReadiness.READY &&
                !sessionMuted &&
                !permanentlyMuted
        mutableUiState.value = mutableUiState.value.copy(
            activeServerId = serverId,
            activeServerName = serverName,
            accessDecision = accessDecision,
            readiness = readiness,
            isResolved = true,
            isApiAuthorized = isApiAuthorized,
            apiKeyRequired = apiKeyRequired,
            sessionMuted = sessionMuted,
            permanentlyMuted = permanentlyMuted,
            switchReminder = when {
                // A null server name becomes an empty string in the reminder.
                shouldSynchronize ->
                    WebGuiCredentialSwitchReminder(serverId, serverName.orEmpty())
                // Otherwise a reminder already raised for this same server is kept, and any other
                // reminder is cleared.
                mutableUiState.value.switchReminder?.serverId == serverId ->
                    mutableUiState.value.switchReminder
                else -> null
            }
        )
    }

    /**
     * server is null when the id is null or matches no profile. The id is kept separately so
     * switch detection still works in that case.
     */
    internal data class ActiveServerSnapshot(
        val server: ServerProfile?,
        val activeServerId: String?,
        val isApiAuthorized: Boolean,
        val isEntitlementInitialCheckComplete: Boolean
    )

    /**
     * Equality over both fields drives distinctUntilChanged, so an entitlement state change alone
     * still emits a snapshot and reruns refresh.
     */
    internal data class EntitlementReadinessSnapshot(
        val entitlementState: EntitlementState,
        val isInitialCheckComplete: Boolean
    )

}
