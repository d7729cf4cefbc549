/*
 * One parity history record; all nine fields are nullable, so consumers must handle missing
 * values.
 */
package com.talmeza.shared.domain.array

data class ParityHistoryEntry(
    val date: String?,
    val duration: String?,
    val speed: String?,
    val status: String?,
    val errors: Int?,
    val progress: Int?,
    val correcting: Boolean?,
    val paused: Boolean?,
    val running: Boolean?,
)
