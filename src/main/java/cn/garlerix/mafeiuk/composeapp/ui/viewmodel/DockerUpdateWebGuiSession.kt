/*
 * Holds one update operation's id, URL, cookie and CSRF values, plus container and server details.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

data class DockerUpdateWebGuiSession(
    val operationId: Long,
    val url: String,
    val cookieBaseUrl: String,
    val sessionCookie: String,
    val sessionCsrfToken: String,
    val containerName: String,
    val containerImage: String,
    val containerIconUrl: String,
    val serverName: String
)
