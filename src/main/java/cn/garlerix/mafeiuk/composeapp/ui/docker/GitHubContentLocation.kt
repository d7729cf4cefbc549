/*
 * Holds owner, repository, revision and path as plain values, with no logic.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

internal data class GitHubContentLocation(
    val owner: String,
    val repository: String,
    val revision: String,
    val path: String
)
