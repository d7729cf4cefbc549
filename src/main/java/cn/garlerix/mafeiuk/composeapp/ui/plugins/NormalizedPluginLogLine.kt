/*
 * Carries one plugin log line's text plus its replaceLast flag.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

internal data class NormalizedPluginLogLine(
    val text: String,
    val replaceLast: Boolean,
)
