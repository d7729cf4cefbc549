/*
 * Edits the connection addresses saved for a server profile and checks them before they are
 * trusted. verify first checks that the address is reachable, then uses an API key to prove it
 * reaches the same server identity, and for a new key the same account. Only after that, holding
 * the edits mutex, does it confirm that nothing changed since it started, and then it writes.
 * Every profile upsert goes through save, which copies the address list to each profile sharing
 * the edited profile's nodeId. Edits that would leave no verified address are refused with
 * LAST_ADDRESS.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.auth.repository.AuthSessionVerifier
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.ConnectionPreference
import com.talmeza.shared.domain.server.ServerConnectionAddress
import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.server.connectionAddresses
import com.talmeza.shared.domain.server.normalizeConnectionAddress
import com.talmeza.shared.domain.server.tlsPolicyForAddress
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.connectionOrigin

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ManageServerAddressesUseCase(
    private val repository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val verifier: AuthSessionVerifier,
    private val checkConnection: CheckServerConnectionUseCase,
    private val resolver: ServerBaseUrlResolver,
) {
    /**
     * Serializes the write steps of verify, saveUnverified, remove and setPreference; verify's
     * network checks run outside it.
     */
    private val edits = Mutex()

    /**
     * Gives the active profile's id only when it shares nodeId with profileId's profile; null when
     * either profile is missing or no server is active.
     */
    suspend fun activeProfileIdForServer(profileId: String): String? {
        val edited = repository.getServerProfile(profileId) ?: return null
        val active = repository.getActiveServerId()?.let { repository.getServerProfile(it) }
        return active?.id?.takeIf { active?.nodeId == edited.nodeId }
    }

    /**
     * Tries the resolver's URLs in order, each with the profile's TLS policy for that URL. The
     * first plain Passed wins and is returned with its URL; otherwise the first failure seen is
     * returned. Example: a gives CertificateUntrusted, b gives NetworkFailed, so the result is
     * CertificateUntrusted.
     */
    suspend fun checkSavedServer(profileId: String): ServerConnectionCheckResult {
        val profile = repository.getServerProfile(profileId) ?: return ServerConnectionCheckResult.NetworkFailed
        var firstFailure: ServerConnectionCheckResult? = null
        for (url in resolver.resolveGraphQlBaseUrls(profile)) {
            val policy = profile.tlsPolicyForAddress(url)
            when (val result = checkConnection(url, policy)) {
                ServerConnectionCheckResult.Passed -> return ServerConnectionCheckResult.PassedWithResolvedBaseUrl(url)
                is ServerConnectionCheckResult.PassedWithResolvedBaseUrl -> {
                    // A nested PassedWithResolvedBaseUrl is not a usable pass here and is recorded
                    // as ApiUnavailable.
                    if (firstFailure == null) firstFailure = ServerConnectionCheckResult.ApiUnavailable
                }
                else -> if (firstFailure == null) firstFailure = result
            }
        }
        // Reached with no failure only when the resolver returned no URLs.
        return firstFailure ?: ServerConnectionCheckResult.NetworkFailed
    }

    /**
     * Verifies, stores, then selects the URL in the resolver and activates the profile; returns
     * USED.
     */
    suspend fun testAndUse(
        profileId: String,
        input: ServerConnectionAddress,
        replacementApiKey: String? = null,
    ): AddressCheckStatus = verify(profileId, input, replacementApiKey, true)

    /**
     * Same checks and storage without switching the connection; returns VERIFIED.
     */
    suspend fun verifyAndSave(
        profileId: String,
        input: ServerConnectionAddress,
        replacementApiKey: String? = null,
    ): AddressCheckStatus = verify(profileId, input, replacementApiKey, false)

    private suspend fun verify(
        profileId: String,
        input: ServerConnectionAddress,
        replacementApiKey: String?,
        connect: Boolean,
    ): AddressCheckStatus {
        // The check, the identity test and the stored entry all use the normalized URL.
        val url = normalizeConnectionAddress(input.baseUrl) ?: return AddressCheckStatus.INVALID_ADDRESS
        val original = repository.getServerProfile(profileId) ?: return AddressCheckStatus.CONFIGURATION_CHANGED
        // Snapshot compared again under the lock before writing.
        val originalActiveId = repository.getActiveServerId()
        // The policy comes only from the input flag, not from the saved profile.
        val policy = if (input.allowSelfSigned) TlsPolicy.AllowSelfSigned() else TlsPolicy.Strict
        // Only plain Passed continues; every other result ends verification.
        when (checkConnection(url, policy)) {
            ServerConnectionCheckResult.Passed -> Unit
            is ServerConnectionCheckResult.PassedWithResolvedBaseUrl -> return AddressCheckStatus.API_UNAVAILABLE
            ServerConnectionCheckResult.CertificateUntrusted -> return AddressCheckStatus.CERTIFICATE_UNTRUSTED
            ServerConnectionCheckResult.NetworkFailed -> return AddressCheckStatus.NETWORK_FAILED
            else -> return AddressCheckStatus.API_UNAVAILABLE
        }
        val storedKey = apiKeyStore.getApiKey(profileId)
        // A blank replacement such as "  " becomes null, so the stored key is used.
        val replacementKey = replacementApiKey?.trim()?.takeIf { it.isNotEmpty() }
        val key = replacementKey ?: storedKey ?: return AddressCheckStatus.AUTHORIZATION_REQUIRED
        // Without a recorded fingerprint the server cannot be matched, so nothing is tested.
        val expectedIdentity = original.serverIdentityFingerprint ?: return AddressCheckStatus.IDENTITY_UNKNOWN
        // Throwaway profile pointing only at the address under test
        val candidate = original.copy(
            id = "address-test:$profileId", localBaseUrl = url, remoteBaseUrl = null,
            preferredConnectionMode = ConnectionMode.LOCAL, tlsPolicy = policy, addresses = emptyList(), alternateBaseUrls = emptyList(),
            fixedBaseUrl = null,
        )
        // The candidate confines the identity call to url with the chosen policy, under an id
        // distinct from the real profile.
        val identityResult = verifier.verifyApiKeyWithServerIdentity(candidate, key)
        val identityData = when (identityResult) {
            is AppResult.Success -> identityResult.data
            is AppResult.Error -> return if (identityResult.error == AppError.Unauthorized || identityResult.error == AppError.SessionExpired) AddressCheckStatus.AUTHORIZATION_REQUIRED else AddressCheckStatus.NETWORK_FAILED
            AppResult.Loading -> return AddressCheckStatus.NETWORK_FAILED
        }
        // A success without a fingerprint is treated like an unknown identity.
        val identity = identityData?.fingerprint ?: return AddressCheckStatus.IDENTITY_UNKNOWN
        if (identity != expectedIdentity) return AddressCheckStatus.IDENTITY_MISMATCH
        // Only a new key needs its account checked against the profile's stored accountIdentity.
        if (replacementKey != null) {
            val expectedAccount = original.accountIdentity ?: return AddressCheckStatus.IDENTITY_UNKNOWN
            if (expectedAccount != identityData?.accountIdentity) return AddressCheckStatus.ACCOUNT_MISMATCH
        }
        // Optimistic commit: state read before the network calls must still be current. A return
        // inside withLock exits verify and releases the lock.
        return edits.withLock {
            // Stops before any write if cancelled while waiting for the lock.
            coroutineContext.ensureActive()
            // Abort if profile, key or active server changed while verifying
            if (repository.getServerProfile(profileId) != original) return AddressCheckStatus.CONFIGURATION_CHANGED
            if (apiKeyStore.getApiKey(profileId) != storedKey) return AddressCheckStatus.CONFIGURATION_CHANGED
            if (repository.getActiveServerId() != originalActiveId) return AddressCheckStatus.CONFIGURATION_CHANGED
            val address = input.copy(baseUrl = url, label = input.label.trim(), verified = true)
            val updated = replaceAddress(original.connectionAddresses(), address)
            // The replacement key is stored only after the identity and account checks pass.
            if (replacementKey != null) apiKeyStore.saveApiKey(profileId, key)
            save(original, updated)
            if (!connect) AddressCheckStatus.VERIFIED else {
                resolver.recordSuccessfulBaseUrl(profileId, url)
                // The profile is re-read because save just replaced it. If it is gone, selection
                // is skipped but the profile is still activated.
                repository.getServerProfile(profileId)?.let { resolver.selectVerifiedAddress(it, url) }
                repository.setActiveServer(profileId)
                AddressCheckStatus.USED
            }
        }
    }

    suspend fun saveUnverified(profileId: String, input: ServerConnectionAddress): AddressCheckStatus = edits.withLock {
        val url = normalizeConnectionAddress(input.baseUrl) ?: return AddressCheckStatus.INVALID_ADDRESS
        val profile = repository.getServerProfile(profileId) ?: return AddressCheckStatus.CONFIGURATION_CHANGED
        val existing = profile.connectionAddresses().firstOrNull { it.baseUrl == url }
        // A known URL keeps verified only when allowSelfSigned is unchanged. Example: verified A
        // saved with allowSelfSigned flipped becomes unverified.
        val address = input.copy(baseUrl = url, label = input.label.trim(), verified = existing?.verified == true && existing.allowSelfSigned == input.allowSelfSigned)
        val updated = replaceAddress(profile.connectionAddresses(), address)
        // If A was the only verified entry, nothing is saved.
        if (updated.none { it.verified }) return AddressCheckStatus.LAST_ADDRESS
        save(profile, updated)
        AddressCheckStatus.SAVED
    }

    suspend fun remove(profileId: String, url: String): AddressCheckStatus = edits.withLock {
        val profile = repository.getServerProfile(profileId) ?: return AddressCheckStatus.CONFIGURATION_CHANGED
        // Matches the stored baseUrl exactly; url is not normalized.
        if (profile.connectionAddresses().none { it.baseUrl == url }) return AddressCheckStatus.INVALID_ADDRESS
        val updated = profile.connectionAddresses().filterNot { it.baseUrl == url }
        // Removing the last verified address is refused.
        if (updated.none { it.verified }) return AddressCheckStatus.LAST_ADDRESS
        save(profile, updated)
        AddressCheckStatus.SAVED
    }

    suspend fun setPreference(profileId: String, preference: ConnectionPreference): AddressCheckStatus = edits.withLock {
        val profile = repository.getServerProfile(profileId) ?: return AddressCheckStatus.CONFIGURATION_CHANGED
        // Keeps the list; a changed preference makes save invalidate the resolver.
        save(profile, profile.connectionAddresses(), preference)
        AddressCheckStatus.SAVED
    }

    /**
     * Replacing keeps the entry's position, which matters because save assigns roles by order; new
     * URLs are appended.
     */
    private fun replaceAddress(list: List<ServerConnectionAddress>, address: ServerConnectionAddress) =
        if (list.any { it.baseUrl == address.baseUrl }) list.map { if (it.baseUrl == address.baseUrl) address else it }
        else list + address

    // Applies the address list to every profile of the same server node
    private suspend fun save(
        profile: ServerProfile,
        list: List<ServerConnectionAddress>,
        preference: ConnectionPreference = profile.connectionPreference,
    ) {
        // Only verified entries become connection targets, kept in list order.
        val usable = list.filter { it.verified }.map { it.baseUrl }
        // Includes the edited profile itself; the comparator fixes the update order.
        repository.getServerProfiles().filter { it.nodeId == profile.nodeId }
            .sortedWith(ManageServerAddressesUseCaseProfileLastComparator(profile))
            .forEach {
        // Compares ordered (baseUrl, allowSelfSigned) pairs of verified entries only, so label or
        // unverified-entry edits do not invalidate.
        val transportChanged = it.connectionAddresses().filter(ServerConnectionAddress::verified).map { address -> address.baseUrl to address.allowSelfSigned } != list.filter(ServerConnectionAddress::verified).map { address -> address.baseUrl to address.allowSelfSigned } ||
            it.connectionPreference != preference
        if (transportChanged) {
            resolver.invalidate(it.id)
        }
        // Example: usable [a, b, c, d] gives local a, remote b, alternates [c, d]. With none
        // usable, the old localBaseUrl stays. TLS policy trusts the distinct origins of verified
        // self-signed entries, or is Strict when there are none.
        repository.upsertServerProfile(
            it.copy(localBaseUrl = usable.firstOrNull() ?: it.localBaseUrl, remoteBaseUrl = usable.getOrNull(1), preferredConnectionMode = ConnectionMode.AUTO, tlsPolicy = list.filter { address -> address.verified && address.allowSelfSigned }.mapNotNull { address -> connectionOrigin(address.baseUrl) }.distinct().let { origins -> if (origins.isEmpty()) TlsPolicy.Strict else TlsPolicy.AllowSelfSigned(trustedOrigins = origins) }, alternateBaseUrls = usable.drop(2), addresses = list, fixedBaseUrl = null, connectionPreference = preference),
        )
            }
    }
}
