/*
 * Sets up Compose modals on Android in two parts. AppPlatformDialog draws nothing itself: it hands
 * an entry to AndroidComposeModalRegistry once, under an id it keeps for its lifetime, and
 * detaches that id when it leaves composition. The entry holds state holders rather than plain
 * values, so the registry always reads the latest callbacks and content.
 * AndroidPlatformModalMaterial styles the hosting dialog window after every recomposition and
 * passes a theme-based surface style to its content.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Android 平台 Compose Modal 宿主。
 */
@Composable
fun AppPlatformDialog(
    onDismissRequest: () -> Unit,
    dismissOnBackPress: Boolean,
    content: @Composable () -> Unit,
) {
    // The id is allocated once per call site instance and keys the DisposableEffect, so
    // registration happens once and is not repeated on recomposition.
    val modalId = remember { AndroidComposeModalRegistry.allocateId() }
    val currentOnDismiss = rememberUpdatedState(onDismissRequest)
    val currentDismissOnBackPress = rememberUpdatedState(dismissOnBackPress)
    val currentContent = rememberUpdatedState(content)

    DisposableEffect(modalId) {
        AndroidComposeModalRegistry.register(
            AndroidComposeModalEntry(
                id = modalId,
                // `rememberUpdatedState` 让注册表读取最新值，避免注册项持有旧 lambda。
                dismissOnBackPress = currentDismissOnBackPress,
                onDismissRequest = currentOnDismiss,
                content = { currentContent.value() },
            ),
        )

        onDispose {
            // Uses the same id that was registered, tying cleanup to this composable's exit from
            // composition.
            AndroidComposeModalRegistry.detachOwner(modalId)
        }
    }
}

/**
 * 为 Android 系统 Dialog 窗口设置透明背景、遮罩和背景模糊，并向内容提供弹层表面样式。
 */
@Composable
fun AndroidPlatformModalMaterial(content: @Composable () -> Unit) {
    val view = LocalView.current
    val density = LocalDensity.current
    val useDarkTheme = isSystemInDarkTheme()
    // The two themes differ only in container colour and border alpha. Both use 0.84 container
    // alpha and 14.dp elevation.
    val surfaceStyle = if (useDarkTheme) {
        AppDialogSurfaceStyle(
            containerColor = Color(0xFF151517).copy(alpha = 0.84f),
            borderColor = Color.White.copy(alpha = 0.16f),
            shadowElevation = 14.dp,
        )
    } else {
        AppDialogSurfaceStyle(
            containerColor = Color(0xFFFAFAFA).copy(alpha = 0.84f),
            borderColor = Color.White.copy(alpha = 0.72f),
            shadowElevation = 14.dp,
        )
    }

    // Dialog 窗口由 Android 创建在根 view 之上，SideEffect 每次重组后同步窗口背景、遮罩和模糊。
    SideEffect {
        // Styling applies only when the view's parent provides a dialog window; otherwise the
        // effect does nothing.
        val dialogWindow = (view.parent as? DialogWindowProvider)?.window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
            dialogWindow.decorView.setBackgroundColor(0)
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val layoutParams = dialogWindow.attributes
            // Dark theme dims the background more, 0.34 versus 0.18.
            layoutParams.dimAmount = if (useDarkTheme) 0.34f else 0.18f
            // 用 blur behind 对 Dialog 背后的内容做模糊。
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            // The radius is converted with the current density, so at density 2.0 it is 36 px.
            layoutParams.blurBehindRadius = with(density) { 18.dp.roundToPx() }
            // Assigning the attributes back makes the window apply the changed dim amount and blur
            // radius.
            dialogWindow.attributes = layoutParams
        }
    }

    CompositionLocalProvider(LocalAppDialogSurfaceStyle provides surfaceStyle) {
        content()
    }
}
