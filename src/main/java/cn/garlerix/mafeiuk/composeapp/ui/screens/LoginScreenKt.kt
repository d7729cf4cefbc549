/*
 * Builds the login screen's pieces: label/value rows, a status row that maps fixed status strings
 * to icon tints, and labeled text fields whose width follows a preview layout role. It also draws
 * pill buttons in three visual modes, two star-shaped icon outlines, splash content, and the
 * routine that runs a server connection check. startConnectionCheck reads and writes MutableState
 * holders supplied by the caller. It sets the check state and page before launching a coroutine,
 * then reacts to the result. On a pass it may rewrite the address, approve self-signed TLS,
 * navigate to authorization or save the server.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.graphics.shapes.CornerRounding
import cn.garlerix.mafeiuk.composeapp.ui.common.platformSupportsSelfSignedTls
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ServerAddressScheme
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val PREHOME_PREVIEW = "prehome"
private const val PREHOME_AUTH__PREVIEW = "PreHomeAuthorize"
private const val NEW_SERVER_ROUTE = "new"
private const val SELF_SIGNED_CERTIFICATE_HELP =
    "Enable for servers using a self-signed certificate. Verification is off for this server only, while API Key remains required."
private val LOGIN_MAX_CONTENT_WIDTH = 480.dp
private val LOGIN_SPLASH_LOGO_SIZE = 78.dp
private val LOGIN_SPLASH_LOGO_CORNER_RADIUS = 24.dp
private const val LOGIN_SPLASH_LOGO_RESOURCE = "drawable/img_logo.png"

/**
 * Splits the row by weights 0.9 and 1.1, so the value gets 1.1/2.0 = 55% of the width left after
 * the spacer. A long value is cut at two lines with an ellipsis, while the label has no line
 * limit.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    val scheme = UnraidTheme.colorScheme
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = Tokens.Spacing.ScreenHorizontalPadding, vertical = Tokens.Spacing.LayoutTight), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(label, style = LoginBodyTextStyle.legacy(), color = scheme.textSecondary, modifier = Modifier.weight(0.9f))
        Spacer(Modifier.width(Tokens.Spacing.ControlGroup))
        Text(value, style = LoginBodyTextStyle.legacy().copy(fontWeight = FontWeight.Bold), color = scheme.text, modifier = Modifier.weight(1.1f), maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * The label has a fixed width of 144dp and the value takes all the remaining width through
 * weight(1f). The copy button appears only when copyable is true. It passes the unformatted value
 * to copyToClipboard and uses "Copy <label>" as its description.
 */
@Composable
private fun ServerInfoRow(
    label: String,
    value: String,
    valueMaxLines: Int? = 2,
    copyable: Boolean = false,
    copyToClipboard: (String) -> Unit = {},
) {
    val scheme = UnraidTheme.colorScheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Tokens.Spacing.ScreenHorizontalPadding, vertical = Tokens.Spacing.LineGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, style = LoginBodyTextStyle.legacy(), color = scheme.textSecondary, modifier = Modifier.width(144.dp))
        Spacer(Modifier.width(Tokens.Spacing.InlineGap))
        Text(
            value,
            style = LoginBodyTextStyle.legacy(),
            color = scheme.text,
            modifier = Modifier
                .weight(1f)
                .conditionalSelectable(copyable),
            maxLines = valueMaxLines ?: Int.MAX_VALUE,
            overflow = valueMaxLines?.let { TextOverflow.Ellipsis } ?: TextOverflow.Clip,
        )
        if (copyable) {
            Spacer(Modifier.width(Tokens.Spacing.ControlGroup))
            BasicSettingsButton(SettingsIcons.ContentCopy, "Copy $label", onClick = {
                copyToClipboard(value)
            })
        }
    }
}

/**
 * Shows only the label and an icon; the status text reaches the user only through the icon's
 * content description.
 */
@Composable
private fun StatusRow(label: String, status: String) {
    val scheme = UnraidTheme.colorScheme
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = Tokens.Spacing.ScreenHorizontalPadding, vertical = Tokens.Spacing.LayoutTight), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(label, style = LoginBodyTextStyle.legacy(), color = scheme.textSecondary)
        Spacer(Modifier.width(Tokens.Spacing.ControlGroup))
        Icon(
            SettingsIcons.OpenInNew,
            contentDescription = "$label: $status",
            tint = when (status) {
                "OK", "SSL Enabled", "Connected" -> UnraidPrimary
                "Waiting", "Loading" -> scheme.textSecondary
                else -> UnraidDanger
            },
            modifier = Modifier.size(Tokens.Spacing.SubtleGap),
        )
    }
}

