/*
 * Shared JSON helpers for the task parser: one routes on the top-level result string, the other
 * reads a primitive field as text.
 */
@file:JvmName("DockerComposeTaskParserKt")

package com.talmeza.shared.data.dockercompose

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * This match is case-sensitive, so "Success" yields Invalid. An error reply keeps its message,
 * which may be null.
 */
internal fun <T> JsonObject.successOrError(
    onSuccess: (JsonObject) -> DockerComposeTaskPayload<T>,
): DockerComposeTaskPayload<T> = when (stringOrNull("result")) {
    "success" -> onSuccess(this)
    "error" -> DockerComposeTaskPayload.Error(stringOrNull("message"))
    else -> DockerComposeTaskPayload.Invalid
}

/**
 * Yields null for a missing key or a JSON null, while a nested object or array makes jsonPrimitive
 * throw.
 */
internal fun JsonObject.stringOrNull(name: String): String? =
    this[name]?.jsonPrimitive?.contentOrNull
