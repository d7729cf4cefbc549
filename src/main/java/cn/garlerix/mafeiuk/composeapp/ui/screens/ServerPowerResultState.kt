/*
 * Lists the possible outcomes of a server restart or shutdown request.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

enum class ServerPowerResultState {
    CREDENTIAL_REQUIRED,
    RESTART_REQUESTED,
    SHUTDOWN_REQUESTED,
    RESULT_UNCONFIRMED,
    FAILED,
}
