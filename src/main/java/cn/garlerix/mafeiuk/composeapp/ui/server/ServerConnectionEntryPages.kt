/*
 * Compose screens for server connection entry: one shows a saved profile's name and address count
 * with retry and settings buttons, the other is a form for adding a server by address and optional
 * name. The add form keeps its address, name and pending-save flag in saveable state. It checks
 * the address with normalizeConnectionAddress on every recomposition and hands the trimmed name
 * and normalized address to onSave. After each composition it registers its title and back action
 * with ServerAddressController. System back and the controller's back share one lambda that either
 * leaves or asks before discarding.
 */
package cn.garlerix.mafeiuk.composeapp.ui.server

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.common.AppPlatformConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.PlatformBackHandler
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SaveServerResult

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.connectionAddresses
import com.talmeza.shared.domain.server.normalizeConnectionAddress

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.action_open_settings
import melnoto.composeapp.generated.resources.common_action_save
import melnoto.composeapp.generated.resources.connections_address_count
import melnoto.composeapp.generated.resources.connections_continue_editing
import melnoto.composeapp.generated.resources.connections_discard
import melnoto.composeapp.generated.resources.connections_discard_message
import melnoto.composeapp.generated.resources.connections_discard_title
import melnoto.composeapp.generated.resources.connections_first_address_hint
import melnoto.composeapp.generated.resources.connections_invalid
import melnoto.composeapp.generated.resources.connections_recovery_hint
import melnoto.composeapp.generated.resources.connections_recovery_title
import melnoto.composeapp.generated.resources.connections_server_name
import melnoto.composeapp.generated.resources.connections_server_name_hint
import melnoto.composeapp.generated.resources.connections_url_label
import melnoto.composeapp.generated.resources.connections_url_placeholder
import melnoto.composeapp.generated.resources.login_retry
import melnoto.composeapp.generated.resources.prehome_launch_add_server

/**
 * Stateless: it renders the profile summary and only forwards the two button taps to onRetry and
 * onSettings.
 */
@Composable
internal fun SavedServerConnectionRecovery(
    profile: ServerProfile,
    padding: PaddingValues,
    onRetry: () -> Unit,
    onSettings: () -> Unit,
) {
    // The caller's padding sits outside the scroll container, so content scrolls within those
    // insets, while the inner 24/20 dp padding scrolls along with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .appPageBackground()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(Res.string.connections_recovery_title),
            style = MaterialTheme.typography.headlineSmall,
            color = UnraidTheme.colors.textPrimary,
        )
        ConnectionNote(stringResource(Res.string.connections_recovery_hint))
        ConnectionGroup {
            // The count comes from connectionAddresses().size, so a profile with three addresses
            // passes 3 into the formatted count string.
            ConnectionRow(
                profile.name,
                stringResource(
                    Res.string.connections_address_count,
                    profile.connectionAddresses().size,
                ),
            )
        }
        AppPrimaryButton(onClick = onRetry, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(Res.string.login_retry))
        }
        AppSecondaryButton(onClick = onSettings, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(Res.string.action_open_settings))
        }
    }
}

/**
 * The busy flag and the local submitting flag together lock the form. Every keystroke in either
 * field also calls onChanged. The result parameter is read both to end a pending save and to show
 * validation errors.
 */
@Composable
internal fun AddServerConnectionPage(
    controller: ServerAddressController,
    padding: PaddingValues,
    busy: Boolean,
    result: SaveServerResult,
    onSave: (String, String) -> Unit,
    onBack: () -> Unit,
    onChanged: () -> Unit,
) {
    // Address, name and the pending-save flag survive configuration changes through
    // rememberSaveable. The discard flag uses plain remember, so an open discard dialog is not
    // restored.
    var url by rememberSaveable { mutableStateOf("") }
    var name by rememberSaveable { mutableStateOf("") }
    var submitting by rememberSaveable { mutableStateOf(false) }
    var discard by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val colors = UnraidTheme.colors
    val title = stringResource(Res.string.prehome_launch_add_server)
    // Leaves at once when nothing was entered, otherwise asks before discarding.
    val back by rememberUpdatedState {
        if (url.isBlank() && name.isBlank()) onBack() else discard = true
        true
    }
    // SideEffect runs after every successful composition, so the controller is rebound with the
    // latest back lambda each time.
    SideEffect { controller.bindNavigation(title, true, back) }
    PlatformBackHandler(true) { back() }
    // Keyed on controller, the returned disposal result runs when the page leaves composition or a
    // different controller is passed.
    DisposableEffect(controller) { ServerConnectionEntryPagesClearNavigationOnDispose(controller) }

    // When the view model reports any non-Idle result, submitting is reset, which re-enables the
    // fields and the Save button.
    LaunchedEffect(result) {
        if (result != SaveServerResult.Idle) submitting = false
    }
    // Opening the discard dialog drops text focus and hides the software keyboard, so neither
    // stays active behind the dialog.
    LaunchedEffect(discard) {
        if (discard) {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    val valid = normalizeConnectionAddress(url) != null
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ConnectionGroup {
            // Both fields are read-only while busy or while a save is pending.
            ConnectionField(
                stringResource(Res.string.connections_url_label),
                url,
                stringResource(Res.string.connections_url_placeholder),
                !busy && !submitting,
                { url = it; onChanged() },
                KeyboardType.Uri,
            )
            ConnectionSeparator()
            ConnectionField(
                stringResource(Res.string.connections_server_name),
                name,
                stringResource(Res.string.connections_server_name_hint),
                !busy && !submitting,
                { name = it; onChanged() },
            )
        }
        ConnectionNote(stringResource(Res.string.connections_first_address_hint))
        // The invalid-address text appears only after something is typed, so an empty form shows
        // no error even though Save stays disabled whenever normalization fails.
        if (url.isNotBlank() && !valid) {
            Text(
                stringResource(Res.string.connections_invalid),
                style = MaterialTheme.typography.bodySmall,
                color = colors.statusCritical,
            )
        }
        // Only a ValidationError result supplies an error here; every other result passes null.
        ValidationMessage((result as? SaveServerResult.ValidationError)?.error)
        AppPrimaryButton(
            onClick = { submitting = true; onSave(name.trim(), normalizeConnectionAddress(url).orEmpty()) },
            modifier = Modifier.fillMaxWidth(),
            enabled = valid && !busy && !submitting,
        ) { Text(stringResource(Res.string.common_action_save)) }
    }

    // Confirming closes the dialog and leaves through onBack. Dismissing only closes it and keeps
    // the entered address and name.
    if (discard) {
        AppPlatformConfirmationDialog(
            stringResource(Res.string.connections_discard_title),
            stringResource(Res.string.connections_discard_message),
            stringResource(Res.string.connections_discard),
            stringResource(Res.string.connections_continue_editing),
            true,
            true,
            colors.statusCritical,
            true,
            onConfirm = { discard = false; onBack() },
            onDismiss = { discard = false },
        )
    }
}
