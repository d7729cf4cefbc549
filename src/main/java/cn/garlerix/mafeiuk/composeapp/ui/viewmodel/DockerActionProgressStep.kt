/*
 * Lists three progress stages of a Docker action: preparing, executing, refreshing.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

enum class DockerActionProgressStep {
    Preparing,
    Executing,
    Refreshing,
}
