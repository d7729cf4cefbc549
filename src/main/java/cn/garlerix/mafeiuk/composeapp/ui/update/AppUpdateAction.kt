/*
 * Lists the actions an update dialog reports back through onAction.
 */
package cn.garlerix.mafeiuk.composeapp.ui.update

enum class AppUpdateAction {
    CHECK,
    DOWNLOAD,
    INSTALL,
    OPEN_INSTALL_SETTINGS
}
