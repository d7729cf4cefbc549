/*
 * Helpers for plugin task storage: a name-based enum lookup, task output stripping, and an
 * identifier check.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginTask

/**
 * Returns null rather than throwing when no constant name matches exactly.
 */
private inline fun <reified T : Enum<T>> enumValueOrNull(value: String): T? =
    enumValues<T>().firstOrNull { it.name == value }

// Keeps only recognised plugin targets and drops the task output before storing.
internal fun PluginTask.withoutSensitivePayload(): PluginTask = copy(
    targets = targets.mapNotNull { target ->
        PluginId.fromInstalledValue(target)?.value
    }.distinct(),
    logLines = emptyList(),
)

/**
 * Flags blank text, text over 256 characters, or text with control characters.
 */
internal fun String.isUnsafeIdentifier(): Boolean =
    isBlank() || length > 256 || any { character -> character.code < 32 || character.code == 127 }
