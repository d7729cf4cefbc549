package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardCustomTileSummary

// Custom tiles always offer M; S only when allowed, L only when allowed and the tile has enough lines.
private fun customTileSizes(
    tile: DashboardCustomTileSummary?,
    allowSmall: Boolean,
    allowLarge: Boolean,
): Set<DashboardCardSize> {
    val lines = lineCount(tile)
    return buildSet {
        if (allowSmall) {
            add(DashboardCardSize.S)
        }
        add(DashboardCardSize.M)
        // A null tile counts as zero lines, so it never offers L.
        if (allowLarge && lines >= 4) {
            add(DashboardCardSize.L)
        }
    }
}

private fun String.isTailscaleStatusLabel(): Boolean {
    return when (trim().lowercase()) {
        "online", "status", "state", "\u5728\u7ebf", "\u72b6\u6001" -> true
        else -> false
    }
}

private fun String?.isTailscaleOnlineValue(): Boolean {
    // A null receiver is never treated as online.
    return (this?.trim()?.lowercase() ?: "") in TAILSCALE_ONLINE_VALUES
}

private fun String.isTailscaleDeviceCountLabel(): Boolean {
    return containsAnyToken(
        "device",
        "machine",
        "online",
        "\u8bbe\u5907",
        "\u8282\u70b9",
        "\u5728\u7ebf",
    )
}

private fun String.containsAnyToken(vararg tokens: String): Boolean {
    val lowercase = trim().lowercase()
    return tokens.any { lowercase.contains(it.lowercase()) }
}

private fun String.extractRatio(): Pair<Int, Int>? {
    // Only the first "a / b" match is used. For example, "3 / 5 online" gives 3 to 5, and numbers
    // too large for Int give null.
    val match = TAILSCALE_RATIO_REGEX.find(this) ?: return null
    val first = match.groupValues.getOrNull(1)?.toIntOrNull() ?: return null
    val second = match.groupValues.getOrNull(2)?.toIntOrNull() ?: return null
    return first to second
}

private fun lineCount(tile: DashboardCustomTileSummary?): Int = tile?.lines?.size ?: 0

private fun sizes(vararg values: DashboardCardSize): Set<DashboardCardSize> = values.toSet()

fun Long?.progressOf(total: Long?): Float? {
    val usedValue = this
    // Returns null when either value is missing or total is zero or negative, which avoids
    // dividing by zero.
    if (usedValue == null || total == null || total <= 0L) return null
    // The ratio is clamped to 0..1. For example, used 150 of total 100 gives 1f, and negative used
    // gives 0f.
    return (usedValue.toDouble() / total.toDouble()).toFloat().coerceIn(0f, 1f)
}

private fun String.leadingMetric(): String {
    return LEADING_METRIC_REGEX.find(trim())?.value.orEmpty()
}

private val LEADING_METRIC_REGEX =
    Regex("^[0-9]+(?:[.,][0-9]+)?(?:\\s?[A-Za-z%/]+)?")

private val TAILSCALE_ONLINE_VALUES = setOf(
    "1",
    "true",
    "yes",
    "online",
    "connected",
    "\u662f",
    "\u5728\u7ebf",
    "\u5df2\u8fde\u63a5",
)

private val TAILSCALE_RATIO_REGEX = Regex("(\\d+)\\s*/\\s*(\\d+)")
