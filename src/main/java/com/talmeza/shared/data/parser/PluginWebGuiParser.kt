package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginUpdateCheck
import com.talmeza.shared.domain.plugins.PluginUpdateDetails
import com.talmeza.shared.domain.plugins.PluginUpdateState
import io.ktor.http.Url
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class PluginWebGuiParser(
    private val json: Json = Json { ignoreUnknownKeys = true },
) {
    fun parseMetadataRows(payload: String): List<PluginSummary> {
        if (payload.isBlank() || isLoginResponse(payload = payload)) return emptyList()
        return parseHtmlRows(payload = payload).mapNotNull { row ->
            row.toPluginSummary()
        }
    }

    fun parseUpdateCheck(
        pluginId: PluginId,
        payload: String,
    ): PluginUpdateCheck? {
        if (payload.isBlank() || isLoginResponse(payload = payload)) return null
        val segments = payload.split('\u0000', limit = 2)
        val fields = segments.first()
            .lineSequence()
            .flatMap { line -> line.split(*charArrayOf()).asSequence() }
            .mapNotNull(::parseUpdateField)
            .toList()
        val installedVersionField = fields
            .firstOrNull { field -> field.id.startsWith("", ignoreCase = true) }
        val statusField = fields
            .firstOrNull { field -> field.id.startsWith("", ignoreCase = true) } ?: return null
        val statusCode = statusField.value.toIntOrNull() ?: return null
        val statusText = extractSafeText(statusField.html).ifBlank { null }
        val state = statusCode.toUpdateState(statusText = statusText, html = statusField.html)
        val versionValues = extractSafeTextLines(installedVersionField?.html.orEmpty())
        val installedVersion = versionValues.firstOrNull()
        val availableVersion = versionValues.drop(1).lastOrNull()
            .takeIf {
                state == PluginUpdateState.UPDATE_AVAILABLE || state == PluginUpdateState.INCOMPATIBLE
            }
        return PluginUpdateCheck(
            pluginId = pluginId,
            state = state,
            statusText = statusText,
            rawStatusCode = segments.getOrNull(1)?.trim()?.toIntOrNull(),
            installedVersion = installedVersion,
            availableVersion = availableVersion,
        )
    }

    fun parseUpdateDetails(payload: String): PluginUpdateDetails? {
        if (payload.isBlank() || isLoginResponse(payload = payload)) return null
        return try {
            val dto = json.decodeFromString(PluginUpdateDetailsDto.serializer(), payload)
            PluginUpdateDetails(
                updateAvailable = dto.updateAvailable,
                availableVersion = normalizedOrNull(dto.version),
                minimumUnraidVersion = normalizedOrNull(dto.min),
                upgradeWarning = safeRichTextOrNull(dto.alert),
                releaseNotes = safeRichTextOrNull(dto.changes),
                installedVersion = normalizedOrNull(dto.installedVersion),
            )
        } catch (e: SerializationException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun isLoginResponse(
        effectiveUrl: String? = null,
        payload: String,
    ): Boolean {
        val loginPath = effectiveUrl
            ?.let { rawUrl -> runCatching { Url(rawUrl).encodedPath }.getOrNull() }
            ?.trimEnd(*charArrayOf())
            ?.equals("/login", ignoreCase = true)
            ?: false
        return loginPath || isWebGuiLoginPayload(payload = payload)
    }
}
