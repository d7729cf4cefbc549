/*
 * Turns web GUI plugin responses into dashboard summaries: GPU statistics JSON into a list of
 * DashboardGpuMetricsSummary, and a NUT UPS response into one DashboardUpsDeviceSummary. The GPU
 * path parses the trimmed payload and maps each object-valued entry to metrics, matching it by
 * normalized key against an optional selection JSON. If no entry yields metrics, it reads the root
 * object itself, then error codes found in the JSON or in print_r text, and finally classifies
 * whatever is left. The UPS path reads positional HTML table cells from the response and falls
 * back to a variable table parsed from "allvars". Shared helpers pull strings, numbers, watts,
 * temperatures and percentages out of loosely typed primitives and HTML, and drop placeholder
 * values.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.dashboard.DashboardGpuMetricsSummary
import com.talmeza.shared.domain.dashboard.DashboardUpsDeviceSummary
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

/**
 * Returns only the first GPU's metrics. Every non-Data result becomes null, so NotConfigured,
 * Empty and Unavailable cannot be told apart here.
 */
fun parseWebGuiGpuStatistics(payload: String): DashboardGpuMetricsSummary? =
    classifyWebGuiGpuStatisticsPayload(payload).let { result ->
        (result as? WebGuiGpuStatisticsPayloadResult.Data)?.metrics?.firstOrNull()
    }

fun classifyWebGuiGpuStatisticsPayload(
    payload: String,
    selectedGpusJson: String? = null
): WebGuiGpuStatisticsPayloadResult {
    val trimmed = payload.trim()
    if (trimmed.isEmpty()) return WebGuiGpuStatisticsPayloadResult.Unavailable
    // This case-insensitive text check runs before JSON parsing, so it also catches a plain-text
    // or HTML error body.
    if (trimmed.contains(GPU_CONFIGURATION_ERROR_MESSAGE, ignoreCase = true)) {
        return WebGuiGpuStatisticsPayloadResult.NotConfigured
    }

    val root = parsePluginJsonElement(trimmed) as? JsonObject
        ?: return WebGuiGpuStatisticsPayloadResult.Unavailable
    // This is an empty map when the selection JSON is null, malformed or not an object.
    val selectedGpus = parseGpuStatisticsSelections(selectedGpusJson)

    // Only object-valued entries other than "error" and "errors" count as per-GPU data; primitive
    // keys such as "vendor" on the root stay for the direct-object path below.
    val gpuEntries = root.entries.mapNotNull { (key, value) ->
        (value as? JsonObject)?.takeIf { key !in PLUGIN_ERROR_KEYS }?.let { key to it }
    }
    // Keys are normalized on both sides, so a response key "0000:01:00.0" finds a selection stored
    // under "01:00.0". An entry dropped by toGpuMetrics (configuration error or no useful field)
    // simply disappears from the list.
    val payloadMetrics = gpuEntries
        .mapNotNull { (responseKey, gpu) ->
            gpu.toGpuMetrics(
                gpu = selectedGpus[normalizedGpuKey(responseKey)],
                responseKey = responseKey
            )
        }
    if (payloadMetrics.isNotEmpty()) {
        return WebGuiGpuStatisticsPayloadResult.Data(payloadMetrics)
    }

    // The root is read only if it has a non-error key. A selection is attached only when exactly
    // one GPU is selected and the root had no object entries. For example, {"util":"35
    // %","temp":"60 C"} has no nested objects and gives one metrics entry read from the root.
    val directGpuMetrics = root.takeIf { it.keys.any { key -> key !in PLUGIN_ERROR_KEYS } }?.toGpuMetrics(
        selectedGpus.values.singleOrNull()?.takeIf { gpuEntries.isEmpty() }
    )
    if (directGpuMetrics != null) {
        return WebGuiGpuStatisticsPayloadResult.Data(listOf(directGpuMetrics))
    }

    // The whole trimmed text is searched, so "[code] => N" inside a JSON string value also counts
    // as an error code.
    val bodyCodes = PRINT_R_ERROR_CODE_REGEX.findAll(trimmed).mapNotNull { match ->
        match.groupValues.getOrNull(1)?.toIntOrNull()
    }.toList()
    // Root codes come from its own code field and from nested "error"/"errors" values, in that
    // order.
    val codes = root.pluginErrorCodes() + bodyCodes
    if (codes.contains(GPU_CONFIGURATION_ERROR_CODE)) {
        return WebGuiGpuStatisticsPayloadResult.NotConfigured
    }
    if (codes.isNotEmpty()) return WebGuiGpuStatisticsPayloadResult.Unavailable

    // Example: {"error":"text"} has no numeric code, and pluginErrors ignores primitive children,
    // so codes is empty. Because "error" is a data key, the result is Empty; a literal {} gives
    // NotConfigured.
    return when {
        root.isEmpty() -> WebGuiGpuStatisticsPayloadResult.NotConfigured
        root.keys.any { it in GPU_STATISTICS_DATA_KEYS } ->
            WebGuiGpuStatisticsPayloadResult.Empty
        gpuEntries.any { (_, gpu) -> gpu.keys.any { it in GPU_STATISTICS_DATA_KEYS } } ->
            WebGuiGpuStatisticsPayloadResult.Empty
        else -> WebGuiGpuStatisticsPayloadResult.Unavailable
    }
}

