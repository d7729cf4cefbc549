// Left out of the build (helper S2): parts of the DashboardRepositoryImpl pieces that name a
// client stack absent from this tree (UnraidApiServiceApi, WebGuiPersistentCacheApi, WebGuiCachePrefetchStore,
// getPlatformWorkerDispatcher, CachedCaseModelImage, WebGuiSessionCookieProvider, DashboardSnapshot,
// DashboardCard.DETAILED_CPU_MEMORY, DashboardCardSource, DashboardSupplementalSourceUnavailableException,
// WebGuiDashboardRealtime, LiveDashboardMethods, DashboardPluginStatus, RealtimeSystemResourceLoadResult,
// NetworkIfaceInfo). Their other members were merged into src/main/java/.../DashboardRepositoryImpl.kt;
// loadDashboardSupplementalData and loadWebGuiDashboardRealtime there run the *Closure2 bodies instead.

// ---- DashboardRepositoryImpl.3.kt: constructor and fields (setCaseModel was merged) ----
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.normalizeWebGuiCaseModel
import com.talmeza.shared.data.parser.parseWebGuiCaseModelConfig
import com.talmeza.shared.domain.dashboard.DashboardCaseModelUpdate
import com.talmeza.shared.domain.dashboard.DashboardRepository
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DashboardRepositoryImpl(
    private val apiService: UnraidApiServiceApi,
    private val persistentCache: WebGuiPersistentCacheApi? = null,
    private val cachePrefetchStore: WebGuiCachePrefetchStore? = null,
    workDispatcher: CoroutineDispatcher? = null,
    requestDispatcher: CoroutineDispatcher? = null,
    cachePrefetchScope: CoroutineScope? = null
) : DashboardRepository {
    private val workDispatcher = workDispatcher ?: getPlatformWorkerDispatcher()
    /**
     * Without a separate dispatcher, requests share the work dispatcher.
     */
    private val requestDispatcher = requestDispatcher ?: this.workDispatcher
    /**
     * SupervisorJob keeps one failed prefetch from cancelling the others in this scope.
     */
    private val cachePrefetchScope = cachePrefetchScope ?: CoroutineScope(this.workDispatcher + SupervisorJob())
    private val caseModelOptionsMutex = Mutex()
    private val caseModelOptionsByServer = mutableMapOf<String, List<String>>()
    private val caseModelImageRevisionsByServer = mutableMapOf<String, String?>()
    private var inMemoryCaseModelCacheGeneration: Long = 0L
    private val inMemoryCaseModelImages = mutableMapOf<String, CachedCaseModelImage>()
    private val caseModelImageCacheUpdates = MutableStateFlow(0)
    private val diskCaseModelImageCacheUpdates = MutableStateFlow(0)
    private val refreshedCaseModelImageCacheKeys = mutableSetOf<String>()
    private val caseModelImageRefreshesInFlight = mutableSetOf<String>()
}

// ---- DashboardRepositoryImpl.9.kt: constructor (executeCaseModelWebGuiRequest was merged) ----
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.isWebGuiLoginPayload
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException
import kotlin.Pair

internal class DashboardRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val webGuiCredentialRepository: WebGuiCredentialRepository? = null,
    private val arrayEndpointOverride: String? = null,
    private val metricsEndpointOverride: String? = null,
    private val baseUrlOverride: String? = null,
    private val sessionCookieProvider: WebGuiSessionCookieProvider? = null,
    private val graphQlFallbackCaseModelLookup: (
        suspend (DashboardCaseModelWebGuiContext) -> AppResult<String?>
    )? = null,
) : DashboardRepository {
}

// ---- DashboardRepositoryImpl.12.kt: loadDashboardSupplementalData and loadWebGuiDashboardRealtime bodies ----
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
}
