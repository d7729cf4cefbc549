/*
 * Turns raw server values (temperatures, percentages, byte and kilobyte counts, capacity strings,
 * uptime values and enum states) into localized display strings for Compose UI. The public
 * composables look up their text through stringResource, so they can only be called during
 * composition. The private helpers compactCapacityToken, formatKilobytesCompact and formatDecimal
 * do the plain number and string work that the byte and capacity formatters share.
 * parseUptimeSeconds is the one non-composable public-to-module entry point, and its clock is a
 * parameter so callers can pass a fixed time. Most formatters take a fallback string and return it
 * when the input is null, blank or unparseable.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.runtime.Composable
import com.talmeza.shared.domain.array.ArrayDiskStatus
import com.talmeza.shared.domain.array.ArrayDiskType
import com.talmeza.shared.domain.array.ArrayState
import com.talmeza.shared.domain.docker.DockerContainerState
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.Instant
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.array_disk_status_disabled
import melnoto.composeapp.generated.resources.array_disk_status_disabled_missing
import melnoto.composeapp.generated.resources.array_disk_status_disabled_new
import melnoto.composeapp.generated.resources.array_disk_status_invalid
import melnoto.composeapp.generated.resources.array_disk_status_missing
import melnoto.composeapp.generated.resources.array_disk_status_new
import melnoto.composeapp.generated.resources.array_disk_status_not_present
import melnoto.composeapp.generated.resources.array_disk_status_ok
import melnoto.composeapp.generated.resources.array_disk_status_wrong
import melnoto.composeapp.generated.resources.array_disk_type_boot
import melnoto.composeapp.generated.resources.array_disk_type_cache
import melnoto.composeapp.generated.resources.array_disk_type_data
import melnoto.composeapp.generated.resources.array_disk_type_flash
import melnoto.composeapp.generated.resources.array_disk_type_parity
import melnoto.composeapp.generated.resources.array_state_disable_disk
import melnoto.composeapp.generated.resources.array_state_invalid_expansion
import melnoto.composeapp.generated.resources.array_state_new_array
import melnoto.composeapp.generated.resources.array_state_new_disk_too_small
import melnoto.composeapp.generated.resources.array_state_no_data_disks
import melnoto.composeapp.generated.resources.array_state_parity_not_biggest
import melnoto.composeapp.generated.resources.array_state_recon_disk
import melnoto.composeapp.generated.resources.array_state_started
import melnoto.composeapp.generated.resources.array_state_stopped
import melnoto.composeapp.generated.resources.array_state_swap_dsbl
import melnoto.composeapp.generated.resources.array_state_too_many_missing
import melnoto.composeapp.generated.resources.array_state_unknown
import melnoto.composeapp.generated.resources.array_value_unknown
import melnoto.composeapp.generated.resources.docker_state_exited
import melnoto.composeapp.generated.resources.docker_state_paused
import melnoto.composeapp.generated.resources.docker_state_running
import melnoto.composeapp.generated.resources.docker_state_unknown
import melnoto.composeapp.generated.resources.section_bytes_value
import melnoto.composeapp.generated.resources.section_bytes_zero
import melnoto.composeapp.generated.resources.section_percent_value
import melnoto.composeapp.generated.resources.section_temperature_celsius
import melnoto.composeapp.generated.resources.section_unit_byte
import melnoto.composeapp.generated.resources.section_unit_gigabyte
import melnoto.composeapp.generated.resources.section_unit_kilobyte
import melnoto.composeapp.generated.resources.section_unit_megabyte
import melnoto.composeapp.generated.resources.section_unit_petabyte
import melnoto.composeapp.generated.resources.section_unit_terabyte
import melnoto.composeapp.generated.resources.section_uptime_days_hours
import melnoto.composeapp.generated.resources.section_uptime_hours_minutes
import melnoto.composeapp.generated.resources.section_uptime_minutes

@Composable
fun formatTemperatureCelsius(value: Int): String =
    stringResource(Res.string.section_temperature_celsius, value)

@Composable
fun formatPercent(value: Int): String =
    stringResource(Res.string.section_percent_value, value)

@Composable
fun formatCompactUsedAndTotal(used: String, total: String, fallback: String): String {
    // Only when both sides are blank is the bare fallback returned; if just one side is blank, the
    // fallback itself goes through compactCapacityToken, so a numeric fallback is read as
    // kilobytes and spaces in it are stripped.
    if (used.isBlank() && total.isBlank()) return fallback
    val usedToken = compactCapacityToken(used.ifBlank { fallback })
    val totalToken = compactCapacityToken(total.ifBlank { fallback })
    return "$usedToken/$totalToken"
}

@Composable
fun formatCompactCapacity(value: String, fallback: String): String {
    if (value.isBlank()) return fallback
    return compactCapacityToken(value)
}

@Composable
fun formatBytes(bytes: Long): String {
    // Zero and negative counts share one resource, so no unit is ever picked for them.
    if (bytes <= 0L) return stringResource(Res.string.section_bytes_zero)

    val units = listOf(
        stringResource(Res.string.section_unit_byte),
        stringResource(Res.string.section_unit_kilobyte),
        stringResource(Res.string.section_unit_megabyte),
        stringResource(Res.string.section_unit_gigabyte),
        stringResource(Res.string.section_unit_terabyte),
        stringResource(Res.string.section_unit_petabyte),
    )
    var unitIndex = 0
    var value = bytes.toDouble()

    // The loop stops at the last unit, so values beyond the petabyte range stay in petabytes with
    // a number above 1024. Example: 1536 bytes divides once to 1.5 with the kilobyte unit, then
    // formats to 1.5.
    while (value >= 1024.0 && unitIndex < units.lastIndex) {
        value /= 1024.0
        unitIndex++
    }

    val valueText = formatDecimal(value, 1)
    return stringResource(Res.string.section_bytes_value, valueText, units[unitIndex])
}

@Composable
fun formatBytesUsedAndTotal(usedBytes: Long?, totalBytes: Long?, fallback: String): String {
    if (usedBytes == null && totalBytes == null) return fallback
    // Unlike formatCompactUsedAndTotal, a missing side gets the fallback unchanged, without any
    // normalizing.
    val used = usedBytes?.let { formatBytes(it) } ?: fallback
    val total = totalBytes?.let { formatBytes(it) } ?: fallback
    return "$used/$total"
}

@Composable
fun formatUptime(uptimeIsoString: String?, fallback: String): String {
    val uptimeSeconds = parseUptimeSeconds(uptimeIsoString) ?: return fallback
    // Whole minutes come from integer division, so leftover seconds are dropped. Example: 93,784 s
    // gives 1563 min, which is 1 day, (1563 % 1440) / 60 = 2 hours and 1563 % 60 = 3 minutes.
    val totalMinutes = (uptimeSeconds / 60L).coerceAtLeast(0L)
    val days = totalMinutes / (24L * 60L)
    val hours = (totalMinutes % (24L * 60L)) / 60L
    val minutes = totalMinutes % 60L

    // Only the two largest non-zero parts are shown. With days the minutes are omitted, and under
    // an hour only minutes appear, which is 0 for uptimes below 60 s.
    return when {
        days > 0L -> stringResource(Res.string.section_uptime_days_hours, days, hours)
        hours > 0L -> stringResource(Res.string.section_uptime_hours_minutes, hours, minutes)
        else -> stringResource(Res.string.section_uptime_minutes, minutes)
    }
}

/**
 * Accepts several textual uptime forms and returns elapsed seconds, or null when none applies. The
 * forms are tried in a fixed order, so earlier ones win. nowEpochSeconds defaults to the system
 * clock and is used only by the branches that treat the input as a start time.
 */