/**
 * Returns null when the first error found has code 200, or when none of the fields checked at the
 * end is present.
 */
private fun JsonObject.toGpuMetrics(
    gpu: WebGuiGpuStatisticsSelection? = null,
    responseKey: String? = null
): DashboardGpuMetricsSummary? {
    // The object's own code and message come first, ahead of anything nested under "error" or
    // "errors".
    val runtimeError = pluginErrors().firstOrNull()
    if (runtimeError?.code == GPU_CONFIGURATION_ERROR_CODE) return null

    // Memory fields are in mebibytes and become bytes; "memusedmb" is read only when "memused" is
    // missing or unparsable.
    val memoryUsedBytes = mebibytes("memused") ?: mebibytes("memusedmb")
    val memoryTotalBytes = mebibytes("memtotal")
    val fanText = string("fan")
    val fanNumber = fanText.parseFirstNumber()
    val fanMax = string("fanmax").parseFirstNumber()
    val fanIsPercent = fanText?.contains('%') == true
    // Example: fan "1200" with fanmax "2400" gives 50.0 percent and 1200 RPM, while fan "45 %"
    // gives 45.0 percent and no RPM. Percent values are clamped to 0..100.
    val fanPercent = when {
        fanIsPercent -> fanNumber
        fanNumber != null && fanMax != null && fanMax > 0.0 -> fanNumber / fanMax * 100.0
        else -> null
    }?.takeIf { it.isFinite() }?.coerceIn(0.0, 100.0)
    val fanRpm = fanNumber?.takeUnless { fanIsPercent }?.roundToInt()?.coerceAtLeast(0)

    val pluginName = string("name").usefulPluginValue()
    val selectedModel = gpu?.model.usefulPluginValue()

    val metrics = DashboardGpuMetricsSummary(
        vendor = string("vendor").usefulPluginValue() ?: gpu?.vendor.usefulPluginValue()?.uppercase(),
        name = selectedModel ?: pluginName,
        utilizationPercent = percent("util"),
        memoryUsagePercent = percent("memutil") ?: ratioPercent(memoryUsedBytes, memoryTotalBytes),
        memoryUsedBytes = memoryUsedBytes,
        memoryTotalBytes = memoryTotalBytes,
        temperatureCelsius = string("temp").parseTemperatureCelsius(),
        powerWatts = string("power").parseWatts(),
        fanPercent = fanPercent,
        fanSpeedRpm = fanRpm,
        encoderPercent = percent("encutil"),
        decoderPercent = percent("decutil"),
        processCount = int("sessions"),
        driver = string("driver").usefulPluginValue(),
        // The plugin's own name only identifies the device when it differs from the selected model.
        deviceId = pluginName
            ?.takeIf { selectedModel != null && !it.equals(selectedModel, ignoreCase = true) }
            ?: responseKey?.takeIf { it.isNotBlank() }
            ?: gpu?.guid.usefulPluginValue()
            ?: gpu?.id.usefulPluginValue(),
        pcieGeneration = int("pciegen"),
        pcieGenerationMax = int("pciegenmax"),
        pcieWidth = int("pciewidth"),
        pcieWidthMax = int("pciewidthmax"),
        runtimeErrorCode = runtimeError?.code,
        runtimeErrorMessage = runtimeError?.message.usefulPluginValue()
    )

    // Byte counts and the PCIe maxima on their own do not keep an entry. Memory counts only
    // through memoryUsagePercent, which needs both a used and a total value.
    return metrics.takeIf {
        it.utilizationPercent != null ||
            it.memoryUsagePercent != null ||
            it.temperatureCelsius != null ||
            it.powerWatts != null ||
            it.fanPercent != null ||
            it.fanSpeedRpm != null ||
            it.encoderPercent != null ||
            it.decoderPercent != null ||
            it.processCount != null ||
            !it.name.isNullOrBlank() ||
            !it.vendor.isNullOrBlank() ||
            !it.driver.isNullOrBlank() ||
            !it.deviceId.isNullOrBlank() ||
            it.pcieGeneration != null ||
            it.pcieWidth != null ||
            !it.runtimeErrorMessage.isNullOrBlank()
    }
}

