/*
 * Field readers shared by the parser that never fail on a missing key: absent strings read as
 * empty, absent flags as false or null, and absent lists as empty.
 */
package com.talmeza.shared.data.dockercompose

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.util.Locale

/**
 * Locale.ROOT makes "SUCCESS" match "success" on any device locale.
 */
internal fun JsonObject.result(): String =
    string("result").lowercase(Locale.ROOT)

internal fun JsonObject.string(name: String): String =
    (this[name]?.jsonPrimitive?.contentOrNull ?: "").trim()

internal fun JsonObject.boolean(name: String): Boolean =
    booleanOrNull(name) ?: false

// Also accepts textual flags such as "1"/"0" and "yes"/"no".
internal fun JsonObject.booleanOrNull(name: String): Boolean? {
    val primitive = this[name]?.jsonPrimitive ?: return null
    primitive.booleanOrNull?.let { return it }
    // Real booleans come first, then trimmed, lowercased text, so " YES " gives true and "maybe"
    // gives null.
    return when (primitive.contentOrNull?.trim()?.lowercase(Locale.ROOT) ?: return null) {
        "1", "true", "yes" -> true
        "0", "false", "no" -> false
        else -> null
    }
}

/**
 * Non-array values give an empty list, and blank or null entries are dropped, so ["a", " ", null]
 * becomes ["a"].
 */
internal fun JsonObject.stringList(name: String): List<String> =
    ((this[name] as? JsonArray).orEmpty())
        .mapNotNull { element ->
            element.jsonPrimitive.contentOrNull
                ?.trim()
                ?.takeIf(String::isNotEmpty)
        }

private fun JsonArray?.orEmpty(): JsonArray =
    this ?: JsonArray(emptyList())
