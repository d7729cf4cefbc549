/*
 * Reasons settings cannot be resolved natively, carried by the Unsupported resolution.
 */
package com.talmeza.shared.domain.plugins

enum class PluginSettingsUnsupportedReason {
    NO_MATCHING_NAMESPACE,
    AMBIGUOUS_NAMESPACE,
    UNSUPPORTED_SCHEMA,
    INVALID_VALUES,
}
