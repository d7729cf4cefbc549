/*
 * Docker screen sections, with Containers as the default choice.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

enum class DockerSection {
    Containers,
    Compose;

    companion object {
        val Default: DockerSection = Containers
    }
}
