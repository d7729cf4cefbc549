/*
 * Provides a ServerConnectionContext through a static composition local. With no provider above,
 * the default context has no address, so currentConnectionAddress returns null.
 */
@file:JvmName("ServerConnectionContextKt")

package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.talmeza.shared.domain.server.ServerProfile

val LocalServerConnection = staticCompositionLocalOf { ServerConnectionContext() }

@Composable
@ReadOnlyComposable
fun currentConnectionAddress(profile: ServerProfile?): String? {
    return LocalServerConnection.current.addressFor(profile)
}
