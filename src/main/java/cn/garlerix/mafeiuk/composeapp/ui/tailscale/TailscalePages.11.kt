package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.tailscale.TailscaleInfo
import com.talmeza.shared.domain.tailscale.TailscaleLockState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_no
import melnoto.composeapp.generated.resources.common_yes
import melnoto.composeapp.generated.resources.tailscale_connected_via
import melnoto.composeapp.generated.resources.tailscale_connection_details
import melnoto.composeapp.generated.resources.tailscale_health
import melnoto.composeapp.generated.resources.tailscale_health_ok
import melnoto.composeapp.generated.resources.tailscale_key_expiration
import melnoto.composeapp.generated.resources.tailscale_lock_disabled
import melnoto.composeapp.generated.resources.tailscale_lock_signed
import melnoto.composeapp.generated.resources.tailscale_lock_signing
import melnoto.composeapp.generated.resources.tailscale_lock_unsigned
import melnoto.composeapp.generated.resources.tailscale_logged_in
import melnoto.composeapp.generated.resources.tailscale_netmap
import melnoto.composeapp.generated.resources.tailscale_no_tags
import melnoto.composeapp.generated.resources.tailscale_online
import melnoto.composeapp.generated.resources.tailscale_runtime_section
import melnoto.composeapp.generated.resources.tailscale_tab_lock
import melnoto.composeapp.generated.resources.tailscale_tags
import melnoto.composeapp.generated.resources.tailscale_unknown_status
import melnoto.composeapp.generated.resources.tailscale_version

/**
 * Exhaustive over the enum with no else branch, so a new lock state fails to compile until it gets
 * a label. UNKNOWN reuses the generic unknown-status text.
 */
fun TailscaleLockState.labelResource(): StringResource = when (this) {
    TailscaleLockState.SIGNED -> Res.string.tailscale_lock_signed
    TailscaleLockState.SIGNING -> Res.string.tailscale_lock_signing
    TailscaleLockState.UNSIGNED -> Res.string.tailscale_lock_unsigned
    TailscaleLockState.DISABLED -> Res.string.tailscale_lock_disabled
    TailscaleLockState.UNKNOWN -> Res.string.tailscale_unknown_status
}

@Composable
fun TailscaleInfoPage(info: TailscaleInfo) {
    TailscaleSection(Res.string.tailscale_runtime_section) {
        TailscaleValueRow(Res.string.tailscale_version, info.version)
        TailscaleDivider()
        // Health entries show one per line. An empty list falls back to the OK text and the
        // normal-status color; otherwise the color is null.
        TailscaleValueRow(
            label = Res.string.tailscale_health,
            value = info.health.joinToString("\n").ifBlank { stringResource(Res.string.tailscale_health_ok) },
            color = if (info.health.isEmpty()) UnraidTheme.colors.statusNormal else null,
        )
        TailscaleDivider()
        TailscaleValueRow(Res.string.tailscale_key_expiration, info.keyExpiration)
    }
}

@Composable
fun TailscaleInfoDetails(info: TailscaleInfo) {
    TailscaleSection(Res.string.tailscale_connection_details) {
        TailscaleValueRow(Res.string.tailscale_logged_in, booleanLabel(info.loggedIn))
        TailscaleDivider()
        TailscaleValueRow(Res.string.tailscale_netmap, booleanLabel(info.inNetworkMap))
        TailscaleDivider()
        TailscaleValueRow(Res.string.tailscale_online, booleanLabel(info.online))
        TailscaleDivider()
        TailscaleValueRow(Res.string.tailscale_connected_via, booleanLabel(info.connectedViaTailscale))
        TailscaleDivider()
        // Tags show one per line. An empty list shows the no-tags text instead of a blank row.
        TailscaleValueRow(
            label = Res.string.tailscale_tags,
            value = info.tags.joinToString("\n").ifBlank { stringResource(Res.string.tailscale_no_tags) },
        )
        TailscaleDivider()
        // The lock row shows only the state label, resolved through labelResource.
        TailscaleValueRow(Res.string.tailscale_tab_lock, stringResource(info.lock.state.labelResource()))
    }
}

/**
 * Null is kept apart from false: a missing value shows the unknown-status text rather than "no".
 */
@Composable
private fun booleanLabel(value: Boolean?): String {
    return stringResource(
        when (value) {
            true -> Res.string.common_yes
            false -> Res.string.common_no
            null -> Res.string.tailscale_unknown_status
        }
    )
}
