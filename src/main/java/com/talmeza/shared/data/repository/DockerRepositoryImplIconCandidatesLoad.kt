package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Builds a map from each icon candidate to its loaded data URL, keeping candidate order.
 */
internal class DockerRepositoryImplIconCandidatesLoad(
    private val candidates: List<String>,
    private val repository: DockerRepositoryImpl,
    private val baseUrls: List<String>,
    private val serverProfile: ServerProfile,
    private val apiKey: String?,
    private val sessionCookie: String?,
    private val sessionCsrfToken: String?
) : suspend (CoroutineScope) -> LinkedHashMap<String, String> {

    override suspend fun invoke(scope: CoroutineScope): LinkedHashMap<String, String> {
        // A LinkedHashMap keeps insertion order, so entries follow the order of the candidate
        // list.
        val iconMap = LinkedHashMap<String, String>()
        // Icons are loaded in batches of six concurrent requests.
        candidates
            .chunked(6)
            .forEach { batch ->
                batch.map { candidate ->
                    scope.async {
                        // Each batch finishes before the next starts, so at most six loads run at
                        // once; 14 candidates run as batches of 6, 6 and 2.
                        candidate to repository.loadDockerIconDataUrl(
                            candidate,
                            baseUrls,
                            serverProfile,
                            apiKey,
                            sessionCookie,
                            sessionCsrfToken
                        )
                    }
                }.awaitAll().forEach { (candidate, iconUrl) ->
                    if (iconUrl != null) {
                        // Candidates whose load returned null are left out, so an empty or fully
                        // failed list yields an empty map.
                        iconMap[candidate] = iconUrl
                    }
                }
            }

        return iconMap
    }
}
