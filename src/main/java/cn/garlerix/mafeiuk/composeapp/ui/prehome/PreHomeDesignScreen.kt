package cn.garlerix.mafeiuk.composeapp.ui.prehome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.common.AppModalBottomSheet
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.common.appOutlinedTextFieldColors
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.auth.model.AuthState
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.apikey_webgui_path
import melnoto.composeapp.generated.resources.auth_page_title
import melnoto.composeapp.generated.resources.auth_permission_shares
import melnoto.composeapp.generated.resources.auth_permission_status
import melnoto.composeapp.generated.resources.auth_progress_step_callback
import melnoto.composeapp.generated.resources.auth_progress_step_save
import melnoto.composeapp.generated.resources.auth_progress_step_sync
import melnoto.composeapp.generated.resources.auth_reauthorize_button
import melnoto.composeapp.generated.resources.auth_resume_button
import melnoto.composeapp.generated.resources.auth_resume_hint
import melnoto.composeapp.generated.resources.auth_success_title
import melnoto.composeapp.generated.resources.connect_server_address_placeholder
import melnoto.composeapp.generated.resources.connect_server_advanced_body
import melnoto.composeapp.generated.resources.connect_server_advanced_title
import melnoto.composeapp.generated.resources.connect_server_api_key_help
import melnoto.composeapp.generated.resources.connect_server_api_key_placeholder
import melnoto.composeapp.generated.resources.connect_server_api_key_verify_continue
import melnoto.composeapp.generated.resources.connect_server_connecting_button
import melnoto.composeapp.generated.resources.connect_server_connecting_hint
import melnoto.composeapp.generated.resources.connect_server_continue_button
import melnoto.composeapp.generated.resources.connect_server_help_ip
import melnoto.composeapp.generated.resources.connect_server_help_lan
import melnoto.composeapp.generated.resources.connect_server_help_remote
import melnoto.composeapp.generated.resources.connect_server_invalid_hint
import melnoto.composeapp.generated.resources.connect_server_scheme_http
import melnoto.composeapp.generated.resources.connect_server_scheme_https
import melnoto.composeapp.generated.resources.connect_server_subtitle
import melnoto.composeapp.generated.resources.connect_server_title
import melnoto.composeapp.generated.resources.connections_my_servers
import melnoto.composeapp.generated.resources.ic_apikey_back
import melnoto.composeapp.generated.resources.ic_apikey_back_dark
import melnoto.composeapp.generated.resources.ic_apikey_warning
import melnoto.composeapp.generated.resources.ic_apikey_warning_dark
import melnoto.composeapp.generated.resources.ic_auth_back_chevron
import melnoto.composeapp.generated.resources.ic_auth_back_chevron_dark
import melnoto.composeapp.generated.resources.ic_auth_chevron_right
import melnoto.composeapp.generated.resources.ic_auth_chevron_right_dark
import melnoto.composeapp.generated.resources.ic_auth_error_circle
import melnoto.composeapp.generated.resources.ic_auth_error_circle_dark
import melnoto.composeapp.generated.resources.ic_auth_key
import melnoto.composeapp.generated.resources.ic_auth_key_dark
import melnoto.composeapp.generated.resources.ic_auth_success_large
import melnoto.composeapp.generated.resources.ic_auth_success_large_dark
import melnoto.composeapp.generated.resources.ic_check_back_chevron
import melnoto.composeapp.generated.resources.ic_check_back_chevron_dark
import melnoto.composeapp.generated.resources.ic_check_current
import melnoto.composeapp.generated.resources.ic_check_current_dark
import melnoto.composeapp.generated.resources.ic_check_done
import melnoto.composeapp.generated.resources.ic_check_done_dark
import melnoto.composeapp.generated.resources.ic_check_error
import melnoto.composeapp.generated.resources.ic_check_error_dark
import melnoto.composeapp.generated.resources.ic_check_pending
import melnoto.composeapp.generated.resources.ic_check_pending_dark
import melnoto.composeapp.generated.resources.ic_check_warning
import melnoto.composeapp.generated.resources.ic_check_warning_dark
import melnoto.composeapp.generated.resources.ic_connect_help_ip
import melnoto.composeapp.generated.resources.ic_connect_help_ip_dark
import melnoto.composeapp.generated.resources.ic_connect_help_lan
import melnoto.composeapp.generated.resources.ic_connect_help_lan_dark
import melnoto.composeapp.generated.resources.ic_connect_help_remote
import melnoto.composeapp.generated.resources.ic_connect_help_remote_dark
import melnoto.composeapp.generated.resources.ic_connect_warning_circle
import melnoto.composeapp.generated.resources.ic_connect_warning_circle_dark
import melnoto.composeapp.generated.resources.prehome_apikey_back_help
import melnoto.composeapp.generated.resources.prehome_apikey_cli_alternative
import melnoto.composeapp.generated.resources.prehome_apikey_cli_helper
import melnoto.composeapp.generated.resources.prehome_apikey_cli_notice
import melnoto.composeapp.generated.resources.prehome_apikey_cli_title
import melnoto.composeapp.generated.resources.prehome_apikey_copy_address
import melnoto.composeapp.generated.resources.prehome_apikey_guide_helper
import melnoto.composeapp.generated.resources.prehome_apikey_guide_title
import melnoto.composeapp.generated.resources.prehome_apikey_next
import melnoto.composeapp.generated.resources.prehome_apikey_open_management_access
import melnoto.composeapp.generated.resources.prehome_apikey_open_settings_menu
import melnoto.composeapp.generated.resources.prehome_apikey_open_settings_title
import melnoto.composeapp.generated.resources.prehome_apikey_open_webgui
import melnoto.composeapp.generated.resources.prehome_apikey_paste_helper
import melnoto.composeapp.generated.resources.prehome_apikey_paste_placeholder
import melnoto.composeapp.generated.resources.prehome_apikey_paste_title
import melnoto.composeapp.generated.resources.prehome_apikey_retry_validation
import melnoto.composeapp.generated.resources.prehome_apikey_scope_helper
import melnoto.composeapp.generated.resources.prehome_apikey_scope_manage
import melnoto.composeapp.generated.resources.prehome_apikey_scope_manage_sub
import melnoto.composeapp.generated.resources.prehome_apikey_scope_notice
import melnoto.composeapp.generated.resources.prehome_apikey_scope_status
import melnoto.composeapp.generated.resources.prehome_apikey_scope_status_sub
import melnoto.composeapp.generated.resources.prehome_apikey_scope_title
import melnoto.composeapp.generated.resources.prehome_apikey_validation_failed
import melnoto.composeapp.generated.resources.prehome_apikey_validation_failed_body
import melnoto.composeapp.generated.resources.prehome_apikey_verify_subtitle
import melnoto.composeapp.generated.resources.prehome_apikey_verify_title
import melnoto.composeapp.generated.resources.prehome_apikey_verifying
import melnoto.composeapp.generated.resources.prehome_apikey_verifying_body
import melnoto.composeapp.generated.resources.prehome_auth_advanced_sheet_title
import melnoto.composeapp.generated.resources.prehome_auth_advanced_title
import melnoto.composeapp.generated.resources.prehome_auth_confirm_helper
import melnoto.composeapp.generated.resources.prehome_auth_confirm_note
import melnoto.composeapp.generated.resources.prehome_auth_failed_card_body
import melnoto.composeapp.generated.resources.prehome_auth_failed_card_title
import melnoto.composeapp.generated.resources.prehome_auth_failed_helper
import melnoto.composeapp.generated.resources.prehome_auth_failed_note
import melnoto.composeapp.generated.resources.prehome_auth_failed_title
import melnoto.composeapp.generated.resources.prehome_auth_login_button
import melnoto.composeapp.generated.resources.prehome_auth_manual_key_body
import melnoto.composeapp.generated.resources.prehome_auth_manual_key_title
import melnoto.composeapp.generated.resources.prehome_auth_opening_button
import melnoto.composeapp.generated.resources.prehome_auth_opening_note
import melnoto.composeapp.generated.resources.prehome_auth_permission_containers_vms
import melnoto.composeapp.generated.resources.prehome_auth_permission_title
import melnoto.composeapp.generated.resources.prehome_auth_processing_button
import melnoto.composeapp.generated.resources.prehome_auth_processing_helper
import melnoto.composeapp.generated.resources.prehome_auth_processing_note
import melnoto.composeapp.generated.resources.prehome_auth_processing_title
import melnoto.composeapp.generated.resources.prehome_auth_server_reachable
import melnoto.composeapp.generated.resources.prehome_auth_success_body
import melnoto.composeapp.generated.resources.prehome_auth_success_helper
import melnoto.composeapp.generated.resources.prehome_auth_success_note
import melnoto.composeapp.generated.resources.prehome_certificate_trust
import melnoto.composeapp.generated.resources.prehome_check_api_unavailable_helper
import melnoto.composeapp.generated.resources.prehome_check_api_unavailable_note
import melnoto.composeapp.generated.resources.prehome_check_api_unavailable_status
import melnoto.composeapp.generated.resources.prehome_check_api_unavailable_step
import melnoto.composeapp.generated.resources.prehome_check_api_unavailable_title
import melnoto.composeapp.generated.resources.prehome_check_cancel
import melnoto.composeapp.generated.resources.prehome_check_capability
import melnoto.composeapp.generated.resources.prehome_check_capability_done
import melnoto.composeapp.generated.resources.prehome_check_capability_missing_helper
import melnoto.composeapp.generated.resources.prehome_check_capability_missing_note
import melnoto.composeapp.generated.resources.prehome_check_capability_missing_title
import melnoto.composeapp.generated.resources.prehome_check_capability_warning
import melnoto.composeapp.generated.resources.prehome_check_certificate
import melnoto.composeapp.generated.resources.prehome_check_certificate_body
import melnoto.composeapp.generated.resources.prehome_check_certificate_helper
import melnoto.composeapp.generated.resources.prehome_check_certificate_note
import melnoto.composeapp.generated.resources.prehome_check_certificate_system_required
import melnoto.composeapp.generated.resources.prehome_check_certificate_title
import melnoto.composeapp.generated.resources.prehome_check_certificate_unsupported_helper
import melnoto.composeapp.generated.resources.prehome_check_certificate_unsupported_note
import melnoto.composeapp.generated.resources.prehome_check_certificate_untrusted
import melnoto.composeapp.generated.resources.prehome_check_checking_helper
import melnoto.composeapp.generated.resources.prehome_check_checking_note
import melnoto.composeapp.generated.resources.prehome_check_checking_title
import melnoto.composeapp.generated.resources.prehome_check_continue_auth
import melnoto.composeapp.generated.resources.prehome_check_current
import melnoto.composeapp.generated.resources.prehome_check_failed_status
import melnoto.composeapp.generated.resources.prehome_check_need_settings
import melnoto.composeapp.generated.resources.prehome_check_network
import melnoto.composeapp.generated.resources.prehome_check_network_done
import melnoto.composeapp.generated.resources.prehome_check_network_error
import melnoto.composeapp.generated.resources.prehome_check_network_failed_helper
import melnoto.composeapp.generated.resources.prehome_check_network_failed_note
import melnoto.composeapp.generated.resources.prehome_check_network_failed_title
import melnoto.composeapp.generated.resources.prehome_check_not_started
import melnoto.composeapp.generated.resources.prehome_check_not_unraid_helper
import melnoto.composeapp.generated.resources.prehome_check_not_unraid_note
import melnoto.composeapp.generated.resources.prehome_check_not_unraid_title
import melnoto.composeapp.generated.resources.prehome_check_passed_helper
import melnoto.composeapp.generated.resources.prehome_check_passed_title
import melnoto.composeapp.generated.resources.prehome_check_pending
import melnoto.composeapp.generated.resources.prehome_check_recheck
import melnoto.composeapp.generated.resources.prehome_check_success_status
import melnoto.composeapp.generated.resources.prehome_check_target_server
import melnoto.composeapp.generated.resources.prehome_check_unraid
import melnoto.composeapp.generated.resources.prehome_check_unraid_done
import melnoto.composeapp.generated.resources.prehome_check_unraid_error
import melnoto.composeapp.generated.resources.prehome_check_waiting
import melnoto.composeapp.generated.resources.prehome_connect_certificate_body
import melnoto.composeapp.generated.resources.prehome_connect_certificate_title
import melnoto.composeapp.generated.resources.prehome_connect_edit_address

