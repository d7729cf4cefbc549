/*
 * Wraps a liquid-glass toggle and a Material icon button in theme-aware defaults. A composition
 * local can supply a shared Backdrop. rememberAppLiquidControlBackdrop uses that backdrop when
 * present and otherwise draws a solid-color canvas backdrop, and AppLiquidToggle renders on
 * whichever it returns. AppIconButton fixes the button size and picks its content color from the
 * enabled flag.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.rememberCanvasBackdrop
import com.kyant.backdrop.catalog.components.LiquidToggle

/**
 * A null default means controls outside any provider fall back to their own filled backdrop.
 */
val LocalAppLiquidControlBackdrop: ProvidableCompositionLocal<Backdrop?> = staticCompositionLocalOf<Backdrop?> { null }

@Composable
fun rememberAppLiquidControlBackdrop(
    background: Color = UnraidTheme.colors.card
): Backdrop {
    // Called unconditionally, even when the local wins, so the composable's remembered calls stay
    // in the same order on every recomposition.
    val independentBackdrop = rememberCanvasBackdrop {
        drawRect(background)
    }

    // Prefer a shared backdrop when one is provided; otherwise use a plain background fill.
    return LocalAppLiquidControlBackdrop.current ?: independentBackdrop
}

@Composable
fun AppLiquidToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    LiquidToggle(
        selected = remember(checked) { { checked } },
        onSelect = onCheckedChange,
        backdrop = rememberAppLiquidControlBackdrop(),
        UnraidTheme.colors.brandPrimary,
        modifier = modifier,
        enabled = enabled,
        isDark = UnraidTheme.isDark
    )
}

@Composable
fun AppIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    content: @Composable RowScope.() -> Unit
) {
    // The disabled colors below reuse these same values, so this branch alone decides the content
    // tint in both states.
    val contentColor = if (enabled) {
        UnraidTheme.colors.textSecondary
    } else {
        UnraidTheme.colors.textTertiary
    }

    IconButton(
        onClick = onClick,
        modifier = modifier.size(44.dp),
        enabled = enabled,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = backgroundColor,
            contentColor = contentColor,
            disabledContainerColor = backgroundColor,
            disabledContentColor = contentColor
        )
    ) {
        // A centered Row lets callers pass several children, such as an icon plus text, instead of
        // a single icon.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
