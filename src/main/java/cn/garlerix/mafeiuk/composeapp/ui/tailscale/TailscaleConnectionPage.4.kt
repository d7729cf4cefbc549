package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import com.talmeza.shared.domain.tailscale.TailscaleRoute
import com.talmeza.shared.domain.tailscale.isValidTailscaleCidr
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.tailscale_add_route_placeholder
import melnoto.composeapp.generated.resources.tailscale_invalid_route
import melnoto.composeapp.generated.resources.tailscale_no_routes
import melnoto.composeapp.generated.resources.tailscale_remove_route
import melnoto.composeapp.generated.resources.tailscale_route_approved
import melnoto.composeapp.generated.resources.tailscale_route_pending

// Body of the routes sheet: the advertised routes (or an empty notice), the draft field
// for a new route and a message when the draft is not a valid CIDR.
@Composable
private fun TailscaleSheetContent(
    overview: TailscaleOverview,
    value: String,
    onChange: (String) -> Unit,
    enabled: Boolean,
    onRemove: (TailscaleRoute) -> Unit,
    routesOpen: MutableState<Boolean>
) {
    // With no advertised routes the group is replaced by a notice, but the draft field below is
    // still shown so a first route can be added.
    if (overview.advertisedRoutes.isEmpty()) {
        Text(stringResource(Res.string.tailscale_no_routes), color = UnraidTheme.colors.textSecondary)
    } else {
        TailscaleGroup {
            // A divider goes only between rows (index > 0), so one route draws no divider and n
            // routes draw n - 1.
            overview.advertisedRoutes.forEachIndexed { index, item ->
                if (index > 0) TailscaleDivider()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 6.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The text column takes weight 1f so the remove button keeps its width at the
                    // row's end and a long CIDR gives way to it.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(item.cidr, fontSize = 15.sp)
                        Text(
                            stringResource(
                                if (item.approved) Res.string.tailscale_route_approved
                                else Res.string.tailscale_route_pending
                            ),
                            color = UnraidTheme.colors.textSecondary,
                            fontSize = 12.sp
                        )
                    }
                    AppTextButton(
                        onClick = { removeRouteClicked(onRemove, item, routesOpen) },
                        enabled = enabled,
                        content = {
                            Text(
                                stringResource(Res.string.tailscale_remove_route),
                                color = MaterialTheme.colorScheme.error,
                                fontSize = 13.sp
                            )
                        }
                    )
                }
            }
        }
    }
    // The draft field is always shown, whether or not any routes exist.
    TailscaleDraftField(
        stringResource(Res.string.tailscale_add_route_placeholder),
        value,
        onChange,
        enabled
    )
    // A blank draft shows no error, so an empty or whitespace-only field is not flagged; only
    // non-blank text that fails isValidTailscaleCidr gets the message.
    if (value.isNotBlank() && !isValidTailscaleCidr(value)) {
        Text(
            stringResource(Res.string.tailscale_invalid_route),
            color = UnraidTheme.colors.statusCritical,
            fontSize = 13.sp
        )
    }
}
