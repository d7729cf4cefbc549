/*
 * Manages server profiles for a list UI. It merges the profile, active-id, save-result and
 * editing-id flows into one ServerListUiState and runs the create, update, add, rename, delete and
 * activate use cases in coroutineScope. Most entry points return silently while authorization is
 * busy; setActiveServer and markSaveResultConsumed do not check. Outcomes go into saveResultState,
 * which the UI reads through uiState and resets with markSaveResultConsumed. startEditing sets an
 * id, so the next saveServer updates that server instead of creating one.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ValidationError
import com.talmeza.shared.domain.server.normalizeConnectionAddress
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SaveServerResult
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.usecase.AddConnectionProfileUseCase
import com.talmeza.shared.domain.server.usecase.DeleteServerProfileUseCase
import com.talmeza.shared.domain.server.usecase.ObserveActiveServerIdUseCase
import com.talmeza.shared.domain.server.usecase.ObserveServerProfilesUseCase
import com.talmeza.shared.domain.server.usecase.RenameConnectionProfileUseCase
import com.talmeza.shared.domain.server.usecase.SaveServerProfileUseCase
import com.talmeza.shared.domain.server.usecase.SetActiveServerUseCase
import com.talmeza.shared.domain.server.usecase.UpdateServerProfileUseCase
import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Checks run in order and only the first problem is reported; for example, a blank local address
 * with a bad remote gives LocalUrlRequired. A blank remote address passes.
 */
internal fun validateAutomaticServerAddresses(localBaseUrl: String, remoteBaseUrl: String): ValidationError? =
    when {
        localBaseUrl.isBlank() -> ValidationError.LocalUrlRequired
        normalizeConnectionAddress(localBaseUrl) == null -> ValidationError.LocalUrlInvalid
        remoteBaseUrl.isNotBlank() && normalizeConnectionAddress(remoteBaseUrl) == null -> ValidationError.RemoteUrlInvalid
        else -> null
    }

