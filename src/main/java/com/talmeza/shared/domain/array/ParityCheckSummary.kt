/*
 * Parity check state; every field is nullable, so any may be missing.
 */
package com.talmeza.shared.domain.array

data class ParityCheckSummary(
    val status: String?,
    val progress: Int?,
    val speed: String?,
    val errorCount: Int?,
    val running: Boolean?,
)
