/*
 * Keeps a URL as separate parts and joins them back into one string.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

internal data class DockerWebUiUrl(
    val scheme: String,
    val host: String,
    val port: Int? = null,
    val pathAndQuery: String = ""
) {
    fun buildWithPathAndQuery(pathAndQuery: String): DockerWebUiUrl = copy(pathAndQuery = pathAndQuery)

    fun toExternalForm(): String {
        // Null, zero or negative ports add nothing; port 8080 yields ":8080".
        val portSuffix = port?.takeIf { it > 0 }?.let { ":$it" }.orEmpty()
        return "$scheme://$host$portSuffix$pathAndQuery"
    }
}
