/*
 * Lists the six primary actions the plugin detail screen can offer.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

enum class PluginDetailPrimaryAction {
    REQUEST_WEB_GUI_ACCESS,
    REAUTHORIZE_API,
    RETRY_WEB_GUI,
    CHECK_UPDATE,
    CONFIRM_UPDATE,
    UPDATE,
}
