/*
 * Holds one assignable disk's identity, hardware and health details as plain values; size is in
 * bytes and the Celsius temperature may be null.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardAssignableDiskSummary(
    val id: String,
    val device: String,
    val type: String,
    val name: String,
    val vendor: String,
    val sizeBytes: Long,
    val serialNumber: String,
    val interfaceType: String,
    val smartStatus: String,
    val temperatureCelsius: Int?,
    val isSpinning: Boolean,
)
