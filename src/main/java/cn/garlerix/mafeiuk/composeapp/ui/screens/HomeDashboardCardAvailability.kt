/*
 * Nine card states: loading, available, empty, or one of six reasons the card cannot show data.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal enum class HomeDashboardCardAvailability {
    Loading,
    Available,
    Empty,
    Unsupported,
    CredentialRequired,
    EntitlementRequired,
    PluginMissing,
    PluginNotConfigured,
    Failed,
}