class ServerController(
    private val coroutineScope: CoroutineScope,
    observeServerProfilesUseCase: ObserveServerProfilesUseCase,
    observeActiveServerIdUseCase: ObserveActiveServerIdUseCase,
    private val authState: StateFlow<AuthState>,
    private val saveServerProfileUseCase: SaveServerProfileUseCase,
    private val addConnectionProfileUseCase: AddConnectionProfileUseCase,
    private val renameConnectionProfileUseCase: RenameConnectionProfileUseCase,
    private val updateServerProfileUseCase: UpdateServerProfileUseCase,
    private val deleteServerProfileUseCase: DeleteServerProfileUseCase,
    private val setActiveServerUseCase: SetActiveServerUseCase,
) {
    /**
     * Holds only the latest outcome; a new outcome overwrites one that was not consumed.
     */
    private val saveResultState = MutableStateFlow<SaveServerResult>(SaveServerResult.Idle)
    /**
     * While non-null, saveServer updates this server instead of creating a new one.
     */
    private val editingServerIdState = MutableStateFlow<String?>(null)

    /**
     * Hot copy of the profiles, so methods can read .value synchronously. It starts as an empty
     * list and keeps collecting for 5 seconds after the last subscriber leaves.
     */
    private val serverProfiles = observeServerProfilesUseCase().stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5_000),
        emptyList(),
    )

    /**
     * Starts as null; setActiveServer compares against it to skip re-activating the current
     * server.
     */
    private val activeServerId = observeActiveServerIdUseCase().stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5_000),
        null,
    )

    /**
     * Because combine collects its inputs, subscribing to uiState also keeps serverProfiles and
     * activeServerId collecting.
     */
    val uiState: StateFlow<ServerListUiState> = combine(
        serverProfiles,
        activeServerId,
        saveResultState,
        editingServerIdState,
        ServerControllerCombineUiState(),
    ).stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5_000),
        ServerListUiState(),
    )

    fun saveServer(
        name: String,
        localBaseUrl: String,
        remoteBaseUrl: String,
        preferredConnectionMode: ConnectionMode,
        tlsPolicy: TlsPolicy,
    ) {
        // While authorization is busy, the call does nothing and posts no result.
        if (authState.value.isAuthorizationBusy()) return

        val trimmedName = name.trim()
        val trimmedLocal = localBaseUrl.trim()
        val trimmedRemote = remoteBaseUrl.trim()
        // A blank name falls back to the host of the local address. Only the update branch uses
        // this name; the create branch passes trimmedName and reports the name the use case
        // returns.
        val resolvedName = trimmedName.ifBlank { defaultServerName(trimmedLocal) }

        // A validation error is posted at once, and no coroutine is launched.
        validateAutomaticServerAddresses(
            localBaseUrl = trimmedLocal,
            remoteBaseUrl = trimmedRemote,
        )?.let { validationError ->
            saveResultState.value = SaveServerResult.ValidationError(validationError)
            return
        }

        coroutineScope.launch {
            // The editing id is read when the coroutine runs, not when saveServer is called.
            val editingServerId = editingServerIdState.value
            // A blank remote address is stored as null.
            val remoteBase = trimmedRemote.takeIf { it.isNotBlank() }
            if (editingServerId == null) {
                val savedProfile = saveServerProfileUseCase(
                    name = trimmedName,
                    localBaseUrl = trimmedLocal,
                    remoteBaseUrl = remoteBase,
                    preferredConnectionMode = preferredConnectionMode,
                    tlsPolicy = tlsPolicy,
                )
                saveResultState.value = SaveServerResult.Created(savedProfile.name)
            } else {
                updateServerProfileUseCase(
                    serverId = editingServerId,
                    name = resolvedName,
                    localBaseUrl = trimmedLocal,
                    remoteBaseUrl = remoteBase,
                    preferredConnectionMode = preferredConnectionMode,
                    tlsPolicy = tlsPolicy,
                )
                saveResultState.value = SaveServerResult.Updated(resolvedName)
                // A successful update ends editing, so the next save creates a new profile.
                editingServerIdState.value = null
            }
        }
    }

    fun markSaveResultConsumed() {
        saveResultState.value = SaveServerResult.Idle
    }

    fun addAccount(
        nodeId: String,
        accountLabel: String?,
        onCreated: suspend (ServerProfile) -> Unit,
    ) {
        if (authState.value.isAuthorizationBusy()) return
        coroutineScope.launch {
            // A null profile ends the coroutine quietly: no result is posted and the callback is
            // not called.
            val savedProfile = addConnectionProfileUseCase(nodeId, accountLabel) ?: return@launch
            // The account label is shown in preference to the profile name.
            saveResultState.value = SaveServerResult.Activated(savedProfile.accountLabel ?: savedProfile.name)
            onCreated(savedProfile)
        }
    }

    fun renameAccount(profileId: String, accountLabel: String?) {
        if (authState.value.isAuthorizationBusy()) return
        coroutineScope.launch {
            renameConnectionProfileUseCase(profileId, accountLabel)
        }
    }

    fun startEditing(serverId: String) {
        if (authState.value.isAuthorizationBusy()) return
        editingServerIdState.value = serverId
        saveResultState.value = SaveServerResult.Idle
    }

    fun cancelEditing() {
        if (authState.value.isAuthorizationBusy()) return
        editingServerIdState.value = null
        saveResultState.value = SaveServerResult.Idle
    }

    fun deleteServer(serverId: String, onDeleted: suspend (String) -> Unit = {}) {
        if (authState.value.isAuthorizationBusy()) return
        coroutineScope.launch {
            // Captured before deleting, so the profile's names are still available for the result
            // message.
            val deletedProfile = serverProfiles.value.firstOrNull { it.id == serverId }
            // A null result aborts: the callback is not called, and the editing state and the
            // result are left untouched.
            val result = deleteServerProfileUseCase(serverId) ?: return@launch
            onDeleted(serverId)
            if (editingServerIdState.value == serverId) {
                editingServerIdState.value = null
            }
            // The display name prefers accountLabel, then accountIdentity, then name. If the
            // profile was not in the cached list, the result becomes Idle instead of Deleted.
            saveResultState.value = deletedProfile?.let {
                SaveServerResult.Deleted(
                    serverName = it.accountLabel ?: it.accountIdentity ?: it.name,
                    nextActiveServerName = result.nextActiveProfile?.let { next ->
                        next.accountLabel ?: next.accountIdentity ?: next.name
                    },
                    hasRemainingServers = serverProfiles.value.isNotEmpty(),
                )
            } ?: SaveServerResult.Idle
        }
    }

    fun setActiveServer(serverId: String) {
        coroutineScope.launch {
            // Checked against the cached active id, so choosing the current server again posts
            // nothing.
            if (activeServerId.value == serverId) return@launch
            setActiveServerUseCase(serverId)
            // Activated is posted only if the profile is in the cached list. It uses name, unlike
            // addAccount, which prefers accountLabel.
            serverProfiles.value.firstOrNull { it.id == serverId }?.name?.let {
                saveResultState.value = SaveServerResult.Activated(it)
            }
        }
    }

    // Host part of the local address; falls back to the whole address when that is blank.
    private fun defaultServerName(local: String): String {
        return local.substringAfter("://", local)
            .substringBefore('/')
            .substringBefore(':')
            .trim()
            .ifBlank { local }
    }
}
