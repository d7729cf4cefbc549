/*
 * Maps each container in a Docker summary to an icon string by trying each container's candidate
 * list in order and fetching unknown remote candidates in one batch per round. The API key and,
 * when access is Ready, the web GUI session cookie and CSRF token are read once and passed to
 * every batch load. A companion-level cache guarded by a mutex is shared by all instances, so
 * fetched icons are reused across calls and across server profiles.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DockerRepositoryImpl(
    private val apiKeyStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver
) : DockerRepository {
    /*
     * Resolves an icon per container id. Candidates are tried index by index: data URLs and
     * already known remote icons are used directly, the rest is loaded in one batch per round.
     * Newly loaded icons are kept in the shared cache.
     */
    private suspend fun resolveDockerIcons(
        summary: DockerSummary,
        serverProfile: ServerProfile
    ): Map<String, String> {
        if (summary.containers.isEmpty()) {
            return emptyMap()
        }
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(serverProfile)
        if (baseUrls.isEmpty()) {
            return emptyMap()
        }
        val apiKey = apiKeyStore.getApiKey(serverProfile.id)
        // Any access state other than Ready leaves the credential null, so both session values
        // passed to every load are null.
        val webGuiCredential = (webGuiCredentialRepository.access(serverProfile.id) as? WebGuiCredentialAccess.Ready)?.credential
        val candidatesByContainerId = summary.containers.associate { container ->
            container.id to dockerIconCandidates(container, baseUrls, serverProfile)
        }
        // Data URLs need no fetch and are never cached, so only the remote candidates are
        // deduplicated and looked up in the shared cache.
        val remoteCandidates = candidatesByContainerId.values
            .flatten()
            .filterNot { it.startsWith("data:", ignoreCase = true) }
            .distinct()
        // The cache is read once, under the lock, before any round runs; icons that concurrent
        // calls add later are not seen by this call.
        val cachedIcons = dockerIconCacheMutex.withLock {
            remoteCandidates.mapNotNull { candidate ->
                dockerIconDataUrlCache[candidate]?.let { candidate to it }
            }.toMap()
        }
        val resolvedRemoteIcons = cachedIcons.toMutableMap()
        val resolvedIconsByContainerId = mutableMapOf<String, String>()
        val attemptedRemoteCandidates = mutableSetOf<String>()
        val loadedIcons = mutableMapOf<String, String>()
        // The number of rounds equals the longest candidate list. For example, lists of sizes 1
        // and 3 give three rounds, and the container with one candidate is skipped in rounds two
        // and three.
        val maxCandidateCount = candidatesByContainerId.values.maxOfOrNull { it.size } ?: 0
        repeat(maxCandidateCount) { candidateIndex ->
            val newRemoteCandidates = mutableListOf<String>()
            candidatesByContainerId.forEach { (containerId, candidates) ->
                if (containerId in resolvedIconsByContainerId) {
                    return@forEach
                }
                val candidate = candidates.getOrNull(candidateIndex) ?: return@forEach
                when {
                    candidate.startsWith("data:", ignoreCase = true) ->
                        resolvedIconsByContainerId[containerId] = candidate
                    candidate in resolvedRemoteIcons ->
                        resolvedIconsByContainerId[containerId] = resolvedRemoteIcons.getValue(candidate)
                    // add returns false for a candidate already tried in an earlier round or by
                    // another container, so each remote candidate is requested at most once per
                    // call, even when its load returned nothing.
                    attemptedRemoteCandidates.add(candidate) ->
                        newRemoteCandidates.add(candidate)
                }
            }
            // Runs in every round, even when no new candidates were collected and the list is
            // empty.
            val roundLoadedIcons = loadDockerIconCandidates(
                candidates = newRemoteCandidates.distinct(),
                baseUrls = baseUrls,
                serverProfile = serverProfile,
                apiKey = apiKey,
                sessionCookie = webGuiCredential?.sessionCookie,
                sessionCsrfToken = webGuiCredential?.csrfToken
            )
            resolvedRemoteIcons.putAll(roundLoadedIcons)
            loadedIcons.putAll(roundLoadedIcons)
            // This second pass assigns icons loaded in this round. A container whose candidate
            // produced no icon stays unresolved and moves to its next index in the following
            // round.
            candidatesByContainerId.forEach { (containerId, candidates) ->
                if (containerId in resolvedIconsByContainerId) {
                    return@forEach
                }
                val candidate = candidates.getOrNull(candidateIndex) ?: return@forEach
                resolvedRemoteIcons[candidate]?.let { resolvedIconsByContainerId[containerId] = it }
            }
        }
        if (loadedIcons.isNotEmpty()) {
            dockerIconCacheMutex.withLock {
                loadedIcons.forEach { (candidate, dataUrl) ->
                    dockerIconDataUrlCache[candidate] = dataUrl
                }
                // Evict the oldest entries first.
                while (dockerIconDataUrlCache.size > MAX_DOCKER_ICON_CACHE_SIZE) {
                    // The linked map keeps insertion order, so the first key is the oldest
                    // inserted. Re-putting an existing key keeps its original position.
                    dockerIconDataUrlCache.remove(dockerIconDataUrlCache.keys.first())
                }
            }
        }
        // Containers whose candidates all failed, or that had no candidates, are absent from the
        // result.
        return resolvedIconsByContainerId
    }

    private companion object {
        private const val MAX_DOCKER_ICON_CACHE_SIZE = 128
        private val dockerIconCacheMutex = Mutex()
        /**
         * This map is shared by every instance and must only be read or written while
         * dockerIconCacheMutex is held.
         */
        private val dockerIconDataUrlCache = linkedMapOf<String, String>()
    }
}
