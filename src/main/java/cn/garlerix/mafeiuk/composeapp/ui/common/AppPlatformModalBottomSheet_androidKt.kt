/*
 * Shows a Material 3 modal bottom sheet styled as a translucent panel. It picks the container,
 * border and scrim colors from the system dark-theme setting, skips the half-open state and
 * outlines the sheet with a 1 dp border. Inside the sheet, before the caller's content, a helper
 * finds the dialog window that hosts the sheet, makes it transparent and blurs what lies behind it
 * instead of dimming it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppPlatformModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    contentWindowInsets: @Composable () -> WindowInsets,
    content: @Composable ColumnScope.() -> Unit
) {
    val isDarkTheme = isSystemInDarkTheme()
    // With skipPartiallyExpanded set to true, the sheet has no half-height stop: it moves only
    // between fully expanded and hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val containerColor = if (isDarkTheme) {
        // The container alpha is below 1 (0.78 dark, 0.82 light), so the window's blur behind
        // stays partly visible through the sheet.
        Color(0xFF151517).copy(alpha = 0.78f)
    } else {
        Color(0xFFFAFAFA).copy(alpha = 0.82f)
    }
    val borderColor = if (isDarkTheme) {
        Color.White.copy(alpha = 0.16f)
    } else {
        Color.White.copy(alpha = 0.78f)
    }
    val scrimColor = if (isDarkTheme) {
        Color.Black.copy(alpha = 0.42f)
    } else {
        Color(0xFF29293A).copy(alpha = 0.18f)
    }

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = AppSheetShape,
        containerColor = containerColor,
        contentColor = UnraidTheme.colors.textPrimary,
        tonalElevation = 0.dp,
        scrimColor = scrimColor,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        contentWindowInsets = contentWindowInsets,
        modifier = modifier.border(1.dp, borderColor, AppSheetShape),
    ) {
        // This runs inside the sheet's content, so LocalView there is the view inside the sheet's
        // window. Its parent is what the helper casts to DialogWindowProvider.
        AndroidModalBottomSheetWindowMaterial()
        content()
    }
}

// Makes the hosting dialog window transparent and blurs what lies behind it instead of dimming.
@Composable
private fun AndroidModalBottomSheetWindowMaterial() {
    val view = LocalView.current
    val density = LocalDensity.current
    // SideEffect runs after every successful composition, so these window settings are applied
    // again on each recomposition. If the parent is not a DialogWindowProvider, the as? cast gives
    // null and nothing changes.
    SideEffect {
        (view.parent as? DialogWindowProvider)?.window?.run {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            decorView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The attributes are changed and then assigned back, so the window manager applies
            // them. The blur radius of 22 dp is converted to pixels, for example 66 px at density
            // 3.
            attributes = attributes.also {
                it.dimAmount = 0f
                addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                it.setBlurBehindRadius(with(density) { 22.dp.roundToPx() })
            }
        }
    }
}
