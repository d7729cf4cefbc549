package cn.garlerix.mafeiuk.composeapp.ui.plugins

/**
 * 插件升级提示。携带目标候选插件与一条说明文字。
 */
internal data class PluginUpdateWarning(
    val candidate: PluginUpdateCandidate,
    val message: String,
)
