/*
 * Private row model with a title, optional supporting text and two optional meta strings.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

private data class DockerDetailEntry(
    val title: String,
    val supporting: String? = null,
    val metaStart: String? = null,
    val metaEnd: String? = null,
)
