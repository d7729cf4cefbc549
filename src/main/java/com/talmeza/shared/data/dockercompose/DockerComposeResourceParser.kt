package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeResourceSample
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

internal class DockerComposeResourceParser(
    private val json: Json,
) {
    fun parse(
        body: String,
        cpuThreadCount: Int,
        nowEpochMillis: Long,
    ): Map<String, DockerComposeResourceSample>? {
        // Unparseable or non-object JSON yields null, the same as a non-success result, so callers
        // cannot tell the two apart.
        val root = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull() ?: return null
        if (root["result"]?.jsonPrimitive?.contentOrNull.equals("success", ignoreCase = true).not()) return null
        // A successful reply without a snapshot means no samples, not a failure.
        val snapshot = root["snapshot"]?.jsonObject ?: return emptyMap()
        val raw = snapshot["raw"]?.jsonPrimitive?.contentOrNull.orEmpty()
        // Snapshot timestamp is in seconds.
        val capturedAt = snapshot["ts"]?.jsonPrimitive?.longOrNull
            ?.takeIf { it > 0L }
            ?.times(1000L)
            ?: nowEpochMillis
        // Raw CPU is summed across threads; dividing spreads it over the machine. With 8 threads,
        // 400% becomes 50%. A zero or negative count is treated as 1 to avoid dividing by zero.
        val cpuDivisor = cpuThreadCount.coerceAtLeast(1)

        return buildMap {
            raw.lineSequence().forEach { line ->
                val parts = line.split(';')
                // Each line is semicolon-separated: id, CPU, memory pair, memory percent, network
                // pair, disk pair. Lines without a usable id are skipped.
                val id = parts.getOrNull(0).normalizeContainerId() ?: return@forEach
                val memory = parseValuePair(parts.getOrNull(2))
                val network = parseValuePair(parts.getOrNull(4))
                val disk = parseValuePair(parts.getOrNull(5))

                val cpuPercentRaw = sanitizeStatsValue(parts.getOrNull(1))
                    .removeSuffix("%")
                    .trim()
                    .toDoubleOrNull()
                // A missing or negative reported percent falls back to one computed from the
                // memory pair.
                val memoryPercent = sanitizeStatsValue(parts.getOrNull(3))
                    .removeSuffix("%")
                    .trim()
                    .toDoubleOrNull()
                    ?.takeIf { it >= 0.0 }
                    ?: memory.percent()

                // A repeated container id overwrites the earlier line's sample.
                put(
                    id,
                    DockerComposeResourceSample(
                        containerId = id,
                        cpuPercent = cpuPercentRaw?.div(cpuDivisor)?.coerceIn(0.0, 100.0),
                        memoryUsedLabel = memory.first,
                        memoryTotalLabel = memory.second,
                        memoryPercent = memoryPercent,
                        networkReceiveLabel = network.first,
                        networkTransmitLabel = network.second,
                        memoryDiskLabel = disk.first,
                        diskTotalLabel = disk.second,
                        capturedAtEpochMs = capturedAt,
                    ),
                )
            }
        }
    }
}