/**
 * Sets the field's width from the layout role. Null fills the width, the two PreHome roles use
 * fixed 260dp and 132dp widths, and the other roles take a width carried inside the role object.
 */
@Composable
private fun LabeledTextField(
    label: String,
    value: String,
    obscured: Boolean = false,
    supportingText: String? = null,
    confirmPreviewContentLayoutRole: ConfirmPreviewContentLayoutRole? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit,
) {
    val scheme = UnraidTheme.colorScheme
    val explicitWidth = (confirmPreviewContentLayoutRole as? ConfirmPreviewContentLayoutRole.ExplicitContentWidth)?.width
    // All three Clone1 roles lead to one nullable width, so the branches below can share one
    // extraction per role type.
    val clone1Width = when (confirmPreviewContentLayoutRole) {
        is ConfirmPreviewContentLayoutRole.Clone1FillToMediumButton -> confirmPreviewContentLayoutRole.mediumButtonWidth
        is ConfirmPreviewContentLayoutRole.Clone1AuthorizeIntrinsicWithOverflow -> confirmPreviewContentLayoutRole.containerWidth
        is ConfirmPreviewContentLayoutRole.Clone1SingleButtonIntrinsic -> confirmPreviewContentLayoutRole.containerWidth
        else -> null
    }
    // Each !! sits in a branch whose type check matches the one used to extract the width above,
    // so the value cannot be null in that branch. A new subtype of the role must be added both
    // here and in the extraction.
    val modifier = when (confirmPreviewContentLayoutRole) {
        ConfirmPreviewContentLayoutRole.PreHomeExpanded -> Modifier.width(260.dp)
        is ConfirmPreviewContentLayoutRole.ExplicitContentWidth -> Modifier.width(explicitWidth!!)
        is ConfirmPreviewContentLayoutRole.Clone1FillToMediumButton -> Modifier.width(clone1Width!!)
        is ConfirmPreviewContentLayoutRole.Clone1AuthorizeIntrinsicWithOverflow -> Modifier.width(clone1Width!!)
        is ConfirmPreviewContentLayoutRole.Clone1SingleButtonIntrinsic -> Modifier.width(clone1Width!!)
        ConfirmPreviewContentLayoutRole.PreHomeCollapsed -> Modifier.width(132.dp)
        null -> Modifier.fillMaxWidth()
    }
    val content: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(Tokens.Spacing.ControlGroup)) {
            Text(label, style = LoginCaptionTextStyle.legacy().copy(letterSpacing = TextUnit.Unspecified), color = scheme.textSecondary)
            // The field is always single-line, so RoundedWhiteOutlineTextField draws it as a full
            // pill. Obscuring only changes how the text is shown; the value passed to
            // onValueChange stays plain.
            RoundedWhiteOutlineTextField(
                value = value,
                onValueChange = onValueChange,
                trailingContent = trailingContent,
                singleLine = true,
                visualTransformation = if (obscured) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = modifier,
            )
            // Draws the helper caption under the field only when it is non-null; an empty string
            // still takes a line of spacing.
            supportingText?.let { Text(it, style = LoginCaptionTextStyle.legacy().copy(letterSpacing = TextUnit.Unspecified), color = scheme.textSecondary) }
        }
    }
    content()
}

/**
 * The icon slot sits beside a column with the bold title above the body, and both columns align to
 * the top.
 */
@Composable
private fun FeatureRow(icon: @Composable () -> Unit, title: String, body: String) {
    val scheme = UnraidTheme.colorScheme
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = Tokens.Spacing.ControlGroup), horizontalArrangement = Arrangement.spacedBy(Tokens.Spacing.LineGap), verticalAlignment = Alignment.Top) {
        icon()
        Column(verticalArrangement = Arrangement.spacedBy(Tokens.Spacing.ControlGroup)) {
            Text(title, style = LoginBodyTextStyle.compact(), color = scheme.text, fontWeight = FontWeight.Bold)
            Text(body, style = LoginBodyTextStyle.compact(), color = scheme.textSecondary)
        }
    }
}

/**
 * Clips the icon tile to the given shape at 46dp and centers the 23dp icon inside. italicBody
 * switches the body from semibold upright text to normal-weight italic.
 */
