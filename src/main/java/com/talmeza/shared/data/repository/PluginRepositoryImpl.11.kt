package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.data.dto.plugins.PluginGraphQlErrorDto
import com.talmeza.shared.data.dto.plugins.PluginInstallOperationDto
import com.talmeza.shared.data.dto.plugins.PluginInstallUpdateDto
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginInstallUpdate
import com.talmeza.shared.domain.plugins.PluginMetadataCompleteness
import com.talmeza.shared.domain.plugins.PluginOfficialMetadata
import com.talmeza.shared.domain.plugins.PluginSettingValue
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateRequest
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import com.talmeza.shared.domain.plugins.buildMultiPluginUpdateCommand
import com.talmeza.shared.domain.plugins.buildPluginRemoveCommand
import com.talmeza.shared.domain.plugins.buildPluginUpdateCommand

import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.takeFrom

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

private const val MAX_PLUGIN_ICON_BYTES = 1_048_576

private val PNG_SIGNATURE = byteArrayOf()

@OptIn(ExperimentalEncodingApi::class)
internal fun ByteArray.toPluginIconDataUrl(): String? {
    return if (size in 1..MAX_PLUGIN_ICON_BYTES && hasPngSignature()) {
        "data:image/png;base64,${Base64.encode(this)}"
    } else {
        null
    }
}

private fun ByteArray.hasPngSignature(): Boolean =
    size >= PNG_SIGNATURE.size && PNG_SIGNATURE.indices.all { index -> this[index] == PNG_SIGNATURE[index] }

fun mergeOfficialPluginMetadata(
    installed: List<PluginSummary>,
    metadata: List<PluginOfficialMetadata>,
): List<PluginSummary> {
    if (installed.isEmpty() || metadata.isEmpty()) return installed
    val metadataByName = metadata.associateBy { it.name.pluginNormalizedName() }
    return installed.map { plugin ->
        val enrichment = metadataByName[plugin.id.normalizedName] ?: return@map plugin
        plugin.copy(
            latestVersion = enrichment.version,
            hasApiModule = enrichment.hasApiModule,
            hasCliModule = enrichment.hasCliModule,
            metadataCompleteness = PluginMetadataCompleteness.OFFICIAL_ENHANCED,
        )
    }
}

private fun PluginInstallOperationDto.toDomain(): PluginInstallOperation {
    requirePluginPayload(id.isNotBlank() && url.isNotBlank()) { "Plugin install operation identity is missing." }
    return PluginInstallOperation(
        id = id,
        url = url,
        name = name,
        status = status.toPluginTaskStatus(),
        createdAt = createdAt,
        updatedAt = updatedAt,
        finishedAt = finishedAt,
        output = output,
    )
}

private fun PluginInstallUpdateDto.toDomain(): PluginInstallUpdate =
    PluginInstallUpdate(operationId, status.toPluginTaskStatus(), output, timestamp)

private fun String.toPluginTaskStatus(): PluginTaskStatus = when (trim().uppercase()) {
    "QUEUED" -> PluginTaskStatus.QUEUED
    "RUNNING" -> PluginTaskStatus.RUNNING
    "SUCCEEDED" -> PluginTaskStatus.SUCCEEDED
    "FAILED" -> PluginTaskStatus.FAILED
    else -> PluginTaskStatus.STATUS_UNKNOWN
}

internal fun List<PluginGraphQlErrorDto>?.toPluginAppError(): AppError? {
    val messages = (this ?: emptyList()).map { it.message }
    if (messages.isEmpty()) return null
    return when {
        messages.any { it.contains("unauthorized", ignoreCase = true) ||
            it.contains("unauthenticated", ignoreCase = true) ||
            it.contains("forbidden", ignoreCase = true) } -> AppError.Unauthorized
        messages.any { it.contains("Cannot query field", ignoreCase = true) ||
            it.contains("Unknown field", ignoreCase = true) ||
            it.contains("Unknown type", ignoreCase = true) } -> AppError.UnsupportedServerVersion
        else -> AppError.ApiError(400, messages.first())
    }
}

internal fun mapSubscriptionError(payload: JsonElement): AppError {
    val messages = payload.graphQlErrorMessages()
    return when {
        messages.any { it.contains("unauthorized", ignoreCase = true) ||
            it.contains("unauthenticated", ignoreCase = true) ||
            it.contains("forbidden", ignoreCase = true) } -> AppError.Unauthorized
        messages.any { it.contains("pluginInstallUpdates", ignoreCase = true) &&
            (it.contains("Cannot query field", ignoreCase = true) ||
                it.contains("Unknown field", ignoreCase = true)) } ->
            AppError.UnsupportedServerVersion
        else -> AppError.ApiError(400, messages.firstOrNull() ?: "Plugin install subscription failed.")
    }
}