/**
 * How the API key page reports the key check: a running authorization step is Verifying, a failed
 * one is Failed, anything else is Idle.
 */
fun apiKeyValidationState(authState: AuthState): ApiKeyValidationState = when {
    authState.isAuthorizationBusy() -> ApiKeyValidationState.Verifying
    authState is AuthState.Failed -> ApiKeyValidationState.Failed
    else -> ApiKeyValidationState.Idle
}

/** The pre-home palette, taken from the app theme of the current composition. */
@Composable
internal fun getColors(): PreHomeTokens {
    val colors = UnraidTheme.colors
    return PreHomeTokens(
        dark = UnraidTheme.isDark,
        brand = colors.brandPrimary,
        brandSoft = colors.brandPrimarySoft,
        page = colors.pageBackground,
        card = colors.card,
        border = colors.cardBorder,
        disabled = colors.textTertiary,
        secondaryButton = colors.cardSubtle,
        textPrimary = colors.textPrimary,
        textSecondary = colors.textSecondary,
        textTertiary = colors.textTertiary,
        success = colors.statusNormal,
        warning = colors.statusWarning,
        danger = colors.statusCritical,
    )
}

/** Text style of the pre-home pages: size and line height in sp. */
internal fun preHomeText(fontSize: Int, lineGap: Int, weight: FontWeight, color: Color): TextStyle =
    TextStyle(
        fontSize = fontSize.sp,
        lineHeight = lineGap.sp,
        fontWeight = weight,
        color = color,
        letterSpacing = 0.sp,
    )

