package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import com.talmeza.shared.domain.tailscale.TailscaleRoute
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.tailscale_funnel_none
import melnoto.composeapp.generated.resources.tailscale_invalid_port
import melnoto.composeapp.generated.resources.tailscale_remove
import melnoto.composeapp.generated.resources.tailscale_save

@Composable
private fun ColumnScope.FunnelSheetContent(
    overview: TailscaleOverview,
    controller: TailscaleController,
    editable: Boolean,
    funnelOpen: MutableState<Boolean>,
    funnelLabel: String,
    onRequestConfirmation: (String, () -> Unit) -> Unit,
) {
    AppTextButton(
        onClick = {
            funnelOpen.value = false
            onRequestConfirmation(funnelLabel) { controller.setFunnelPort(null) }
        },
        enabled = editable,
    ) {
        Text(stringResource(Res.string.tailscale_funnel_none))
    }

    overview.funnelPortOptions.forEach { port ->
        AppTextButton(
            onClick = {
                funnelOpen.value = false
                onRequestConfirmation(funnelLabel) { controller.setFunnelPort(port) }
            },
            enabled = editable,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(port.toString(), modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun ColumnScope.RelaySheetContent(
    controller: TailscaleController,
    editable: Boolean,
    relayOpen: MutableState<Boolean>,
    relayLabel: String,
    relayDraft: MutableState<String>,
    onRequestConfirmation: (String, () -> Unit) -> Unit,
) {
    val relay = relayDraft.value
    // Blank is valid and saves as null, since toIntOrNull returns null for it; "70000" parses but
    // is out of range, so saving is disabled.
    val relayValid = relay.isBlank() || relay.toIntOrNull()?.let { it in 0..65535 } == true
    AppPrimaryButton(
        onClick = {
            val port = relayDraft.value.toIntOrNull()
            relayOpen.value = false
            onRequestConfirmation(relayLabel) { controller.setRelayPort(port) }
        },
        enabled = editable && relayValid,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(stringResource(Res.string.tailscale_save))
    }
}

@Composable
private fun ColumnScope.RoutesSheetContent(
    routes: List<TailscaleRoute>,
    onRemoveRoute: (String) -> Unit,
    routesOpen: MutableState<Boolean>,
    editable: Boolean,
) {
    routes.forEach { route ->
        TailscaleListRow {
            Text(route.cidr)
            AppTextButton(
                onClick = {
                    routesOpen.value = false
                    onRemoveRoute(route.cidr)
                },
                enabled = editable,
            ) {
                Text(stringResource(Res.string.tailscale_remove))
            }
        }
    }
}

@Composable
private fun ColumnScope.RelayPortField(
    relayDraft: MutableState<String>,
    relayLabel: String,
    editable: Boolean,
) {
    val relay = relayDraft.value
    TailscaleDraftField(
        label = relayLabel,
        value = relay,
        onValueChange = { relayDraft.value = it.filter { char -> char.isDigit() }.take(5) },
        enabled = editable,
    )

    // Mirrors the save-button rule in RelaySheetContent: blank is accepted and means no relay
    // port, otherwise the value must parse into 0..65535. Because input keeps at most five digits,
    // "99999" still gets here and shows the error.
    if (!relay.isBlank() && relay.toIntOrNull()?.let { it in 0..65535 } != true) {
        Text(
            text = stringResource(Res.string.tailscale_invalid_port),
            color = UnraidTheme.colors.statusCritical,
            fontSize = 13.sp,
        )
    }
}
