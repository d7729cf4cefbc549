package com.talmeza.shared.data.repository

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

    override suspend fun setCaseModel(
        profileId: String,
        update: DashboardCaseModelUpdate,
    ): AppResult<Unit> = withContext(workDispatcher) {
        val context = when (val contextResult = resolveCaseModelWebGuiContext(profileId)) {
            is AppResult.Success -> contextResult.data
            is AppResult.Error -> return@withContext contextResult
            AppResult.Loading -> return@withContext AppResult.Loading
        }
        // This is the value the config must read back: the normalized name for a built-in model,
        // or "case-model.png" after a custom upload.
        val expectedModel = when (update) {
            is DashboardCaseModelUpdate.BuiltIn -> {
                // Models that fail normalization are rejected with 400 before any request is sent.
                val normalizedModel = normalizeWebGuiCaseModel(update.model)
                    ?: return@withContext AppResult.Error(
                        AppError.ApiError(400, "Invalid case model.")
                    )
                val cachedOptions = caseModelOptionsMutex.withLock {
                    caseModelOptionsByServer[profileId]
                }
                // Options load outside the lock, so the mutex is not held across a request. Two
                // concurrent calls may both load, and the later write wins. Once cached, a
                // profile's list is not reloaded here.
                val options = cachedOptions ?: loadCaseModelOptions(context).also { loadedOptions ->
                    caseModelOptionsMutex.withLock {
                        caseModelOptionsByServer[profileId] = loadedOptions
                    }
                }
                if (!options.contains(normalizedModel)) {
                    return@withContext AppResult.Error(
                        AppError.ApiError(400, "Unsupported case model.")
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
                normalizedModel
            }
            is DashboardCaseModelUpdate.CustomPng -> {
                // Uploads are limited to 2 MiB.
                if (update.sizeBytes > 2_097_152L ||
                    update.bytes.size > 2_097_152
                ) {
                    return@withContext AppResult.Error(
                        AppError.ApiError(413, "Case model image is too large.")
                    )
                }
                // Runs after the size check, so oversized files get 413 even if they are not PNG.
                if (!update.bytes.hasPngSignature()) {
                    return@withContext AppResult.Error(
                        AppError.ApiError(415, "Case model image must be PNG.")
                    )
                }
                // Base64 grows the payload by 4/3. A 2,097,152-byte image becomes 2,796,204
                // characters, plus the prefix.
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
        // Reads case-model.cfg back so success is reported only when the server really holds the
        // new model. A write that returned success but did not stick becomes a 409.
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
                // The comparison ignores case. A null parse result never equals the expected name,
                // so it also yields 409.
                if (!confirmedModel.equals(expectedModel, ignoreCase = true)) {
                    return@withContext AppResult.Error(
                        AppError.ApiError(409, "Case model update could not be confirmed.")
                    )
                }
            }
            is AppResult.Error -> return@withContext result
            AppResult.Loading -> return@withContext AppResult.Loading
        }
        // Cached images are dropped only after confirmation. Every early return above leaves the
        // cache untouched.
        clearCaseModelImageCache(profileId)
        AppResult.Success(Unit)
    }
}
