/*
 * Kinds of operation a PluginTask records in its kind field.
 */
package com.talmeza.shared.domain.plugins

enum class PluginTaskKind {
    INSTALL,
    UPDATE,
    UPDATE_ALL,
    REMOVE,
}
