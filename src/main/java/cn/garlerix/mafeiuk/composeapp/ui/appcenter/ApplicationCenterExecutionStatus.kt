/*
 * Tracks each row's progress: PENDING, RUNNING and WAITING_DOCKER are unfinished, and the rest are
 * outcomes.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

enum class ApplicationCenterExecutionStatus {
    PENDING,
    RUNNING,
    WAITING_DOCKER,
    SUCCEEDED,
    FAILED,
    SKIPPED,
    UNSUPPORTED
}
