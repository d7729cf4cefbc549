/*
 * Pairs a server's id and display name for a switch reminder.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

data class WebGuiCredentialSwitchReminder(
    val serverId: String,
    val serverName: String,
)