@Composable
private fun ConnectionFeatureRow(icon: ImageVector, iconTint: Color, title: String, body: String, iconShape: Shape, italicBody: Boolean = false) {
    val scheme = UnraidTheme.colorScheme
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Tokens.Spacing.CardPadding), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(46.dp).clip(iconShape).background(scheme.inputField), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, tint = iconTint, modifier = Modifier.size(23.dp))
        }
        Column {
            Text(title, style = LoginBodyTextStyle.compact(), color = scheme.text, fontWeight = FontWeight.ExtraBold)
            Text(body, style = LoginBodyTextStyle.compact(), color = scheme.textSecondary, fontWeight = if (italicBody) FontWeight.Normal else FontWeight.SemiBold, fontStyle = if (italicBody) FontStyle.Italic else FontStyle.Normal)
        }
    }
}

@Composable
private fun rememberQuickConnectIconShape(): Shape = remember {
    KnotShape.RoundedPolygon(
        polygon = KnotShape.RoundedPolygon.star(5),
        rounding = CornerRounding(
            radius = 0.055f,
            smoothing = 0.7f,
        ),
        perVertexRounding = List(10) { index ->
            CornerRounding(
                radius = if (index % 2 == 0) 0.30f else 0.055f,
                smoothing = 0.7f,
            )
        },
    )
}

@Composable
private fun rememberProfessionalIconShape(): Shape = remember {
    KnotShape.RoundedPolygon(
        polygon = KnotShape.RoundedPolygon.star(6),
        rounding = CornerRounding(
            radius = 0.26f,
            smoothing = 0.72f,
        ),
    )
}

/**
 * Picks one of three looks in a fixed order. previewFixedSize wins over isOutlined, the outlined
 * mode comes next, and the filled 62dp button is the default. All three turn off the click
 * indication.
 */
@Composable
private fun PrimaryPillButton(
    text: String,
    enabled: Boolean,
    isOutlined: Boolean,
    onClick: () -> Unit,
    previewFixedSize: Boolean = false,
    showContent: Boolean = true,
) {
    val shape = RoundedCornerShape(24.dp)
    // clip(shape) comes before background, border and drawBehind, so everything drawn later is cut
    // to the 24dp rounded outline, including the square-cornered strip at the bottom.
    val baseModifier = Modifier
        .let { m ->
            // 连接页占满容器宽度；preview 固定为与输入框相同的 132dp 宽。
            if (previewFixedSize) m.width(132.dp) else m.fillMaxWidth()
        }
        .clip(shape)
    // A disabled preview button keeps full alpha unless isOutlined is set, in which case it fades
    // to 0.5.
    val modifier = if (previewFixedSize) {
        baseModifier
            .height(48.dp)
            .background(if (enabled) UnraidPrimary else UnraidPrimary.copy(alpha = if (isOutlined) 0.5f else 1f), shape)
            .clickable(enabled = enabled, indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = onClick)
    } else if (isOutlined) {
        baseModifier
            .height(44.dp)
            .background(Color.Transparent, shape)
            .border(1.dp, if (enabled) UnraidPrimary else UnraidPrimary.copy(alpha = 0.5f), shape)
            .clickable(enabled = enabled, indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = onClick)
    } else {
        baseModifier
            .height(62.dp)
            .drawBehind {
                if (enabled) {
                    // At the 62dp height this rectangle spans from 6dp to 62dp, because it starts
                    // 6dp down and is 6dp shorter.
                    drawRoundRect(
                        color = Color.Black.copy(alpha = 0.18f),
                        topLeft = Offset(0f, 6.dp.toPx()),
                        size = size.copy(height = size.height - 6.dp.toPx()),
                        cornerRadius = CornerRadius(24.dp.toPx(), 24.dp.toPx()),
                    )
                    drawRoundRect(UnraidPrimary, cornerRadius = CornerRadius(24.dp.toPx(), 24.dp.toPx()))
                    // Highlight over the top 55%, starting 1dp down. At 62dp it covers roughly 1dp
                    // to 35.1dp, since 62 × 0.55 = 34.1.
                    drawRoundRect(
                        color = Color.White.copy(alpha = 0.28f),
                        topLeft = Offset(0f, 1.dp.toPx()),
                        size = size.copy(height = size.height * 0.55f),
                        cornerRadius = CornerRadius(24.dp.toPx(), 24.dp.toPx()),
                    )
                    // A 2.5dp strip along the bottom edge with no corner radius of its own. The
                    // earlier clip rounds its ends.
                    drawRoundRect(
                        color = UnraidPrimary.copy(alpha = 0.72f),
                        topLeft = Offset(0f, size.height - 2.5.dp.toPx()),
                        size = size.copy(height = 2.5.dp.toPx()),
                    )
                } else {
                    // A disabled filled button draws only a flat fill at 0.55 alpha, with no
                    // shadow, highlight or strip.
                    drawRoundRect(UnraidPrimary.copy(alpha = 0.55f), cornerRadius = CornerRadius(24.dp.toPx(), 24.dp.toPx()))
                }
            }
            .clickable(enabled = enabled, indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = onClick)
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // With showContent false the button keeps its size, background and click handling but
        // shows no label.
        if (showContent) {
            Text(text, style = LoginBodyTextStyle.legacy().copy(fontWeight = FontWeight.SemiBold, letterSpacing = TextUnit.Unspecified), color = if (isOutlined) UnraidPrimary else Color.Black)
        }
    }
}

