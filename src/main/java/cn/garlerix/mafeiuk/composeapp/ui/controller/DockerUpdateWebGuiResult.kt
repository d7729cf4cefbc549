/*
 * Outcome of resolving a container's web GUI update. Success holds everything needed to open it
 * with a session, and Failure holds the reason it cannot.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.network.tls.TlsPolicy

sealed interface DockerUpdateWebGuiResult {
    data class Success(
        val profileId: String,
        val url: String,
        val cookieBaseUrl: String,
        val sessionCookie: String,
        val sessionCsrfToken: String,
        val tlsPolicy: TlsPolicy,
    ) : DockerUpdateWebGuiResult
    data class Failure(val reason: DockerUpdateWebGuiFailureReason) : DockerUpdateWebGuiResult
}
