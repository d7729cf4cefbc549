/*
 * States an update check can report, as held in PluginUpdateCheck.state.
 */
package com.talmeza.shared.domain.plugins

enum class PluginUpdateState {
    NOT_CHECKED,
    CHECKING,
    LATEST,
    UPDATE_AVAILABLE,
    INCOMPATIBLE,
    NEEDS_RECHECK,
    UNAVAILABLE,
    FAILED,
}
