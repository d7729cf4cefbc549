/*
 * Bundles optional dashboard sections into one plain holder without a serialization annotation.
 */
package com.talmeza.shared.data.dto.dashboard

/**
 * Missing sections default to null or empty lists, so any subset can be supplied.
 */
data class DashboardSupplementalData(
    val info: DashboardInfoDto? = null,
    val metrics: DashboardMetricsDto? = null,
    val upsDevices: List<DashboardUpsDeviceDto> = emptyList(),
    val assignableDisks: List<DashboardAssignableDiskDto> = emptyList(),
    val services: List<DashboardServiceDto> = emptyList(),
    val plugins: List<DashboardPluginDto> = emptyList(),
    val installedUnraidPlugins: List<String> = emptyList(),
    val logFiles: List<DashboardLogFileDto> = emptyList(),
)