/** An image drawn from its light or dark variant, after the current theme. */
@Composable
internal fun DesignIcon(
    lightResource: DrawableResource,
    darkResource: DrawableResource,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(if (getColors().dark) darkResource else lightResource),
        contentDescription = null,
        modifier = modifier.size(size),
        contentScale = ContentScale.Fit,
    )
}

/** One step of the authorization progress: done, running (active) or still waiting. */
@Composable
internal fun AuthProcessRow(label: String, done: Boolean, active: Boolean = false) {
    val colors = getColors()
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when {
            done -> DesignIcon(Res.drawable.ic_check_done, Res.drawable.ic_check_done_dark, 20.dp)
            active -> CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = colors.brand,
                strokeWidth = 2.dp,
            )
            else -> DesignIcon(Res.drawable.ic_check_pending, Res.drawable.ic_check_pending_dark, 20.dp)
        }
        Text(
            text = label,
            style = preHomeText(
                fontSize = 15,
                lineGap = 20,
                weight = if (active) FontWeight.SemiBold else FontWeight.Normal,
                color = if (done || active) colors.textPrimary else colors.textTertiary,
            ),
        )
    }
}

/** A permission the API key needs, with what it is used for. */
@Composable
internal fun ApiKeyPermissionRow(title: String, detail: String) {
    val colors = getColors()
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        DesignIcon(Res.drawable.ic_check_done, Res.drawable.ic_check_done_dark, 20.dp)
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(text = title, style = preHomeText(15, 20, FontWeight.SemiBold, colors.textPrimary))
            Text(text = detail, style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary))
        }
    }
}

/** Page frame shared by the pre-home screens: an optional back row, a scrolling body and actions. */
@Composable
private fun PreHomePage(
    showBack: Boolean,
    onBack: () -> Unit,
    contentPadding: PaddingValues,
    imeBottomPadding: Dp = 0.dp,
    backLight: DrawableResource = Res.drawable.ic_auth_back_chevron,
    backDark: DrawableResource = Res.drawable.ic_auth_back_chevron_dark,
    actions: @Composable ColumnScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .appPageBackground()
            .padding(contentPadding)
            .padding(bottom = imeBottomPadding),
    ) {
        if (showBack) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable(onClick = onBack)
                    .padding(8.dp),
            ) {
                DesignIcon(backLight, backDark, 22.dp)
            }
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = content,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = actions,
        )
    }
}

@Composable
private fun PreHomeTitle(title: String, helper: String?) {
    val colors = getColors()
    Text(text = title, style = preHomeText(28, 34, FontWeight.Bold, colors.textPrimary))
    helper?.let { Text(text = it, style = preHomeText(15, 22, FontWeight.Normal, colors.textSecondary)) }
}

@Composable
private fun PreHomeCard(content: @Composable ColumnScope.() -> Unit) {
    val colors = getColors()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(colors.card),
        content = content,
    )
}

@Composable
private fun PreHomeNote(text: String) {
    Text(text = text, style = preHomeText(13, 19, FontWeight.Normal, getColors().textTertiary))
}

@Composable
private fun PreHomePrimaryButton(text: String, enabled: Boolean = true, onClick: () -> Unit) {
    AppPrimaryButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        enabled = enabled,
    ) { Text(text) }
}

@Composable
private fun PreHomeSecondaryButton(text: String, enabled: Boolean = true, onClick: () -> Unit) {
    AppSecondaryButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        enabled = enabled,
    ) { Text(text) }
}

/** A tappable row with an icon, a title, a body and a chevron. */
@Composable
private fun PreHomeNavigationRow(
    iconLight: DrawableResource,
    iconDark: DrawableResource,
    title: String,
    body: String,
    onClick: () -> Unit,
) {
    val colors = getColors()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DesignIcon(iconLight, iconDark, 22.dp)
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = preHomeText(15, 20, FontWeight.SemiBold, colors.textPrimary))
            Text(text = body, style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary))
        }
        DesignIcon(Res.drawable.ic_auth_chevron_right, Res.drawable.ic_auth_chevron_right_dark, 18.dp)
    }
}

