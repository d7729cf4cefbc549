package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.network.client.UnraidHttpClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class DockerComposeRepositoryImpl(
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json,
) : DockerComposeRepository {
    private val cpuThreadCountMutex = Mutex()
    private val cpuThreadCountByProfile = mutableMapOf<String, Int>()

    // Looks up the CPU thread count for a profile and caches it per profile.
    // Each base URL is queried in turn until one yields a positive value;
    // if none does, 1 is used.
    private suspend fun resolveCpuThreadCount(context: DockerComposeRequestContext): Int {
        cpuThreadCountMutex.withLock {
            cpuThreadCountByProfile[context.profileId]?.let { return it }
        }

        // The network lookup runs outside the lock, so two concurrent callers for the same profile
        // may both query; the last write wins with an equivalent value.
        val resolvedThreadCount = context.baseUrls.firstNotNullOfOrNull { baseUrl ->
            runCatching {
                val baseUrlNormalized = baseUrl.trimEnd('/')
                val url = "$baseUrlNormalized/graphql"
                val response = unraidHttpClient.postJsonResponse(
                    url = url,
                    body = CPU_THREAD_COUNT_QUERY_BODY,
                    bearerToken = context.apiKey,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
                // A non-2xx reply counts as a miss for this URL, so the next base URL is tried.
                if (response.statusCode !in SUCCESS_STATUS_RANGE) {
                    return@runCatching null
                }
                val root = json.parseToJsonElement(response.body).jsonObject
                root["data"]
                    ?.jsonObject
                    ?.get("info")
                    ?.jsonObject
                    ?.get("cpu")
                    ?.jsonObject
                    ?.get("threads")
                    ?.jsonPrimitive
                    ?.intOrNull
                    ?.takeIf { it > 0 }
            }.getOrNull()
        } ?: 1

        // The fallback of 1 is cached too, so a profile whose servers all failed is never queried
        // again.
        cpuThreadCountMutex.withLock {
            cpuThreadCountByProfile[context.profileId] = resolvedThreadCount
        }
        return resolvedThreadCount
    }

    private companion object {
        val CPU_THREAD_COUNT_QUERY_BODY = """{"query":"query { info { cpu { threads } } }"}"""
        val SUCCESS_STATUS_RANGE = 200..299
    }
}