internal fun parseUptimeSeconds(
    rawValue: String?,
    nowEpochSeconds: Long = Clock.System.now().epochSeconds,
): Long? {
    val value = rawValue?.trim().orEmpty()
    if (value.isBlank()) return null

    // A parseable instant is read as the moment the system started. Elapsed time is measured from
    // it, and an instant in the future is clamped to 0.
    Instant.parseOrNull(value)?.let { parsedInstant ->
        return (nowEpochSeconds - parsedInstant.epochSeconds).coerceAtLeast(0L)
    }

    val isoDurationMatch = Regex(
        pattern = "",
        option = RegexOption.IGNORE_CASE,
    ).matchEntire(value)
    if (isoDurationMatch != null) {
        val days = isoDurationMatch.groupValues[1].toLongOrNull() ?: 0L
        val hours = isoDurationMatch.groupValues[2].toLongOrNull() ?: 0L
        val minutes = isoDurationMatch.groupValues[3].toLongOrNull() ?: 0L
        val seconds = isoDurationMatch.groupValues[4].toDoubleOrNull()?.toLong() ?: 0L
        // Each captured part is converted to seconds and summed, and any part that is absent or
        // non-numeric counts as 0. Example: 1 day 2 h 3 min 4 s gives 86,400 + 7,200 + 180 + 4 =
        // 93,784. Fractional seconds are truncated by toLong.
        return days * 86_400L + hours * 3_600L + minutes * 60L + seconds
    }

    val dayTimeMatch = Regex(
        pattern = "",
        option = RegexOption.IGNORE_CASE,
    ).matchEntire(value)
    if (dayTimeMatch != null) {
        val days = dayTimeMatch.groupValues[1].toLongOrNull()
        val hours = dayTimeMatch.groupValues[2].toLongOrNull()
        val minutes = dayTimeMatch.groupValues[3].toLongOrNull()
        // Unlike the previous branch, days, hours and minutes are all required here; only seconds
        // may be missing. If one is missing, parsing falls through to the next form.
        if (days != null && hours != null && minutes != null) {
            val seconds = dayTimeMatch.groupValues[4].toLongOrNull() ?: 0L
            return days * 86_400L + hours * 3_600L + minutes * 60L + seconds
        }
    }

    val clockMatch = Regex("").matchEntire(value)
    if (clockMatch != null) {
        val hours = clockMatch.groupValues[1].toLongOrNull()
        val minutes = clockMatch.groupValues[2].toLongOrNull()
        val seconds = clockMatch.groupValues[3].toLongOrNull()
        if (hours != null && minutes != null && seconds != null) {
            return hours * 3_600L + minutes * 60L + seconds
        }
    }

    // Bare integers are classified by size. Anything above 100 billion is taken as epoch
    // milliseconds of the start time. A value from 1 billion up to now is taken as epoch seconds.
    // Any other non-negative value is already a duration in seconds. Example: 1_700_000_000_000
    // with now = 1_700_003_600 gives 1_700_000_000 seconds, and so 3600 elapsed. Numbers between
    // now and 100 billion reach the duration case.
    val numericValue = value.toLongOrNull() ?: return null
    return when {
        numericValue > 100_000_000_000L -> (nowEpochSeconds - numericValue / 1000L).coerceAtLeast(0L)
        numericValue in 1_000_000_000L..nowEpochSeconds -> nowEpochSeconds - numericValue
        numericValue >= 0L -> numericValue
        else -> null
    }
}

