package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSoftButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.action_close_terminal
import melnoto.composeapp.generated.resources.action_new_terminal_session
import melnoto.composeapp.generated.resources.terminal_sessions_limit
import melnoto.composeapp.generated.resources.terminal_sessions_title
import melnoto.composeapp.generated.resources.terminal_status_connecting

// Bottom sheet over a dimmed scrim that lists the open terminal sessions,
// with actions to switch to, close or create a session.
@Composable
private fun TerminalSessionManager(
    state: TerminalWorkspaceState,
    onDismiss: () -> Unit,
    onSelectSession: (String) -> Unit,
    onRequestCloseSession: (String) -> Unit,
    onCreateSession: () -> Unit,
) {
    // Tapping the dimmed area outside the sheet dismisses it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.34f))
            .clickable(onClick = onDismiss),
    ) {
        // Clip comes before background so only the rounded top is painted. The bottom inset
        // padding precedes the inner padding, so the 18.dp bottom gap is added above the system
        // bar inset.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(UnraidTheme.colors.card)
                .clickable(enabled = false, onClick = {})
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
                .padding(start = 18.dp, top = 12.dp, end = 18.dp, bottom = 18.dp),
        ) {
            // This is a drawn handle only; no drag gesture is attached.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(4.dp)
                    .width(36.dp)
                    .clip(CircleShape)
                    .background(UnraidTheme.colors.textTertiary.copy(alpha = 0.45f)),
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = stringResource(Res.string.terminal_sessions_title),
                style = MaterialTheme.typography.titleLarge,
                color = UnraidTheme.colors.textPrimary,
                fontWeight = FontWeight.Bold,
            )
            // The 4 is only display text. Whether the create button shows depends solely on
            // state.isAtCapacity, so the two must be kept in step by hand.
            Text(
                text = stringResource(Res.string.terminal_sessions_limit, 4),
                modifier = Modifier.padding(top = 3.dp, bottom = 14.dp),
                style = MaterialTheme.typography.bodySmall,
                color = UnraidTheme.colors.textSecondary,
            )
            // An empty session list leaves just the header and, below capacity, the create button.
            state.sessions.forEach { session ->
                val meta = session.serverName.ifBlank { stringResource(Res.string.terminal_status_connecting) }
                // Clip precedes clickable so the ripple stays inside the rounded corners. The
                // trailing padding sits inside the clickable, so the whole padded row is tappable.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(UnraidTheme.colors.cardSubtle)
                        .clickable { onSelectSession(session.id.value) }
                        .padding(start = 12.dp, top = 10.dp, end = 8.dp, bottom = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(terminalStatusColor(session.status)),
                    )
                    // weight(1f) gives the text column the leftover width, so the close button
                    // keeps its size and long labels ellipsize.
                    Column(modifier = Modifier.weight(1f).padding(horizontal = 10.dp)) {
                        Text(
                            text = terminalSessionLabel(session),
                            color = UnraidTheme.colors.textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyMedium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Text(
                            text = meta,
                            color = UnraidTheme.colors.textSecondary,
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // This only reports the id upward; the row stays until state.sessions no
                    // longer holds it.
                    AppTextButton(
                        onClick = { onRequestCloseSession(session.id.value) },
                    ) {
                        Text(stringResource(Res.string.action_close_terminal))
                    }
                }
            }
            // At capacity the button is removed, not disabled, so the sheet gets shorter.
            if (!state.isAtCapacity) {
                AppSoftButton(
                    onClick = onCreateSession,
                    modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                ) {
                    Text(stringResource(Res.string.action_new_terminal_session))
                }
            }
        }
    }
}
