/*
 * Shows a server address hidden behind a placeholder, with a round toggle button beside it that
 * reveals or hides the real value. One saved visibility flag, starting hidden, drives the text,
 * the icon and the spoken action label together. The flag survives recreation and is reset
 * whenever the trimmed address changes.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_visibility_hide
import melnoto.composeapp.generated.resources.ic_visibility_show
import melnoto.composeapp.generated.resources.server_address_hidden_value
import melnoto.composeapp.generated.resources.server_address_hide_action
import melnoto.composeapp.generated.resources.server_address_show_action

@Composable
internal fun SensitiveAddressLine(
    address: String?,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    textColor: Color = UnraidTheme.colors.textSecondary,
    buttonSize: Dp = 32.dp,
    iconSize: Dp = 17.dp,
) {
    // A missing or blank address renders nothing.
    val normalizedAddress = address?.trim()?.takeIf(String::isNotBlank) ?: return
    var isVisible by rememberSaveable(normalizedAddress) { mutableStateOf(false) }
    // The label names what a tap will do next, so it reads "hide" while the address is shown. It
    // serves both as the click label and as the button's content description.
    val actionLabel = stringResource(
        if (isVisible) {
            Res.string.server_address_hide_action
        } else {
            Res.string.server_address_show_action
        },
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the text take whatever width the fixed-size button leaves. A long
        // address stays on one line and ends in an ellipsis instead of wrapping.
        Text(
            text = if (isVisible) {
                normalizedAddress
            } else {
                stringResource(Res.string.server_address_hidden_value)
            },
            modifier = Modifier.weight(1f),
            color = textColor,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
            style = textStyle,
        )
        // Clipping before clickable keeps the press ripple inside the circle. The icon is centred
        // within the larger button area.
        Box(
            modifier = Modifier
                .size(buttonSize)
                .clip(CircleShape)
                .clickable(
                    onClickLabel = actionLabel,
                    role = Role.Button,
                ) { isVisible = !isVisible }
                .semantics { contentDescription = actionLabel },
            contentAlignment = Alignment.Center,
        ) {
            // The icon has no description of its own because the enclosing Box already exposes the
            // action label. Its tint always uses the theme colour, whatever textColor is passed.
            Image(
                painter = painterResource(
                    if (isVisible) {
                        Res.drawable.ic_visibility_hide
                    } else {
                        Res.drawable.ic_visibility_show
                    },
                ),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                colorFilter = ColorFilter.tint(UnraidTheme.colors.textSecondary),
            )
        }
    }
}