@Composable
fun formatEpochSeconds(epochSeconds: Long?, fallback: String): String =
    epochSeconds?.toString() ?: fallback

@Composable
fun formatUsagePercent(percentValue: Double?, fallback: String): String =
    percentValue?.roundToInt()?.let { formatPercent(it) } ?: fallback

/**
 * A string that is a plain integer is treated as a kilobyte count. Any other string is only
 * tidied. "Bytes" is removed before "Byte", because the reverse order would leave a stray "s"; for
 * example, "512 Bytes" becomes "512".
 */
private fun compactCapacityToken(value: String): String {
    val normalized = value.trim()
    val rawNumber = normalized.toLongOrNull()
    if (rawNumber != null) {
        return formatKilobytesCompact(rawNumber)
    }

    return normalized
        .replace(" ", "")
        .replace("Bytes", "", ignoreCase = true)
        .replace("Byte", "", ignoreCase = true)
}

private fun formatKilobytesCompact(kilobytes: Long): String {
    // Non-positive counts return early without scaling.
    if (kilobytes <= 0L) return ""

    val units = arrayOf("", "", "", "", "")
    var unitIndex = 0
    var value = kilobytes.toDouble()

    // Scaling starts at kilobytes, so index 0 stands for KB. Example: 1,572,864 divides twice to
    // 1.5 at index 2.
    while (value >= 1024.0 && unitIndex < units.lastIndex) {
        value /= 1024.0
        unitIndex++
    }

    // Precision shrinks as the number grows, which keeps tokens short: 123.4 gives 123, 12.34
    // gives 12.3 and 1.234 gives 1.23.
    val formatted = when {
        value >= 100.0 -> formatDecimal(value, 0)
        value >= 10.0 -> formatDecimal(value, 1)
        else -> formatDecimal(value, 2)
    }

    // All spaces are removed, so the number and its unit end up joined.
    return "${formatted.trimEnd(*charArrayOf())} ${units[unitIndex]}".replace(" ", "")
}

