/*
 * Identifies one file path in a GitHub repository at a given revision.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

internal data class GitHubContentLocation(
    val owner: String,
    val repository: String,
    val revision: String,
    val path: String
)