private fun JsonElement.graphQlErrorMessages(): List<String> = when (this) {
    is JsonArray -> flatMap { it.graphQlErrorMessages() }
    is JsonObject -> {
        val direct = listOfNotNull((this["message"] as? JsonPrimitive)?.content)
        direct + values.flatMap { value ->
            if (value is JsonArray || value is JsonObject) value.graphQlErrorMessages() else emptyList()
        }
    }
    else -> emptyList()
}

private fun String.pluginNormalizedName(): String {
    val filename = substringAfterLast('/').trim()
    return filename.dropLast(if (filename.endsWith("", ignoreCase = true)) 4 else 0).lowercase()
}

internal fun buildWebGuiCommand(kind: PluginTaskKind, pluginIds: List<PluginId>): String? =
    when (kind) {
        PluginTaskKind.UPDATE -> pluginIds.singleOrNull()?.let { buildPluginUpdateCommand(it) }
        PluginTaskKind.UPDATE_ALL -> buildMultiPluginUpdateCommand(pluginIds)
        PluginTaskKind.REMOVE -> pluginIds.singleOrNull()?.let { buildPluginRemoveCommand(it) }
        PluginTaskKind.INSTALL -> null
    }

internal fun webGuiUrl(baseUrl: String, path: String, parameters: List<Pair<String, String>>): String {
    val builder = URLBuilder()
    builder.takeFrom(baseUrl.trimEnd(*charArrayOf()) + path)
    parameters.forEach { (name, value) -> builder.parameters.append(name, value) }
    return builder.buildString()
}

internal fun resolvePluginSameOriginUrl(effectiveUrl: String, path: String): String? {
    if (!path.startsWith("/") || path.startsWith("//") || path.contains('\\')) return null
    return runCatching {
        val builder = URLBuilder(effectiveUrl)
        builder.pathSegments = emptyList()
        builder.parameters.clear()
        builder.fragment = ""
        val origin = builder.buildString().trimEnd(*charArrayOf())
        val resolved = URLBuilder()
        resolved.takeFrom(origin + path)
        resolved.buildString()
    }.getOrNull()
}

internal fun hasSamePluginOrigin(pageUrl: String, iconUrl: String): Boolean = runCatching {
    val page = Url(pageUrl)
    val icon = Url(iconUrl)
    page.protocol == icon.protocol &&
        page.host.equals(icon.host, ignoreCase = true) &&
        page.port == icon.port
}.getOrDefault(false)

internal fun pluginIconCacheKey(profileId: String, iconUrl: String): String = "$profileId\n$iconUrl"

internal fun PluginSettingValue.toJsonElement(): JsonElement? = when (this) {
    is PluginSettingValue.TextValue -> JsonPrimitive(value)
    is PluginSettingValue.BooleanValue -> JsonPrimitive(value)
    is PluginSettingValue.NumberValue ->
        runCatching { Json.parseToJsonElement(value) }
            .getOrNull()
            ?.takeIf { element ->
                element is JsonPrimitive &&
                    !element.isString &&
                    element.doubleOrNull != null
            }
    PluginSettingValue.NullValue -> JsonNull
}

// Accepts the response only if it echoes exactly the requested keys, each with the requested value type.
internal fun JsonElement.toUpdatedPluginValues(
    request: PluginSettingsUpdateRequest,
): Map<String, PluginSettingValue>? {
    val data = this as? JsonObject ?: return null
    val namespace = data[request.namespace] as? JsonObject ?: return null
    if (namespace.keys != request.values.keys) return null
    return request.values.mapValues { (setting, expected) ->
        namespace[setting]?.toValueLike(expected) ?: return null
    }
}

private fun JsonElement.toValueLike(expected: PluginSettingValue): PluginSettingValue? = when (expected) {
    is PluginSettingValue.TextValue -> (this as? JsonPrimitive)
        ?.takeIf { it.isString }
        ?.content
        ?.let { PluginSettingValue.TextValue(it) }
    is PluginSettingValue.BooleanValue -> (this as? JsonPrimitive)
        ?.takeUnless { it.isString }
        ?.booleanOrNull
        ?.let { PluginSettingValue.BooleanValue(it) }
    is PluginSettingValue.NumberValue -> (this as? JsonPrimitive)
        ?.takeUnless { it.isString }
        ?.takeIf { it.doubleOrNull != null }
        ?.content
        ?.let { PluginSettingValue.NumberValue(it) }
    PluginSettingValue.NullValue ->
        if (this == JsonNull) PluginSettingValue.NullValue else null
}