/**
 * An 88dp tile whose clip and border share the same 26dp shape. The profile's icon is shown
 * tinted, with the server name as its description.
 */
@Composable
private fun PreviewLoginSplashLogo(profile: LoginScreenProfile) {
    Box(
        modifier = Modifier
            .size(88.dp)
            .clip(RoundedCornerShape(26.dp))
            .background(UnraidTheme.colorScheme.inputField)
            .border(1.dp, UnraidTheme.colorScheme.stroke, RoundedCornerShape(26.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            profile.serverIcon,
            contentDescription = profile.serverName,
            tint = UnraidPrimary,
            modifier = Modifier.size(48.dp),
        )
    }
}

@Composable
private fun LoadingLoginSplash() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Spacer(Modifier.height(48.dp))
        Text("Loading", style = LoginTitleTextStyle.compact(), color = UnraidPrimary)
        Spacer(Modifier.height(16.dp))
        Text("Checking login state", style = LoginBodyTextStyle.legacy(), color = UnraidTheme.colorScheme.textSecondary)
    }
}

/**
 * Single-line fields use a 999dp radius, which is larger than half of any normal field height, so
 * the ends become fully round. Multi-line fields use the token radius, 12dp vertical padding and
 * top alignment instead.
 */
@Composable
private fun RoundedWhiteOutlineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    singleLine: Boolean,
    minLines: Int = 1,
    textStyle: TextStyle = LoginBodyTextStyle.compact(),
    placeholder: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    val scheme = UnraidTheme.colorScheme
    val shape = RoundedCornerShape(if (singleLine) 999.dp else Tokens.Shape.InsetRadius)
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = singleLine,
        minLines = minLines,
        textStyle = textStyle.copy(color = scheme.text),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        cursorBrush = SolidColor(scheme.text),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .clip(shape)
                    .background(scheme.inputField)
                    .border(1.dp, scheme.text, shape)
                    .padding(horizontal = Tokens.Spacing.ListItemHorizontalPadding, vertical = if (singleLine) 0.dp else 12.dp),
                contentAlignment = if (singleLine) Alignment.CenterStart else Alignment.TopStart,
            ) {
                Row(
                    verticalAlignment = if (singleLine) Alignment.CenterVertically else Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    leadingContent?.invoke()
                    Box(modifier = Modifier.weight(1f), contentAlignment = if (singleLine) Alignment.CenterStart else Alignment.TopStart) {
                        // The placeholder is drawn first, so the text field sits on top of it in
                        // the same Box. isBlank means a value of only spaces still shows the
                        // placeholder.
                        if (value.isBlank() && placeholder != null) placeholder()
                        innerTextField()
                    }
                    trailingContent?.invoke()
                }
            }
        },
    )
}

/**
 * Fills the width and carries the test tag "connect-confirm-button", so UI tests can find it. The
 * container uses the scheme's primary color and the text uses accent.
 */
@Composable
private fun ConfirmButton(text: String, onClick: () -> Unit) {
    val scheme = UnraidTheme.colorScheme
    PillActionButton(
        text,
        onClick,
        modifier = Modifier.fillMaxWidth().testTag("connect-confirm-button"),
        enabled = true,
        textStyle = LoginButtonTextStyle.compact(),
        containerBrush = SolidColor(scheme.primary),
        contentColor = scheme.accent,
    )
}

/**
 * Returns as soon as the check coroutine starts; all results are delivered through the
 * MutableState holders and callbacks. persistCheckedServer and pendingConnectApiKey are only
 * written here, from persistOnPass and apiKeyAfterSave.
 */
