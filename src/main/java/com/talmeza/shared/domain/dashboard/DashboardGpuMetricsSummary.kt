/*
 * Holds one GPU's readings, each nullable so that any of them can be absent. The last eight fields
 * default to null, so callers may leave out driver, device ID, PCIe link and runtime-error
 * details.
 */
package com.talmeza.shared.domain.dashboard

/**
 * As a data class, equality and copy cover all twenty-one fields, so copy can change one reading
 * and keep the rest.
 */
data class DashboardGpuMetricsSummary(
    val vendor: String?,
    val name: String?,
    val utilizationPercent: Double?,
    val memoryUsagePercent: Double?,
    val memoryUsedBytes: Long?,
    val memoryTotalBytes: Long?,
    val temperatureCelsius: Double?,
    val powerWatts: Double?,
    val fanPercent: Double?,
    val fanSpeedRpm: Int?,
    val encoderPercent: Double?,
    val decoderPercent: Double?,
    val processCount: Int?,
    val driver: String? = null,
    val deviceId: String? = null,
    val pcieGeneration: Int? = null,
    val pcieGenerationMax: Int? = null,
    val pcieWidth: Int? = null,
    val pcieWidthMax: Int? = null,
    val runtimeErrorCode: Int? = null,
    val runtimeErrorMessage: String? = null,
)
