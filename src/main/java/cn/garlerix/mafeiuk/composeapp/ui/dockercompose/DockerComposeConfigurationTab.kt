/*
 * Defines the four configuration tabs; their declaration order sets each ordinal.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

enum class DockerComposeConfigurationTab {
    SETTINGS,
    YAML,
    ENV,
    OVERRIDE,
}
