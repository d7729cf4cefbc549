/*
 * Lists the states the dashboard's web GUI data can be in.
 */
package com.talmeza.shared.domain.dashboard

enum class DashboardWebGuiDataStatus {
    NOT_REQUESTED,
    READY,
    CREDENTIAL_REQUIRED,
    ENTITLEMENT_REQUIRED,
    UNAVAILABLE,
}