internal fun startConnectionCheck(
    serverScheme: ServerAddressScheme,
    coroutineScope: CoroutineScope,
    serverAddress: MutableState<String>,
    connectionCheckJob: MutableState<Job?>,
    persistCheckedServer: MutableState<Boolean>,
    pendingConnectApiKey: MutableState<String?>,
    checkState: MutableState<String>,
    preHomePage: MutableState<String>,
    isEditingServer: Boolean,
    initialServer: ServerProfile?,
    onCheckSavedServerConnection: (suspend (String) -> ServerConnectionCheckResult)?,
    onCheckServerConnection: suspend (String, TlsPolicy) -> ServerConnectionCheckResult,
    onAllowSelfSignedTls: (ServerProfile) -> Unit,
    onSave: (String, String, String, ConnectionMode, TlsPolicy) -> Unit,
    serverSchemeKey: MutableState<String>,
    pendingAuthorizationAfterSave: MutableState<Boolean>,
    tlsPolicy: TlsPolicy,
    apiKeyAfterSave: String? = null,
    persistOnPass: Boolean = true,
    continueToAuthorizationOnPass: Boolean = false,
) {
    // Platforms without self-signed support are forced to Strict. This effective policy is used
    // for the check, for the save, for the saved-server shortcut and for the self-signed
    // callbacks.
    val effectiveTlsPolicy = if (platformSupportsSelfSignedTls) tlsPolicy else TlsPolicy.Strict
    val normalized = normalizeServerAddress(serverAddress.value, serverScheme)
    // A blank address returns before any state changes, so an earlier check job and the current
    // page stay as they were.
    if (normalized.isBlank()) {
        return
    }
    // Cancels the previous check first, so a slower earlier result cannot overwrite the state of
    // this one.
    connectionCheckJob.value?.cancel()
    persistCheckedServer.value = persistOnPass
    pendingConnectApiKey.value = apiKeyAfterSave
    // These are set before launch, so the check page shows "Checking" right away instead of
    // waiting for the first suspension.
    checkState.value = "Checking"
    preHomePage.value = "check"
    // Keeping the job lets the next call cancel it.
    connectionCheckJob.value = coroutineScope.launch {
        // 已保存且 TLS 策略未变的服务器走已保存服务器的连接检查
        val result = if (!persistOnPass && !isEditingServer && initialServer != null &&
            onCheckSavedServerConnection != null && effectiveTlsPolicy == initialServer.tlsPolicy
        ) {
            // Besides the TLS condition, this path also needs persistOnPass to be false, no edit
            // in progress, and both an initial server and its callback present. It checks by the
            // saved id and ignores the typed address.
            onCheckSavedServerConnection(initialServer.id)
        } else {
            // Every other case checks the normalized typed address with the effective policy.
            onCheckServerConnection(normalized, effectiveTlsPolicy)
        }
        // Written whether the check passed or not. When passedBaseUrlOrNull gives null, this is
        // the only change, and the page stays on "check".
        checkState.value = result.toDesignState().name
        val passedBaseUrl = result.passedBaseUrlOrNull(normalized)
        if (passedBaseUrl != null) {
            // When the check passes at a URL different from the normalized one, for example with
            // another scheme, the scheme key follows the passing URL. The address field then keeps
            // that URL without its scheme.
            if (passedBaseUrl != normalized) {
                serverSchemeKey.value = serverAddressScheme(passedBaseUrl).name
                serverAddress.value = stripServerAddressScheme(passedBaseUrl)
            }
            // The two flags choose one of four actions. Only the Authorize action changes the
            // page, and only the two Persist actions call onSave.
            when (loginConnectionPassAction(persistOnPass, continueToAuthorizationOnPass)) {
                LoginConnectionPassAction.Stay -> {
                    // Stay gives self-signed approval for the initial server only when the
                    // effective policy allows self-signed certificates and an initial server
                    // exists.
                    if (effectiveTlsPolicy is TlsPolicy.AllowSelfSigned) {
                        initialServer?.let { onAllowSelfSignedTls(it) }
                    }
                }
                // Authorize handles self-signed approval the same way as Stay, then moves the page
                // to the Authorize route.
                LoginConnectionPassAction.Authorize -> {
                    if (effectiveTlsPolicy is TlsPolicy.AllowSelfSigned) {
                        initialServer?.let { onAllowSelfSignedTls(it) }
                    }
                    preHomePage.value = LoginScreenPage.Authorize.route
                }
                LoginConnectionPassAction.Persist -> {
                    // Saves the passing URL, not the typed one, with empty first and third fields,
                    // LOCAL mode and the effective policy.
                    onSave("", passedBaseUrl, "", ConnectionMode.LOCAL, effectiveTlsPolicy)
                }
                LoginConnectionPassAction.PersistThenAuthorize -> {
                    // The flag is set before onSave, so anything that reacts to the save already
                    // sees that authorization should follow.
                    pendingAuthorizationAfterSave.value = true
                    onSave("", passedBaseUrl, "", ConnectionMode.LOCAL, effectiveTlsPolicy)
                }
            }
        }
    }
}

