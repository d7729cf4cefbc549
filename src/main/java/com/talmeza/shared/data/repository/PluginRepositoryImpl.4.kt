package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.network.client.UnraidHttpClient

class PluginRepositoryImpl(
    private val unraidHttpClient: UnraidHttpClient,
) : PluginRepository {

    // Starts a web GUI plugin task: resolves the official targets and the web GUI context,
    // checks pending plugin updates first for UPDATE_ALL, then sends the start command and
    // reads back the task id.
    override suspend fun startWebGuiTask(
        kind: PluginTaskKind,
        pluginIds: List<PluginId>,
    ): AppResult<Long> {
        // Targets are resolved before the context, so an error from either step is returned
        // unchanged and no request is sent.
        val targets = resolveCurrentOfficialTargets(kind, pluginIds)
        if (targets is AppResult.Error) return targets
        val authorizedTargets = (targets as AppResult.Success<List<PluginId>>).data

        // A kind/target combination with no command fails as ParseError before any network request
        // is made.
        val command = buildWebGuiCommand(kind, authorizedTargets) ?: return AppResult.Error(AppError.ParseError)
        val context = when (val result = resolveWebGuiContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        if (kind == PluginTaskKind.UPDATE_ALL) {
            // This runs only for UPDATE_ALL. Pending names are joined with "*", so two targets
            // become "a*b". Any error here aborts before the start command is sent.
            val pendingCheck = executeWebGuiRequest(
                context = context,
                createEndpoint = { origin ->
                    webGuiUrl(
                        origin = origin,
                        path = "/plugins/dynamix.plugin.manager/include/ShowPlugins.php",
                        params = listOf(
                            "cmd" to "pending",
                            "plugin" to authorizedTargets.joinToString(separator = "*", transform = PluginId::pendingPluginName),
                        ),
                    )
                },
                request = { endpoint ->
                    unraidHttpClient.getTextResponse(
                        endpoint = endpoint,
                        sessionCookie = context.credential.sessionCookie,
                        csrfToken = context.credential.csrfToken,
                        tlsPolicy = context.serverProfile.tlsPolicy,
                    )
                },
            )
            if (pendingCheck is AppResult.Error) return pendingCheck
        }

        // The "start" field is "1" only for UPDATE_ALL and "0" for every other kind.
        val response = executeWebGuiRequest(
            context = context,
            createEndpoint = { origin ->
                "${origin.trimEnd('/')}/webGui/include/StartCommand.php"
            },
            request = { endpoint ->
                unraidHttpClient.postFormResponse(
                    endpoint = endpoint,
                    formParams = listOf(
                        "cmd" to command,
                        "start" to if (kind == PluginTaskKind.UPDATE_ALL) "1" else "0",
                    ),
                    sessionCookie = context.credential.sessionCookie,
                    csrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
            },
        )

        return when (response) {
            is AppResult.Success -> {
                // The body must parse as a positive Long after trimming, so "  42\n" gives 42. A
                // blank, non-numeric, zero or negative body is reported as a 409 conflict rather
                // than a parse failure.
                response.data.body.trim().toLongOrNull()
                    ?.takeIf { it > 0L }
                    ?.let { AppResult.Success(it) }
                    ?: AppResult.Error(
                        AppError.ApiError(
                            statusCode = 409,
                            message = "Another plugin operation is already running.",
                        ),
                    )
            }

            is AppResult.Error -> response
            AppResult.Loading -> AppResult.Loading
        }
    }

}
