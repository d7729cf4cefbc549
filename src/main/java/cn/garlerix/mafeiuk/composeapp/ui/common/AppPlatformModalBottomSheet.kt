/*
 * Wraps Material3 ModalBottomSheet in the app's shared look: only the top corners rounded, a 30%
 * black scrim, theme card and text colors, no tonal elevation and no drag handle. The sheet state
 * skips the partially expanded stop, and the caller still supplies the dismiss callback, modifier,
 * insets and content.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

/**
 * Rounds only the top corners, 24dp each; the bottom corners stay square.
 */
val AppSheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
/**
 * Pure black at 0.30 alpha, used below as the scrim colour behind the sheet.
 */
val AppOverlayScrim = Color.Black.copy(alpha = 0.30f)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    contentWindowInsets: @Composable () -> WindowInsets,
    content: @Composable ColumnScope.() -> Unit,
) {
    // With skipPartiallyExpanded set to true, the sheet opens fully expanded, and dragging it down
    // hides it instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The empty dragHandle lambda draws no handle. contentWindowInsets is passed as a lambda, so
    // the sheet itself reads the insets when composing.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = AppSheetShape,
        containerColor = UnraidTheme.colors.card,
        contentColor = UnraidTheme.colors.textPrimary,
        tonalElevation = 0.dp,
        scrimColor = AppOverlayScrim,
        dragHandle = {},
        contentWindowInsets = contentWindowInsets,
        content = content,
    )
}
