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

    override suspend fun probeWebGuiTask(kind: PluginTaskKind, pluginIds: List<PluginId>): AppResult<Long?> {
        // Ids that share a normalizedName are sent only once, keeping the first occurrence.
        val normalizedIds = pluginIds.distinctBy { it.normalizedName }
        // If no command can be built, this fails before any context is resolved or request sent.
        val command = buildWebGuiCommand(kind, normalizedIds) ?: return AppResult.Error(AppError.ParseError)
        val context = when (val contextResult = resolveWebGuiContext()) {
            is AppResult.Error -> return contextResult
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> contextResult.data
        }
        // Trailing slashes are trimmed from the base URL so the path never contains "//".
        return executeWebGuiRequest(
            context = context,
            requestPath = { baseUrl ->
                "${baseUrl.trimEnd('/')}/webGui/include/StartCommand.php"
            },
        ) { endpoint ->
            unraidHttpClient.postFormResponse(
                endpoint = endpoint,
                fields = listOf(
                    "cmd" to command,
                    "pid" to "1",
                ),
                sessionCookie = context.credential.sessionCookie,
                csrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        }.let { response ->
            when (response) {
                is AppResult.Error -> response
                AppResult.Loading -> AppResult.Loading
                is AppResult.Success -> {
                    // The reply body must be a bare integer once surrounding whitespace is
                    // trimmed; any other text counts as a ParseError, not as "no task".
                    val pid = response.data.body.trim().toLongOrNull() ?: return AppResult.Error(AppError.ParseError)
                    // A non-positive process id means no running task was found.
                    AppResult.Success(pid.takeIf { it > 0L })
                }
            }
        }
    }

}
