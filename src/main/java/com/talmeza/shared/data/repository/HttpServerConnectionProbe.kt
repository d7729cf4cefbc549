package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.domain.server.ServerConnectionProbe
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.tls.TlsPolicy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json

class HttpServerConnectionProbe(
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : ServerConnectionProbe {
    override suspend fun check(
        baseUrl: String,
        tlsPolicy: TlsPolicy,
    ): ServerConnectionCheckResult {
        return runCatching {
            val requestUrl = buildGraphQlProbeUrl(baseUrl)
            // Bounds the whole request at 10 seconds; hitting it throws
            // TimeoutCancellationException, which the handler below reports as a network failure.
            val response = withTimeout(CONNECTION_CHECK_TIMEOUT_MILLIS) {
                unraidHttpClient.postJsonResponse(
                    url = requestUrl,
                    requestJson = PROBE_PAYLOAD,
                    policy = tlsPolicy,
                )
            }
            val result = classifyServerConnectionResponse(
                response = response,
                json = json,
            )
            if (result == ServerConnectionCheckResult.Passed) {
                // A pass reports both the requested and the effective URL, so a redirect to
                // another address stays visible.
                resolvedPassResult(
                    requestUrl = baseUrl,
                    effectiveUrl = response.effectiveUrl,
                )
            } else {
                result
            }
        }.getOrElse { error ->
            // Propagate real cancellation; timeouts are reported as network failures.
            if (error is CancellationException && error !is TimeoutCancellationException) {
                throw error
            }
            when (val appError = error.toAppError(defaultMessage = "Failed to check server connection.")) {
                AppError.NetworkUnavailable,
                AppError.Timeout,
                -> ServerConnectionCheckResult.NetworkFailed

                is AppError.CertificateUntrusted -> ServerConnectionCheckResult.CertificateUntrusted
                else -> ServerConnectionCheckResult.NotUnraid
            }
        }
    }

    private companion object {
        const val CONNECTION_CHECK_TIMEOUT_MILLIS = 10_000L

        /**
         * A minimal query that only an Unraid GraphQL endpoint can answer.
         */
        const val PROBE_PAYLOAD = """{"query":"query { info { os { platform } } }"}"""
    }
}
