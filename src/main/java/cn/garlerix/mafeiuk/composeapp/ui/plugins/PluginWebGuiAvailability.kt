/*
 * Six web GUI states: loading, ready, three requirements, or unavailable.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

enum class PluginWebGuiAvailability {
    LOADING,
    READY,
    API_AUTHORIZATION_REQUIRED,
    CREDENTIAL_REQUIRED,
    ENTITLEMENT_REQUIRED,
    UNAVAILABLE,
}
