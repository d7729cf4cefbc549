/*
 * Lists the states a dashboard's GPU data can be in, from never requested to unavailable.
 */
package com.talmeza.shared.domain.dashboard

enum class DashboardGpuDataStatus {
    NOT_REQUESTED,
    AVAILABLE,
    EMPTY,
    CREDENTIAL_REQUIRED,
    ENTITLEMENT_REQUIRED,
    PLUGIN_MISSING,
    PLUGIN_NOT_CONFIGURED,
    UNSUPPORTED,
    UNAVAILABLE,
}
