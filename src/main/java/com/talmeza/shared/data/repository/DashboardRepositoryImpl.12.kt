package com.talmeza.shared.data.repository

import com.talmeza.shared.data.parser.classifyWebGuiGpuStatisticsPayload
import com.talmeza.shared.data.parser.WebGuiGpuStatisticsPayloadResult
import com.talmeza.shared.data.parser.isWebGuiLoginPayload
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardGpuDataStatus
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.dashboard.DashboardWebGuiSnapshot
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.tls.TlsPolicy
import io.ktor.http.URLBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope

class DashboardRepositoryImpl(
    private val unraidHttpClient: UnraidHttpClient,
) : DashboardRepository {
    private suspend fun loadDashboardSupplementalData(
        serverProfile: ServerProfile,
        apiKey: String,
        cards: Set<DashboardCard>,
    ): DashboardSupplementalLoadResult = supervisorScope {
            val warnings = mutableListOf<String>()
            // Only cards present in the set start a loader; with neither card the result is the
            // empty snapshot and no sources.
            val loaders = buildList {
                if (DashboardCard.DETAILED_CPU_MEMORY in cards) {
                    add(
                            async(Dispatchers.Default) {
                                loadConfiguredCpuMemory(serverProfile, apiKey)
                            }
                    )
                }
                if (DashboardCard.DETAILED_CONTAINER_RESOURCES in cards) {
                    add(async(Dispatchers.Default) { loadDashboardContainers(serverProfile, apiKey) })
                }
            }

            var snapshot = DashboardSnapshot.Empty
            // Loaders are awaited in the order they were added, so snapshot merging and warning
            // order are deterministic.
            loaders.forEach { loader ->
                runCatching { loader.await() }
                        .onSuccess { update ->
                            snapshot = mergeSnapshot(snapshot, update)
                            warnings += update.warnings
                        }
                        .onFailure {
                            // Cancellation is rethrown unchanged so the caller's cancel still
                            // propagates. Any other loader failure aborts the whole supplemental
                            // load, and leaving the supervisorScope cancels the loaders not yet
                            // awaited.
                            if (it is CancellationException) {
                                throw it
                            }
                            throw DashboardSupplementalSourceUnavailableException(it)
                        }
            }

            DashboardSupplementalLoadResult(
                snapshot = snapshot,
                warnings = warnings,
                sources = dashboardSupplementalCardsWithData(cards, snapshot)
                    .associateWith { DashboardCardSource.SUPPLEMENTAL },
            )
        }

    companion object {
        private val HTTP_SUCCESS_RANGE = 200..299
    }

    private suspend fun loadWebGuiDashboardRealtime(
        baseUrl: String,
        sessionCookie: String?,
        csrfToken: String?,
        tlsPolicy: TlsPolicy,
        includeFans: Boolean,
        includeSystemResources: Boolean,
        includeNetwork: Boolean,
        includeGpuStatistics: Boolean,
        gpuStatisticsSelectedGpusJson: String?,
        hasGpuStatisticsDashboard: Boolean,
        includeNutUps: Boolean,
    ): WebGuiDashboardRealtimeSnapshot = supervisorScope {
        // The inner coroutineScope means one failing section, such as the login exception below,
        // cancels the sibling sections and fails the whole realtime load.
        coroutineScope {
            val sections = mutableListOf<Deferred<WebGuiDashboardRealtimeSnapshot>>()
            if (includeFans) {
                sections += async {
                WebGuiDashboardRealtimeSnapshot(
                    fans = getWebGuiDashboardText(baseUrl, WebGuiDashboardRealtime.FANS_COMMAND, sessionCookie, csrfToken, tlsPolicy)
                        ?.let { body -> runCatching { parseWebGuiFanMetrics(body) }.getOrDefault(emptyList()) }
                        .orEmpty(),
                )
                }
            }
            if (includeSystemResources) {
                sections += async {
                val response = unraidHttpClient.getTextResponse(
                    baseUrlInput = baseUrl,
                    method = LiveDashboardMethods.LOAD_SYSTEM_RESOURCES,
                    sessionCookie = sessionCookie,
                    csrfToken = csrfToken,
                    tlsPolicy = tlsPolicy,
                )
                // A redirect to this origin's login page or a login payload means the session is
                // invalid. This is raised as non-retryable with the body preview capped at 2,400
                // characters.
                if (isSameOriginLogin(baseUrl, response.effectiveUrl) || isWebGuiLoginPayload(response.body)) {
                    throw UnraidHttpException(
                        statusCode = response.statusCode,
                        responsePreview = response.body.take(2_400),
                        retryable = false,
                    )
                }
                // A blank body is parsed as the offline plugin status instead of as empty metrics.
                val payload = response.body.takeIf(String::isNotBlank) ?: DashboardPluginStatus.OFFLINE
                    val merged = mergeWebGuiSystemResourceMetrics(payload)
                WebGuiDashboardRealtimeSnapshot(
                    systemResources = RealtimeSystemResourceLoadResult(
                        metrics = merged.snapshotResult.metrics,
                        ups = merged.snapshotResult.ups,
                    ),
                    warnings = buildList {
                        addAll(merged.snapshotResult.metrics.toWebGuiMergeWarnings())
                        merged.warning?.let { add(it) }
                    },
                )
                }
            }
            if (includeNetwork) {
                sections += async {
                run {
                    val currentRxTxPayloads = fetchWebGuiDashboardTextPayloads(
                        baseUrl = baseUrl,
                        command = WebGuiDashboardRealtime.NETWORK_DATA_COMMAND,
                        sessionCookie = sessionCookie,
                        csrfToken = csrfToken,
                        tlsPolicy = tlsPolicy,
                        requestKey = null,
                        skipInitialValue = false,
                    )
                    // No payloads yields a default snapshot, so this section contributes nothing
                    // to the merge.
                    if (currentRxTxPayloads.isNotEmpty()) {
                        WebGuiDashboardRealtimeSnapshot(
                            network = currentRxTxPayloads
                                .mapNotNull(::parseWebGuiNetworkTotals)
                                .sortedWith(
                                    compareBy<NetworkIfaceInfo> { it.name.equals("total", ignoreCase = true).not() }
                                        .thenBy { it.name.lowercase() }
                                ),
                        )
                    } else {
                        WebGuiDashboardRealtimeSnapshot()
                    }
                }
                }
            }
            if (includeGpuStatistics) {
                sections += async {
                run {
                    val metrics = loadWebGuiGpuStatistics(
                        baseUrl = baseUrl,
                        sessionCookie = sessionCookie,
                        csrfToken = csrfToken,
                        tlsPolicy = tlsPolicy,
                        selectedGpusJson = gpuStatisticsSelectedGpusJson,
                        hasGpuStatisticsDashboard = hasGpuStatisticsDashboard,
                    )
                    WebGuiDashboardRealtimeSnapshot(
                        gpuMetrics = metrics.metrics,
                        gpuDataStatus = metrics.status,
                    )
                }
                }
            }
            if (includeNutUps) {
                sections += async {
                WebGuiDashboardRealtimeSnapshot(
                    ups = getWebGuiDashboardText(baseUrl, WebGuiDashboardRealtime.NUT_UPS_COMMAND, sessionCookie, csrfToken, tlsPolicy)
                        ?.let { body -> runCatching { parseWebGuiNutUpsSnapshot(body) }.getOrNull() },
                )
                }
            }
            // Sections are folded in the order they were added: fans, system resources, network,
            // GPU, UPS.
            sections
                .map { it.await() }
                .fold(WebGuiDashboardRealtimeSnapshot()) { merged, section ->
                    mergeWebGuiDashboardRealtimeSnapshots(merged, section)
                }
        }
    }

    private suspend fun loadWebGuiGpuStatistics(
        baseUrl: String,
        sessionCookie: String?,
        csrfToken: String?,
        tlsPolicy: TlsPolicy,
        selectedGpusJson: String?,
        hasGpuStatisticsDashboard: Boolean,
    ): WebGuiGpuStatisticsRequestResult {
        // A blank selection is treated the same as no selection, so only the legacy endpoint is
        // tried.
        val normalizedSelection = selectedGpusJson?.takeIf(String::isNotBlank)
        if (normalizedSelection != null) {
            val multiResult = requestWebGuiGpuStatistics(
                baseUrl = baseUrl,
                absoluteUrl = URLBuilder("$baseUrl/plugins/gpustat/gpustatusmulti.php").apply {
                    parameters.append("gpus", normalizedSelection)
                }.buildString(),
                sessionCookie = sessionCookie,
                csrfToken = csrfToken,
                tlsPolicy = tlsPolicy,
                gpuIdsJson = normalizedSelection,
            )
            // Only a missing plugin falls back to the legacy endpoint. Credential, empty and
            // unavailable results from the multi endpoint are final.
            if (multiResult.status != DashboardGpuDataStatus.PLUGIN_MISSING) {
                return multiResult
            }
        }

        val legacyResult = requestWebGuiGpuStatistics(
            baseUrl = baseUrl,
            absoluteUrl = "$baseUrl/plugins/gpustat/gpustatus.php",
            sessionCookie = sessionCookie,
            csrfToken = csrfToken,
            tlsPolicy = tlsPolicy,
            gpuIdsJson = null,
        )
        if (legacyResult.status != DashboardGpuDataStatus.PLUGIN_MISSING) {
            return legacyResult
        }

        // A missing plugin is reported as unavailable when GPU data was expected. Otherwise the
        // plugin-missing result is passed through.
        val shouldReportMissing = hasGpuStatisticsDashboard || normalizedSelection != null
        return if (shouldReportMissing) {
            WebGuiGpuStatisticsRequestResult.unavailable()
        } else {
            legacyResult
        }
    }

    private suspend fun requestWebGuiGpuStatistics(
        baseUrl: String,
        absoluteUrl: String,
        sessionCookie: String?,
        csrfToken: String?,
        tlsPolicy: TlsPolicy,
        gpuIdsJson: String?,
    ): WebGuiGpuStatisticsRequestResult {
        val response = unraidHttpClient.getTextResponse(
            absoluteUrl,
            sessionCookie = sessionCookie,
            csrfToken = csrfToken,
            tlsPolicy = tlsPolicy,
        )
        // The order of checks matters: auth status first, then login detection, then 404/410. A
        // login page served with 200 must not be classified as a GPU payload.
        if (response.statusCode == 401 || response.statusCode == 403) {
            return WebGuiGpuStatisticsRequestResult.credentialRequired()
        }
        // A login page instead of plugin data means the session is no longer valid;
        // report it as credential-required rather than failing the optional GPU call.
        if (isSameOriginLogin(baseUrl, response.effectiveUrl) || isWebGuiLoginPayload(response.body)) {
            return WebGuiGpuStatisticsRequestResult.credentialRequired()
        }
        // 404/410 signals an absent endpoint, which is what triggers the legacy fallback.
        if (response.statusCode == 404 || response.statusCode == 410) {
            return WebGuiGpuStatisticsRequestResult.pluginMissing()
        }
        // Any other non-2xx status is unavailable and never triggers a fallback.
        if (response.statusCode !in HTTP_SUCCESS_RANGE) {
            return WebGuiGpuStatisticsRequestResult.unavailable()
        }

        return when (val payload = classifyWebGuiGpuStatisticsPayload(response.body, gpuIdsJson)) {
            is WebGuiGpuStatisticsPayloadResult.Data -> WebGuiGpuStatisticsRequestResult.available(payload.metrics)
            WebGuiGpuStatisticsPayloadResult.Empty -> WebGuiGpuStatisticsRequestResult.empty()
            WebGuiGpuStatisticsPayloadResult.NotConfigured -> WebGuiGpuStatisticsRequestResult.pluginNotConfigured()
            WebGuiGpuStatisticsPayloadResult.Unavailable -> WebGuiGpuStatisticsRequestResult.unavailable()
        }
    }

    /**
     * Chooses the GPU metrics and status to show, preferring realtime data but keeping earlier
     * metrics when realtime is skipped or transiently unavailable.
     */
    private fun resolveWebGuiGpuSnapshot(
        requestedByDataSource: Boolean,
        realtime: WebGuiDashboardRealtimeSnapshot,
        cachedSnapshot: DashboardWebGuiSnapshot?,
        staticSnapshot: DashboardWebGuiSnapshot,
    ): ResolvedWebGuiGpuSnapshot {
        // When GPU data was not requested, cached metrics win over static ones, and any metrics
        // present imply AVAILABLE.
        if (!requestedByDataSource) {
            val preservedGpuMetrics = cachedSnapshot?.gpuMetrics.orEmpty().ifEmpty { staticSnapshot.gpuMetrics }
            return ResolvedWebGuiGpuSnapshot(
                metrics = preservedGpuMetrics,
                status = when {
                    preservedGpuMetrics.isNotEmpty() -> DashboardGpuDataStatus.AVAILABLE
                    else -> cachedSnapshot?.gpuDataStatus ?: staticSnapshot.gpuDataStatus
                },
            )
        }
        // Only UNAVAILABLE keeps earlier metrics. Statuses such as credential-required or
        // plugin-missing replace them with the realtime result.
        if (realtime.gpuDataStatus == DashboardGpuDataStatus.UNAVAILABLE) {
            val preservedGpuMetrics = cachedSnapshot?.gpuMetrics.orEmpty().ifEmpty { staticSnapshot.gpuMetrics }
            if (preservedGpuMetrics.isNotEmpty()) {
                return ResolvedWebGuiGpuSnapshot(
                    metrics = preservedGpuMetrics,
                    status = DashboardGpuDataStatus.AVAILABLE,
                )
            }
        }
        return ResolvedWebGuiGpuSnapshot(
            metrics = realtime.gpuMetrics,
            status = if (realtime.gpuMetrics.isNotEmpty()) {
                DashboardGpuDataStatus.AVAILABLE
            } else {
                realtime.gpuDataStatus
            },
        )
    }

}
