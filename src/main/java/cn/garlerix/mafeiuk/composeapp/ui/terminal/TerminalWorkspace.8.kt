package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.*

private val TerminalChrome = Color(0xFF151B24)

// Accessory key row shown above the terminal: text and arrow keys plus the
// keyboard toggle. Each key sends its payload to the given session.
@Composable
private fun TerminalAccessoryRow(
    sessionId: String,
    ctrlArmed: Boolean,
    showSoftKeyboard: Boolean,
    onSendInput: (String, ByteArray) -> Unit,
    onToggleCtrl: () -> Unit,
    onToggleKeyboard: () -> Unit,
) {
    val keyboardDescription = stringResource(Res.string.terminal_keyboard_toggle)
    // The fixed 88dp height, less 8dp of vertical padding and one 2dp gap, leaves 78dp, so each
    // weighted row is 39dp tall.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(88.dp)
            .background(TerminalChrome)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Both rows hold eight keys at weight 1f, so each key takes one eighth of the width left
        // after 12dp of horizontal padding. Adding a key to one row narrows only that row's keys.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Keys that send a payload always pass selected = false. Only Ctrl and the keyboard
            // toggle show a selected state.
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_escape),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Escape)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_slash),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Slash)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_page_up),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.PageUp)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_home),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Home)) }
            // The rotations pair 0f with right, 90f with down, 180f with left and 270f with up.
            // Keep each rotation matched with its description and command when moving keys.
            TerminalArrowKey(
                rotation = 270f,
                description = stringResource(Res.string.terminal_key_up),
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Up)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_end),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.End)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_delete),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Delete)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_enter),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Enter)) }
        }
        // Every key in both rows sends to the sessionId given to this call, so all accessory input
        // goes to one session.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_tab),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Tab)) }
            // Ctrl sends no bytes itself. It only calls onToggleCtrl, and its highlight comes from
            // the ctrlArmed value the caller passes back in.
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_control),
                selected = ctrlArmed,
                modifier = Modifier.weight(1f),
                onClick = onToggleCtrl,
            )
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_minus),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Minus)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_page_down),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.PageDown)) }
            TerminalArrowKey(
                rotation = 180f,
                description = stringResource(Res.string.terminal_key_left),
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Left)) }
            TerminalArrowKey(
                rotation = 90f,
                description = stringResource(Res.string.terminal_key_down),
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Down)) }
            TerminalArrowKey(
                rotation = 0f,
                description = stringResource(Res.string.terminal_key_right),
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Right)) }
            // This key toggles the soft keyboard instead of sending input to the session. Its
            // highlight follows showSoftKeyboard, and its description is the string resolved at
            // the top of the function.
            TerminalKeyboardKey(
                selected = showSoftKeyboard,
                description = keyboardDescription,
                modifier = Modifier.weight(1f),
                onClick = onToggleKeyboard,
            )
        }
    }
}
