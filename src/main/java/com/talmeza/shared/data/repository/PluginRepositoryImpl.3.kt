package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.PluginWebGuiParser
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginUpdateDetails
import com.talmeza.shared.network.client.UnraidHttpClient

class PluginRepositoryImpl(
    private val unraidHttpClient: UnraidHttpClient,
    private val remoteDataSource: PluginRemoteDataSource,
    private val webGuiParser: PluginWebGuiParser,
) : PluginRepository {

    /**
     * Errors from either step are passed on unchanged.
     */
    override suspend fun loadWebGuiUpdateDetails(pluginId: PluginId, displayName: String): AppResult<PluginUpdateDetails> {
        val context = when (val contextResult = resolveWebGuiContext()) {
            is AppResult.Error -> return contextResult
            // A context still loading ends the call here with Loading, because no request can be
            // built without its credential and server profile.
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> contextResult.data
        }

        val response = executeWebGuiRequest(
            context = context,
            endpointBuilder = { baseUrl ->
                baseUrl.trimEnd('/') + "/plugins/dynamix.plugin.manager/scripts/PluginAPI.php"
            },
            requestExecutor = { endpoint ->
                unraidHttpClient.postFormResponse(
                    url = endpoint,
                    formFields = listOf(
                        "action" to "checkPlugin",
                        "options[plugin]" to pluginId.value,
                        // Fall back to the plugin id's normalized name when no display name is given
                        "options[name]" to displayName.trim().ifBlank { pluginId.normalizedName },
                    ),
                    session = context.credential.sessionCookie,
                    csrfToken = context.credential.csrfToken,
                    acceptHeader = "application/json,*/*;q=0.8",
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
            },
        )

        // A successful response whose body the parser cannot read (null result) becomes
        // ParseError, so callers never get a success without details.
        return when (response) {
            is AppResult.Success -> webGuiParser.parseUpdateDetails(response.data.body)
                ?.let { AppResult.Success(it) }
                ?: AppResult.Error(AppError.ParseError)
            is AppResult.Error -> response
            AppResult.Loading -> AppResult.Loading
        }
    }

}
