/*
 * Builds the dashboard summary for the active server from an Unraid GraphQL query, and reads and
 * changes the server's case model through the web GUI's SelectCase form. The summary path runs on
 * workDispatcher. It first settles which optional schema fields the server accepts, retrying with
 * rejected fields turned off. It then loads supplemental GraphQL data, a scraped web GUI snapshot
 * and case-model media through helper loaders that receive this repository, and fills gaps in the
 * official data from the web GUI snapshot. Four per-server maps (web GUI snapshots, case image
 * data URLs, case model options and accepted query options) carry state between calls, and each is
 * read and written only under its own mutex.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlResponse
import com.talmeza.shared.data.dto.dashboard.DashboardSupplementalData
import com.talmeza.shared.data.mapper.toDashboardSummary
import com.talmeza.shared.data.parser.WebGuiGpuStatisticsPayloadResult
import com.talmeza.shared.data.parser.classifyWebGuiGpuStatisticsPayload
import com.talmeza.shared.data.parser.isWebGuiLoginPayload
import com.talmeza.shared.data.parser.normalizeWebGuiCaseModel
import com.talmeza.shared.data.parser.parseWebGuiCaseModelConfig
import com.talmeza.shared.data.parser.parseWebGuiCaseModelOptions
import com.talmeza.shared.data.parser.parseWebGuiDashboardSnapshot
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCaseModelCatalog
import com.talmeza.shared.domain.dashboard.DashboardCaseModelOption
import com.talmeza.shared.domain.dashboard.DashboardCaseModelUpdate
import com.talmeza.shared.domain.dashboard.DashboardGpuDataStatus
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.dashboard.DashboardSummary
import com.talmeza.shared.domain.dashboard.DashboardWebGuiDataStatus
import com.talmeza.shared.domain.dashboard.DashboardWebGuiSnapshot
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.server.graphQlBaseUrlCandidates
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.tls.TlsPolicy
import io.ktor.http.URLBuilder
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.CancellationException
import kotlin.Pair
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json


/**
 * Dashboard repository; the summary entry point moves the work onto the
 * worker dispatcher.
 */

