package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.ui.graphics.vector.ImageVector

/** The server shown on the login splash: its name and icon. */
internal data class LoginScreenProfile(
    val serverName: String,
    val serverIcon: ImageVector,
)