@Composable
private fun PreHomeHelpRow(iconLight: DrawableResource, iconDark: DrawableResource, text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DesignIcon(iconLight, iconDark, 20.dp)
        Text(text = text, style = preHomeText(13, 18, FontWeight.Normal, getColors().textSecondary))
    }
}

/**
 * The add-server page: the address with its scheme, an optional API key, and the certificate
 * sheet shown after a check met a self-signed certificate.
 */
@Composable
fun ConnectServerDesignScreen(
    serverAddress: String,
    onServerAddressChange: (String) -> Unit,
    scheme: ServerAddressScheme,
    onSchemeChange: (ServerAddressScheme) -> Unit,
    apiKey: String,
    onApiKeyChange: (String) -> Unit,
    busy: Boolean,
    invalidAddress: Boolean,
    showCertificateSheet: Boolean,
    onContinue: () -> Unit,
    onConnectWithApiKey: () -> Unit,
    onDismissError: () -> Unit,
    onOpenApiKeyHelp: () -> Unit,
    onAcceptCertificate: () -> Unit,
    onDismissCertificateSheet: () -> Unit,
    imeBottomPadding: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val colors = getColors()
    PreHomePage(
        showBack = false,
        onBack = {},
        contentPadding = contentPadding,
        imeBottomPadding = imeBottomPadding,
        actions = {
            if (busy) {
                PreHomeNote(stringResource(Res.string.connect_server_connecting_hint))
            }
            // With a key typed, connecting verifies the key instead of opening the authorization
            // page.
            if (apiKey.isNotBlank()) {
                PreHomePrimaryButton(
                    text = stringResource(
                        if (busy) Res.string.connect_server_connecting_button
                        else Res.string.connect_server_api_key_verify_continue,
                    ),
                    enabled = !busy && serverAddress.isNotBlank(),
                    onClick = onConnectWithApiKey,
                )
            } else {
                PreHomePrimaryButton(
                    text = stringResource(
                        if (busy) Res.string.connect_server_connecting_button
                        else Res.string.connect_server_continue_button,
                    ),
                    enabled = !busy && serverAddress.isNotBlank(),
                    onClick = onContinue,
                )
            }
        },
    ) {
        PreHomeTitle(
            stringResource(Res.string.connect_server_title),
            stringResource(Res.string.connect_server_subtitle),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ServerAddressScheme.entries.forEach { entry ->
                FilterChip(
                    selected = entry == scheme,
                    onClick = { onSchemeChange(entry) },
                    enabled = !busy,
                    label = {
                        Text(
                            stringResource(
                                if (entry == ServerAddressScheme.Https) Res.string.connect_server_scheme_https
                                else Res.string.connect_server_scheme_http,
                            ),
                        )
                    },
                )
            }
        }
        OutlinedTextField(
            value = serverAddress,
            onValueChange = onServerAddressChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            singleLine = true,
            isError = invalidAddress,
            prefix = { Text(scheme.prefix) },
            placeholder = { Text(stringResource(Res.string.connect_server_address_placeholder)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            colors = appOutlinedTextFieldColors(),
        )
        if (invalidAddress) {
            Row(
                modifier = Modifier.clickable(onClick = onDismissError),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                DesignIcon(Res.drawable.ic_connect_warning_circle, Res.drawable.ic_connect_warning_circle_dark, 18.dp)
                Text(
                    text = stringResource(Res.string.connect_server_invalid_hint),
                    style = preHomeText(13, 18, FontWeight.Normal, colors.danger),
                )
            }
        }
        PreHomeHelpRow(Res.drawable.ic_connect_help_lan, Res.drawable.ic_connect_help_lan_dark, stringResource(Res.string.connect_server_help_lan))
        PreHomeHelpRow(Res.drawable.ic_connect_help_ip, Res.drawable.ic_connect_help_ip_dark, stringResource(Res.string.connect_server_help_ip))
        PreHomeHelpRow(Res.drawable.ic_connect_help_remote, Res.drawable.ic_connect_help_remote_dark, stringResource(Res.string.connect_server_help_remote))
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(Res.string.connect_server_advanced_title),
            style = preHomeText(15, 20, FontWeight.SemiBold, colors.textPrimary),
        )
        Text(
            text = stringResource(Res.string.connect_server_advanced_body),
            style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary),
        )
        OutlinedTextField(
            value = apiKey,
            onValueChange = onApiKeyChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            singleLine = true,
            placeholder = { Text(stringResource(Res.string.connect_server_api_key_placeholder)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            colors = appOutlinedTextFieldColors(),
        )
        AppTextButton(onClick = onOpenApiKeyHelp) {
            Text(stringResource(Res.string.connect_server_api_key_help))
        }
    }

    if (showCertificateSheet) {
        AppModalBottomSheet(onDismissRequest = onDismissCertificateSheet) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                DesignIcon(Res.drawable.ic_connect_warning_circle, Res.drawable.ic_connect_warning_circle_dark, 32.dp)
                Text(
                    text = stringResource(Res.string.prehome_connect_certificate_title),
                    style = preHomeText(20, 26, FontWeight.Bold, colors.textPrimary),
                )
                Text(
                    text = stringResource(Res.string.prehome_connect_certificate_body),
                    style = preHomeText(14, 20, FontWeight.Normal, colors.textSecondary),
                )
                PreHomePrimaryButton(stringResource(Res.string.prehome_certificate_trust), onClick = onAcceptCertificate)
                PreHomeSecondaryButton(stringResource(Res.string.prehome_connect_edit_address), onClick = onDismissCertificateSheet)
            }
        }
    }
}

/** Icon of a check step after its status text. */
private enum class CheckStepMark { Done, Current, Pending, Warning, Error }

