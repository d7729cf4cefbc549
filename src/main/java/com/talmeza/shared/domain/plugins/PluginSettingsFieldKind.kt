/*
 * Lists the value kinds a plugin setting field can declare.
 */
package com.talmeza.shared.domain.plugins

enum class PluginSettingsFieldKind {
    TEXT,
    PASSWORD,
    BOOLEAN,
    INTEGER,
    NUMBER,
    SELECT,
}
