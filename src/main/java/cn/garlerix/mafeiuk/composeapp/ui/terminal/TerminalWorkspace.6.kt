package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppIconButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

private val TerminalChrome = Color(0xFF151B24)
private val TerminalText = Color(0xFFF4F7FA)
private val TerminalMuted = Color(0xFF96A0AE)

@Composable
private fun TerminalHeaderIcon(
    icon: DrawableResource,
    contentDescription: String,
    onClick: () -> Unit,
) {
    // The 36dp button gives the 17dp icon a larger touch target.
    AppIconButton(
        onClick = onClick,
        modifier = Modifier.size(36.dp),
        containerColor = TerminalChrome,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            tint = TerminalText,
            modifier = Modifier.size(17.dp),
        )
    }
}

@Composable
private fun TerminalSessionTabs(
    state: TerminalWorkspaceState,
    onSelectSession: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .horizontalScroll(rememberScrollState())
            .background(TerminalChrome)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no sessions the bar still takes its 42dp as an empty strip.
        state.sessions.forEach { session ->
            val selected = session.id == state.activeSessionId
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable { onSelectSession(session.id) }
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = terminalSessionLabel(session),
                    color = if (selected) TerminalText else TerminalMuted,
                    fontSize = 11.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The spacer and underline are laid out for every tab, transparent when
                // unselected, so labels keep the same vertical position whichever tab is active.
                Spacer(Modifier.height(5.dp))
                // Underline indicator, only coloured for the active session
                Box(
                    modifier = Modifier
                        .width(28.dp)
                        .height(2.dp)
                        .clip(CircleShape)
                        .background(if (selected) UnraidTheme.colors.brandPrimary else Color.Transparent)
                )
            }
        }
    }
}
