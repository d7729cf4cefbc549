package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCheckbox
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSoftButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.tailscale.TailscaleInfo
import com.talmeza.shared.domain.tailscale.TailscaleLockState
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_retry
import melnoto.composeapp.generated.resources.tailscale_lock_disabled_body
import melnoto.composeapp.generated.resources.tailscale_lock_signed_body
import melnoto.composeapp.generated.resources.tailscale_lock_signing_body
import melnoto.composeapp.generated.resources.tailscale_lock_unknown_body
import melnoto.composeapp.generated.resources.tailscale_lock_unsigned_body
import melnoto.composeapp.generated.resources.tailscale_mullvad_filter
import melnoto.composeapp.generated.resources.tailscale_no_pending
import melnoto.composeapp.generated.resources.tailscale_node_identity
import melnoto.composeapp.generated.resources.tailscale_node_key
import melnoto.composeapp.generated.resources.tailscale_open_admin
import melnoto.composeapp.generated.resources.tailscale_pending_nodes
import melnoto.composeapp.generated.resources.tailscale_public_key
import melnoto.composeapp.generated.resources.tailscale_sign_selected

/**
 * Tailscale lock page. It shows the lock state, the node's own keys and, only while the state is
 * SIGNING, the pending nodes that can be selected and signed.
 */
@Composable
fun TailscaleLockPage(
    info: TailscaleInfo,
    state: TailscaleUiState,
    controller: TailscaleController,
    onSign: () -> Unit,
    onAdmin: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                stringResource(info.lock.state.labelResource()),
                color = when (info.lock.state) {
                    TailscaleLockState.SIGNED, TailscaleLockState.SIGNING -> UnraidTheme.colors.statusNormal
                    TailscaleLockState.UNSIGNED -> UnraidTheme.colors.statusWarning
                    else -> UnraidTheme.colors.textSecondary
                },
                fontSize = 15.sp,
            )
            Text(
                text = stringResource(
                    when (info.lock.state) {
                        TailscaleLockState.SIGNED -> Res.string.tailscale_lock_signed_body
                        TailscaleLockState.SIGNING -> Res.string.tailscale_lock_signing_body
                        TailscaleLockState.UNSIGNED -> Res.string.tailscale_lock_unsigned_body
                        TailscaleLockState.DISABLED -> Res.string.tailscale_lock_disabled_body
                        TailscaleLockState.UNKNOWN -> Res.string.tailscale_lock_unknown_body
                    },
                ),
                color = UnraidTheme.colors.textSecondary,
                lineHeight = 20.sp,
                fontSize = 14.sp,
            )
        }
        // The identity section appears only when at least one key is known.
        if (info.lock.nodeKey != null || info.lock.publicKey != null) {
            TailscaleSection(Res.string.tailscale_node_identity) {
                info.lock.nodeKey?.let { key ->
                    TailscaleCopyField(
                        Res.string.tailscale_node_key,
                        key,
                        displayValue = key.compactTailscaleKey(),
                    )
                }
                // The divider goes only between the two fields, so it is drawn only when both keys
                // are present.
                if (info.lock.nodeKey != null && info.lock.publicKey != null) TailscaleDivider()
                info.lock.publicKey?.let { key ->
                    TailscaleCopyField(
                        Res.string.tailscale_public_key,
                        key,
                        displayValue = key.compactTailscaleKey(),
                    )
                }
            }
        }
        AppSoftButton(
            onClick = onAdmin,
            colors = ButtonDefaults.buttonColors(
                containerColor = UnraidTheme.colors.cardSubtle,
                contentColor = UnraidTheme.colors.textPrimary,
            ),
        ) {
            Text(stringResource(Res.string.tailscale_open_admin))
        }
        // The pending list and the sign button exist only in the SIGNING state.
        if (info.lock.state == TailscaleLockState.SIGNING) {
            TailscaleSection(Res.string.tailscale_pending_nodes) {
                TailscaleSettingRow(
                    label = Res.string.tailscale_mullvad_filter,
                    checked = state.includeMullvadLock,
                    enabled = !state.actionInProgress,
                    onToggle = remember(controller) { controller::setMullvadLockFilter },
                )
                TailscaleDivider()
                // The error does not hide the list. If both pendingError and pendingNodes are set,
                // the message, the retry button and the rows all render.
                state.pendingError?.let { error ->
                    Text(
                        text = error.resolveAuthErrorMessage(),
                        modifier = Modifier.padding(16.dp),
                        color = UnraidTheme.colors.textSecondary,
                    )
                    AppTextButton(onClick = remember(controller) { controller::reloadPendingNodes }) {
                        Text(stringResource(Res.string.common_retry))
                    }
                }
                // A null list with no error means the pending nodes are still loading. Once an
                // error is set, the error and retry button replace the spinner.
                if (state.pendingNodes == null && state.pendingError == null) {
                    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = UnraidTheme.colors.brandPrimary)
                    }
                }
                // An empty list is a finished load with no pending nodes, which is different from
                // null (not loaded yet).
                if (state.pendingNodes?.isEmpty() == true) {
                    Text(stringResource(Res.string.tailscale_no_pending), modifier = Modifier.padding(16.dp))
                }
                state.pendingNodes?.forEach { node ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AppCheckbox(
                            checked = node.key in state.selectedKeys,
                            onCheckedChange = remember(controller, node) { { checked: Boolean -> controller.toggleSelected(node, checked) } },
                            enabled = !state.actionInProgress,
                        )
                        Column(modifier = Modifier.weight(1f)) {
                            Text(node.name, fontWeight = FontWeight.Medium, fontSize = 15.sp)
                            Text(node.key.compactTailscaleKey(), color = UnraidTheme.colors.textSecondary, fontSize = 12.sp)
                        }
                    }
                }
            }
            AppPrimaryButton(
                onClick = onSign,
                enabled = state.selectedKeys.isNotEmpty() && !state.actionInProgress,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(Res.string.tailscale_sign_selected))
            }
        }
    }
}
