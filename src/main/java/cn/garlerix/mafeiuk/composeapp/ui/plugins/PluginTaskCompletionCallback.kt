/*
 * Pairs a profile identifier with a callback that takes a plugin task status.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTaskStatus

internal data class PluginTaskCompletionCallback(
    val profileId: String,
    val onFinished: (PluginTaskStatus) -> Unit,
)
