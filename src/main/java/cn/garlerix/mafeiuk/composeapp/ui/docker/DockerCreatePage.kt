/*
 * Names each creation page; reordering constants changes their ordinal and compareTo results.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

enum class DockerCreatePage {
    TEMPLATE,
    EDITOR,
    CONFIGURATIONS,
    CONFIGURATION_EDITOR,
    HOST_PATH_PICKER,
    NETWORK,
    ADVANCED,
    CPU,
    TAILSCALE,
    VALIDATION,
    CREATING,
    COMPLETED,
    FAILED
}
