package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialOperation
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.web_gui_credential_api_key_action
import melnoto.composeapp.generated.resources.web_gui_credential_api_key_body
import melnoto.composeapp.generated.resources.web_gui_credential_api_key_title
import melnoto.composeapp.generated.resources.web_gui_credential_delete_action
import melnoto.composeapp.generated.resources.web_gui_credential_expired_action
import melnoto.composeapp.generated.resources.web_gui_credential_expired_body
import melnoto.composeapp.generated.resources.web_gui_credential_expired_title
import melnoto.composeapp.generated.resources.web_gui_credential_missing_action
import melnoto.composeapp.generated.resources.web_gui_credential_missing_body
import melnoto.composeapp.generated.resources.web_gui_credential_missing_title
import melnoto.composeapp.generated.resources.web_gui_credential_ready_body
import melnoto.composeapp.generated.resources.web_gui_credential_ready_title
import melnoto.composeapp.generated.resources.web_gui_credential_refresh_action
import melnoto.composeapp.generated.resources.web_gui_credential_section_title

// Credential card: picks its texts from the credential state and shows either
// the inline actions or the gradient button.
@Composable
private fun ProWebGuiCredentialCard(
    state: WebGuiCredentialUiState,
    onSetup: () -> Unit,
    onDelete: () -> Unit,
) {
    val colors = UnraidTheme.colors
    // Any operation other than IDLE disables every action on the card, so a second setup or delete
    // cannot start while one is in flight.
    val busy = state.operation != WebGuiCredentialOperation.IDLE
    // Kotlin requires each branch below to assign all three of these exactly once. A new readiness
    // branch must set all of them or it will not compile.
    val title: String
    val body: String
    val action: String

    // API authorization is checked before readiness, so it wins even when readiness is READY. The
    // inline-actions test further down depends on this same order.
    if (state.requiresApiAuthorization) {
        title = stringResource(Res.string.web_gui_credential_api_key_title)
        body = stringResource(Res.string.web_gui_credential_api_key_body)
        action = stringResource(Res.string.web_gui_credential_api_key_action)
    } else if (state.readiness == WebGuiCredentialReadiness.READY) {
        title = stringResource(Res.string.web_gui_credential_ready_title)
        body = stringResource(Res.string.web_gui_credential_ready_body)
        action = stringResource(Res.string.web_gui_credential_refresh_action)
    } else if (state.readiness == WebGuiCredentialReadiness.EXPIRED) {
        title = stringResource(Res.string.web_gui_credential_expired_title)
        body = stringResource(Res.string.web_gui_credential_expired_body)
        action = stringResource(Res.string.web_gui_credential_expired_action)
    } else {
        // Every readiness value other than READY and EXPIRED falls through to the missing texts.
        title = stringResource(Res.string.web_gui_credential_missing_title)
        body = stringResource(Res.string.web_gui_credential_missing_body)
        action = stringResource(Res.string.web_gui_credential_missing_action)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .proCardSurface(colors.card, colors.cardShadow)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(Res.string.web_gui_credential_section_title),
            color = colors.textTertiary,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 17.sp,
        )
        Text(
            text = title,
            color = colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = body,
            color = colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Negating requiresApiAuthorization keeps this in step with the text branches above. A
        // READY card that still needs API authorization gets the gradient button with the API-key
        // action, not refresh and delete.
        if (state.readiness == WebGuiCredentialReadiness.READY && !state.requiresApiAuthorization) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // In this branch, action holds the refresh label.
                ProInlineAction(
                    text = action,
                    enabled = !busy,
                    onClick = onSetup,
                )
                // Delete is only offered for a READY credential that needs no API authorization.
                ProInlineAction(
                    text = stringResource(Res.string.web_gui_credential_delete_action),
                    enabled = !busy,
                    onClick = onDelete,
                )
            }
        } else {
            // Setup can also start when canAcquire is false, as long as API authorization is
            // required. It is always blocked while an operation runs.
            ProGradientButton(
                action = ProPrimaryAction(
                    action,
                    !busy && (state.canAcquire || state.requiresApiAuthorization),
                    !busy && (state.canAcquire || state.requiresApiAuthorization),
                    busy,
                    onSetup,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
