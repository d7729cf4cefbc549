package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.parseWebGuiCaseModelConfig
import com.talmeza.shared.domain.dashboard.DashboardCaseModelCatalog
import com.talmeza.shared.domain.dashboard.DashboardCaseModelOption
import com.talmeza.shared.domain.dashboard.DashboardRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DashboardRepositoryImpl(
    private val workDispatcher: CoroutineDispatcher,
) : DashboardRepository {

    /**
     * Keyed by profileId and replaced on each successful catalog load. The map itself is not
     * synchronized, so mutate it only under caseModelOptionsMutex.
     */
    private val caseModelOptionsByServer = mutableMapOf<String, List<String>>()
    private val caseModelOptionsMutex = Mutex()

    // Resolves the web GUI context, reads the current case model, loads the available
    // options and caches them for the profile.
    override suspend fun getCaseModelCatalog(profileId: String): AppResult<DashboardCaseModelCatalog> {
        return withContext(workDispatcher) {
            val context = when (val contextResult = resolveCaseModelWebGuiContext(profileId)) {
                is AppResult.Success -> contextResult.data
                is AppResult.Error -> return@withContext contextResult
                // Loading is passed through unchanged rather than treated as an error.
                AppResult.Loading -> return@withContext AppResult.Loading
            }

            val configResult = executeCaseModelWebGuiRequest(
                context = context,
                fields = listOf(
                    "mode" to "get",
                    "file" to "case-model.cfg",
                ),
            )

            // A failed config read returns before options are loaded, leaving any cached list for
            // this profile untouched.
            val currentClass = when (configResult) {
                is AppResult.Success -> parseWebGuiCaseModelConfig(configResult.data)
                is AppResult.Error -> return@withContext configResult
                AppResult.Loading -> return@withContext AppResult.Loading
            }

            val serverModels = loadCaseModelOptions(context)
            // Concurrent calls for the same profile each overwrite the entry, and the last to take
            // the lock wins.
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

}
