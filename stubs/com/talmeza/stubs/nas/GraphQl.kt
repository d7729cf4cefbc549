// Stand-in NAS server for local runs and tests: a small GraphQL reader (operations, aliases,
// arguments, variables) that projects each query's selection onto the tree the schema builds.
package com.talmeza.stubs.nas

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class GqlField(val alias: String, val name: String, val args: Map<String, JsonElement>, val selections: List<GqlField>?)

class GqlOperation(val type: String, val name: String?, val selections: List<GqlField>)

class GqlError(message: String) : Exception(message)

/** A field whose value depends on its arguments. */
fun interface Resolver {
    fun resolve(args: Map<String, JsonElement>): Any?
}

object GraphQl {
    fun parse(source: String, variables: JsonObject): GqlOperation = Reader(source, variables).document()

    /** Runs one request body and returns the whole response object ({data} or {errors}). */
    fun execute(body: JsonObject, root: (String) -> Map<String, Any?>): JsonObject {
        val query = (body["query"] as? JsonPrimitive)?.content ?: return errors("Must provide query string.")
        val variables = body["variables"] as? JsonObject ?: JsonObject(emptyMap())
        return try {
            val operation = parse(query, variables)
            val data = project(root(operation.type), operation.selections, if (operation.type == "mutation") "Mutation" else "Query")
            buildJsonObject { put("data", data) }
        } catch (error: GqlError) {
            errors(error.message ?: "Error")
        }
    }

    fun errors(message: String, code: String? = null): JsonObject = buildJsonObject {
        put("errors", buildJsonArray {
            add(buildJsonObject {
                put("message", message)
                if (code != null) put("extensions", buildJsonObject { put("code", code) })
            })
        })
    }

    fun project(value: Any?, selections: List<GqlField>?, typeName: String): JsonElement {
        if (selections == null) return toJson(value)
        return when (value) {
            null -> JsonNull
            is List<*> -> JsonArray(value.map { project(it, selections, typeName) })
            is Map<*, *> -> buildJsonObject {
                selections.forEach { field ->
                    if (field.name == "__typename") { put(field.alias, typeName); return@forEach }
                    if (!value.containsKey(field.name)) throw GqlError("Cannot query field \"${field.name}\" on type \"$typeName\".")
                    val raw = value[field.name]
                    val resolved = if (raw is Resolver) raw.resolve(field.args) else raw
                    put(field.alias, project(resolved, field.selections, field.name.replaceFirstChar { it.uppercase() }))
                }
            }
            else -> throw GqlError("Field of type \"$typeName\" must not have a selection of subfields.")
        }
    }

    fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Resolver -> toJson(value.resolve(emptyMap()))
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is List<*> -> JsonArray(value.map(::toJson))
        else -> JsonPrimitive(value.toString())
    }

    fun fromJson(element: JsonElement?): Any? = when (element) {
        null, JsonNull -> null
        is JsonObject -> element.mapValuesTo(LinkedHashMap()) { fromJson(it.value) }
        is JsonArray -> element.map(::fromJson).toMutableList()
        is JsonPrimitive -> if (element.isString) element.content else element.content.toBooleanStrictOrNull() ?: element.content.toLongOrNull() ?: element.content.toDoubleOrNull()
    }

    private class Reader(private val text: String, private val variables: JsonObject) {
        private var pos = 0

        fun document(): GqlOperation {
            skip()
            if (peek() == '{') return GqlOperation("query", null, selectionSet())
            val type = name()
            if (type !in setOf("query", "mutation", "subscription")) throw GqlError("Syntax Error: Unexpected Name \"$type\".")
            skip()
            val opName = if (peek()?.isLetter() == true || peek() == '_') name() else null
            skip()
            if (peek() == '(') skipBalanced('(', ')')
            skip()
            return GqlOperation(type, opName, selectionSet())
        }

        private fun selectionSet(): List<GqlField> {
            expect('{')
            val fields = mutableListOf<GqlField>()
            while (true) {
                skip()
                if (peek() == '}') { pos++; return fields }
                if (peek() == null) throw GqlError("Syntax Error: Expected Name, found <EOF>.")
                if (text.startsWith("...", pos)) throw GqlError("Fragments are not supported by the stand-in server.")
                var alias = name()
                var fieldName = alias
                skip()
                if (peek() == ':') { pos++; skip(); fieldName = name(); skip() }
                val args = if (peek() == '(') arguments() else emptyMap()
                skip()
                val sub = if (peek() == '{') selectionSet() else null
                fields += GqlField(alias, fieldName, args, sub)
            }
        }

        private fun arguments(): Map<String, JsonElement> {
            expect('(')
            val args = LinkedHashMap<String, JsonElement>()
            while (true) {
                skip()
                if (peek() == ')') { pos++; return args }
                val key = name(); skip(); expect(':'); skip()
                args[key] = value()
            }
        }

        private fun value(): JsonElement {
            skip()
            val c = peek() ?: throw GqlError("Syntax Error: Unexpected <EOF>.")
            return when {
                c == '$' -> { pos++; variables[name()] ?: JsonNull }
                c == '"' -> JsonPrimitive(string())
                c == '[' -> { pos++; buildJsonArray { while (true) { skip(); if (peek() == ']') { pos++; break }; add(value()) } } }
                c == '{' -> { pos++; buildJsonObject { while (true) { skip(); if (peek() == '}') { pos++; break }; val k = name(); skip(); expect(':'); put(k, value()) } } }
                c == '-' || c.isDigit() -> { val start = pos; pos++; while (peek()?.let { it.isDigit() || it in ".eE+-" } == true) pos++; JsonPrimitive(text.substring(start, pos).toBigDecimal()) }
                else -> when (val word = name()) { "true" -> JsonPrimitive(true); "false" -> JsonPrimitive(false); "null" -> JsonNull; else -> JsonPrimitive(word) }
            }
        }

        private fun string(): String {
            expect('"')
            val out = StringBuilder()
            while (true) {
                val c = text.getOrNull(pos++) ?: throw GqlError("Syntax Error: Unterminated string.")
                when (c) {
                    '"' -> return out.toString()
                    '\\' -> when (val e = text[pos++]) {
                        'n' -> out.append('\n'); 't' -> out.append('\t'); 'r' -> out.append('\r')
                        'u' -> { out.append(text.substring(pos, pos + 4).toInt(16).toChar()); pos += 4 }
                        else -> out.append(e)
                    }
                    else -> out.append(c)
                }
            }
        }

        private fun name(): String {
            val start = pos
            while (peek()?.let { it.isLetterOrDigit() || it == '_' } == true) pos++
            if (start == pos) throw GqlError("Syntax Error: Expected Name, found \"${peek() ?: "<EOF>"}\".")
            return text.substring(start, pos)
        }

        private fun skipBalanced(open: Char, close: Char) {
            var depth = 0
            do {
                when (text.getOrNull(pos++)) { open -> depth++; close -> depth--; null -> throw GqlError("Syntax Error: Unbalanced $open.") }
            } while (depth > 0)
        }

        private fun expect(c: Char) {
            if (peek() != c) throw GqlError("Syntax Error: Expected \"$c\", found \"${peek() ?: "<EOF>"}\".")
            pos++
        }

        private fun peek(): Char? = text.getOrNull(pos)

        private fun skip() {
            while (true) {
                val c = peek() ?: return
                if (c.isWhitespace() || c == ',') pos++
                else if (c == '#') { while (peek() != null && peek() != '\n') pos++ }
                else return
            }
        }
    }
}
