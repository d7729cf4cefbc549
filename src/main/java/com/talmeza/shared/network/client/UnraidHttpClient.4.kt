package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters

// This file is an excerpt of the class UnraidHttpClient. It holds the form-post request
// that follows redirects while keeping credentials, and it uses these members declared
// in other parts of the class:
//   private suspend fun HttpResponse.readUtf8TextOffMain(): String
//   private fun HttpRequestBuilder.applyAuthenticationHeaders(apiKey: String?, sessionCookie: String?, sessionCsrfToken: String?)
//   private fun HttpResponse.authenticatedRedirectTarget(redirectCount: Int, carriesCredentials: Boolean): Url?
//   private suspend fun HttpResponse.toTextResponse(): UnraidTextResponse
//   private suspend fun redirectControlledClientFor(policy: TlsPolicy): HttpClient
class UnraidHttpClient(
    private val tlsPolicy: TlsPolicy = TlsPolicy(),
) {
    suspend fun postFormResponse(
        url: String,
        fields: List<Pair<String, String>>,
        apiKey: String? = null,
        sessionCookie: String? = null,
        sessionCsrfToken: String? = null,
        acceptHeader: String? = null,
        tlsPolicy: TlsPolicy = this.tlsPolicy,
        requestTimeoutMillisOverride: Long? = null,
    ): UnraidTextResponse {
        // The flag is true if any single credential is present, so redirect handling treats a
        // request carrying only a CSRF token as credentialed.
        val carriesCredentials = apiKey != null || sessionCookie != null || sessionCsrfToken != null
        var redirects = 0
        var requestUrl = url
        while (true) {
            val response =
                redirectControlledClientFor(tlsPolicy.forTransportUrl(requestUrl)).post(requestUrl) {
                    applyAuthenticationHeaders(apiKey, sessionCookie, sessionCsrfToken)
                    // When an override is given, the request and socket timeouts both get the same
                    // value; without one, the client's defaults apply.
                    requestTimeoutMillisOverride?.let {
                        timeout {
                            requestTimeoutMillis = it
                            socketTimeoutMillis = it
                        }
                    }
                    header(HttpHeaders.Accept, acceptHeader)
                    setBody(FormDataContent(Parameters.build { fields.forEach { (key, value) -> append(key, value) } }))
                }
            val redirectTarget = response.authenticatedRedirectTarget(redirects, carriesCredentials)
            if (redirectTarget != null) {
                // Drain the redirect body before following it.
                response.readUtf8TextOffMain()
                redirects += 1
                // Each hop posts the same form fields and credentials to the new URL, and the
                // counter passed to authenticatedRedirectTarget lets it bound how many hops are
                // followed.
                requestUrl = redirectTarget.toString()
                continue
            }
            // A non-redirect response, or one whose target is refused, ends the loop and becomes
            // the result.
            return response.toTextResponse()
        }
    }
}
