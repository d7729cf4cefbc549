/*
 * Names the kinds of primary action a workspace item can show.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

internal enum class ApplicationCenterWorkspacePrimaryAction {
    OPEN_MANAGEMENT,
    REINSTALL,
    UPDATE,
    INSTALL,
}
