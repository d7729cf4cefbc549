package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DashboardRepositoryImpl : DashboardRepository {
    private val caseModelImageDataUrlCache = mutableMapOf<String, String>()
    private val caseModelImageMutex = Mutex()

    // Turns a case model image source into a data URL; loaded results are cached (at most 8, oldest dropped first).
    private suspend fun resolveCaseModelImageDataUrl(
        serverId: String,
        serverProfile: ServerProfile,
        apiKey: String,
        source: String
    ): String? {
        val trimmedSource = toCaseModelImageReference(source)
        if (trimmedSource.startsWith("data:image/", ignoreCase = true)) return trimmedSource
        if (!isUsableCaseModelImageReference(trimmedSource)) return null
        // Including the server id keeps identical sources on different servers apart.
        val key = "$serverId\n$trimmedSource"
        // The lock is released before loading, so concurrent callers may both load one key; the
        // later write wins.
        caseModelImageMutex.withLock { caseModelImageDataUrlCache[key]?.let { return it } }

        // On timeout this yields null and nothing is cached, so the next call tries again.
        return withTimeoutOrNull(8_000L) {
            loadCaseModelImageDataUrl(
                serverId = serverId,
                serverProfile = serverProfile,
                apiKey = apiKey,
                source = trimmedSource
            )
        }?.also { dataUrl ->
            caseModelImageMutex.withLock {
                caseModelImageDataUrlCache[key] = dataUrl
                while (caseModelImageDataUrlCache.size > 8) {
                    // mutableMapOf keeps insertion order, so the first key is the earliest stored;
                    // cache hits and rewrites of an existing key do not move it.
                    caseModelImageDataUrlCache.remove(caseModelImageDataUrlCache.keys.first())
                }
            }
        }
    }

}
