package com.talmeza.shared.auth.usecase

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.auth.repository.AuthSessionVerifier
import com.talmeza.shared.auth.statemachine.AuthStateMachine
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.AuthenticatedServerIdentity
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RestoreSessionUseCaseTest {
    private class FakeServerRepository(profiles: List<ServerProfile>, active: String?) : ServerRepository {
        private val profilesState = MutableStateFlow(profiles)
        private val activeState = MutableStateFlow(active)
        override val serverProfiles: Flow<List<ServerProfile>> = profilesState
        override val activeServerId: Flow<String?> = activeState
        override suspend fun getServerProfiles() = profilesState.value
        override suspend fun getServerProfile(serverId: String) = profilesState.value.firstOrNull { it.id == serverId }
        override suspend fun upsertServerProfile(profile: ServerProfile) {
            profilesState.value = profilesState.value.filterNot { it.id == profile.id } + profile
        }
        override suspend fun setActiveServer(serverId: String?) { activeState.value = serverId }
        override suspend fun deleteServerProfile(serverId: String) {
            profilesState.value = profilesState.value.filterNot { it.id == serverId }
        }
        override suspend fun getActiveServerId() = activeState.value
    }

    private class FakeApiKeyStore(val keys: MutableMap<String, String>) : ApiKeyStore {
        override suspend fun saveApiKey(serverId: String, apiKey: String) { keys[serverId] = apiKey }
        override suspend fun getApiKey(serverId: String) = keys[serverId]
        override suspend fun removeApiKey(serverId: String) { keys.remove(serverId) }
    }

    private class FakeVerifier(val result: AppResult<AuthenticatedServerIdentity?>) : AuthSessionVerifier {
        override suspend fun verifyApiKey(serverProfile: ServerProfile, apiKey: String): AppResult<Unit> =
            error("not used")
        override suspend fun verifyApiKeyWithServerIdentity(serverProfile: ServerProfile, apiKey: String) = result
        override suspend fun verifySessionCookie(serverProfile: ServerProfile, sessionCookie: String, csrfToken: String): AppResult<Unit> =
            error("not used")
    }

    private val profile = ServerProfile(id = "p1", nodeId = "n1", name = "Tower", localBaseUrl = "http://tower.local")

    private fun restore(
        verification: AppResult<AuthenticatedServerIdentity?>,
        keys: MutableMap<String, String> = mutableMapOf("p1" to "key"),
        machine: AuthStateMachine = AuthStateMachine(),
    ): AppResult<ServerProfile> = runBlocking {
        val servers = FakeServerRepository(listOf(profile), "p1")
        RestoreSessionUseCase(
            authStateMachine = machine,
            serverRepository = servers,
            apiKeyStore = FakeApiKeyStore(keys),
            authSessionVerifier = FakeVerifier(verification),
            reconcileAuthenticatedServerUseCase = ReconcileAuthenticatedServerUseCase(servers),
        ).invoke()
    }

    @Test
    fun missingKeyResetsToIdleAndReportsUnauthorized() {
        val machine = AuthStateMachine(AuthState.CheckingServer)
        val result = restore(AppResult.Success(null), keys = mutableMapOf(), machine = machine)
        assertEquals(AppResult.Error(AppError.Unauthorized), result)
        assertEquals(AuthState.Idle, machine.state.value)
    }

    @Test
    fun verifiedKeyAuthorizesTheProfile() {
        val machine = AuthStateMachine()
        val keys = mutableMapOf("p1" to "key")
        val result = restore(AppResult.Success(AuthenticatedServerIdentity(accountIdentity = "root")), keys, machine)
        val authorized = (result as AppResult.Success).data
        assertEquals("p1", authorized.id)
        assertEquals("root", authorized.accountIdentity)
        assertEquals(AuthState.Authorized(authorized), machine.state.value)
        assertEquals("key", keys["p1"])
    }

    @Test
    fun unauthorizedExpiresAndDropsTheKeyWhileOtherErrorsKeepIt() {
        val expiredMachine = AuthStateMachine()
        val expiredKeys = mutableMapOf("p1" to "key")
        assertEquals(
            AppResult.Error(AppError.Unauthorized),
            restore(AppResult.Error(AppError.Unauthorized), expiredKeys, expiredMachine),
        )
        assertNull(expiredKeys["p1"])
        assertEquals(AuthState.Expired, expiredMachine.state.value)

        val failedMachine = AuthStateMachine()
        val keptKeys = mutableMapOf("p1" to "key")
        restore(AppResult.Error(AppError.NetworkUnavailable), keptKeys, failedMachine)
        assertEquals("key", keptKeys["p1"])
        assertEquals(AuthState.Failed(AppError.NetworkUnavailable), failedMachine.state.value)
    }
}
