/*
 * Maps container stats and availability to display text, notice kinds and 0–1 fractions.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import com.talmeza.shared.domain.docker.DockerContainerStats
import com.talmeza.shared.domain.docker.DockerStatsAvailability

fun resolveDockerStatsNotice(availability: DockerStatsAvailability, hasSample: Boolean): DockerStatsNotice = when (availability) {
    DockerStatsAvailability.WAITING -> DockerStatsNotice.Waiting
    // Stale with no sample yet shows as waiting, as no old figures exist.
    DockerStatsAvailability.STALE -> if (hasSample) DockerStatsNotice.Stale else DockerStatsNotice.Waiting
    DockerStatsAvailability.UNSUPPORTED -> DockerStatsNotice.Unsupported
    DockerStatsAvailability.IDLE, DockerStatsAvailability.LIVE -> DockerStatsNotice.None
}

fun compactDockerStatsText(
    stats: DockerContainerStats?,
    cpuLabel: String,
    memoryLabel: String,
): String? {
    if (stats == null) return null
    val parts = mutableListOf<String>()
    stats.cpuPercent?.let { parts += "$cpuLabel ${formatDockerStatsPercent(it)}" }
    val memory = listOfNotNull(
        stats.memoryUsage?.takeIf { it.isNotBlank() },
        stats.memoryPercent?.let { formatDockerStatsPercent(it) },
    ).joinToString(" / ")
    if (memory.isNotBlank()) parts += "$memoryLabel $memory"
    // Parts join with a middle dot; null when neither CPU nor memory data exists.
    return parts.takeIf { it.isNotEmpty() }?.joinToString(" · ")
}

/**
 * Percent to a 0–1 fraction: 45.0 gives 0.45, 150 clamps to 1.0, and NaN, infinite or negative
 * input gives null.
 */
fun dockerStatsProgress(value: Double?): Float? = value
    ?.takeIf { it.isFinite() && it >= 0 }
    ?.let { (it / 100).coerceIn(0.0, 1.0).toFloat() }

fun formatDockerStatsPercent(value: Double): String {
    // Rounds to tenths in integer form: 12.34 becomes 123, giving whole 12 and fraction 3, so
    // "12.3%".
    val rounded = kotlin.math.round(value * 10).toLong()
    val whole = rounded / 10
    val fraction = kotlin.math.abs(rounded % 10)
    return "$whole.$fraction%"
}
