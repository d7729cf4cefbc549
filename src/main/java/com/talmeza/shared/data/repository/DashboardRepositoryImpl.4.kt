package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlResponse
import com.talmeza.shared.data.mapper.toDashboardSummary
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.dashboard.DashboardSummary
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.client.toAppError
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.supervisorScope

class DashboardRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
) : DashboardRepository {

    private val queryOptionsByServer = mutableMapOf<String, DashboardQueryOptions>()
    private val queryOptionsMutex = Mutex()

    private suspend fun getDashboardSummaryOnWorker(cards: Set<DashboardCard>): AppResult<DashboardSummary> {
        val serverId = serverRepository.getActiveServerId() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val profile = serverRepository.getServerProfile(serverId) ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(serverId) ?: return AppResult.Error(AppError.Unauthorized)
        return try {
            // Start from the options last stored for this server so known unsupported fields are
            // not requested again; a server with no entry starts from Full.
            val cachedOptions = queryOptionsMutex.withLock { queryOptionsByServer[serverId] } ?: DashboardQueryOptions.Full
            var options = cachedOptions
            val attemptedOptions = linkedSetOf<DashboardQueryOptions>()
            attemptedOptions += options

            // Retry with unsupported schema fields disabled until the server accepts the query.
            var graphQlResult: AppResult<DashboardGraphQlResponse> = executeDashboardQuery(profile, apiKey, dashboardQueryBody(cards, options))
            val parsed: DashboardGraphQlResponse
            while (true) {
                when (val result = graphQlResult) {
                    is AppResult.Success -> {
                        val response = result.data
                        val errors = response.errors.orEmpty()
                        if (errors.isEmpty()) {
                            parsed = response
                            break
                        }
                        // An authorization failure reported inside GraphQL errors is returned as
                        // Unauthorized rather than treated as a schema problem.
                        if (errors.any { it.message.contains("unauthorized", ignoreCase = true) }) {
                            return AppResult.Error(AppError.Unauthorized)
                        }
                        // Each error may disable one more field, so all unsupported fields
                        // reported in one response are dropped in a single retry.
                        val reducedOptions = errors.fold(options) { currentOptions, error ->
                            currentOptions.withUnsupportedFieldDisabled(error.message)
                        }
                        // Only retry when every error names an unsupported schema field and at
                        // least one field was actually disabled; otherwise the first error is
                        // returned.
                        if (!errors.all { it.message.isUnsupportedDashboardSchemaField() } || reducedOptions == options) {
                            return AppResult.Error(AppError.ApiError(400, errors.first().message))
                        }
                        options = reducedOptions
                        // A repeated option set means disabling fields has cycled back to one
                        // already tried, so the loop stops here instead of retrying forever.
                        if (!attemptedOptions.add(options)) {
                            return AppResult.Error(
                                AppError.ApiError(400, "Dashboard query requires unsupported server fields."),
                            )
                        }
                        graphQlResult = executeDashboardQuery(profile, apiKey, dashboardQueryBody(cards, options))
                    }

                    is AppResult.Error -> return AppResult.Error(result.error)
                    AppResult.Loading -> return AppResult.Loading
                }
            }

            // The lock is not held during network calls, so another load may have stored options
            // meanwhile; merging keeps both results instead of overwriting.
            queryOptionsMutex.withLock {
                val cachedOptions = queryOptionsByServer[serverId]
                queryOptionsByServer[serverId] = if (cachedOptions == null) {
                    options
                } else {
                    cachedOptions.mergeKnownUnsupportedFields(options)
                }
            }
            // The options are cached before this check, so a response with no errors but no data
            // still updates the cache.
            val dto = parsed.data ?: return AppResult.Error(AppError.ParseError)
            val (supplemental, initialWebGuiSnapshot, caseMedia) = supervisorScope {
                loadDashboardSupplemental(
                    cards = cards,
                    profile = profile,
                    apiKey = apiKey,
                    serverId = serverId,
                    dto = dto,
                    options = options,
                )
            }
            val mapped = dto.toDashboardSummary(profile, supplemental.data)
            // A second WebGUI fetch including network data runs only when a network card was
            // requested and native metrics came back empty.
            val networkWebGuiSnapshot = if (
                cards.any { it == DashboardCard.NETWORK || it == DashboardCard.NETWORK_DASHBOARD } &&
                mapped.networkMetrics.isEmpty()
            ) {
                loadWebGuiDashboardSnapshot(serverId, profile, cards, includeNetwork = true)
            } else {
                initialWebGuiSnapshot
            }
            // Native values win; WebGUI data only fills lists that are empty.
            AppResult.Success(
                mapped.copy(
                    imageDataUrl = caseMedia?.imageDataUrl,
                    model = caseMedia?.model,
                    networkMetrics = mapped.networkMetrics.ifEmpty { networkWebGuiSnapshot.networkMetrics },
                    upsDevices = mapped.upsDevices.ifEmpty { networkWebGuiSnapshot.upsDevices },
                    gpuDataStatus = resolveDashboardGpuDataStatus(
                        dashboardGpuRequested = cards.needsGpu(),
                        nativeGpuStatus = supplemental.gpuDataStatus,
                        webGuiGpuStatus = networkWebGuiSnapshot.gpuDataStatus,
                        nativeGpuAvailable = mapped.gpuDevices.isNotEmpty(),
                        webGuiGpuAvailable = networkWebGuiSnapshot.gpuMetrics.isNotEmpty(),
                        gpuStatisticsInstallStatus = supplemental.gpuStatisticsInstallStatus,
                    ),
                    webGuiSnapshot = networkWebGuiSnapshot,
                ),
            )
        } catch (error: Throwable) {
            // Any exception thrown while loading becomes an AppError, with a default message as
            // fallback.
            AppResult.Error(error.toAppError(DEFAULT_FAILURE_MESSAGE))
        }
    }

    private companion object {
        private const val DEFAULT_FAILURE_MESSAGE = "Failed to load dashboard data."
    }
}
