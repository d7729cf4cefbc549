package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.PluginNchanStreamParser
import com.talmeza.shared.data.parser.PluginWebGuiParser
import com.talmeza.shared.domain.plugins.PluginNchanStreamEvent
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.toAppError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException

public class PluginRepositoryImpl internal constructor(
  private val webGuiCredentialRepository: WebGuiCredentialRepository,
  private val unraidHttpClient: UnraidHttpClient,
  private val webGuiParser: PluginWebGuiParser,
) : PluginRepository {

  // Follows the web GUI plugin task stream, trying each base URL until one connects.
  override fun observeWebGuiTask(): Flow<AppResult<PluginNchanStreamEvent>> = flow {
    emit(AppResult.Loading)
    val contextResult = resolveWebGuiContext()
    val context = when (contextResult) {
      is AppResult.Success -> contextResult.data
      is AppResult.Error -> {
        emit(contextResult)
        return@flow
      }
      AppResult.Loading -> return@flow
    }
    var lastError: AppError = AppError.NetworkUnavailable
    for ((index, baseUrl) in context.baseUrls.withIndex()) {
      // A fresh parser and buffer per URL keep partial data from a failed attempt out of the next
      // one.
      val parser = PluginNchanStreamParser()
      val captured = PluginLoginProbeBuffer()
      var connected = false
      try {
        unraidHttpClient.getStream(
          baseUrl.trimEnd('/') + "/sub/plugins",
          context.credential.sessionCookie,
          context.credential.csrfToken,
          baseUrl,
          "text/event-stream",
          context.serverProfile.tlsPolicy,
          { connected = true },
          { chunk ->
            captured.append(chunk)
            for (event in parser.append(chunk)) {
              emit(AppResult.Success(event))
            }
          },
        )
        // A stream can end normally yet carry the login page, so the buffered body is checked once
        // the call returns.
        if (webGuiParser.isLoginResponse(body = captured.decode())) {
          webGuiCredentialRepository.markExpired(context.profileId)
          emit(AppResult.Error(AppError.SessionExpired))
          return@flow
        }
        lastError = AppError.NetworkUnavailable
        // Only fall through to the next base URL if this one never connected and others remain;
        // after a connection events may already be emitted, so the error is reported instead.
        if (!connected && index != context.baseUrls.lastIndex) continue
        emit(AppResult.Error(lastError))
        return@flow
      } catch (_: PluginNchanCompletedException) {
        // A completed operation ends the stream without an error.
        return@flow
      } catch (error: CancellationException) {
        // Rethrow cancellation before the Throwable catch so a cancelled collector stops instead
        // of receiving an error result.
        throw error
      } catch (error: UnraidHttpStatusException) {
        // 401 and 403 mean the session was rejected; other base URLs are not tried.
        if (error.statusCode == 401 || error.statusCode == 403) {
          webGuiCredentialRepository.markExpired(context.profileId)
          emit(AppResult.Error(AppError.SessionExpired))
          return@flow
        }
        lastError = AppError.ApiError(error.statusCode, "Plugin operation stream failed.")
        if (!connected && index != context.baseUrls.lastIndex) continue
        emit(AppResult.Error(lastError))
        return@flow
      } catch (error: Throwable) {
        lastError = error.toAppError("Plugin operation stream failed.")
        if (!connected && index != context.baseUrls.lastIndex) continue
        emit(AppResult.Error(lastError))
        return@flow
      }
    }
  }

}
