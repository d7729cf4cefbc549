/*
 * Lists the ways a VM console web GUI request can fail.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

enum class VmConsoleWebGuiFailureReason {
    SessionRequired,
    UnsupportedVm,
    ConsoleUnavailable,
    ConnectionUnavailable,
    RequestFailed,
}
