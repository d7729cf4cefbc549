/*
 * Names the operation a queued row performs, copied onto each row's state.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

enum class ApplicationCenterExecutionAction {
    INSTALL,
    REINSTALL,
    UPDATE
}