/**
 * Entries whose values are not objects, or whose keys normalize to blank, are skipped. If two keys
 * normalize to the same value, toMap keeps the later one.
 */
private fun parseGpuStatisticsSelections(payload: String?): Map<String, WebGuiGpuStatisticsSelection> =
    (parsePluginJsonElement(payload.orEmpty()) as? JsonObject)
        ?.entries
        ?.mapNotNull { (key, value) ->
            val gpu = value as? JsonObject ?: return@mapNotNull null
            val selection = WebGuiGpuStatisticsSelection(
                id = gpu.string("id"),
                model = gpu.string("model"),
                vendor = gpu.string("vendor"),
                guid = gpu.string("guid")
            )
            normalizedGpuKey(key).takeIf(String::isNotBlank)?.let { it to selection }
        }
        ?.toMap()
        .orEmpty()

/**
 * Example: "  0000:01:00.0 " becomes "01:00.0", and "GPU0" becomes "gpu0".
 */
private fun normalizedGpuKey(value: String): String {
    val lower = value.trim().lowercase()
    return lower.removePrefix("0000:")
}

/**
 * Returns null when the payload has no "success" object, or when status, charge, runtime and load
 * are all missing.
 */
fun parseWebGuiNutUps(payload: String): DashboardUpsDeviceSummary? {
    val root = parsePluginJsonObject(payload) ?: return null
    val success = root["success"] as? JsonObject ?: return null
    val html = success.string("response")
    // Cells are used by position: 0 is status, 1 charge, 2 runtime as H:M:S, 3 nominal power, 4
    // current power and 5 load.
    val tableCells = html?.let { body ->
        PLUGIN_TABLE_CELL_REGEX.findAll(body).map { it.groupValues[1].stripPluginHtml() }.toList()
    }.orEmpty()
    val allVars = parseNutVariables(success.string("allvars").orEmpty())

    val statusText = allVars["ups.status"].orEmpty()
    // Flags are checked in the order LB, OB, OL, so "OB LB" maps to LOW BATTERY. Without a known
    // flag, the first cell is used, then the raw status text.
    val status = when {
        statusText.containsNutStatus("LB") -> "LOW BATTERY"
        statusText.containsNutStatus("OB") -> "ON BATTERY"
        statusText.containsNutStatus("OL") -> "ONLINE"
        else -> tableCells.getOrElse(0) { "" }.ifBlank { statusText }
    }
    val batteryCharge = tableCells.getOrNull(1).parseFirstNumber()
        ?: allVars["battery.charge"].parseFirstNumber()
    // Example: the cell "01:02:03" gives 3723 seconds. The fallback reads battery.runtime as a
    // number and truncates it to an Int.
    val runtimeSeconds = tableCells.getOrNull(2).parseRuntimeSeconds()
        ?: allVars["battery.runtime"].parseFirstNumber()?.toInt()
    val load = tableCells.getOrNull(5).parseFirstNumber()
        ?: allVars["ups.load"].parseFirstNumber()
    val manufacturer = allVars["device.mfr"].usefulPluginValue()
        ?: allVars["ups.mfr"].usefulPluginValue()
    val upsModel = allVars["device.model"].usefulPluginValue()
        ?: allVars["ups.model"].usefulPluginValue()
    // distinct avoids repeating a vendor that equals the model. For example, "APC" and "Back-UPS"
    // give "APC Back-UPS"; with neither present, the name is "NUT UPS".
    val model = listOfNotNull(manufacturer, upsModel).distinct().joinToString(" ").ifBlank { "NUT UPS" }

    if (status.isBlank() && batteryCharge == null && runtimeSeconds == null && load == null) return null

    // Missing numbers become 0. Charge and load are truncated to Int and clamped to 0..100.
    return DashboardUpsDeviceSummary(
        id = "nut-ups",
        name = model,
        model = model,
        status = status.ifBlank { "UNKNOWN" },
        batteryChargePercent = batteryCharge?.toInt()?.coerceIn(0, 100) ?: 0,
        estimatedRuntimeSeconds = runtimeSeconds?.coerceAtLeast(0) ?: 0,
        batteryHealth = if (status.equals("ONLINE", ignoreCase = true)) "GOOD" else status.ifBlank { "UNKNOWN" },
        loadPercent = load?.toInt()?.coerceIn(0, 100) ?: 0,
        currentPowerWatts = tableCells.getOrNull(4).parseWatts() ?: allVars["ups.realpower"].parseFirstNumber(),
        nominalPowerWatts = tableCells.getOrNull(3).parseWatts() ?: allVars["ups.realpower.nominal"].parseFirstNumber(),
        inputVoltage = allVars["input.voltage"].parseFirstNumber(),
        outputVoltage = allVars["output.voltage"].parseFirstNumber()
    )
}

