/*
 * Gathers every dashboard section into one serializable object, so that a single payload can be
 * decoded in one step even when some of its sections are missing.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so a missing key still decodes. Absent object sections become null,
 * and absent lists become empty lists, which lets callers iterate without null checks.
 */
@Serializable
data class DashboardGraphQlData(
    val info: DashboardInfoDto? = null,
    val customization: DashboardCustomizationDto? = null,
    val registration: DashboardRegistrationDto? = null,
    val metrics: DashboardMetricsDto? = null,
    val array: DashboardArrayDto? = null,
    val docker: DashboardDockerDto? = null,
    val notifications: DashboardNotificationsDto? = null,
    val upsDevices: List<DashboardUpsDeviceDto> = emptyList(),
    val assignableDisks: List<DashboardAssignableDiskDto> = emptyList(),
    val services: List<DashboardServiceDto> = emptyList(),
    val plugins: List<DashboardPluginDto> = emptyList(),
    val installedUnraidPlugins: List<String> = emptyList(),
    val logFiles: List<DashboardLogFileDto> = emptyList()
)