@Composable
private fun connectCheckData(
    state: ConnectCheckDesignState,
    selfSignedTlsSupported: Boolean,
): ConnectCheckData {
    val success = stringResource(Res.string.prehome_check_success_status)
    val failed = stringResource(Res.string.prehome_check_failed_status)
    val current = stringResource(Res.string.prehome_check_current)
    val pending = stringResource(Res.string.prehome_check_pending)
    val notStarted = stringResource(Res.string.prehome_check_not_started)
    val needSettings = stringResource(Res.string.prehome_check_need_settings)
    val network = stringResource(Res.string.prehome_check_network)
    val unraid = stringResource(Res.string.prehome_check_unraid)
    val capability = stringResource(Res.string.prehome_check_capability)
    val networkDone = CheckStep(network, stringResource(Res.string.prehome_check_network_done), success)
    val unraidDone = CheckStep(unraid, stringResource(Res.string.prehome_check_unraid_done), success)
    val editAddress = stringResource(Res.string.prehome_connect_edit_address)
    val recheck = stringResource(Res.string.prehome_check_recheck)
    return when (state) {
        ConnectCheckDesignState.Checking -> ConnectCheckData(
            title = stringResource(Res.string.prehome_check_checking_title),
            helper = stringResource(Res.string.prehome_check_checking_helper),
            status = current,
            steps = listOf(
                CheckStep(network, stringResource(Res.string.prehome_check_waiting), current),
                CheckStep(unraid, stringResource(Res.string.prehome_check_waiting), pending),
                CheckStep(capability, stringResource(Res.string.prehome_check_waiting), pending),
            ),
            note = stringResource(Res.string.prehome_check_checking_note),
            secondary = stringResource(Res.string.prehome_check_cancel),
            primary = stringResource(Res.string.prehome_check_continue_auth),
        )
        ConnectCheckDesignState.Passed -> ConnectCheckData(
            title = stringResource(Res.string.prehome_check_passed_title),
            helper = stringResource(Res.string.prehome_check_passed_helper),
            status = success,
            steps = listOf(
                networkDone,
                unraidDone,
                CheckStep(capability, stringResource(Res.string.prehome_check_capability_done), success),
            ),
            note = stringResource(Res.string.prehome_auth_server_reachable),
            secondary = editAddress,
            primary = stringResource(Res.string.prehome_check_continue_auth),
        )
        ConnectCheckDesignState.NetworkFailed -> ConnectCheckData(
            title = stringResource(Res.string.prehome_check_network_failed_title),
            helper = stringResource(Res.string.prehome_check_network_failed_helper),
            status = failed,
            steps = listOf(
                CheckStep(network, stringResource(Res.string.prehome_check_network_error), failed),
                CheckStep(unraid, notStarted, notStarted),
                CheckStep(capability, notStarted, notStarted),
            ),
            note = stringResource(Res.string.prehome_check_network_failed_note),
            secondary = editAddress,
            primary = recheck,
        )
        ConnectCheckDesignState.NotUnraid -> ConnectCheckData(
            title = stringResource(Res.string.prehome_check_not_unraid_title),
            helper = stringResource(Res.string.prehome_check_not_unraid_helper),
            status = failed,
            steps = listOf(
                networkDone,
                CheckStep(unraid, stringResource(Res.string.prehome_check_unraid_error), failed),
                CheckStep(capability, notStarted, notStarted),
            ),
            note = stringResource(Res.string.prehome_check_not_unraid_note),
            secondary = editAddress,
            primary = recheck,
        )
        ConnectCheckDesignState.ApiUnavailable -> ConnectCheckData(
            title = stringResource(Res.string.prehome_check_api_unavailable_title),
            helper = stringResource(Res.string.prehome_check_api_unavailable_helper),
            status = stringResource(Res.string.prehome_check_api_unavailable_status),
            steps = listOf(
                networkDone,
                unraidDone,
                CheckStep(capability, stringResource(Res.string.prehome_check_api_unavailable_step), failed),
            ),
            note = stringResource(Res.string.prehome_check_api_unavailable_note),
            secondary = editAddress,
            primary = recheck,
        )
        ConnectCheckDesignState.CapabilityMissing -> ConnectCheckData(
            title = stringResource(Res.string.prehome_check_capability_missing_title),
            helper = stringResource(Res.string.prehome_check_capability_missing_helper),
            status = needSettings,
            steps = listOf(
                networkDone,
                unraidDone,
                CheckStep(capability, stringResource(Res.string.prehome_check_capability_warning), needSettings),
            ),
            note = stringResource(Res.string.prehome_check_capability_missing_note),
            secondary = editAddress,
            primary = recheck,
        )
        ConnectCheckDesignState.Certificate -> ConnectCheckData(
            title = stringResource(Res.string.prehome_check_certificate_title),
            helper = stringResource(
                if (selfSignedTlsSupported) Res.string.prehome_check_certificate_helper
                else Res.string.prehome_check_certificate_unsupported_helper,
            ),
            status = needSettings,
            steps = listOf(
                CheckStep(
                    stringResource(Res.string.prehome_check_certificate),
                    stringResource(Res.string.prehome_check_certificate_untrusted),
                    needSettings,
                ),
                CheckStep(unraid, notStarted, notStarted),
                CheckStep(capability, notStarted, notStarted),
            ),
            note = stringResource(
                if (selfSignedTlsSupported) Res.string.prehome_check_certificate_note
                else Res.string.prehome_check_certificate_unsupported_note,
            ),
            secondary = editAddress,
            primary = if (selfSignedTlsSupported) {
                stringResource(Res.string.prehome_certificate_trust)
            } else {
                recheck
            },
        )
    }
}

/**
 * The connection check page: the three checks with their outcome, and the action that fits the
 * outcome (continue, trust the certificate, or check again).
 */
