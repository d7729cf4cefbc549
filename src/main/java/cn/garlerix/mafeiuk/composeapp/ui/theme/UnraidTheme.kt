package cn.garlerix.mafeiuk.composeapp.ui.theme

import androidx.compose.runtime.Composable

/**
 * Read-only accessors for the current theme tokens; each getter is composable because it reads
 * LocalUnraidThemeTokens from the composition.
 */
object UnraidTheme {
    val isDark: Boolean
        @Composable get() = LocalUnraidThemeTokens.current.isDark

    val colors: UnraidColors
        @Composable get() = LocalUnraidThemeTokens.current.colors

    val dimens: UnraidDimens
        @Composable get() = LocalUnraidThemeTokens.current.dimens
}
