package com.talmeza.shared.data.repository

import com.talmeza.shared.data.parser.parseWebGuiDashboardSnapshot
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardGpuDataStatus
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.dashboard.DashboardWebGuiDataStatus
import com.talmeza.shared.domain.dashboard.DashboardWebGuiSnapshot
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Dashboard data loaded from the web GUI, cached per server id. The mutex guards only the map;
 * network calls run outside it, so concurrent loads for one server each write their own result and
 * the last write wins.
 */
class DashboardRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val webGuiCredentialRepository: WebGuiCredentialRepository? = null,
    private val webGuiSnapshotCache: MutableMap<String, DashboardWebGuiSnapshot> = mutableMapOf(),
    private val webGuiSnapshotMutex: Mutex = Mutex(),
) : DashboardRepository {

    // Reads the cached snapshot, resolves credentials, fetches the static dashboard HTML and
    // realtime data for each base URL, merges the results and stores the merged snapshot.
    internal suspend fun loadWebGuiDashboardSnapshot(
        serverId: String,
        serverProfile: ServerProfile,
        cards: Set<DashboardCard>,
        includeNetwork: Boolean,
    ): DashboardWebGuiSnapshot {
        // Read once under the lock. Every fallback below uses this value, even if another load
        // updates the cache meanwhile.
        val cachedSnapshot = webGuiSnapshotMutex.withLock {
            webGuiSnapshotCache[serverId]
        }
        val requestsGpu = needsGpu(cards)
        val credentialRepository = webGuiCredentialRepository
        if (credentialRepository == null) {
            // With no credential source, GPU metrics are cleared when GPU cards are requested so
            // cached GPU data is not shown as current. When they are not requested, cached GPU
            // fields are kept.
            return (cachedSnapshot ?: DashboardWebGuiSnapshot()).copy(
                webGuiDataStatus = DashboardWebGuiDataStatus.UNAVAILABLE,
                gpuMetrics = if (requestsGpu) emptyList() else cachedSnapshot?.gpuMetrics.orEmpty(),
                gpuDataStatus = if (requestsGpu) {
                    DashboardGpuDataStatus.UNAVAILABLE
                } else {
                    cachedSnapshot?.gpuDataStatus ?: DashboardGpuDataStatus.NOT_REQUESTED
                },
            )
        }

        // Each non-ready access state returns the cached or empty snapshot with a status naming
        // the reason, using the same GPU clearing rule as above.
        when (val access = credentialRepository.access(serverId)) {
            is WebGuiCredentialAccess.NotReady -> return (cachedSnapshot ?: DashboardWebGuiSnapshot()).copy(
                webGuiDataStatus = DashboardWebGuiDataStatus.CREDENTIAL_REQUIRED,
                gpuMetrics = if (requestsGpu) emptyList() else cachedSnapshot?.gpuMetrics.orEmpty(),
                gpuDataStatus = if (requestsGpu) {
                    DashboardGpuDataStatus.CREDENTIAL_REQUIRED
                } else {
                    cachedSnapshot?.gpuDataStatus ?: DashboardGpuDataStatus.NOT_REQUESTED
                },
            )

            is WebGuiCredentialAccess.Denied -> return (cachedSnapshot ?: DashboardWebGuiSnapshot()).copy(
                webGuiDataStatus = DashboardWebGuiDataStatus.ENTITLEMENT_REQUIRED,
                gpuMetrics = if (requestsGpu) emptyList() else cachedSnapshot?.gpuMetrics.orEmpty(),
                gpuDataStatus = if (requestsGpu) {
                    DashboardGpuDataStatus.ENTITLEMENT_REQUIRED
                } else {
                    cachedSnapshot?.gpuDataStatus ?: DashboardGpuDataStatus.NOT_REQUESTED
                },
            )

            WebGuiCredentialAccess.ApiKeyRequired -> return (cachedSnapshot ?: DashboardWebGuiSnapshot()).copy(
                webGuiDataStatus = DashboardWebGuiDataStatus.UNAVAILABLE,
                gpuMetrics = if (requestsGpu) emptyList() else cachedSnapshot?.gpuMetrics.orEmpty(),
                gpuDataStatus = if (requestsGpu) {
                    DashboardGpuDataStatus.UNAVAILABLE
                } else {
                    cachedSnapshot?.gpuDataStatus ?: DashboardGpuDataStatus.NOT_REQUESTED
                },
            )

            is WebGuiCredentialAccess.Ready -> {
                val credential = access.credential
                val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(serverProfile)
                for (baseUrl in baseUrls) {
                    var staticWebGuiRequestSucceeded = false
                    // This is the same test as requestsGpu. Requesting a GPU card always refetches
                    // the static HTML, even when a cached snapshot exists.
                    val shouldForceRefresh = needsGpu(cards)
                    // Without a GPU card, the static HTML is fetched only when there is no cache
                    // and the cards need it. Otherwise the cached snapshot stands in for it.
                    val staticSnapshot = if (shouldForceRefresh || (cachedSnapshot == null && needsStaticWebGuiDashboardHtml(cards))) {
                        try {
                            unraidHttpClient.getText(
                                url = "$baseUrl/Dashboard",
                                sessionCookie = credential.sessionCookie,
                                csrfToken = credential.csrfToken,
                                tlsPolicy = serverProfile.tlsPolicy,
                            ).parseWebGuiDashboardSnapshot().also { staticWebGuiRequestSucceeded = true }
                        } catch (_: Throwable) {
                            // When the cards cannot work without the static HTML, a failed fetch
                            // skips this base URL before any realtime request is made.
                            if (needsRequiredStaticWebGuiDashboardHtml(cards)) {
                                continue
                            }
                            // An optional static page that fails to load becomes an empty
                            // snapshot, and realtime data is still tried on this URL.
                            DashboardWebGuiSnapshot()
                        }
                    } else {
                        cachedSnapshot ?: DashboardWebGuiSnapshot()
                    }
                    val realtimeSnapshot = loadWebGuiDashboardRealtime(
                        baseUrl = baseUrl,
                        sessionCookie = credential.sessionCookie,
                        csrfToken = credential.csrfToken,
                        tlsPolicy = serverProfile.tlsPolicy,
                        includeFans = DashboardCard.FANS in cards,
                        includeMemory = DashboardCard.MEMORY in cards,
                        includeNetwork = includeNetwork,
                        includeGpu = cards.any { it == DashboardCard.GPU || it == DashboardCard.GPU_STATS },
                        gpuStatisticsSelectedGpusJson = staticSnapshot.gpuStatisticsSelectedGpusJson,
                        hasGpuStatisticsDashboard = staticSnapshot.hasGpuStatisticsDashboard,
                        includeUps = DashboardCard.UPS in cards,
                    )
                    // Realtime GPU data reporting a credential problem marks the stored credential
                    // expired. The snapshot is still built, cached and returned with
                    // CREDENTIAL_REQUIRED.
                    if (realtimeSnapshot.gpuDataStatus == DashboardGpuDataStatus.CREDENTIAL_REQUIRED) {
                        credentialRepository.markExpired(serverId)
                    }
                    // The flag stays false when the cached snapshot was reused. A failed realtime
                    // request then moves on even though no static fetch was tried.
                    val shouldTryNextBaseUrl = !staticWebGuiRequestSucceeded &&
                        realtimeSnapshot.requestAttempted &&
                        !realtimeSnapshot.requestSucceeded
                    if (shouldTryNextBaseUrl) {
                        continue
                    }
                    val resolvedGpuSnapshot = resolveWebGuiGpuSnapshot(
                        requestsGpu = requestsGpu,
                        realtimeSnapshot = realtimeSnapshot,
                        cachedSnapshot = cachedSnapshot,
                        staticSnapshot = staticSnapshot,
                    )
                    val readySnapshot = staticSnapshot.copy(
                        webGuiDataStatus = if (realtimeSnapshot.gpuDataStatus == DashboardGpuDataStatus.CREDENTIAL_REQUIRED) {
                            DashboardWebGuiDataStatus.CREDENTIAL_REQUIRED
                        } else {
                            DashboardWebGuiDataStatus.READY
                        },
                        fanCount = maxOf(staticSnapshot.fanCount, realtimeSnapshot.fanSpeedsRpm.size),
                        fanSpeedsRpm = realtimeSnapshot.fanSpeedsRpm.ifEmpty {
                            cachedSnapshot?.fanSpeedsRpm.orEmpty().ifEmpty { staticSnapshot.fanSpeedsRpm }
                        },
                        networkMetrics = realtimeSnapshot.networkMetrics.ifEmpty {
                            cachedSnapshot?.networkMetrics.orEmpty().ifEmpty { staticSnapshot.networkMetrics }
                        },
                        systemResources = realtimeSnapshot.systemResources ?: cachedSnapshot?.systemResources ?: staticSnapshot.systemResources,
                        gpuMetrics = resolvedGpuSnapshot.metrics,
                        gpuDataStatus = resolvedGpuSnapshot.status,
                        upsDevices = realtimeSnapshot.upsDevices.ifEmpty {
                            cachedSnapshot?.upsDevices.orEmpty().ifEmpty { staticSnapshot.upsDevices }
                        },
                    )
                    webGuiSnapshotMutex.withLock {
                        webGuiSnapshotCache[serverId] = readySnapshot
                    }
                    // A base URL is recorded only after a snapshot from it has been cached.
                    serverBaseUrlResolver.recordSuccessfulBaseUrl(serverId, baseUrl)
                    return readySnapshot
                }
            }
        }
        // Reached when every base URL was skipped or none resolved. The cached snapshot keeps its
        // own web GUI status, and GPU status is AVAILABLE only if cached GPU metrics exist.
        return cachedSnapshot?.copy(
            gpuDataStatus = when {
                !requestsGpu -> cachedSnapshot.gpuDataStatus
                cachedSnapshot.gpuMetrics.isNotEmpty() -> DashboardGpuDataStatus.AVAILABLE
                else -> DashboardGpuDataStatus.UNAVAILABLE
            },
        ) ?: DashboardWebGuiSnapshot(
            webGuiDataStatus = DashboardWebGuiDataStatus.UNAVAILABLE,
            gpuDataStatus = if (requestsGpu) DashboardGpuDataStatus.UNAVAILABLE else DashboardGpuDataStatus.NOT_REQUESTED,
        )
    }

}
