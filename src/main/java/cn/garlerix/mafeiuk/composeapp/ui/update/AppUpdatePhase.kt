/*
 * Update flow steps; the dialog shows one status text per step.
 */
package cn.garlerix.mafeiuk.composeapp.ui.update

enum class AppUpdatePhase {
    IDLE,
    CHECKING,
    UP_TO_DATE,
    AVAILABLE,
    DOWNLOADING,
    VERIFYING,
    READY_TO_INSTALL,
    INSTALL_PERMISSION_REQUIRED,
    ERROR
}