/**
 * These keys are used only to tell Empty from Unavailable once no metrics were produced.
 */
private val GPU_STATISTICS_DATA_KEYS = setOf(
    "vendor", "name", "util", "memutil", "memused", "memusedmb", "memtotal", "temp",
    "power", "fan", "encutil", "decutil", "sessions", "driver", "pciegen",
    "pciegenmax", "pciewidth", "pciewidthmax", "error"
)
private const val GPU_CONFIGURATION_ERROR_CODE = 200
private const val GPU_CONFIGURATION_ERROR_MESSAGE = "Configuration file contains invalid settings."
/**
 * One mebibyte is 1048576 bytes, so memused 512 becomes 536870912 bytes.
 */
private const val MEBIBYTE_BYTES = 1024.0 * 1024.0
// Matches "[code] => N" entries in PHP print_r output.
private val PRINT_R_ERROR_CODE_REGEX =
    Regex("""(?is)\[\s*code\s*]\s*=>\s*(\d+)""")
private val PLUGIN_JSON = Json { ignoreUnknownKeys = true }
private val PLUGIN_ERROR_KEYS = listOf("error", "errors")
private fun parsePluginJsonObject(payload: String): JsonObject? =
    parsePluginJsonElement(payload) as? JsonObject
/**
 * Malformed input gives null instead of throwing.
 */
