/*
 * Wraps a pending open-VM-console web GUI action as a credential command.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction

internal data class VmConsoleCredentialCommand(
    val action: PendingWebGuiAction.OpenVmConsole,
)