@Composable
fun ConnectCheckDesignScreen(
    state: ConnectCheckDesignState,
    serverAddress: String,
    onEditAddress: () -> Unit,
    onRecheck: () -> Unit,
    onContinue: () -> Unit,
    onTrustCertificate: () -> Unit,
    selfSignedTlsSupported: Boolean,
    showInlineNavigationBar: Boolean,
    contentPadding: PaddingValues = PaddingValues(),
    onOpenSavedServers: (() -> Unit)? = null,
) {
    val colors = getColors()
    val data = connectCheckData(state, selfSignedTlsSupported)
    val marks = mapOf(
        stringResource(Res.string.prehome_check_success_status) to CheckStepMark.Done,
        stringResource(Res.string.prehome_check_current) to CheckStepMark.Current,
        stringResource(Res.string.prehome_check_failed_status) to CheckStepMark.Error,
        stringResource(Res.string.prehome_check_need_settings) to CheckStepMark.Warning,
    )
    val primaryAction: (() -> Unit)? = when (state) {
        ConnectCheckDesignState.Checking -> null
        ConnectCheckDesignState.Passed -> onContinue
        ConnectCheckDesignState.Certificate -> if (selfSignedTlsSupported) onTrustCertificate else onRecheck
        else -> onRecheck
    }
    PreHomePage(
        showBack = showInlineNavigationBar,
        onBack = onEditAddress,
        contentPadding = contentPadding,
        backLight = Res.drawable.ic_check_back_chevron,
        backDark = Res.drawable.ic_check_back_chevron_dark,
        actions = {
            PreHomePrimaryButton(data.primary, enabled = primaryAction != null) { primaryAction?.invoke() }
            data.secondary?.let { PreHomeSecondaryButton(it, onClick = onEditAddress) }
            onOpenSavedServers?.let { open ->
                AppTextButton(onClick = open, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(Res.string.connections_my_servers))
                }
            }
        },
    ) {
        PreHomeTitle(data.title, data.helper)
        PreHomeCard {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = stringResource(Res.string.prehome_check_target_server),
                    style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary),
                )
                Text(
                    text = serverAddress,
                    style = preHomeText(15, 20, FontWeight.SemiBold, colors.textPrimary),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(text = data.status, style = preHomeText(13, 18, FontWeight.SemiBold, colors.brand))
            }
        }
        PreHomeCard {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                data.steps.forEach { step ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        when (marks[step.status] ?: CheckStepMark.Pending) {
                            CheckStepMark.Done -> DesignIcon(Res.drawable.ic_check_done, Res.drawable.ic_check_done_dark, 22.dp)
                            CheckStepMark.Current -> DesignIcon(Res.drawable.ic_check_current, Res.drawable.ic_check_current_dark, 22.dp)
                            CheckStepMark.Pending -> DesignIcon(Res.drawable.ic_check_pending, Res.drawable.ic_check_pending_dark, 22.dp)
                            CheckStepMark.Warning -> DesignIcon(Res.drawable.ic_check_warning, Res.drawable.ic_check_warning_dark, 22.dp)
                            CheckStepMark.Error -> DesignIcon(Res.drawable.ic_check_error, Res.drawable.ic_check_error_dark, 22.dp)
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = step.title, style = preHomeText(15, 20, FontWeight.SemiBold, colors.textPrimary))
                            Text(text = step.subtitle, style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary))
                        }
                        Text(text = step.status, style = preHomeText(12, 16, FontWeight.Normal, colors.textTertiary))
                    }
                }
            }
        }
        if (state == ConnectCheckDesignState.Certificate) {
            Text(
                text = stringResource(
                    if (selfSignedTlsSupported) Res.string.prehome_check_certificate_body
                    else Res.string.prehome_check_certificate_system_required,
                ),
                style = preHomeText(13, 19, FontWeight.Normal, colors.textSecondary),
            )
        }
        PreHomeNote(data.note)
    }
}

/**
 * The authorization page: the server to authorize, what the key may do, and the step the
 * authorization has reached. The advanced sheet offers the manual API key instead.
 */
