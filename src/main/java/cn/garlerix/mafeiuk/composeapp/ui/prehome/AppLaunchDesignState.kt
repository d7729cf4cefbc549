/*
 * Five launch design states: Starting, Restoring, NoServer, Expired and Failed.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

enum class AppLaunchDesignState {
    Starting,
    Restoring,
    NoServer,
    Expired,
    Failed,
}
