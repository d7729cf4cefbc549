/*
 * Lists four phases; declaration order gives them ordinals 0 to 3.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

enum class DockerUpdateWebGuiPhase {
    CONNECTING,
    RUNNING,
    COMPLETED,
    INTERRUPTED,
}
