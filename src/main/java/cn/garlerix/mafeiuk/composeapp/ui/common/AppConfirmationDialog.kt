/*
 * Shows a confirmation dialog with a title, a message and two side-by-side actions.
 * AppConfirmationDialog forwards its inputs to AppPlatformConfirmationDialog and adds a
 * destructive flag taken from the confirm colour. ComposeConfirmationDialog draws a dialog of its
 * own: a text block, a divider, then a 54dp row split evenly between dismiss and confirm. Each
 * half of that row is drawn by AppConfirmationAction.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

@Composable
fun AppConfirmationDialog(
    title: String,
    message: String,
    confirmLabel: String,
    dismissLabel: String,
    confirmEnabled: Boolean,
    confirmColor: Color = UnraidTheme.colors.brandPrimary,
    dismissOnConfirm: Boolean = true,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The action counts as destructive only when confirmColor equals statusCritical; the default
    // brandPrimary or any other colour gives false.
    AppPlatformConfirmationDialog(
        title = title,
        message = message,
        confirmLabel = confirmLabel,
        dismissLabel = dismissLabel,
        confirmEnabled = confirmEnabled,
        isDestructive = confirmColor == UnraidTheme.colors.statusCritical,
        confirmColor = confirmColor,
        dismissOnConfirm = dismissOnConfirm,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}

/**
 * Dismiss sits on the left and confirm on the right, and each takes weight 1f so the two halves
 * are equal.
 */
@Composable
internal fun ComposeConfirmationDialog(
    title: String,
    message: String,
    confirmLabel: String,
    dismissLabel: String,
    confirmEnabled: Boolean,
    confirmColor: Color,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = UnraidTheme.colors

    // The surface gets the same onDismiss callback as the dismiss button.
    AppDialogSurface(onDismiss = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(start = 22.dp, top = 22.dp, end = 22.dp, bottom = 20.dp)) {
                Text(
                    text = title,
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = message,
                    modifier = Modifier.padding(top = 10.dp),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // Uses the same cardBorder colour at 0.82 alpha as the vertical separator below, so
            // both lines match.
            HorizontalDivider(color = colors.cardBorder.copy(alpha = 0.82f))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Dismiss is always enabled, so the user can leave even while confirm is disabled.
                AppConfirmationAction(
                    label = dismissLabel,
                    color = colors.textSecondary,
                    enabled = true,
                    modifier = Modifier.weight(1f),
                    onClick = onDismiss,
                )
                // A 1dp separator with the row's full 54dp height, placed between the two weighted
                // halves.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(54.dp)
                        .background(colors.cardBorder.copy(alpha = 0.82f)),
                )
                // When confirmEnabled is false, the label is drawn in textTertiary and clicks are
                // switched off, so onConfirm cannot fire.
                AppConfirmationAction(
                    label = confirmLabel,
                    color = if (confirmEnabled) confirmColor else colors.textTertiary,
                    enabled = confirmEnabled,
                    modifier = Modifier.weight(1f),
                    onClick = onConfirm,
                )
            }
        }
    }
}

@Composable
private fun AppConfirmationAction(
    label: String,
    color: Color,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // remember keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // fillMaxSize inside the weighted Row makes the whole half-row the tap target. Padding comes
    // after clickable, so the padded edge still takes clicks. indication = null means no ripple is
    // drawn.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // maxLines = 1 keeps a long label from wrapping past the fixed row height.
        Text(
            text = label,
            color = color,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
