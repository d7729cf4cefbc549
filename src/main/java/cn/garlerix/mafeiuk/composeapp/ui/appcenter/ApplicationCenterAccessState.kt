/*
 * Access outcomes the controller sets while checking the application center.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

enum class ApplicationCenterAccessState {
    LOADING,
    READY,
    PLUGIN_REQUIRED,
    CREDENTIAL_REQUIRED,
    ERROR,
}