@Composable
fun AuthorizeServerDesignScreen(
    state: AuthorizeDesignState,
    serverName: String,
    serverAddress: String,
    showAdvancedSheet: Boolean,
    onBack: () -> Unit,
    onAuthorize: () -> Unit,
    onResume: () -> Unit,
    onOpenAdvanced: () -> Unit,
    onDismissAdvanced: () -> Unit,
    onUseApiKey: () -> Unit,
    showInlineNavigationBar: Boolean,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val colors = getColors()
    PreHomePage(
        showBack = showInlineNavigationBar && state != AuthorizeDesignState.Success,
        onBack = onBack,
        contentPadding = contentPadding,
        actions = {
            when (state) {
                AuthorizeDesignState.Confirm ->
                    PreHomePrimaryButton(stringResource(Res.string.prehome_auth_login_button), onClick = onAuthorize)
                AuthorizeDesignState.Opening ->
                    PreHomePrimaryButton(stringResource(Res.string.prehome_auth_opening_button), enabled = false) {}
                AuthorizeDesignState.Processing ->
                    PreHomePrimaryButton(stringResource(Res.string.prehome_auth_processing_button), enabled = false) {}
                AuthorizeDesignState.Retry -> {
                    PreHomePrimaryButton(stringResource(Res.string.auth_resume_button), onClick = onResume)
                    PreHomeSecondaryButton(stringResource(Res.string.auth_reauthorize_button), onClick = onAuthorize)
                }
                AuthorizeDesignState.Failed ->
                    PreHomePrimaryButton(stringResource(Res.string.auth_reauthorize_button), onClick = onAuthorize)
                AuthorizeDesignState.Success -> Unit
            }
        },
    ) {
        when (state) {
            AuthorizeDesignState.Processing -> PreHomeTitle(
                stringResource(Res.string.prehome_auth_processing_title),
                stringResource(Res.string.prehome_auth_processing_helper),
            )
            AuthorizeDesignState.Failed -> PreHomeTitle(
                stringResource(Res.string.prehome_auth_failed_title),
                stringResource(Res.string.prehome_auth_failed_helper),
            )
            AuthorizeDesignState.Success -> Unit
            AuthorizeDesignState.Retry -> PreHomeTitle(
                stringResource(Res.string.auth_page_title),
                stringResource(Res.string.auth_resume_hint),
            )
            else -> PreHomeTitle(
                stringResource(Res.string.auth_page_title),
                stringResource(Res.string.prehome_auth_confirm_helper),
            )
        }
        if (state != AuthorizeDesignState.Success) {
            PreHomeCard {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(text = serverName, style = preHomeText(17, 22, FontWeight.Bold, colors.textPrimary))
                    Text(
                        text = serverAddress,
                        style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = stringResource(Res.string.prehome_auth_server_reachable),
                        style = preHomeText(13, 18, FontWeight.SemiBold, colors.success),
                    )
                }
            }
        }
        when (state) {
            AuthorizeDesignState.Confirm, AuthorizeDesignState.Opening, AuthorizeDesignState.Retry -> {
                PreHomeCard {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                    ) {
                        Text(
                            text = stringResource(Res.string.prehome_auth_permission_title),
                            style = preHomeText(17, 22, FontWeight.Bold, colors.textPrimary),
                        )
                        listOf(
                            stringResource(Res.string.auth_permission_status),
                            stringResource(Res.string.prehome_auth_permission_containers_vms),
                            stringResource(Res.string.auth_permission_shares),
                        ).forEach { label ->
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                DesignIcon(Res.drawable.ic_check_done, Res.drawable.ic_check_done_dark, 20.dp)
                                Text(
                                    text = label,
                                    modifier = Modifier.weight(1f),
                                    style = preHomeText(15, 20, FontWeight.Normal, colors.textPrimary),
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                }
                PreHomeCard {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = state != AuthorizeDesignState.Opening, onClick = onOpenAdvanced)
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(Res.string.prehome_auth_advanced_title),
                            modifier = Modifier.weight(1f),
                            style = preHomeText(15, 20, FontWeight.SemiBold, colors.textPrimary),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        DesignIcon(Res.drawable.ic_auth_chevron_right, Res.drawable.ic_auth_chevron_right_dark, 18.dp)
                    }
                }
                PreHomeNote(
                    stringResource(
                        if (state == AuthorizeDesignState.Opening) Res.string.prehome_auth_opening_note
                        else Res.string.prehome_auth_confirm_note,
                    ),
                )
            }
            AuthorizeDesignState.Processing -> {
                PreHomeCard {
                    Column(
                        modifier = Modifier.padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(18.dp),
                    ) {
                        AuthProcessRow(label = stringResource(Res.string.auth_progress_step_callback), done = true)
                        AuthProcessRow(label = stringResource(Res.string.auth_progress_step_save), done = false, active = true)
                        AuthProcessRow(label = stringResource(Res.string.auth_progress_step_sync), done = false)
                    }
                }
                PreHomeNote(stringResource(Res.string.prehome_auth_processing_note))
            }
            AuthorizeDesignState.Failed -> {
                PreHomeCard {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        DesignIcon(Res.drawable.ic_auth_error_circle, Res.drawable.ic_auth_error_circle_dark, 24.dp)
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(
                                text = stringResource(Res.string.prehome_auth_failed_card_title),
                                style = preHomeText(15, 20, FontWeight.SemiBold, colors.danger),
                            )
                            Text(
                                text = stringResource(Res.string.prehome_auth_failed_card_body),
                                style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary),
                            )
                        }
                    }
                }
                PreHomeNote(stringResource(Res.string.prehome_auth_failed_note))
            }
            AuthorizeDesignState.Success -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    DesignIcon(Res.drawable.ic_auth_success_large, Res.drawable.ic_auth_success_large_dark, 68.dp)
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = stringResource(Res.string.auth_success_title),
                        style = preHomeText(22, 28, FontWeight.ExtraBold, colors.textPrimary),
                    )
                    Text(
                        text = stringResource(Res.string.prehome_auth_success_body),
                        style = preHomeText(15, 22, FontWeight.Normal, colors.textSecondary),
                    )
                    Text(
                        text = stringResource(Res.string.prehome_auth_success_helper),
                        style = preHomeText(13, 19, FontWeight.Normal, colors.textTertiary),
                    )
                }
                PreHomeNote(stringResource(Res.string.prehome_auth_success_note))
            }
        }
    }

    if (showAdvancedSheet) {
        AppModalBottomSheet(onDismissRequest = onDismissAdvanced) {
            Column(
                modifier = Modifier.padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(Res.string.prehome_auth_advanced_sheet_title),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    style = preHomeText(17, 22, FontWeight.Bold, colors.textPrimary),
                )
                PreHomeNavigationRow(
                    iconLight = Res.drawable.ic_auth_key,
                    iconDark = Res.drawable.ic_auth_key_dark,
                    title = stringResource(Res.string.prehome_auth_manual_key_title),
                    body = stringResource(Res.string.prehome_auth_manual_key_body),
                    onClick = onUseApiKey,
                )
            }
        }
    }
}

/**
 * The API key help flow: where to create a key in the WebGUI, which permissions it needs, the CLI
 * alternative, and the page where the key is pasted and verified.
 */
