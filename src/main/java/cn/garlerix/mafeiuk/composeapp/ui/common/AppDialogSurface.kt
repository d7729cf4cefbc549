package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

/**
 * Surface style provided by AndroidPlatformModalMaterial; null outside it, where the surface falls
 * back to the theme's card colours.
 */
val LocalAppDialogSurfaceStyle: ProvidableCompositionLocal<AppDialogSurfaceStyle?> =
    staticCompositionLocalOf<AppDialogSurfaceStyle?> { null }

private val AppDialogShape = RoundedCornerShape(24.dp)

/**
 * A centred dialog window holding one rounded surface; the content brings its own padding.
 */
@Composable
fun AppDialogSurface(
    onDismiss: () -> Unit,
    maxWidth: Dp = 420.dp,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    content: @Composable () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false,
        ),
    ) {
        AndroidPlatformModalMaterial {
            val colors = UnraidTheme.colors
            val style = LocalAppDialogSurfaceStyle.current ?: AppDialogSurfaceStyle(
                containerColor = colors.card,
                borderColor = colors.cardBorder,
                shadowElevation = 14.dp,
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .widthIn(max = maxWidth)
                    .fillMaxWidth()
                    .shadow(style.shadowElevation, AppDialogShape)
                    .clip(AppDialogShape)
                    .background(style.containerColor)
                    .border(1.dp, style.borderColor, AppDialogShape),
            ) {
                CompositionLocalProvider(LocalContentColor provides colors.textPrimary) {
                    content()
                }
            }
        }
    }
}

/**
 * Dialog with a title, free form content and a row of buttons, the confirm button last.
 */
@Composable
fun AppFormDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    AppDialogSurface(onDismiss = onDismissRequest) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 22.dp, top = 22.dp, end = 22.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (title != null) {
                ProvideTextStyle(MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold)) {
                    title()
                }
            }
            ProvideTextStyle(MaterialTheme.typography.bodyMedium) {
                content()
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                dismissButton?.invoke()
                confirmButton()
            }
        }
    }
}
