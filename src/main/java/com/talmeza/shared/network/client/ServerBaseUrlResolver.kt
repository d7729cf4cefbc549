/*
 * Orders a server profile's GraphQL base URL candidates so that a reachable one comes first, and
 * caches that order per server id for a short time. resolveGraphQlBaseUrls probes under a mutex
 * and falls back first to the stored last successful address, then to the first candidate.
 * selectVerifiedAddress and recordSuccessfulBaseUrl move a known-good address to the front and
 * save it through SettingsStorage. A global environment revision and per-server configuration
 * revisions make up a RequestToken, so invalidate or record calls that pass an outdated token are
 * ignored.
 */
package com.talmeza.shared.network.client

import com.talmeza.shared.data.repository.HttpServerConnectionProbe
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.graphQlBaseUrlCandidates
import com.talmeza.shared.storage.SettingsStorage
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.TimeMark
import kotlin.time.TimeSource

/** Chooses the best reachable origin among the ordered server candidates. */
class ServerBaseUrlResolver(
    private val settingsStorage: SettingsStorage,
    private val unraidHttpClient: UnraidHttpClient
) {
    /** Endpoint selection for one exact server profile. */
    private data class Selection(val profile: ServerProfile, val urls: List<String>, val at: TimeMark)

    /** Snapshot of the environment and per-server configuration revisions, used to ignore stale results. */
    data class RequestToken(val environment: Long, val configuration: Long)

    /**
     * Keyed by server id; an entry is reused only while its profile equals the requested one and
     * it is younger than CACHE_MILLIS.
     */
    private val cache = MutableStateFlow<Map<String, Selection>>(emptyMap())
    private val environmentRevision = MutableStateFlow(0L)
    /**
     * A server with no entry counts as revision 0.
     */
    private val configurationRevision = MutableStateFlow<Map<String, Long>>(emptyMap())
    private val lastSuccessful = MutableStateFlow<Map<String, String>>(emptyMap())
    val lastSuccessfulAddresses: StateFlow<Map<String, String>> = lastSuccessful.asStateFlow()
    /**
     * Cleared by invalidate and connectionEnvironmentChanged, while lastSuccessful keeps its
     * values.
     */
    private val currentlyResolved = MutableStateFlow<Map<String, String>>(emptyMap())
    val currentAddresses: StateFlow<Map<String, String>> = currentlyResolved.asStateFlow()
    internal val connectionProbe = HttpServerConnectionProbe(unraidHttpClient)
    /**
     * Serializes resolutions, so a caller that waits here can be served from the cache entry the
     * previous holder just wrote.
     */
    private val gate = Mutex()

    fun requestToken(serverId: String): RequestToken =
        RequestToken(environmentRevision.value, configurationRevision.value[serverId] ?: 0L)

    /** Returns candidates with the first reachable one first and caches that order briefly. */
    suspend fun resolveGraphQlBaseUrls(serverProfile: ServerProfile): List<String> {
        val candidates = serverProfile.graphQlBaseUrlCandidates()
        /**
         * Zero or one candidates leave nothing to order, so the list is returned without probing
         * or caching.
         */
        if (candidates.size < 2) return candidates
        return gate.withLock {
            cache.value[serverProfile.id]
                ?.takeIf { it.profile == serverProfile && it.at.elapsedNow().inWholeMilliseconds < CACHE_MILLIS }
                ?.let { return it.urls }
            // Probe again once if the connection environment changed while probing.
            repeat(2) {
                val revision = environmentRevision.value
                // The stored address is used only if it is still one of the current candidates.
                val first = firstReachable(serverProfile, candidates)
                    ?: lastSuccessfulBaseUrl(serverProfile.id)?.takeIf { it in candidates }
                    ?: candidates.first()
                // For example, candidates [a, b, c] with b reachable give [b, a, c].
                val ordered = listOf(first) + candidates.filterNot { it == first }
                // If the environment changed during probing, the result is dropped and the loop
                // probes again; after two such attempts the unordered candidates are returned
                // uncached.
                if (revision == environmentRevision.value) {
                    cache.update { current ->
                        if (revision == environmentRevision.value) {
                            current + (serverProfile.id to Selection(serverProfile, ordered, TimeSource.Monotonic.markNow()))
                        } else {
                            current
                        }
                    }
                    return ordered
                }
            }
            candidates
        }
    }

    /**
     * Throws only when the profile yields no candidates, because otherwise the resolver returns at
     * least those candidates.
     */
    suspend fun resolveAuthorizationBaseUrl(serverProfile: ServerProfile): String =
        resolveGraphQlBaseUrls(serverProfile).firstOrNull()
            ?: error("No verified server address is available")

    fun invalidate(serverId: String, token: RequestToken? = null) {
        // A stale token means the caller's view predates a later invalidation or environment
        // change, so the call does nothing.
        if (token != null && token != requestToken(serverId)) return
        // Raising the revision makes every token issued earlier for this server stale.
        configurationRevision.update { it + (serverId to (it[serverId] ?: 0L) + 1) }
        cache.update { it - serverId }
        currentlyResolved.update { it - serverId }
    }

    fun connectionEnvironmentChanged() {
        // Raising this revision also makes an in-flight resolve discard its probe result.
        environmentRevision.update { it + 1 }
        cache.value = emptyMap()
        currentlyResolved.value = emptyMap()
    }

    /**
     * Takes no token, and it replaces the cache entry with a fresh timestamp, which restarts the
     * cache window.
     */
    fun selectVerifiedAddress(profile: ServerProfile, baseUrl: String) {
        val candidates = profile.graphQlBaseUrlCandidates()
        if (baseUrl !in candidates) return
        recordSuccessfulBaseUrl(profile.id, baseUrl)
        cache.update { current ->
            current + (profile.id to Selection(
                profile,
                listOf(baseUrl) + candidates.filterNot { it == baseUrl },
                TimeSource.Monotonic.markNow()
            ))
        }
    }

    /** Records the origin that last succeeded for a server without changing the saved server profile. */
    fun recordSuccessfulBaseUrl(
        serverId: String,
        baseUrl: String,
        token: RequestToken? = null
    ) {
        if (token != null && token != requestToken(serverId)) return
        val normalized = baseUrl.trim().trimEnd(*charArrayOf())
        // Server ids with the address-test: prefix are never saved or recorded.
        if (normalized.isEmpty() || serverId.startsWith("address-test:")) return
        settingsStorage.putString(lastSuccessfulBaseUrlKey(serverId), normalized)
        lastSuccessful.update { it + (serverId to normalized) }
        currentlyResolved.update { it + (serverId to normalized) }
        cache.update { current ->
            val existing = current[serverId]
            // Only reorders an existing cached entry and keeps its timestamp; if the server is not
            // cached, no entry is added.
            if (existing != null && normalized in existing.urls) {
                current + (serverId to existing.copy(
                    urls = listOf(normalized) + existing.urls.filterNot { it == normalized }
                ))
            } else {
                current
            }
        }
    }

    /** Returns the stored last successful origin for this server, or null if none is saved. */
    fun lastSuccessfulBaseUrl(serverId: String): String? =
        settingsStorage.getString(lastSuccessfulBaseUrlKey(serverId), "")
            .trim()
            .trimEnd(*charArrayOf())
            .takeIf { it.isNotBlank() }

    /**
     * supervisorScope keeps a failing child coroutine started by the probe from cancelling its
     * siblings.
     */
    internal suspend fun firstReachable(
        profile: ServerProfile,
        candidates: List<String>
    ): String? = supervisorScope(ServerBaseUrlResolverFirstReachableProbe(candidates, this, profile))

    /**
     * Each server gets its own settings key.
     */
    private fun lastSuccessfulBaseUrlKey(serverId: String): String =
        "server_last_successful_base_url_$serverId"

    private companion object {
        /**
         * The cache window is 30 seconds.
         */
        const val CACHE_MILLIS = 30_000L
    }
}
