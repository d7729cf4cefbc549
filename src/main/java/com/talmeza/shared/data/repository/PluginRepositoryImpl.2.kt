package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.PluginWebGuiParser
import com.talmeza.shared.domain.plugins.PluginInstallUpdate
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginUpdateCheck
import com.talmeza.shared.network.client.UnraidHttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PluginRepositoryImpl(
    private val unraidHttpClient: UnraidHttpClient,
    private val webGuiParser: PluginWebGuiParser,
) : PluginRepository {

    override fun observeInstallOperation(operationId: String): Flow<AppResult<PluginInstallUpdate>> = flow {
    }

    override suspend fun loadWebGuiMetadata(): AppResult<List<PluginSummary>> {
        // An Error or Loading result from context resolution is returned as-is, before any request
        // is made.
        val authenticatedContext = when (val result = resolveWebGuiContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // The first lambda builds the endpoint from the base URL it is given; the second performs
        // the GET with the session cookie, CSRF token and the profile's TLS policy.
        val response = authenticatedContext.executeWebGuiRequest({ baseUrl ->
            webGuiUrl(
                publicBaseUrl = baseUrl,
                path = "/plugins/dynamix.plugin.manager/include/ShowPlugins.php",
                queryParameters = listOf("init" to "true", "check" to "1"),
            )
        }) { endpoint ->
            unraidHttpClient.getTextResponse(
                url = endpoint,
                authCookie = authenticatedContext.credential.sessionCookie,
                csrfToken = authenticatedContext.credential.csrfToken,
                tlsPolicy = authenticatedContext.serverProfile.tlsPolicy,
            )
        }
        val page = when (response) {
            is AppResult.Success -> response.data
            is AppResult.Error -> return response
            AppResult.Loading -> return AppResult.Loading
        }
        // Relative icon and launch paths are resolved against the page's effectiveUrl, not the
        // configured base URL. Null paths stay null. The rewritten rows are then passed to
        // resolvePluginIcons.
        return AppResult.Success(
            resolvePluginIcons(
                context = authenticatedContext,
                pageUrl = page.effectiveUrl,
                plugins = webGuiParser.parseMetadataRows(page.body).map { plugin ->
                    plugin.copy(
                        iconUrl = plugin.iconUrl?.let { resolvePluginSameOriginUrl(page.effectiveUrl, it) },
                        launchPath = plugin.launchPath?.let { resolvePluginSameOriginUrl(page.effectiveUrl, it) },
                    )
                },
            ),
        )
    }

    /**
     * A successful response whose body parseUpdateCheck cannot read becomes ParseError, not an
     * empty success.
     */
    override suspend fun checkWebGuiUpdate(pluginFile: String): AppResult<PluginUpdateCheck> {
        val authenticatedContext = when (val result = resolveWebGuiContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // Strips the last four characters, assuming a ".plg"-style extension: "dynamix.plg" gives
        // the audit target "dynamix:update". A name of four characters or fewer leaves only
        // ":update".
        val auditTarget = "${pluginFile.dropLast(4)}:update"
        return when (
            val response = authenticatedContext.executeWebGuiRequest({ baseUrl ->
                webGuiUrl(
                    publicBaseUrl = baseUrl,
                    path = "/plugins/dynamix.plugin.manager/include/ShowPlugins.php",
                    queryParameters = listOf("audit" to auditTarget, "check" to "1"),
                )
            }) { endpoint ->
                unraidHttpClient.getTextResponse(
                    url = endpoint,
                    authCookie = authenticatedContext.credential.sessionCookie,
                    csrfToken = authenticatedContext.credential.csrfToken,
                    tlsPolicy = authenticatedContext.serverProfile.tlsPolicy,
                )
            }
        ) {
            is AppResult.Success -> webGuiParser.parseUpdateCheck(pluginFile, response.data.body)?.let { updateCheck ->
                AppResult.Success(updateCheck)
            } ?: AppResult.Error(AppError.ParseError)
            is AppResult.Error -> response
            AppResult.Loading -> AppResult.Loading
        }
    }
}
