/*
 * Module-internal enum with three install states for GPU statistics.
 */
package com.talmeza.shared.data.repository

internal enum class GpuStatisticsInstallStatus {
    INSTALLED,
    NOT_INSTALLED,
    /**
     * A third value, so a `when` over this type must handle more than yes/no.
     */
    UNKNOWN,
}