private fun parsePluginJsonElement(payload: String): JsonElement? =
    runCatching { PLUGIN_JSON.parseToJsonElement(payload.trim()) }.getOrNull()

/**
 * Errors are collected recursively. An object adds its own code/message pair when present, then
 * whatever sits under "error" and "errors", and arrays are flattened. Example:
 * {"code":"200","errors":[{"code":5}]} gives codes [200, 5]. Codes may be numbers or numeric
 * strings.
 */
private fun JsonElement.pluginErrors(): List<WebGuiPluginError> = when (this) {
    is JsonObject -> buildList {
        val code = (this@pluginErrors["code"] as? JsonPrimitive)?.let { primitive ->
            primitive.intOrNull ?: primitive.contentOrNull?.toIntOrNull()
        }
        val message = (this@pluginErrors["message"] as? JsonPrimitive)?.contentOrNull
        if (code != null || !message.isNullOrBlank()) {
            add(WebGuiPluginError(code = code, message = message))
        }
        PLUGIN_ERROR_KEYS.forEach { key ->
            this@pluginErrors[key]?.let { addAll(it.pluginErrors()) }
        }
    }
    is JsonArray -> flatMap { it.pluginErrors() }
    else -> emptyList()
}

private fun JsonElement.pluginErrorCodes(): List<Int> =
    pluginErrors().mapNotNull { it.code }

/**
 * Consecutive non-blank cells are paired as a lowercased key and its value. An odd trailing cell
 * is dropped, and a duplicate key keeps its last value.
 */
private fun parseNutVariables(html: String): Map<String, String> {
    val parts = PLUGIN_TABLE_CELL_REGEX.findAll(html)
        .map { it.groupValues[1].stripPluginHtml() }
        .filter(WebGuiDashboardPluginParserNonBlankCell)
        .toList()
    return parts
        .chunked(2)
        .mapNotNull { chunk ->
            val key = chunk.getOrNull(0)?.lowercase().orEmpty().takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val value = chunk.getOrNull(1).orEmpty().takeIf { it.isNotBlank() } ?: return@mapNotNull null
            key to value
        }
        .toMap()
}

private fun JsonObject.string(key: String): String? =
    (this[key] as? JsonPrimitive)?.contentOrNull

/**
 * Accepts a JSON integer or a numeric string truncated toward zero, so "3.9" becomes 3.
 */
private fun JsonObject.int(key: String): Int? {
    val primitive = this[key] as? JsonPrimitive ?: return null
    return primitive.intOrNull ?: primitive.contentOrNull?.toDoubleOrNull()?.toInt()
}

/**
 * Takes the first number in the text and clamps it, so "120%" becomes 100.0.
 */
private fun JsonObject.percent(key: String): Double? =
    string(key).parseFirstNumber()
        ?.takeIf { it.isFinite() }
        ?.coerceIn(0.0, 100.0)

/**
 * Negative and non-finite values give null. The product is truncated to a whole number of bytes.
 */
private fun JsonObject.mebibytes(key: String): Long? {
    val primitive = this[key] as? JsonPrimitive ?: return null
    val mebibytes = primitive.doubleOrNull ?: primitive.contentOrNull.parseFirstNumber() ?: return null
    if (!mebibytes.isFinite() || mebibytes < 0.0) return null
    return (mebibytes * MEBIBYTE_BYTES).toLong()
}

private fun ratioPercent(used: Long?, total: Long?): Double? {
    if (used == null || total == null || total <= 0L) return null
    return (used.toDouble() / total.toDouble() * 100.0)
        .takeIf { it.isFinite() }
        ?.coerceIn(0.0, 100.0)
}

/**
 * Trims the text and turns blank, "N/A", "unknown" and "Graphics Card" into null, ignoring case.
 */
private fun String?.usefulPluginValue(): String? =
    this?.trim()
        ?.takeUnless {
            it.isBlank() ||
                it.equals("N/A", ignoreCase = true) ||
                it.equals("unknown", ignoreCase = true) ||
                it.equals("Graphics Card", ignoreCase = true)
        }

