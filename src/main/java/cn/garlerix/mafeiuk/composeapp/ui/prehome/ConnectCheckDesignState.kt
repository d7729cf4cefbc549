/*
 * Seven connection check states: Checking, Passed, and five other named outcomes.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

enum class ConnectCheckDesignState {
    Checking,
    Passed,
    NetworkFailed,
    NotUnraid,
    ApiUnavailable,
    CapabilityMissing,
    Certificate,
}
