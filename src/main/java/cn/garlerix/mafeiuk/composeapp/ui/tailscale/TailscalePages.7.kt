package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.tailscale_diagnostics
import melnoto.composeapp.generated.resources.tailscale_disconnect_guard
import melnoto.composeapp.generated.resources.tailscale_erase
import melnoto.composeapp.generated.resources.tailscale_expire_key
import melnoto.composeapp.generated.resources.tailscale_maintenance_detail
import melnoto.composeapp.generated.resources.tailscale_reauthenticate
import melnoto.composeapp.generated.resources.tailscale_reset_section
import melnoto.composeapp.generated.resources.tailscale_restart

// Maintenance page of the Tailscale screens: the sheet with its restart,
// reauthentication, diagnostics, key expiry and erase rows.
@Composable
internal fun TailscaleMaintenancePage(
    state: TailscaleUiState,
    controller: TailscaleController,
    onDismiss: () -> Unit,
    onRestart: () -> Unit,
    onErase: () -> Unit,
    onExpireKey: () -> Unit,
    onReauthenticate: () -> Unit,
) {
    // Restart, reauthenticate, expire key and erase all share this gate. They are disabled while
    // disconnect actions are disallowed or another action is in progress.
    val mutationEnabled = state.disconnectActionsAllowed && !state.actionInProgress
    TailscaleSheet(
        title = stringResource(Res.string.tailscale_maintenance_detail),
        onDismiss = onDismiss,
    ) {
        // This explains why the mutation rows are disabled. It is shown only when the guard blocks
        // them.
        if (!state.disconnectActionsAllowed) {
            Text(
                text = stringResource(Res.string.tailscale_disconnect_guard),
                color = UnraidTheme.colors.textSecondary,
                fontSize = 13.sp,
                lineHeight = 19.sp,
            )
        }
        TailscaleGroup {
            TailscaleNavigationRow(Res.string.tailscale_restart, enabled = mutationEnabled, onClick = onRestart)
            TailscaleDivider()
            TailscaleNavigationRow(Res.string.tailscale_reauthenticate, enabled = mutationEnabled, onClick = onReauthenticate)
            TailscaleDivider()
            // Diagnostics ignores the disconnect guard. It is enabled only when settings are
            // loaded and report diagnosticsAvailable, and no action is running. Null settings keep
            // it disabled.
            TailscaleNavigationRow(
                labelRes = Res.string.tailscale_diagnostics,
                enabled = state.settings?.diagnosticsAvailable == true && !state.actionInProgress,
                onClick = remember(onDismiss, controller) {
                    {
                        // The sheet is dismissed before diagnostics opens. The lambda is
                        // remembered per onDismiss and controller pair.
                        onDismiss()
                        controller.openDiagnostics()
                    }
                },
            )
        }
        TailscaleSection(Res.string.tailscale_reset_section) {
            TailscaleNavigationRow(Res.string.tailscale_expire_key, enabled = mutationEnabled, destructive = true, onClick = onExpireKey)
            TailscaleDivider()
            TailscaleNavigationRow(Res.string.tailscale_erase, enabled = mutationEnabled, destructive = true, onClick = onErase)
        }
    }
}