/**
 * Takes the first decimal number anywhere in the text; exponents and thousands separators are not
 * handled, so "fan 45.5%" gives 45.5 and "1,200" gives 1.
 */
private fun String?.parseFirstNumber(): Double? =
    this?.let { FIRST_NUMBER_REGEX.find(it)?.groupValues }
        ?.getOrNull(1)
        ?.toDoubleOrNull()
        ?.takeIf { it.isFinite() }

/**
 * Requires a W unit after the number: "75.3 W" gives 75.3, but a bare "75.3" gives null.
 */
private fun String?.parseWatts(): Double? =
    this?.let { WATTS_REGEX.find(it)?.groupValues }
        ?.getOrNull(1)
        ?.toDoubleOrNull()
        ?.takeIf { it.isFinite() }

private fun String?.parseTemperatureCelsius(): Double? {
    val value = this?.trim().orEmpty()
    val number = value.parseFirstNumber() ?: return null
    // Converts only when the text has an F and no C. For example, "140 F" gives 60.0, while text
    // with both letters is read as Celsius.
    return (if (value.contains('F', ignoreCase = true) && !value.contains('C', ignoreCase = true)) {
        (number - 32.0) * 5.0 / 9.0
    } else {
        number
    }).takeIf { it.isFinite() }
}

/**
 * Accepts only exactly three colon-separated integers. "5:00" or "1:02:03:04" give null.
 */
private fun String?.parseRuntimeSeconds(): Int? {
    val parts = this?.trim()?.split(':') ?: return null
    if (parts.size != 3) return null
    val hours = parts[0].toIntOrNull() ?: return null
    val minutes = parts[1].toIntOrNull() ?: return null
    val seconds = parts[2].toIntOrNull() ?: return null
    return (hours * 60 * 60 + minutes * 60 + seconds).coerceAtLeast(0)
}

/**
 * Matches whole whitespace-separated tokens, so "OL CHRG" contains OL.
 */
private fun String.containsNutStatus(code: String): Boolean =
    split(Regex("""\s+""")).any { it.equals(code, ignoreCase = true) }

/**
 * Tags become spaces before entities are decoded. Numeric entities become the character with that
 * code, and whitespace is collapsed to single spaces.
 */
private fun String.stripPluginHtml(): String =
    replace(PLUGIN_TAG_REGEX, " ")
        .replace("&thinsp;", " ", ignoreCase = true)
        .replace("&nbsp;", " ", ignoreCase = true)
        .replace("&amp;", "&", ignoreCase = true)
        .replace("&lt;", "<", ignoreCase = true)
        .replace("&gt;", ">", ignoreCase = true)
        .replace("&quot;", "\"", ignoreCase = true)
        .replace("&#039;", "'", ignoreCase = true)
        .replace(NUMERIC_PLUGIN_ENTITY_REGEX) { it.groupValues[1].toIntOrNull()?.toChar()?.toString().orEmpty() }
        .replace(PLUGIN_WHITESPACE_REGEX, " ")
        .trim()

/**
 * Case-insensitive and non-greedy, and the dot also matches newlines, so each cell's content may
 * span lines.
 */
private val PLUGIN_TABLE_CELL_REGEX = Regex("""(?is)<td\b[^>]*>(.*?)</td>""")
private val PLUGIN_TAG_REGEX = Regex("""(?is)<[^>]+>""")
private val PLUGIN_WHITESPACE_REGEX = Regex("""\s+""")
private val NUMERIC_PLUGIN_ENTITY_REGEX = Regex("""&#(\d+);""")
private val FIRST_NUMBER_REGEX = Regex("""([-+]?\d+(?:\.\d+)?)""")
private val WATTS_REGEX = Regex("""(?i)([-+]?\d+(?:\.\d+)?)\s*W\b""")
