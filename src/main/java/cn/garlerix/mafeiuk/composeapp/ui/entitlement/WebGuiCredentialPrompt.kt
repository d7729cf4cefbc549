/*
 * Shows two dialogs that ask the user to set up web GUI credentials for a named server. The first
 * dialog holds no state of its own. The caller owns the "never remind" checkbox value, gets each
 * toggle through onPermanentlyMuteChanged, and gets the current value back whenever the dialog is
 * dismissed. The second dialog is a plain reminder with setup and dismiss actions.
 */
package cn.garlerix.mafeiuk.composeapp.ui.entitlement

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCheckbox
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppFormDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.web_gui_prompt_authorize
import melnoto.composeapp.generated.resources.web_gui_prompt_body
import melnoto.composeapp.generated.resources.web_gui_prompt_never_remind
import melnoto.composeapp.generated.resources.web_gui_prompt_temporary_close
import melnoto.composeapp.generated.resources.web_gui_prompt_title
import melnoto.composeapp.generated.resources.web_gui_switch_reminder
import melnoto.composeapp.generated.resources.web_gui_switch_reminder_action

/**
 * permanentlyMuteChecked is only read here. The caller must feed the new value back from
 * onPermanentlyMuteChanged, or the checkbox will not change when tapped.
 */
@Composable
fun WebGuiCredentialPrompt(
    serverName: String,
    permanentlyMuteChecked: Boolean,
    onPermanentlyMuteChanged: (Boolean) -> Unit,
    onConfirmSetup: () -> Unit,
    onTemporarilyDismiss: (Boolean) -> Unit,
) {
    // Both dismissal paths, this request and the close button, report the checkbox value at that
    // moment. Closing with the box ticked calls onTemporarilyDismiss(true).
    AppFormDialog(
        onDismissRequest = { onTemporarilyDismiss(permanentlyMuteChecked) },
        confirmButton = {
            AppTextButton(onClick = onConfirmSetup) {
                Text(stringResource(Res.string.web_gui_prompt_authorize))
            }
        },
        dismissButton = {
            AppTextButton(onClick = { onTemporarilyDismiss(permanentlyMuteChecked) }) {
                Text(stringResource(Res.string.web_gui_prompt_temporary_close))
            }
        },
        title = {
            Text(stringResource(Res.string.web_gui_prompt_title))
        },
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // serverName fills the format argument of the body string resource.
            Text(
                stringResource(Res.string.web_gui_prompt_body, serverName),
                color = UnraidTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The whole row toggles the checkbox
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(role = Role.Checkbox) { onPermanentlyMuteChanged(!permanentlyMuteChecked) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checkbox passes its new value, and the row passes the negated current value.
                // A tap on either while unchecked therefore reports true.
                AppCheckbox(checked = permanentlyMuteChecked, onCheckedChange = onPermanentlyMuteChanged)
                Text(
                    stringResource(Res.string.web_gui_prompt_never_remind),
                    color = UnraidTheme.colors.textPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Has no mute option, so its only outcomes are setup or dismiss.
 */
@Composable
fun WebGuiSwitchReminderDialog(
    serverName: String,
    onSetup: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The arguments are positional and follow AppConfirmationDialog's parameter order. The dismiss
    // label reuses the prompt's temporary-close text.
    AppConfirmationDialog(
        "",
        stringResource(Res.string.web_gui_switch_reminder, serverName),
        stringResource(Res.string.web_gui_switch_reminder_action),
        stringResource(Res.string.web_gui_prompt_temporary_close),
        true,
        onConfirm = onSetup,
        onDismiss = onDismiss,
    )
}