internal class DashboardRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    internal val serverBaseUrlResolver: ServerBaseUrlResolver,
    internal val unraidHttpClient: UnraidHttpClient,
    private val webGuiCredentialRepository: WebGuiCredentialRepository? = null,
    private val json: Json =
        Json {
            /**
             * Lets responses carry fields the DTOs do not declare, and replaces null or unknown
             * enum values for non-null properties with their declared defaults instead of failing
             * the decode.
             */
            ignoreUnknownKeys = true
            coerceInputValues = true
        },
    private val workDispatcher: CoroutineDispatcher = Dispatchers.Default
) : DashboardRepository {

    // Per-server caches, each guarded by its own mutex.
    private val webGuiSnapshotCache: MutableMap<String, DashboardWebGuiSnapshot> = LinkedHashMap()
    private val webGuiSnapshotMutex = Mutex()
    // Keyed by server id, a newline, then the image source, so clearCaseModelImageCache can drop
    // one profile's entries by prefix. Being a LinkedHashMap, its iteration order is insertion
    // order, which drives eviction.
    private val caseModelImageDataUrlCache: MutableMap<String, String> = LinkedHashMap()
    private val caseModelImageMutex = Mutex()
    // Filled by getCaseModelCatalog and by setCaseModel when empty, so a built-in model can be
    // validated without fetching the stylesheet again.
    private val caseModelOptionsByServer: MutableMap<String, List<String>> = LinkedHashMap()
    private val caseModelOptionsMutex = Mutex()
    // Remembers, per server, which optional summary fields the server accepted, so later summaries
    // start from the reduced options instead of repeating rejected queries.
    private val queryOptionsByServer: MutableMap<String, DashboardQueryOptions> = LinkedHashMap()
    private val queryOptionsMutex = Mutex()

    // The whole summary, including its retries and parallel sub-loads, runs inside this
    // withContext, so callers may invoke it from any dispatcher.
    override suspend fun getDashboardSummary(cards: Set<DashboardCard>): AppResult<DashboardSummary> =
        withContext(workDispatcher) {
            getDashboardSummaryOnWorker(cards)
        }

    // Endpoint paths, timeouts in milliseconds, HTTP status codes and prebuilt GraphQL request
    // bodies. The non-private members are readable by other classes in the module.
    companion object {
        const val WEB_GUI_NUT_UPS_STATUS_PATH = "/plugins/nut-dw/include/nut_status.php?all=true"
        const val GPU_STATISTICS_PLUGIN_ID = "gpustat"
        const val WEB_GUI_GPU_STATISTICS_MULTI_PATH = "/plugins/gpustat/gpustatusmulti.php"
        const val WEB_GUI_GPU_STATISTICS_LEGACY_PATH = "/plugins/gpustat/gpustatus.php"
        const val WEB_GUI_DASHBOARD_UPDATE_3_PATH = "/sub/update3"
        const val WEB_GUI_DASHBOARD_UPDATE_1_PATH = "/sub/update1"
        const val WEB_GUI_DASHBOARD_PATH = "/Dashboard"
        const val OFFICIAL_CASE_MODEL_IMAGE_PATH = "/graphql/api/customizations/case"
        const val WEB_GUI_CASE_MODEL_IMAGE_FILE = "case-model.png"
        const val WEB_GUI_CASE_MODEL_CSS_PATH = "/webGui/styles/default-cases.css"
        const val WEB_GUI_CASE_MODEL_CONFIG_FILE = "case-model.cfg"
        const val WEB_GUI_SELECT_CASE_PATH = "/webGui/include/SelectCase.php"
        /**
         * Millisecond limits: 2_500 is 2.5 s, 8_000 is 8 s and 10_000 is 10 s.
         * CASE_MODEL_IMAGE_TIMEOUT_MILLIS bounds a whole image load, and
         * CASE_MODEL_UPDATE_TIMEOUT_MILLIS bounds each SelectCase form post.
         */
        const val WEB_GUI_REALTIME_TIMEOUT_MILLIS = 2_500L
        const val CASE_MODEL_IMAGE_TIMEOUT_MILLIS = 8_000L
        const val CASE_MODEL_UPDATE_TIMEOUT_MILLIS = 10_000L
        const val WEB_GUI_PLUGIN_TIMEOUT_MILLIS = 10_000L
        const val PUBLIC_CASE_MODEL_TIMEOUT_MILLIS = 2_500L
        const val HTTP_NOT_FOUND = 404
        const val HTTP_BAD_REQUEST = 400
        const val HTTP_UNAUTHORIZED = 401
        const val HTTP_FORBIDDEN = 403
        const val HTTP_CONFLICT = 409
        const val HTTP_GONE = 410
        const val HTTP_PAYLOAD_TOO_LARGE = 413
        const val HTTP_UNSUPPORTED_MEDIA_TYPE = 415
        /**
         * An inclusive range, so 200 and 299 both count as success and 300 does not.
         */
        val HTTP_SUCCESS_RANGE = 200..299
        const val MAX_CACHED_CASE_MODEL_IMAGES = 8
        /**
         * These are the GPU fields beyond id and type in the detailed GPU query.
         * isUnsupportedGpuDetailField looks for each one in double quotes inside an error message.
         */
        val GPU_OPTIONAL_DETAIL_FIELDS = setOf("typeid", "blacklisted", "class", "productid", "vendorname")

        /**
         * Combines the per-section queries below into one request. Its UPS power selection matches
         * the legacy UPS query, not the extended one.
         */
        val DASHBOARD_SUPPLEMENTAL_QUERY_BODY = graphQlBody(
            """
            query DashboardSupplemental {
              info {
                baseboard { manufacturer model version }
                system { manufacturer model version }
                devices {
                  gpu { id type typeid blacklisted class productid vendorname }
                }
              }
              metrics {
                network {
                  name operstate bytesReceived bytesSent receiveErrors transmitErrors
                  receiveDropped transmitDropped rxSec txSec utilizationPercent
                }
                temperature {
                  sensors {
                    id name type location
                    current { value unit status }
                  }
                }
              }
              upsDevices {
                id name model status
                battery { chargeLevel estimatedRuntime health }
                power { loadPercentage currentPower }
              }
              assignableDisks {
                id device type name vendor size serialNum interfaceType smartStatus temperature isSpinning
              }
              services { id name online version }
              plugins { name version hasApiModule hasCliModule }
              installedUnraidPlugins
              logFiles { name path size modifiedAt }
            }
            """.trimIndent()
        )

        /**
         * Each body from here on asks for a single section of the combined query, so that section
         * can be requested on its own.
         */
        val DASHBOARD_BASEBOARD_QUERY_BODY = graphQlBody(
            """
            query DashboardBaseboard {
              info {
                baseboard { manufacturer model version }
              }
            }
            """.trimIndent()
        )
        val DASHBOARD_SYSTEM_QUERY_BODY = graphQlBody(
            """
            query DashboardSystem {
              info {
                system { manufacturer model version }
              }
            }
            """.trimIndent()
        )
        val DASHBOARD_GPU_QUERY_BODY = graphQlBody(
            """
            query DashboardGpu {
              info {
                devices {
                  gpu { id type typeid blacklisted class productid vendorname }
                }
              }
            }
            """.trimIndent()
        )
        /**
         * Asks only for id and type. loadGpuDashboardData sends it after the detailed query fails
         * solely on optional detail fields.
         */
        val DASHBOARD_GPU_MINIMAL_QUERY_BODY = graphQlBody(
            """
            query DashboardGpuMinimal {
              info {
                devices {
                  gpu { id type }
                }
              }
            }
            """.trimIndent()
        )
        val DASHBOARD_NETWORK_QUERY_BODY = graphQlBody(
            """
            query DashboardNetwork {
              metrics {
                network {
                  name operstate bytesReceived bytesSent receiveErrors transmitErrors
                  receiveDropped transmitDropped rxSec txSec utilizationPercent
                }
              }
            }
            """.trimIndent()
        )
        val DASHBOARD_TEMPERATURE_QUERY_BODY = graphQlBody(
            """
            query DashboardTemperature {
              metrics {
                temperature {
                  sensors {
                    id name type location
                    current { value unit status }
                  }
                }
              }
            }
            """.trimIndent()
        )
        /**
         * Differs from the legacy body only by nominalPower, inputVoltage and outputVoltage in the
         * power selection.
         */
        val DASHBOARD_UPS_QUERY_BODY = graphQlBody(
            """
            query DashboardUps {
              upsDevices {
                id name model status
                battery { chargeLevel estimatedRuntime health }
                power { loadPercentage currentPower nominalPower inputVoltage outputVoltage }
              }
            }
            """.trimIndent()
        )
        val DASHBOARD_UPS_LEGACY_QUERY_BODY = graphQlBody(
            """
            query DashboardUpsLegacy {
              upsDevices {
                id name model status
                battery { chargeLevel estimatedRuntime health }
                power { loadPercentage currentPower }
              }
            }
            """.trimIndent()
        )
        val DASHBOARD_ASSIGNABLE_DISKS_QUERY_BODY = graphQlBody(
            """
            query DashboardAssignableDisks {
              assignableDisks {
                id device type name vendor size serialNum interfaceType smartStatus temperature isSpinning
              }
            }
            """.trimIndent()
        )
        val DASHBOARD_SERVICES_QUERY_BODY = graphQlBody(
            """
            query DashboardServices {
              services { id name online version }
            }
            """.trimIndent()
        )
        /**
         * Pairs plugin metadata with installedUnraidPlugins. The next body asks for
         * installedUnraidPlugins alone.
         */
        val DASHBOARD_PLUGINS_QUERY_BODY = graphQlBody(
            """
            query DashboardPlugins {
              plugins { name version hasApiModule hasCliModule }
              installedUnraidPlugins
            }
            """.trimIndent()
        )
        val DASHBOARD_INSTALLED_PLUGINS_QUERY_BODY = graphQlBody(
            """
            query DashboardInstalledPlugins {
              installedUnraidPlugins
            }
            """.trimIndent()
        )
        val DASHBOARD_LOG_FILES_QUERY_BODY = graphQlBody(
            """
            query DashboardLogFiles {
              logFiles { name path size modifiedAt }
            }
            """.trimIndent()
        )
        /**
         * Used when a thrown error in the summary path carries no better message.
         */
        private const val DEFAULT_FAILURE_MESSAGE = "Failed to load dashboard data."
        /**
         * Bounds the public case-model probe so that a slow server delays the summary by at most
         * 2.5 s.
         */
        const val CASE_MODEL_PROBE_TIMEOUT_MS = 2_500L

        /**
         * Collapses every run of whitespace, newlines included, into one space and wraps the query
         * as a JSON string with no escaping. Query text must therefore contain no double quotes or
         * backslashes.
         */
        fun graphQlBody(query: String): String {
            val normalizedQuery = query.replace('\n', ' ').replace(Regex("\\s+"), " ")
            return "{\"query\":\"$normalizedQuery\"}"
        }

        /**
         * Assembles the summary query from the requested cards. Each optional field appears only
         * when its card needs it and the matching DashboardQueryOptions flag is on. For example,
         * cards {CPU} with every flag on yields info { os { hostname } cpu { ... } } plus metrics
         * { cpu { percentTotal cpus { percentTotal } } }, with no array, docker, notifications,
         * customization or registration sections.
         */
        fun dashboardQueryBody(
            cards: Set<DashboardCard>,
            options: DashboardQueryOptions
        ): String {
            val includeCustomization = options.includeCustomization
            val includeRegistration = options.includeRegistration
            val includeOsModel = options.includeOsModel
            val includePrimaryNetwork = options.includePrimaryNetwork
            val includeApiVersion = options.includeApiVersion
            val includeDisplayCase = options.includeDisplayCase
            val needsSystem = DashboardCard.SYSTEM in cards
            // BTOP needs both CPU and memory data, so it switches on both sections.
            val needsCpu = DashboardCard.CPU in cards || DashboardCard.BTOP in cards
            val needsMemory = DashboardCard.MEMORY in cards || DashboardCard.BTOP in cards
            val needsNetwork = DashboardCard.NETWORK in cards || DashboardCard.NETWORK_DASHBOARD in cards
            // SYSTEM, ARRAY and PARITY all read the array section, and SYSTEM also reads
            // notifications, versions and OS details.
            val needsArray = DashboardCard.SYSTEM in cards || DashboardCard.ARRAY in cards || DashboardCard.PARITY in cards
            val needsDocker = DashboardCard.DOCKER in cards || DashboardCard.SYSTEM_FILES in cards

            // hostname is always selected, so the os selection is never empty. With SYSTEM and
            // includeOsModel on it reads "hostname logofile platform release uptime model".
            val infoOsFields = buildString {
                append("hostname")
                if (needsSystem) append(" logofile platform release uptime")
                if (needsSystem && includeOsModel) append(" model")
            }
            // The api field is left out of core versions when the server has rejected it, leaving
            // only unraid.
            val apiVersionField = if (includeApiVersion) "unraid api" else "unraid"
            val primaryNetworkField = if (needsNetwork && includePrimaryNetwork) {
                " primaryNetwork { name ipAddress }"
            } else {
                ""
            }
            // customization and registration are top-level fields, so they only depend on SYSTEM
            // and their option flags, not on the info selection.
            val customizationField = if (needsSystem && includeCustomization) {
                " customization { activationCode { branding { caseModel caseModelImage } system { model } } }"
            } else {
                ""
            }
            val registrationField = if (needsSystem && includeRegistration) {
                " registration { type state }"
            } else {
                ""
            }
            val infoFields = buildString {
                append("os { $infoOsFields }")
                if (needsSystem && includeDisplayCase) append(" display { case { icon error } }")
                if (needsSystem) append(" versions { core { $apiVersionField } }")
                if (needsCpu) append(" cpu { brand cores threads packages { totalPower temp } }")
                if (needsMemory) append(" baseboard { memMax memSlots } memory { layout { size } }")
                append(primaryNetworkField)
            }
            // A selection is added only for CPU or memory. When neither is needed, the string
            // stays blank and the next line drops the metrics field entirely, since GraphQL
            // rejects an empty selection set.
            val metricsFields = buildString {
                if (needsCpu) {
                    append(" cpu { percentTotal")
                    if (options.includeCpuCoreMetrics) append(" cpus { percentTotal }")
                    append(" }")
                }
                if (needsMemory) append(" memory { total used free available buffcache percentTotal }")
            }
            val metricsField = if (metricsFields.isBlank()) "" else "metrics { $metricsFields }"
            val arrayField = if (needsArray) {
                "array { state capacity { kilobytes { free used total } } disks { name temp } caches { name temp } parities { name temp } }"
            } else {
                ""
            }
            val dockerField = if (needsDocker) {
                "docker { containers { names state status image } }"
            } else {
                ""
            }
            val notificationsField = if (needsSystem) {
                "notifications { overview { unread { total } } }"
            } else {
                ""
            }

            // Sections left empty become blank lines, which the whitespace collapse below removes,
            // so an unused section leaves no trace in the request.
            val query = """
                query DashboardSummary {
                  info { $infoFields }
                  $customizationField
                  $registrationField
                  $metricsField
                  $arrayField
                  $dockerField
                  $notificationsField
                }
            """.trimIndent().replace('\n', ' ').replace(Regex("\\s+"), " ")

            // Same JSON wrapping as graphQlBody, with the same rule that the query must contain no
            // quotes or backslashes.
            return "{\"query\":\"$query\"}"
        }

    }

    // Resolves the web GUI context, reads the current case model, loads the available
    // options and caches them for the profile.
    override suspend fun getCaseModelCatalog(profileId: String): AppResult<DashboardCaseModelCatalog> {
        // Each step returns early on Error or Loading, so the option list is fetched and cached
        // only after the current configuration has been read.
        return withContext(workDispatcher) {
            val context = when (val contextResult = resolveCaseModelWebGuiContext(profileId)) {
                is AppResult.Success -> contextResult.data
                is AppResult.Error -> return@withContext contextResult
                AppResult.Loading -> return@withContext AppResult.Loading
            }

            val configResult = executeCaseModelWebGuiRequest(
                context = context,
                fields = listOf(
                    "mode" to "get",
                    "file" to "case-model.cfg",
                ),
            )

            val currentClass = when (configResult) {
                is AppResult.Success -> parseWebGuiCaseModelConfig(configResult.data)
                is AppResult.Error -> return@withContext configResult
                AppResult.Loading -> return@withContext AppResult.Loading
            }

            // loadCaseModelOptions never fails and falls back to defaults, so the cache is always
            // overwritten here with the latest list.
            val serverModels = loadCaseModelOptions(context)
            caseModelOptionsMutex.withLock {
                caseModelOptionsByServer[profileId] = serverModels
            }

            AppResult.Success(
                DashboardCaseModelCatalog(
                    currentClass,
                    serverModels.map(::DashboardCaseModelOption),
                ),
            )
        }
    }


    // Applies a built-in model or uploads a custom PNG, then reads the configuration back and
    // succeeds only if the server reports the expected model. Once it succeeds, the profile's
    // cached case images are dropped, so the next summary loads the new picture.
    override suspend fun setCaseModel(
        profileId: String,
        update: DashboardCaseModelUpdate,
    ): AppResult<Unit> = withContext(workDispatcher) {
        val context = when (val contextResult = resolveCaseModelWebGuiContext(profileId)) {
            is AppResult.Success -> contextResult.data
            is AppResult.Error -> return@withContext contextResult
            AppResult.Loading -> return@withContext AppResult.Loading
        }
        val expectedModel = when (update) {
            is DashboardCaseModelUpdate.BuiltIn -> {
                // Models that normalize to null are rejected with 400 before any request is sent.
                val normalizedModel = update.model.normalizeWebGuiCaseModel()
                    ?: return@withContext AppResult.Error(
                        AppError.ApiError(HTTP_BAD_REQUEST, "Invalid case model.")
                    )
                // Uses options cached by getCaseModelCatalog when present. Otherwise they are
                // loaded now and cached, so setCaseModel works even if the catalog was never
                // opened.
                val cachedOptions = caseModelOptionsMutex.withLock {
                    caseModelOptionsByServer[profileId]
                }
                val options = cachedOptions ?: loadCaseModelOptions(context).also { loadedOptions ->
                    caseModelOptionsMutex.withLock {
                        caseModelOptionsByServer[profileId] = loadedOptions
                    }
                }
                // The check is an exact list lookup on the normalized name, so a model absent from
                // the server stylesheet and the defaults is refused with 400.
                if (!options.contains(normalizedModel)) {
                    return@withContext AppResult.Error(
                        AppError.ApiError(HTTP_BAD_REQUEST, "Unsupported case model.")
                    )
                }
                when (
                    val result = executeCaseModelWebGuiRequest(
                        context = context,
                        fields = listOf(
                            "mode" to "set",
                            "file" to "case-model.cfg",
                            "model" to normalizedModel,
                        ),
                    )
                ) {
                    is AppResult.Success -> Unit
                    is AppResult.Error -> return@withContext result
                    AppResult.Loading -> return@withContext AppResult.Loading
                }
                // This name is what the confirmation read must report back.
                normalizedModel
            }
            is DashboardCaseModelUpdate.CustomPng -> {
                // Uploads are limited to 2 MiB.
                if (update.sizeBytes > 2_097_152L ||
                    update.bytes.size > 2_097_152
                ) {
                    return@withContext AppResult.Error(
                        AppError.ApiError(HTTP_PAYLOAD_TOO_LARGE, "Case model image is too large.")
                    )
                }
                // Size is checked first, so an oversized non-PNG file gets 413 rather than 415.
                if (!update.bytes.hasPngSignature()) {
                    return@withContext AppResult.Error(
                        AppError.ApiError(HTTP_UNSUPPORTED_MEDIA_TYPE, "Case model image must be PNG.")
                    )
                }
                // The upload is sent as a base64 PNG data URL in the data form field. After it,
                // the configuration is expected to name the file case-model.png.
                val dataUrl = "data:image/png;base64," + Base64.encode(update.bytes)
                when (
                    val result = executeCaseModelWebGuiRequest(
                        context = context,
                        fields = listOf(
                            "mode" to "file",
                            "file" to "case-model.cfg",
                            "data" to dataUrl,
                        ),
                    )
                ) {
                    is AppResult.Success -> Unit
                    is AppResult.Error -> return@withContext result
                    AppResult.Loading -> return@withContext AppResult.Loading
                }
                "case-model.png"
            }
        }
        // A read-back confirms the change. A reply that names a different model gives 409, and the
        // comparison ignores case, so "Case-Model.PNG" still matches.
        when (
            val result = executeCaseModelWebGuiRequest(
                context = context,
                fields = listOf(
                    "mode" to "get",
                    "file" to "case-model.cfg",
                ),
            )
        ) {
            is AppResult.Success -> {
                val confirmedModel = parseWebGuiCaseModelConfig(result.data)
                if (!confirmedModel.equals(expectedModel, ignoreCase = true)) {
                    return@withContext AppResult.Error(
                        AppError.ApiError(HTTP_CONFLICT, "Case model update could not be confirmed.")
                    )
                }
            }
            is AppResult.Error -> return@withContext result
            AppResult.Loading -> return@withContext AppResult.Loading
        }
        // Only runs after confirmation, so a failed update leaves cached images untouched.
        clearCaseModelImageCache(profileId)
        AppResult.Success(Unit)
    }


    // Needs an active server id, its profile and a stored API key. A missing id or profile gives
    // ActiveServerNotFound and a missing key gives Unauthorized, before any request is made.
    private suspend fun getDashboardSummaryOnWorker(cards: Set<DashboardCard>): AppResult<DashboardSummary> {
        val serverId = serverRepository.getActiveServerId() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val profile = serverRepository.getServerProfile(serverId) ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(serverId) ?: return AppResult.Error(AppError.Unauthorized)
        return try {
            // Starts from the options the server last accepted, or from Full on the first call for
            // this server.
            val cachedOptions = queryOptionsMutex.withLock { queryOptionsByServer[serverId] } ?: DashboardQueryOptions.Full
            var options = cachedOptions
            // Records every option set already sent, so the retry loop cannot send the same query
            // twice.
            val attemptedOptions = linkedSetOf<DashboardQueryOptions>()
            attemptedOptions += options

            // Retry with unsupported schema fields disabled until the server accepts the query.
            var graphQlResult: AppResult<DashboardGraphQlResponse> = executeDashboardQuery(profile, apiKey, dashboardQueryBody(cards, options))
            val parsed: DashboardGraphQlResponse
            // Leaves only by break with an error-free response or by returning an error. Each pass
            // turns off at least one flag, and there are seven flags, so the number of passes is
            // bounded.
            while (true) {
                when (val result = graphQlResult) {
                    is AppResult.Success -> {
                        val response = result.data
                        val errors = response.errors.orEmpty()
                        if (errors.isEmpty()) {
                            parsed = response
                            break
                        }
                        // Any message mentioning unauthorized ends the loop with Unauthorized,
                        // even if other errors are about schema fields.
                        if (errors.any { it.message.contains("unauthorized", ignoreCase = true) }) {
                            return AppResult.Error(AppError.Unauthorized)
                        }
                        // Each error turns off at most one flag. For example, errors about display
                        // on Info and about cpus on CpuUtilization together clear
                        // includeDisplayCase and includeCpuCoreMetrics in a single retry.
                        val reducedOptions = errors.fold(options) { currentOptions, error ->
                            currentOptions.withUnsupportedFieldDisabled(error.message)
                        }
                        // Gives up with the first message as a 400 when any error is not a known
                        // optional-field rejection, or when the fold changed nothing.
                        if (!errors.all { it.message.isUnsupportedDashboardSchemaField() } || reducedOptions == options) {
                            return AppResult.Error(AppError.ApiError(HTTP_BAD_REQUEST, errors.first().message))
                        }
                        options = reducedOptions
                        // If the reduced options were already tried, the query cannot be shrunk
                        // further and the loop ends instead of resending.
                        if (!attemptedOptions.add(options)) {
                            return AppResult.Error(
                                AppError.ApiError(HTTP_BAD_REQUEST, "Dashboard query requires unsupported server fields."),
                            )
                        }
                        graphQlResult = executeDashboardQuery(profile, apiKey, dashboardQueryBody(cards, options))
                    }

                    is AppResult.Error -> return AppResult.Error(result.error)
                    AppResult.Loading -> return AppResult.Loading
                }
            }

            // The map is read again under the lock because another summary may have stored options
            // while this one was querying. An existing entry is merged with
            // mergeKnownUnsupportedFields rather than overwritten.
            queryOptionsMutex.withLock {
                val cachedOptions = queryOptionsByServer[serverId]
                queryOptionsByServer[serverId] = if (cachedOptions == null) {
                    options
                } else {
                    cachedOptions.mergeKnownUnsupportedFields(options)
                }
            }
            // A response without errors but also without data is reported as ParseError.
            val dto = parsed.data ?: return AppResult.Error(AppError.ParseError)
            // The supplemental data, initial web GUI snapshot and case media load concurrently
            // inside a supervisorScope, so one failing child does not cancel the others.
            val (supplemental, initialWebGuiSnapshot, caseMedia) = supervisorScope(
                DashboardRepositoryImplSummaryPartsLoad(
                    cards = cards,
                    repository = this@DashboardRepositoryImpl,
                    serverProfile = profile,
                    apiKey = apiKey,
                    activeServerId = serverId,
                    data = dto,
                    queryOptions = AtomicReference(options),
                )
            )
            val mapped = dto.toDashboardSummary(profile, supplemental.data)
            // When a network card is shown but the official metrics came back empty, the web GUI
            // snapshot is fetched again with network data included. Otherwise the snapshot from
            // the parallel load is used.
            val networkWebGuiSnapshot = if (
                cards.any { it == DashboardCard.NETWORK || it == DashboardCard.NETWORK_DASHBOARD } &&
                mapped.networkMetrics.isEmpty()
            ) {
                loadWebGuiDashboardSnapshot(serverId, profile, cards, includeNetwork = true)
            } else {
                initialWebGuiSnapshot
            }
            // Official network metrics and UPS devices take precedence, and the web GUI values are
            // used only when the official lists are empty. The GPU status combines both sources
            // through resolveDashboardGpuDataStatus.
            AppResult.Success(
                mapped.copy(
                    caseModelImage = caseMedia?.imageDataUrl,
                    caseModelName = caseMedia?.model,
                    networkMetrics = mapped.networkMetrics.ifEmpty { networkWebGuiSnapshot.networkMetrics },
                    upsDevices = mapped.upsDevices.ifEmpty { networkWebGuiSnapshot.upsDevices },
                    gpuDataStatus = resolveDashboardGpuDataStatus(
                        requested = cards.needsGpu(),
                        officialStatus = supplemental.gpuDataStatus,
                        webGuiStatus = networkWebGuiSnapshot.gpuDataStatus,
                        hasOfficialData = mapped.gpuDevices.isNotEmpty(),
                        hasWebGuiData = networkWebGuiSnapshot.gpuMetrics.isNotEmpty(),
                        gpuStatisticsInstallStatus = supplemental.gpuStatisticsInstallStatus,
                    ),
                    webGuiSnapshot = networkWebGuiSnapshot,
                ),
            )
        } catch (error: Throwable) {
            // Every other failure in the try block, including decode errors from
            // executeDashboardQuery, becomes an Error result.
            AppResult.Error(error.toAppError(DEFAULT_FAILURE_MESSAGE))
        }
    }

    /**
     * Resolves the case model and its image data URL for the dashboard, taken from the
     * display case, the public probe and the branding settings.
     */
    suspend fun resolveDashboardCaseModel(
        serverId: String,
        serverProfile: ServerProfile,
        apiKey: String,
        data: DashboardGraphQlData,
        options: DashboardQueryOptions
    ): ResolvedDashboardCaseModel {
        // A display case in the query data is authoritative and counts as a resolved probe.
        val displayCase = data.info?.display?.case
        // If includeDisplayCase is still on but the server returned no display case, the default
        // probe is used with no network call. Only when the field has been turned off is the
        // public probe sent.
        val publicCaseModelProbe =
            when {
                displayCase != null ->
                    DashboardCaseModelProbe(
                        resolved = true,
                        model = displayCase.icon.normalizeCurrentCaseModel()
                    )
                options.includeDisplayCase ->
                    DashboardCaseModelProbe()
                else ->
                    loadPublicCaseModelProbe(serverId, serverProfile)
            }
        // The activation-code branding is used only when the probe did not resolve a model.
        val branding = data.customization?.activationCode?.branding
        val brandingCaseModel = branding?.caseModel.normalizeCurrentCaseModel()
        val caseModel =
            if (publicCaseModelProbe.resolved) {
                publicCaseModelProbe.model
            } else {
                brandingCaseModel
            }
        // Only model names ending in .png, in any case, refer to a custom image that needs
        // loading.
        val customCaseModelReference =
            caseModel?.takeIf { it.endsWith(".png", ignoreCase = true) }
        // For a resolved probe, the reference is the probe's .png model. Otherwise a branding
        // model ending in .png prefers the branding's trimmed, non-blank caseModelImage. For
        // example, model "case-model.png" with caseModelImage " " falls back to "case-model.png"
        // itself. A non-PNG model gives no image.
        val resolvedCaseModelReference =
            if (publicCaseModelProbe.resolved) {
                customCaseModelReference
            } else {
                if (brandingCaseModel?.endsWith(
                        suffix = ".png",
                        ignoreCase = true
                    ) != true
                ) {
                    null
                } else {
                    branding
                        ?.caseModelImage
                        ?.trim()
                        ?.ifBlank {
                            null
                        }
                        ?: customCaseModelReference
                }
            }

        // A built-in model yields a name with a null imageDataUrl. A PNG model whose image cannot
        // be loaded also yields a null imageDataUrl.
        return ResolvedDashboardCaseModel(
            model = caseModel,
            imageDataUrl =
                resolvedCaseModelReference?.let { reference ->
                    resolveCaseModelImageDataUrl(
                        serverId = serverId,
                        serverProfile = serverProfile,
                        apiKey = apiKey,
                        source = reference
                    )
                }
        )
    }


    // Turns a case model image source into a data URL; loaded results are cached (at most 8, oldest dropped first).
    private suspend fun resolveCaseModelImageDataUrl(
        serverId: String,
        serverProfile: ServerProfile,
        apiKey: String,
        source: String
    ): String? {
        // Data URLs are returned as they are and never cached, because there is nothing to fetch.
        val trimmedSource = source.toCaseModelImageReference()
        if (trimmedSource.startsWith("data:image/", ignoreCase = true)) return trimmedSource
        // References that fail isUsableCaseModelImageReference give null without any request.
        if (!trimmedSource.isUsableCaseModelImageReference()) return null
        // Including the server id keeps two servers with the same relative image path apart in the
        // shared cache.
        val key = "$serverId\n$trimmedSource"
        // A cache hit returns from the function inside the lock. The hit does not move the key, so
        // eviction follows first insertion, not last use.
        caseModelImageMutex.withLock { caseModelImageDataUrlCache[key]?.let { return it } }

        // A timeout or a failed load yields null, which is not cached, so the next summary tries
        // again.
        return withTimeoutOrNull(CASE_MODEL_IMAGE_TIMEOUT_MILLIS) {
            loadCaseModelImageDataUrl(
                serverId = serverId,
                serverProfile = serverProfile,
                apiKey = apiKey,
                source = trimmedSource
            )
        }?.also { dataUrl ->
            caseModelImageMutex.withLock {
                caseModelImageDataUrlCache[key] = dataUrl
                // Removes the earliest inserted keys until at most MAX_CACHED_CASE_MODEL_IMAGES
                // remain. Inserting a ninth image evicts exactly one.
                while (caseModelImageDataUrlCache.size > MAX_CACHED_CASE_MODEL_IMAGES) {
                    caseModelImageDataUrlCache.remove(caseModelImageDataUrlCache.keys.first())
                }
            }
        }
    }

    private suspend fun loadCaseModelImageDataUrl(
        serverId: String,
        serverProfile: ServerProfile,
        apiKey: String?,
        source: String
    ): String? {
        // The candidate base URLs are tried in order, with the last successful one first.
        val baseUrls = caseModelImageBaseUrls(serverId, serverProfile)
        val resolvedSource = source.toCaseModelImageReference()
        // The GraphQL customization endpoint is tried with the API key on each base URL. The first
        // response that converts to a data URL wins. Other errors are ignored and the next URL is
        // tried, but cancellation is rethrown so timeouts still apply.
        if (resolvedSource.isConfiguredCaseModelImage()) {
            // The configured case image is served by the GraphQL customization endpoint.
            baseUrls.forEach { baseUrl ->
                runCatching {
                    unraidHttpClient.getBytes(
                        url = "$baseUrl/graphql/api/customizations/case",
                        apiKey = apiKey,
                        tlsPolicy = serverProfile.tlsPolicy
                    )
                }.onFailure { error -> if (error is CancellationException) throw error }
                    .getOrNull()
                    ?.toDashboardCaseModelImageDataUrl()
                    ?.let { return it }
            }
        }

        // A page-provided icon may be any origin. Try it unauthenticated, then with the API key
        // and finally with the web GUI session, both only against this server.
        val requests = if (resolvedSource.isHttpUrl()) {
            // An absolute http(s) reference is fetched once, and it counts as this server only
            // when its origin matches a candidate base URL.
            listOf(
                DashboardCaseModelImageRequest(
                    url = resolvedSource,
                    sameServerOrigin = baseUrls.any { baseUrl -> hasSameOrigin(baseUrl, resolvedSource) }
                )
            )
        } else {
            // A relative reference is turned into a web GUI image path and tried against every
            // base URL, all of them this server's origin.
            baseUrls.map { baseUrl ->
                DashboardCaseModelImageRequest(
                    url = "$baseUrl${resolvedSource.toWebGuiCaseModelImagePath()}",
                    sameServerOrigin = true
                )
            }
        }
        // The session cookie is available only when web GUI access is Ready. Any other state
        // leaves the cookie step out.
        val webGuiCredential = webGuiCredentialRepository?.access(serverId)
            .let { it as? WebGuiCredentialAccess.Ready }
            ?.credential
        requests.forEach { request ->
            // Page icons from other origins stay on the strict TLS policy; only this server's
            // own origin uses its configured policy.
            val tlsPolicy = if (request.sameServerOrigin) {
                serverProfile.tlsPolicy
            } else {
                TlsPolicy.Strict
            }
            // Each URL escalates from unauthenticated to API key to web GUI session, stopping at
            // the first non-null body. An exception at any step abandons the remaining steps for
            // that URL and moves to the next one.
            val bytes = runCatching {
                val publicBytes = unraidHttpClient.getBytes(url = request.url, tlsPolicy = tlsPolicy)
                // The API key is sent only to this server's own origin, and only when the public
                // request returned nothing.
                val apiKeyBytes = if (publicBytes != null || !request.sameServerOrigin) {
                    null
                } else {
                    unraidHttpClient.getBytes(
                        url = request.url,
                        apiKey = apiKey,
                        tlsPolicy = tlsPolicy
                    )
                }
                // Because the elvis operator binds tighter than !=, this tests whether either
                // earlier step returned bytes. The session is then sent only if neither did, the
                // origin is this server's, and a credential exists.
                val cookieBytes = if (
                    publicBytes ?: apiKeyBytes != null ||
                    !request.sameServerOrigin ||
                    webGuiCredential == null
                ) {
                    null
                } else {
                    unraidHttpClient.getBytes(
                        url = request.url,
                        sessionCookie = webGuiCredential.sessionCookie,
                        sessionCsrfToken = webGuiCredential.csrfToken,
                        tlsPolicy = tlsPolicy
                    )
                }
                // Bytes that do not convert to a data URL are skipped, so the next request is
                // tried.
                publicBytes ?: apiKeyBytes ?: cookieBytes
            }.onFailure { error -> if (error is CancellationException) throw error }
                .getOrNull()
            bytes
                ?.toDashboardCaseModelImageDataUrl()
                ?.let { return it }
        }
        // Reached when every endpoint and request failed or returned unusable bytes.
        return null
    }

    // Last successful base URL first, then the profile's candidates without trailing slashes.
    private fun caseModelImageBaseUrls(serverId: String, serverProfile: ServerProfile): List<String> =
        (
            listOfNotNull(serverBaseUrlResolver.lastSuccessfulBaseUrl(serverId)) +
                serverProfile.graphQlBaseUrlCandidates()
                    .map { it.trimEnd('/') }
                    .filter { it.isNotBlank() }
            ).distinct()

    // Runs the public case-model probe over the same base URLs. A timeout after 2.5 s returns the
    // default probe, so the caller falls back to branding data.
    private suspend fun loadPublicCaseModelProbe(
        serverId: String,
        serverProfile: ServerProfile,
    ): DashboardCaseModelProbe {
        val baseUrls = caseModelImageBaseUrls(serverId, serverProfile)
        return withTimeoutOrNull(CASE_MODEL_PROBE_TIMEOUT_MS) {
            DashboardRepositoryImplPublicCaseModelProbe(baseUrls, this@DashboardRepositoryImpl, serverProfile, serverId).invoke(this)
        } ?: DashboardCaseModelProbe()
    }

    // Gathers what every SelectCase call needs: the profile, a ready web GUI credential and at
    // least one base URL. Each missing piece maps to a distinct AppError.
    private suspend fun resolveCaseModelWebGuiContext(profileId: String): AppResult<DashboardCaseModelWebGuiContext> {
        val serverProfile = serverRepository.getServerProfile(profileId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val credentialRepository = webGuiCredentialRepository
            ?: return AppResult.Error(AppError.SessionExpired)
        val credential = when (val access = credentialRepository.access(profileId)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            WebGuiCredentialAccess.ApiKeyRequired -> return AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.Denied -> return AppResult.Error(
                AppError.ApiError(
                    HTTP_FORBIDDEN,
                    "WebGUI access is unavailable.",
                ),
            )
            is WebGuiCredentialAccess.NotReady -> return AppResult.Error(
                when (access.readiness) {
                    // A missing or expired credential asks for a new session. A NotReady access
                    // that nevertheless reports READY is treated as a parse error.
                    WebGuiCredentialReadiness.MISSING,
                    WebGuiCredentialReadiness.EXPIRED -> AppError.SessionExpired
                    WebGuiCredentialReadiness.READY -> AppError.ParseError
                },
            )
        }
        // An empty base URL list means the server cannot be reached at all, and is reported like a
        // missing server.
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(serverProfile)
        if (baseUrls.isEmpty()) return AppResult.Error(AppError.ActiveServerNotFound)
        return AppResult.Success(
            DashboardCaseModelWebGuiContext(
                profileId,
                serverProfile,
                credential,
                baseUrls,
            ),
        )
    }

    // Posts the case-model form to each base URL in turn; the first usable reply is returned.
    private suspend fun executeCaseModelWebGuiRequest(
        context: DashboardCaseModelWebGuiContext,
        fields: List<Pair<String, String>>,
    ): AppResult<String> {
        val credentialRepository = webGuiCredentialRepository
            ?: return AppResult.Error(AppError.SessionExpired)
        // Returned unchanged only when the context has no base URLs. Otherwise each failed attempt
        // replaces it.
        var lastError: AppError = AppError.NetworkUnavailable
        context.baseUrls.forEachIndexed { index, baseUrl ->
            val endpoint = baseUrl.trimEnd('/') + "/webGui/include/SelectCase.php"
            // For example, with two base URLs where the first throws a timeout and the second
            // answers 500, the result is ApiError(500).
            try {
                val response = unraidHttpClient.postFormResponse(
                    url = endpoint,
                    fields = fields,
                    sessionCookie = context.credential.sessionCookie,
                    sessionCsrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    requestTimeoutMillisOverride = CASE_MODEL_UPDATE_TIMEOUT_MILLIS,
                )
                when (response.statusCode) {
                    // Rejected credentials end the whole call at once, without trying other base
                    // URLs, and mark the stored session expired.
                    HTTP_UNAUTHORIZED, HTTP_FORBIDDEN -> {
                        credentialRepository.markExpired(context.profileId)
                        return AppResult.Error(AppError.SessionExpired)
                    }
                }
                // A non-2xx status moves on to the next base URL. Only the last URL's status is
                // returned as the error.
                if (response.statusCode !in HTTP_SUCCESS_RANGE) {
                    lastError = AppError.ApiError(
                        code = response.statusCode,
                        message = "Case model request failed.",
                    )
                    if (index < context.baseUrls.lastIndex) {
                        return@forEachIndexed
                    }
                    return AppResult.Error(lastError)
                }
                // A 2xx reply can still be a login page after a redirect. Either check marks the
                // session expired instead of returning the page as data.
                if (isSameOriginLogin(
                        baseUrl = baseUrl,
                        effectiveUrl = response.effectiveUrl,
                    ) || isWebGuiLoginPayload(response.body)
                ) {
                    credentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }
                // Recording the working URL puts it first in later candidate lists.
                serverBaseUrlResolver.recordSuccessfulBaseUrl(
                    serverId = context.profileId,
                    baseUrl = baseUrl,
                )
                return AppResult.Success(response.body)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                // Network and other errors are kept and the loop continues. Cancellation is
                // rethrown by the clause above so it is never swallowed here.
                lastError = error.toAppError(defaultMessage = "Case model request failed.")
            }
        }
        return AppResult.Error(lastError)
    }


    // Fetches the case stylesheet without credentials from each base URL and returns the first
    // non-empty parsed list. Non-2xx replies, empty parses and errors other than cancellation all
    // fall through to the next URL.
    private suspend fun loadCaseModelOptions(context: DashboardCaseModelWebGuiContext): List<String> {
        for (candidateBaseUrl in context.baseUrls) {
            runCatching {
                val response = unraidHttpClient.getTextResponse(
                    url = "${candidateBaseUrl.trimEnd('/')}/webGui/styles/default-cases.css",
                    tlsPolicy = context.serverProfile.tlsPolicy
                )
                if (response.statusCode in HTTP_SUCCESS_RANGE) {
                    val options = parseWebGuiCaseModelOptions(response.body)
                    if (options.isNotEmpty()) {
                        return options
                    }
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) {
                    throw throwable
                }
            }
        }

        // Used when no base URL supplied any parsable options.
        return DEFAULT_CASE_MODEL_OPTIONS
    }

    // The keys are copied by filter before removal, so the map is not modified while it is being
    // iterated.
    private suspend fun clearCaseModelImageCache(profileId: String) {
        caseModelImageMutex.withLock {
            // Cache keys start with the profile id followed by a newline.
            caseModelImageDataUrlCache.keys
                .filter { key -> key.startsWith("$profileId\n") }
                .forEach { key -> caseModelImageDataUrlCache.remove(key) }
        }
    }

    // Never returns Error or Loading. Failures from postGraphQl or from decoding are thrown to the
    // caller, which wraps them. The two null arguments pass nothing for the session cookie and
    // CSRF token.
    private suspend fun executeDashboardQuery(
        serverProfile: ServerProfile,
        apiKey: String,
        body: String
    ): AppResult<DashboardGraphQlResponse> {
        val rawResponse = unraidHttpClient.postGraphQl(
            serverProfile,
            body,
            apiKey,
            null,
            null,
            serverBaseUrlResolver
        )
        return AppResult.Success(
            json.decodeFromString(
                DashboardGraphQlResponse.serializer(),
                rawResponse
            )
        )
    }

    // Reads the cached snapshot, resolves credentials, fetches the static dashboard HTML and
    // realtime data for each base URL, merges the results and stores the merged snapshot.
    internal suspend fun loadWebGuiDashboardSnapshot(
        serverId: String,
        serverProfile: ServerProfile,
        cards: Set<DashboardCard>,
        includeNetwork: Boolean,
    ): DashboardWebGuiSnapshot {
        // The snapshot is read once and is not re-read later. Every branch below merges from this
        // one read.
        val cachedSnapshot = webGuiSnapshotMutex.withLock {
            webGuiSnapshotCache[serverId]
        }
        val requestsGpu = cards.needsGpu()
        val credentialRepository = webGuiCredentialRepository
        // With no credential repository, web GUI data is marked UNAVAILABLE. Cached non-GPU fields
        // are kept. When GPU cards are requested, cached GPU metrics are dropped so the status
        // explains the missing data.
        if (credentialRepository == null) {
            return (cachedSnapshot ?: DashboardWebGuiSnapshot()).copy(
                dataStatus = DashboardWebGuiDataStatus.UNAVAILABLE,
                gpuMetrics = if (requestsGpu) emptyList() else cachedSnapshot?.gpuMetrics.orEmpty(),
                gpuDataStatus = if (requestsGpu) {
                    DashboardGpuDataStatus.UNAVAILABLE
                } else {
                    cachedSnapshot?.gpuDataStatus ?: DashboardGpuDataStatus.NOT_REQUESTED
                },
            )
        }

        // Each non-ready access state returns the cached snapshot relabelled with its own data
        // status and, for GPU requests, the matching GPU status. No request is sent.
        when (val access = credentialRepository.access(serverId)) {
            is WebGuiCredentialAccess.NotReady -> return (cachedSnapshot ?: DashboardWebGuiSnapshot()).copy(
                dataStatus = DashboardWebGuiDataStatus.CREDENTIAL_REQUIRED,
                gpuMetrics = if (requestsGpu) emptyList() else cachedSnapshot?.gpuMetrics.orEmpty(),
                gpuDataStatus = if (requestsGpu) {
                    DashboardGpuDataStatus.CREDENTIAL_REQUIRED
                } else {
                    cachedSnapshot?.gpuDataStatus ?: DashboardGpuDataStatus.NOT_REQUESTED
                },
            )

            is WebGuiCredentialAccess.Denied -> return (cachedSnapshot ?: DashboardWebGuiSnapshot()).copy(
                dataStatus = DashboardWebGuiDataStatus.ENTITLEMENT_REQUIRED,
                gpuMetrics = if (requestsGpu) emptyList() else cachedSnapshot?.gpuMetrics.orEmpty(),
                gpuDataStatus = if (requestsGpu) {
                    DashboardGpuDataStatus.ENTITLEMENT_REQUIRED
                } else {
                    cachedSnapshot?.gpuDataStatus ?: DashboardGpuDataStatus.NOT_REQUESTED
                },
            )

            // An API-key requirement is reported as UNAVAILABLE, like a missing repository.
            WebGuiCredentialAccess.ApiKeyRequired -> return (cachedSnapshot ?: DashboardWebGuiSnapshot()).copy(
                dataStatus = DashboardWebGuiDataStatus.UNAVAILABLE,
                gpuMetrics = if (requestsGpu) emptyList() else cachedSnapshot?.gpuMetrics.orEmpty(),
                gpuDataStatus = if (requestsGpu) {
                    DashboardGpuDataStatus.UNAVAILABLE
                } else {
                    cachedSnapshot?.gpuDataStatus ?: DashboardGpuDataStatus.NOT_REQUESTED
                },
            )

            is WebGuiCredentialAccess.Ready -> {
                val credential = access.credential
                // Base URLs are tried in order, and the first one that produces a snapshot ends
                // the call.
                val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(serverProfile)
                for (baseUrl in baseUrls) {
                    // Tracks whether this base URL served the Dashboard page. It decides whether a
                    // failed realtime load should move on to the next URL.
                    var staticWebGuiRequestSucceeded = false
                    val shouldForceRefresh = cards.needsGpu()
                    // The Dashboard HTML is refetched on every GPU request, because the GPU
                    // selection and plugin flags come from it. Otherwise it is fetched only when
                    // nothing is cached and the cards need static HTML.
                    val staticSnapshot = if (shouldForceRefresh || (cachedSnapshot == null && cards.needsStaticWebGuiDashboardHtml())) {
                        try {
                            unraidHttpClient.getText(
                                url = "$baseUrl/Dashboard",
                                sessionCookie = credential.sessionCookie,
                                sessionCsrfToken = credential.csrfToken,
                                tlsPolicy = serverProfile.tlsPolicy,
                            ).let(::parseWebGuiDashboardSnapshot).also { staticWebGuiRequestSucceeded = true }
                        } catch (_: Throwable) {
                            // If the cards cannot do without the static page, this base URL is
                            // skipped. Otherwise the code goes on with an empty snapshot so
                            // realtime data can still be collected.
                            if (cards.needsRequiredStaticWebGuiDashboardHtml()) {
                                continue
                            }
                            DashboardWebGuiSnapshot()
                        }
                    } else {
                        cachedSnapshot ?: DashboardWebGuiSnapshot()
                    }
                    // Each realtime part is requested only for its cards. Only FANS, MEMORY, GPU,
                    // GPU_STATS and UPS switch parts on, while network depends on the caller's
                    // includeNetwork argument.
                    val realtimeSnapshot = loadWebGuiDashboardRealtime(
                        baseUrl = baseUrl,
                        sessionCookie = credential.sessionCookie,
                        csrfToken = credential.csrfToken,
                        tlsPolicy = serverProfile.tlsPolicy,
                        includeFans = DashboardCard.FANS in cards,
                        includeSystemResources = DashboardCard.MEMORY in cards,
                        includeNetwork = includeNetwork,
                        includeGpuStatistics = cards.any { it == DashboardCard.GPU || it == DashboardCard.GPU_STATS },
                        gpuStatisticsSelectedGpusJson = staticSnapshot.gpuStatisticsSelectedGpusJson,
                        hasGpuStatisticsDashboard = staticSnapshot.hasGpuStatisticsDashboard,
                        includeNutUps = DashboardCard.UPS in cards,
                    )
                    // A credential-required GPU reply expires the stored session. The snapshot is
                    // still built and returned with CREDENTIAL_REQUIRED.
                    if (realtimeSnapshot.gpuDataStatus == DashboardGpuDataStatus.CREDENTIAL_REQUIRED) {
                        credentialRepository.markExpired(serverId)
                    }
                    // For example, when a cached snapshot made the static fetch unnecessary and
                    // the realtime request was attempted but failed, the next base URL is tried.
                    val shouldTryNextBaseUrl = !staticWebGuiRequestSucceeded &&
                        realtimeSnapshot.requestAttempted &&
                        !realtimeSnapshot.requestSucceeded
                    if (shouldTryNextBaseUrl) {
                        continue
                    }
                    val resolvedGpuSnapshot = resolveWebGuiGpuSnapshot(
                        requestedByDataSource = requestsGpu,
                        realtime = realtimeSnapshot,
                        cachedSnapshot = cachedSnapshot,
                        staticSnapshot = staticSnapshot,
                    )
                    // For fans, network, system resources and UPS, realtime values win, then
                    // cached ones, then static ones. fanCount keeps the larger count, so static 3
                    // and two realtime speeds give 3.
                    val readySnapshot = staticSnapshot.copy(
                        dataStatus = if (realtimeSnapshot.gpuDataStatus == DashboardGpuDataStatus.CREDENTIAL_REQUIRED) {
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
                    // The merged snapshot becomes the cache entry for later calls, and this base
                    // URL is recorded as the last success.
                    webGuiSnapshotMutex.withLock {
                        webGuiSnapshotCache[serverId] = readySnapshot
                    }
                    serverBaseUrlResolver.recordSuccessfulBaseUrl(serverId, baseUrl)
                    return readySnapshot
                }
            }
        }
        // Reached when there are no base URLs or every one was skipped. The cached snapshot keeps
        // its own data status, while its GPU status reflects whether cached metrics exist for a
        // GPU request.
        return cachedSnapshot?.copy(
            gpuDataStatus = when {
                !requestsGpu -> cachedSnapshot.gpuDataStatus
                cachedSnapshot.gpuMetrics.isNotEmpty() -> DashboardGpuDataStatus.AVAILABLE
                else -> DashboardGpuDataStatus.UNAVAILABLE
            },
        ) ?: DashboardWebGuiSnapshot(
            dataStatus = DashboardWebGuiDataStatus.UNAVAILABLE,
            gpuDataStatus = if (requestsGpu) DashboardGpuDataStatus.UNAVAILABLE else DashboardGpuDataStatus.NOT_REQUESTED,
        )
    }

    // The supplemental sections load as children of a supervisorScope, so a failing section does
    // not cancel its siblings.
    internal suspend fun loadDashboardSupplementalData(
        serverProfile: ServerProfile,
        apiKey: String,
        cards: Set<DashboardCard>,
    ): DashboardSupplementalLoadResult = supervisorScope(
        DashboardRepositoryImplSupplementalDataLoad(cards, this, serverProfile, apiKey),
    )

    // Loads the selected realtime parts under a supervisorScope for one base URL, passing the GPU
    // selection and plugin flag taken from the static page.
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
    ): WebGuiDashboardRealtimeSnapshot = supervisorScope(
        DashboardRepositoryImplRealtimeSnapshotLoad(
            includeFans, includeSystemResources, includeNetwork, includeGpuStatistics, includeNutUps,
            this, baseUrl, sessionCookie, csrfToken, tlsPolicy, gpuStatisticsSelectedGpusJson, hasGpuStatisticsDashboard,
        ),
    )

    // Tries the multi-GPU endpoint when a selection exists, then the legacy endpoint. Each result
    // other than PLUGIN_MISSING is returned at once.
    internal suspend fun loadWebGuiGpuStatistics(
        baseUrl: String,
        sessionCookie: String?,
        csrfToken: String?,
        tlsPolicy: TlsPolicy,
        selectedGpusJson: String?,
        hasGpuStatisticsDashboard: Boolean,
    ): WebGuiGpuStatisticsRequestResult {
        // A blank selection counts as none, so the multi endpoint is skipped.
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

        // If the page shows a GPU statistics dashboard or a selection, the plugin is evidently
        // installed, so two missing endpoints report unavailable rather than plugin missing.
        val shouldReportMissing = hasGpuStatisticsDashboard || normalizedSelection != null
        return if (shouldReportMissing) {
            WebGuiGpuStatisticsRequestResult.unavailable()
        } else {
            legacyResult
        }
    }

    // Sends one GET with the web GUI session and turns the reply into a GPU statistics result.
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
            sessionCsrfToken = csrfToken,
            tlsPolicy = tlsPolicy,
        )
        // Authentication checks come before the 404 check, and the login check runs on any status,
        // so a redirect to the login page is never read as a missing plugin.
        if (response.statusCode == HTTP_UNAUTHORIZED || response.statusCode == HTTP_FORBIDDEN) {
            return WebGuiGpuStatisticsRequestResult.credentialRequired()
        }
        // A login page instead of plugin data means the session is no longer valid;
        // report it as credential-required rather than failing the optional GPU call.
        if (isSameOriginLogin(baseUrl, response.effectiveUrl) || isWebGuiLoginPayload(response.body)) {
            return WebGuiGpuStatisticsRequestResult.credentialRequired()
        }
        // 404 and 410 mean the endpoint is absent, which lets the caller try the legacy path.
        if (response.statusCode == HTTP_NOT_FOUND || response.statusCode == HTTP_GONE) {
            return WebGuiGpuStatisticsRequestResult.pluginMissing()
        }
        if (response.statusCode !in HTTP_SUCCESS_RANGE) {
            return WebGuiGpuStatisticsRequestResult.unavailable()
        }

        // A 2xx body is classified against the requested GPU ids, which are null for the legacy
        // endpoint.
        return when (val payload = classifyWebGuiGpuStatisticsPayload(response.body, gpuIdsJson)) {
            is WebGuiGpuStatisticsPayloadResult.Data -> WebGuiGpuStatisticsRequestResult.available(payload.metrics)
            WebGuiGpuStatisticsPayloadResult.Empty -> WebGuiGpuStatisticsRequestResult.empty()
            WebGuiGpuStatisticsPayloadResult.NotConfigured -> WebGuiGpuStatisticsRequestResult.pluginNotConfigured()
            WebGuiGpuStatisticsPayloadResult.Unavailable -> WebGuiGpuStatisticsRequestResult.unavailable()
        }
    }

    // Chooses the GPU metrics and status stored in the merged snapshot.
    private fun resolveWebGuiGpuSnapshot(
        requestedByDataSource: Boolean,
        realtime: WebGuiDashboardRealtimeSnapshot,
        cachedSnapshot: DashboardWebGuiSnapshot?,
        staticSnapshot: DashboardWebGuiSnapshot,
    ): ResolvedWebGuiGpuSnapshot {
        // When GPU data was not requested, earlier cached or static metrics are kept. Their
        // presence alone makes the status AVAILABLE.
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
        // An unavailable realtime reply does not wipe out metrics shown before. Known metrics are
        // returned as AVAILABLE.
        if (realtime.gpuDataStatus == DashboardGpuDataStatus.UNAVAILABLE) {
            val preservedGpuMetrics = cachedSnapshot?.gpuMetrics.orEmpty().ifEmpty { staticSnapshot.gpuMetrics }
            if (preservedGpuMetrics.isNotEmpty()) {
                return ResolvedWebGuiGpuSnapshot(
                    metrics = preservedGpuMetrics,
                    status = DashboardGpuDataStatus.AVAILABLE,
                )
            }
        }
        // Otherwise the realtime result decides. Any metrics mean AVAILABLE, even if the realtime
        // status said otherwise.
        return ResolvedWebGuiGpuSnapshot(
            metrics = realtime.gpuMetrics,
            status = if (realtime.gpuMetrics.isNotEmpty()) {
                DashboardGpuDataStatus.AVAILABLE
            } else {
                realtime.gpuDataStatus
            },
        )
    }

    // Sends the detailed GPU query first, and the id-and-type query only when the detailed one
    // asked for it.
    suspend fun loadGpuDashboardData(
        serverProfile: ServerProfile,
        apiKey: String,
    ): DashboardGpuQueryResult {
        val fullResult = loadGpuDashboardData(serverProfile, apiKey, DASHBOARD_GPU_QUERY_BODY, true)
        if (!fullResult.retryWithMinimalQuery) {
            return fullResult
        }
        // Older servers reject the detailed GPU fields; ask again for id and type only.
        return loadGpuDashboardData(serverProfile, apiKey, DASHBOARD_GPU_MINIMAL_QUERY_BODY, false)
    }

    // Maps one GPU query to a status. Failed requests give unavailable, while cancellation is
    // rethrown.
    private suspend fun loadGpuDashboardData(
        serverProfile: ServerProfile,
        apiKey: String,
        body: String,
        allowMinimalFallback: Boolean,
    ): DashboardGpuQueryResult {
        val payload = try {
            when (val result = executeDashboardQuery(serverProfile, apiKey, body)) {
                is AppResult.Success -> result.data
                is AppResult.Error, AppResult.Loading -> return DashboardGpuQueryResult.unavailable()
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Throwable) {
            return DashboardGpuQueryResult.unavailable()
        }

        val data = payload.data
        // Devices count only with a non-blank id and type, so entries with blank fields are
        // treated as no data.
        val usefulDevices = data?.info?.devices?.gpu.orEmpty().filter { gpu ->
            gpu.id.isNotBlank() && gpu.type.isNotBlank()
        }
        if (usefulDevices.isNotEmpty()) {
            return DashboardGpuQueryResult(data, DashboardGpuDataStatus.AVAILABLE)
        }

        val errors = payload.errors.orEmpty()
        // A clean response reporting a devices section without usable GPUs is EMPTY. One without a
        // devices section is unavailable.
        if (errors.isEmpty()) {
            return if (data?.info?.devices != null) {
                DashboardGpuQueryResult(data, DashboardGpuDataStatus.EMPTY)
            } else {
                DashboardGpuQueryResult.unavailable()
            }
        }

        // Every error must name a GPU detail field, and only the first attempt may ask for the
        // minimal retry, so the minimal query never repeats itself.
        if (allowMinimalFallback && errors.all { error -> error.message.isUnsupportedGpuDetailField() }) {
            return DashboardGpuQueryResult.retryMinimal()
        }

        // Rejections of devices, gpu, id or type mean this server has no GPU query, so the result
        // is unsupported rather than a temporary failure.
        return if (errors.any { error -> error.message.isUnsupportedGpuQueryField() }) {
            DashboardGpuQueryResult.unsupported()
        } else {
            DashboardGpuQueryResult.unavailable()
        }
    }

    // Combines the official GPU result and the web GUI result into one dashboard status.
    private fun resolveDashboardGpuDataStatus(
        requested: Boolean,
        officialStatus: DashboardGpuDataStatus,
        webGuiStatus: DashboardGpuDataStatus,
        hasOfficialData: Boolean,
        hasWebGuiData: Boolean,
        gpuStatisticsInstallStatus: GpuStatisticsInstallStatus,
    ): DashboardGpuDataStatus {
        if (!requested) {
            return DashboardGpuDataStatus.NOT_REQUESTED
        }
        // Data from either source makes the result AVAILABLE, whatever the statuses say. The
        // branches below only explain why no data is shown.
        if (!hasOfficialData && !hasWebGuiData) {
            // EMPTY is reported only when both sources agree that no GPU exists.
            if (officialStatus == DashboardGpuDataStatus.EMPTY && webGuiStatus == DashboardGpuDataStatus.EMPTY) {
                return DashboardGpuDataStatus.EMPTY
            }
            return when (webGuiStatus) {
                DashboardGpuDataStatus.CREDENTIAL_REQUIRED,
                DashboardGpuDataStatus.ENTITLEMENT_REQUIRED,
                DashboardGpuDataStatus.PLUGIN_NOT_CONFIGURED -> webGuiStatus

                // A missing GPU statistics endpoint counts as missing only when the plugin is
                // known to be uninstalled. When it is installed or its state is unknown, the
                // result is UNAVAILABLE.
                DashboardGpuDataStatus.PLUGIN_MISSING -> when (gpuStatisticsInstallStatus) {
                    GpuStatisticsInstallStatus.NOT_INSTALLED -> DashboardGpuDataStatus.PLUGIN_MISSING
                    GpuStatisticsInstallStatus.INSTALLED,
                    GpuStatisticsInstallStatus.UNKNOWN -> DashboardGpuDataStatus.UNAVAILABLE
                }

                // With no web GUI opinion, an official UNSUPPORTED status is passed through. For
                // example, NOT_REQUESTED from the web GUI with UNSUPPORTED from GraphQL yields
                // UNSUPPORTED.
                DashboardGpuDataStatus.NOT_REQUESTED ->
                    if (officialStatus == DashboardGpuDataStatus.UNSUPPORTED) {
                        DashboardGpuDataStatus.UNSUPPORTED
                    } else {
                        DashboardGpuDataStatus.UNAVAILABLE
                    }

                DashboardGpuDataStatus.UNSUPPORTED -> DashboardGpuDataStatus.UNSUPPORTED

                DashboardGpuDataStatus.EMPTY ->
                    if (officialStatus == DashboardGpuDataStatus.UNSUPPORTED) {
                        DashboardGpuDataStatus.UNSUPPORTED
                    } else {
                        DashboardGpuDataStatus.UNAVAILABLE
                    }

                // A web GUI status of AVAILABLE without any metrics is still reported as
                // UNAVAILABLE.
                DashboardGpuDataStatus.AVAILABLE,
                DashboardGpuDataStatus.UNAVAILABLE -> DashboardGpuDataStatus.UNAVAILABLE
            }
        }
        return DashboardGpuDataStatus.AVAILABLE
    }

    // Any Error, Loading or exception yields null, so callers can treat the section as simply
    // absent.
    suspend fun loadOptionalDashboardData(
        serverProfile: ServerProfile,
        apiKey: String,
        body: String,
    ): DashboardGraphQlData? = runCatching {
        when (val result = executeDashboardQuery(serverProfile, apiKey, body)) {
            is AppResult.Success -> result.data.data
            is AppResult.Error, AppResult.Loading -> null
        }
    }.getOrNull()

    // Copies the listed sections of the query data into the supplemental data type, in constructor
    // order.
    private fun DashboardGraphQlData.toSupplementalData(): DashboardSupplementalData =
        DashboardSupplementalData(
            info,
            metrics,
            upsDevices,
            assignableDisks,
            services,
            plugins,
            installedUnraidPlugins,
            logFiles,
        )

    // Matches plugin names such as "gpustat.plg" or ".../gpu-stat.plg", ignoring case and punctuation.
    fun DashboardGraphQlData.hasGpuStatisticsPlugin(): Boolean =
        (installedUnraidPlugins + plugins.map { it.name }).any { pluginName ->
            pluginName
                .substringAfterLast('/')
                .removeSuffix(".plg")
                .lowercase(Locale.ROOT)
                .filter { it.isLetterOrDigit() }
                .startsWith("gpustat")
        }

    // The summary retry continues only when every error message passes this test.
    private fun String.isUnsupportedDashboardSchemaField(): Boolean =
        isUnsupportedDisplayCaseField() ||
            isUnsupportedPrimaryNetworkField() ||
            isUnsupportedApiVersionField() ||
            isUnsupportedCustomizationField() ||
            isUnsupportedRegistrationField() ||
            isUnsupportedOsModelField() ||
            isUnsupportedCpuCoresField()

    // Turns off the optional query field that the server's schema error message refers to.
    private fun DashboardQueryOptions.withUnsupportedFieldDisabled(
        message: String
    ): DashboardQueryOptions =
        when {
            // The tests are substring checks tried in this order, and the first match decides
            // which single flag a message turns off.
            message.isUnsupportedDisplayCaseField() -> copy(includeDisplayCase = false)
            message.isUnsupportedPrimaryNetworkField() -> copy(includePrimaryNetwork = false)
            message.isUnsupportedApiVersionField() -> copy(includeApiVersion = false)
            message.isUnsupportedCustomizationField() -> copy(includeCustomization = false)
            message.isUnsupportedRegistrationField() -> copy(includeRegistration = false)
            message.isUnsupportedOsModelField() -> copy(includeOsModel = false)
            message.isUnsupportedCpuCoresField() -> copy(includeCpuCoreMetrics = false)
            else -> this
        }

    // All three substrings must appear, in any case, for example Cannot query field "display" on
    // type "Info".
    private fun String.isUnsupportedDisplayCaseField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("display", ignoreCase = true) &&
            contains("Info", ignoreCase = true)

    private fun String.isUnsupportedPrimaryNetworkField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("primaryNetwork", ignoreCase = true) &&
            contains("Info", ignoreCase = true)

    // "api" alone is too common, so CoreVersions is also required to tie the message to the
    // versions selection.
    private fun String.isUnsupportedApiVersionField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("api", ignoreCase = true) &&
            contains("CoreVersions", ignoreCase = true)

    private fun String.isUnsupportedCustomizationField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("customization", ignoreCase = true) &&
            contains("Query", ignoreCase = true)

    private fun String.isUnsupportedRegistrationField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("registration", ignoreCase = true) &&
            contains("Query", ignoreCase = true)

    // "InfoOs" also contains "Info", which is why the display and primaryNetwork tests also name
    // their own fields.
    private fun String.isUnsupportedOsModelField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("model", ignoreCase = true) &&
            contains("InfoOs", ignoreCase = true)

    private fun String.isUnsupportedCpuCoresField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("cpus", ignoreCase = true) &&
            contains("CpuUtilization", ignoreCase = true)

    // Field names must appear in double quotes, so "class" matches Cannot query field "class" but
    // not an unrelated word such as "classification".
    private fun String.isUnsupportedGpuDetailField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            GPU_OPTIONAL_DETAIL_FIELDS.any { field -> contains("\"$field\"", ignoreCase = true) }

    // Covers the core GPU path fields as well as the optional detail fields, so any GPU-related
    // rejection counts.
    private fun String.isUnsupportedGpuQueryField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            (
                contains("\"devices\"", ignoreCase = true) ||
                    contains("\"gpu\"", ignoreCase = true) ||
                    contains("\"id\"", ignoreCase = true) ||
                    contains("\"type\"", ignoreCase = true) ||
                    isUnsupportedGpuDetailField()
                )
}

