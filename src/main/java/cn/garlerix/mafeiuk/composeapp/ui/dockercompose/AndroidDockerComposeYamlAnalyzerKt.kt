/*
 * Node-tree helpers for the analyzer: casting a node to a mapping, finding a value by scalar key
 * text, and gathering service keys and profile names.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import org.snakeyaml.engine.v2.nodes.MappingNode
import org.snakeyaml.engine.v2.nodes.Node
import org.snakeyaml.engine.v2.nodes.ScalarNode
import org.snakeyaml.engine.v2.nodes.SequenceNode

internal fun Node.asMapping(): MappingNode? = this as? MappingNode

/**
 * Returns the value of the first tuple whose key is a scalar equal to key. Non-scalar keys never
 * match.
 */
internal fun MappingNode.valueForKey(key: String): Node? {
    return value.firstOrNull { tuple ->
        tuple.keyNode.scalarValue() == key
    }?.valueNode
}

private fun Node.scalarValue(): String? = (this as? ScalarNode)?.value

internal fun MappingNode.serviceNames(): List<String> {
    // Keys keep document order and are not trimmed. Blank or non-scalar keys are dropped.
    return value.mapNotNull { tuple -> tuple.keyNode.scalarValue()?.takeIf(String::isNotBlank) }
}

// Distinct profile names of all services, given either as a sequence or as a comma-separated scalar.
internal fun MappingNode.profileNames(): List<String> {
    // Insertion order is kept, so "a, b" in one service and [b, c] in a later one give [a, b, c].
    val names = linkedSetOf<String>()
    value.forEach { tuple ->
        val service = tuple.valueNode.asMapping() ?: return@forEach
        // Services that are not mappings or have no profiles add nothing. Mapping-valued profiles
        // are ignored below.
        val profiles = service.valueForKey("profiles") ?: return@forEach
        when (profiles) {
            is SequenceNode -> profiles.value.forEach { profile ->
                profile.scalarValue()?.trim()?.takeIf(String::isNotEmpty)?.let(names::add)
            }
            is ScalarNode -> profiles.value.split(',').forEach { profile ->
                profile.trim().takeIf(String::isNotEmpty)?.let(names::add)
            }
            else -> Unit
        }
    }
    return names.toList()
}
