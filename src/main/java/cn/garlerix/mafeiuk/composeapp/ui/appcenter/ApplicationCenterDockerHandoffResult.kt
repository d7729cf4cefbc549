/*
 * Outcome of a Docker handoff: success, failure or skipped.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

enum class ApplicationCenterDockerHandoffResult {
    SUCCESS,
    FAILED,
    SKIPPED,
}
