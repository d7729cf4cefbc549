/*
 * Draws one tappable list row for a Tailscale peer: its name, a line of address and connection
 * details, a presence indicator and a trailing glyph. The peer's presence is computed once and
 * drives both the accessibility state text and which indicator is drawn. Taps go to the caller's
 * onClick.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.tailscale.TailscalePeer
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_home_chevron_right
import melnoto.composeapp.generated.resources.tailscale_offline
import melnoto.composeapp.generated.resources.tailscale_online
import melnoto.composeapp.generated.resources.tailscale_unknown_status

@Composable
internal fun TailscalePeerRow(
    peer: TailscalePeer,
    onClick: () -> Unit,
) {
    // Computed once so the spoken state and the visual indicator below always agree; each of the
    // three presence values maps to its own string.
    val presence = peer.presence()
    val statusDescription = stringResource(
        when (presence) {
            TailscalePeerPresence.ONLINE -> Res.string.tailscale_online
            TailscalePeerPresence.OFFLINE -> Res.string.tailscale_offline
            TailscalePeerPresence.UNKNOWN -> Res.string.tailscale_unknown_status
        },
    )
    // mergeDescendants makes screen readers announce the whole row as one button, with the
    // localized presence string as its state, instead of reading each text and drawing separately.
    Row(
        Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { stateDescription = statusDescription }
            .clickable(role = Role.Button, onClick = onClick)
            .heightIn(min = 68.dp)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Weight 1f makes this column take all leftover width, so the indicator and glyph stay
        // pinned at the trailing edge and long names wrap or ellipsize instead of pushing them
        // out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(
                peer.name,
                fontSize = 16.sp,
                lineHeight = 23.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            val metadata = listOf(peer.ipAddresses.firstOrNull() ?: "", peer.connectionType)
                .filter { it.isNotBlank() }
                .joinToString(" · ")
            if (metadata.isNotBlank()) {
                Text(
                    metadata,
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // With unknown presence there is no dot or ring to draw, so the status word is shown as
        // small secondary text in their place.
        if (presence == TailscalePeerPresence.UNKNOWN) {
            Text(statusDescription, color = UnraidTheme.colors.textSecondary, fontSize = 12.sp)
        } else {
            val tint = if (presence == TailscalePeerPresence.ONLINE) UnraidTheme.colors.statusNormal else UnraidTheme.colors.textSecondary
            // The offline ring's radius is pulled in by 0.75 dp, half its 1.5 dp stroke, so the
            // stroke's outer edge lands exactly on the 7 dp canvas bounds instead of being
            // clipped.
            Canvas(Modifier.size(7.dp)) {
                if (presence == TailscalePeerPresence.ONLINE) {
                    drawCircle(tint)
                } else {
                    // Offline peers get a hollow ring instead of a filled dot
                    drawCircle(tint, radius = size.minDimension / 2 - 0.75.dp.toPx(), style = Stroke(1.5.dp.toPx()))
                }
            }
        }
        // Last child of the row, so it sits after the presence indicator at the far end.
        TailscaleGlyph(Res.drawable.ic_home_chevron_right, modifier = Modifier.size(14.dp), tint = UnraidTheme.colors.textTertiary)
    }
}