@Composable
fun ApiKeyHelpDesignScreen(
    state: ApiKeyHelpDesignState,
    apiKey: String,
    serverAddress: String,
    validationState: ApiKeyValidationState,
    onApiKeyChange: (String) -> Unit,
    onBack: () -> Unit,
    onStateChange: (ApiKeyHelpDesignState) -> Unit,
    onSubmitApiKey: () -> Unit,
    showInlineNavigationBar: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val colors = getColors()
    val clipboard = LocalClipboardManager.current
    // Back walks the flow one page at a time; from the first page it leaves the help.
    val back: () -> Unit = {
        when (state) {
            ApiKeyHelpDesignState.Guide -> onBack()
            ApiKeyHelpDesignState.Scope -> onStateChange(ApiKeyHelpDesignState.Guide)
            ApiKeyHelpDesignState.Cli -> onStateChange(ApiKeyHelpDesignState.Scope)
            ApiKeyHelpDesignState.Paste -> onStateChange(ApiKeyHelpDesignState.Scope)
        }
    }
    val verifying = validationState == ApiKeyValidationState.Verifying
    PreHomePage(
        showBack = showInlineNavigationBar,
        onBack = back,
        contentPadding = contentPadding,
        backLight = Res.drawable.ic_apikey_back,
        backDark = Res.drawable.ic_apikey_back_dark,
        actions = {
            when (state) {
                ApiKeyHelpDesignState.Guide ->
                    PreHomePrimaryButton(stringResource(Res.string.prehome_apikey_next)) {
                        onStateChange(ApiKeyHelpDesignState.Scope)
                    }
                ApiKeyHelpDesignState.Scope -> {
                    PreHomePrimaryButton(stringResource(Res.string.prehome_apikey_next)) {
                        onStateChange(ApiKeyHelpDesignState.Paste)
                    }
                    PreHomeSecondaryButton(stringResource(Res.string.prehome_apikey_cli_alternative)) {
                        onStateChange(ApiKeyHelpDesignState.Cli)
                    }
                }
                ApiKeyHelpDesignState.Cli ->
                    PreHomePrimaryButton(stringResource(Res.string.prehome_apikey_next)) {
                        onStateChange(ApiKeyHelpDesignState.Paste)
                    }
                ApiKeyHelpDesignState.Paste -> {
                    PreHomePrimaryButton(
                        text = stringResource(
                            when (validationState) {
                                ApiKeyValidationState.Verifying -> Res.string.prehome_apikey_verifying
                                ApiKeyValidationState.Failed -> Res.string.prehome_apikey_retry_validation
                                ApiKeyValidationState.Idle -> Res.string.prehome_apikey_verify_title
                            },
                        ),
                        enabled = apiKey.isNotBlank() && !verifying,
                        onClick = onSubmitApiKey,
                    )
                    PreHomeSecondaryButton(stringResource(Res.string.prehome_apikey_back_help), enabled = !verifying) {
                        onStateChange(ApiKeyHelpDesignState.Guide)
                    }
                }
            }
        },
    ) {
        when (state) {
            ApiKeyHelpDesignState.Guide -> {
                PreHomeTitle(
                    stringResource(Res.string.prehome_apikey_guide_title),
                    stringResource(Res.string.prehome_apikey_guide_helper),
                )
                PreHomeCard {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        Text(
                            text = stringResource(Res.string.prehome_apikey_open_webgui),
                            style = preHomeText(15, 20, FontWeight.SemiBold, colors.textPrimary),
                        )
                        Text(
                            text = serverAddress,
                            style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        AppTextButton(
                            onClick = { clipboard.setText(AnnotatedString(serverAddress)) },
                            enabled = serverAddress.isNotBlank(),
                        ) { Text(stringResource(Res.string.prehome_apikey_copy_address)) }
                    }
                }
                PreHomeCard {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        Text(
                            text = stringResource(Res.string.prehome_apikey_open_settings_title),
                            style = preHomeText(15, 20, FontWeight.SemiBold, colors.textPrimary),
                        )
                        Text(
                            text = stringResource(Res.string.prehome_apikey_open_settings_menu),
                            style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary),
                        )
                        Text(
                            text = stringResource(Res.string.prehome_apikey_open_management_access),
                            style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary),
                        )
                        Image(
                            painter = painterResource(Res.drawable.apikey_webgui_path),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)),
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                }
            }
            ApiKeyHelpDesignState.Scope -> {
                PreHomeTitle(stringResource(Res.string.prehome_apikey_scope_title), null)
                Text(
                    text = stringResource(Res.string.prehome_apikey_scope_helper),
                    style = preHomeText(14, 20, FontWeight.Normal, colors.textSecondary),
                )
                ApiKeyPermissionRow(
                    title = stringResource(Res.string.prehome_apikey_scope_status),
                    detail = stringResource(Res.string.prehome_apikey_scope_status_sub),
                )
                ApiKeyPermissionRow(
                    title = stringResource(Res.string.prehome_apikey_scope_manage),
                    detail = stringResource(Res.string.prehome_apikey_scope_manage_sub),
                )
                Text(
                    text = stringResource(Res.string.prehome_apikey_scope_notice),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(colors.brandSoft)
                        .padding(12.dp),
                    style = preHomeText(13, 19, FontWeight.Normal, colors.textSecondary),
                )
            }
            ApiKeyHelpDesignState.Cli -> {
                PreHomeTitle(
                    stringResource(Res.string.prehome_apikey_cli_title),
                    stringResource(Res.string.prehome_apikey_cli_helper),
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    DesignIcon(Res.drawable.ic_apikey_warning, Res.drawable.ic_apikey_warning_dark, 20.dp)
                    Text(
                        text = stringResource(Res.string.prehome_apikey_cli_notice),
                        style = preHomeText(13, 19, FontWeight.Normal, colors.textSecondary),
                    )
                }
            }
            ApiKeyHelpDesignState.Paste -> {
                PreHomeTitle(
                    stringResource(Res.string.prehome_apikey_paste_title),
                    stringResource(Res.string.prehome_apikey_paste_helper),
                )
                OutlinedTextField(
                    value = apiKey,
                    onValueChange = onApiKeyChange,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !verifying,
                    singleLine = true,
                    placeholder = { Text(stringResource(Res.string.prehome_apikey_paste_placeholder)) },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    colors = appOutlinedTextFieldColors(),
                )
                PreHomeNote(stringResource(Res.string.prehome_apikey_verify_subtitle))
                when (validationState) {
                    ApiKeyValidationState.Verifying -> Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = colors.brand, strokeWidth = 2.dp)
                        Text(
                            text = stringResource(Res.string.prehome_apikey_verifying_body),
                            style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary),
                        )
                    }
                    ApiKeyValidationState.Failed -> Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            text = stringResource(Res.string.prehome_apikey_validation_failed),
                            style = preHomeText(15, 20, FontWeight.SemiBold, colors.danger),
                        )
                        Text(
                            text = stringResource(Res.string.prehome_apikey_validation_failed_body),
                            style = preHomeText(13, 18, FontWeight.Normal, colors.textSecondary),
                        )
                    }
                    ApiKeyValidationState.Idle -> Unit
                }
            }
        }
    }
}