/**
 * Rounds to at most maxFractionDigits decimals, with the factor capped at 1000 for three or more.
 * A value of zero or less rounds to an integer. Example: 1.2345 with 2 digits gives round(123.45)
 * / 100 = 1.23.
 */
private fun formatDecimal(value: Double, maxFractionDigits: Int): String {
    if (maxFractionDigits <= 0) return value.roundToInt().toString()
    val factor = when (maxFractionDigits) {
        1 -> 10.0
        2 -> 100.0
        else -> 1000.0
    }
    val rounded = round(value * factor) / factor
    // Trailing zeros left by Double.toString are stripped, so the given digits are a maximum
    // rather than a fixed width.
    return rounded.toString().trimEnd('0').trimEnd(*charArrayOf())
}

@Composable
fun resolveArrayState(state: ArrayState): String = when (state) {
    ArrayState.STARTED -> stringResource(Res.string.array_state_started)
    ArrayState.STOPPED -> stringResource(Res.string.array_state_stopped)
    ArrayState.NEW_ARRAY -> stringResource(Res.string.array_state_new_array)
    ArrayState.RECON_DISK -> stringResource(Res.string.array_state_recon_disk)
    ArrayState.DISABLE_DISK -> stringResource(Res.string.array_state_disable_disk)
    ArrayState.SWAP_DSBL -> stringResource(Res.string.array_state_swap_dsbl)
    ArrayState.INVALID_EXPANSION -> stringResource(Res.string.array_state_invalid_expansion)
    ArrayState.PARITY_NOT_BIGGEST -> stringResource(Res.string.array_state_parity_not_biggest)
    ArrayState.TOO_MANY_MISSING_DISKS -> stringResource(Res.string.array_state_too_many_missing)
    ArrayState.NEW_DISK_TOO_SMALL -> stringResource(Res.string.array_state_new_disk_too_small)
    ArrayState.NO_DATA_DISKS -> stringResource(Res.string.array_state_no_data_disks)
    ArrayState.UNKNOWN -> stringResource(Res.string.array_state_unknown)
}

@Composable
fun resolveArrayDiskType(type: ArrayDiskType): String = when (type) {
    ArrayDiskType.DATA -> stringResource(Res.string.array_disk_type_data)
    ArrayDiskType.PARITY -> stringResource(Res.string.array_disk_type_parity)
    ArrayDiskType.BOOT -> stringResource(Res.string.array_disk_type_boot)
    ArrayDiskType.FLASH -> stringResource(Res.string.array_disk_type_flash)
    ArrayDiskType.CACHE -> stringResource(Res.string.array_disk_type_cache)
    // The UNKNOWN values for disk type and disk status share one generic resource, while
    // ArrayState.UNKNOWN has its own.
    ArrayDiskType.UNKNOWN -> stringResource(Res.string.array_value_unknown)
}

@Composable
fun resolveArrayDiskStatus(status: ArrayDiskStatus): String = when (status) {
    ArrayDiskStatus.DISK_OK -> stringResource(Res.string.array_disk_status_ok)
    ArrayDiskStatus.DISK_NP -> stringResource(Res.string.array_disk_status_not_present)
    ArrayDiskStatus.DISK_NP_MISSING -> stringResource(Res.string.array_disk_status_missing)
    ArrayDiskStatus.DISK_INVALID -> stringResource(Res.string.array_disk_status_invalid)
    ArrayDiskStatus.DISK_WRONG -> stringResource(Res.string.array_disk_status_wrong)
    ArrayDiskStatus.DISK_DSBL -> stringResource(Res.string.array_disk_status_disabled)
    ArrayDiskStatus.DISK_NP_DSBL -> stringResource(Res.string.array_disk_status_disabled_missing)
    ArrayDiskStatus.DISK_DSBL_NEW -> stringResource(Res.string.array_disk_status_disabled_new)
    ArrayDiskStatus.DISK_NEW -> stringResource(Res.string.array_disk_status_new)
    ArrayDiskStatus.UNKNOWN -> stringResource(Res.string.array_value_unknown)
}

@Composable
fun resolveDockerState(state: DockerContainerState): String = when (state) {
    DockerContainerState.RUNNING -> stringResource(Res.string.docker_state_running)
    DockerContainerState.PAUSED -> stringResource(Res.string.docker_state_paused)
    DockerContainerState.EXITED -> stringResource(Res.string.docker_state_exited)
    DockerContainerState.UNKNOWN -> stringResource(Res.string.docker_state_unknown)
}
