/*
 * Builds light and dark palettes and maps each onto a Material 3 color scheme. The UnraidTheme
 * composable picks one palette and its scheme from the same darkTheme flag. It installs the
 * palette through LocalUnraidThemeTokens and the scheme through MaterialTheme, and it also
 * re-provides LocalServerConnection to the wrapped content. Composables read the active values
 * through the getters on the UnraidTheme object. These getters work only during composition and
 * fall back to light tokens when no UnraidTheme encloses the caller. statusColor turns a health
 * flag into one of two status colors from the palette it is given.
 */
package cn.garlerix.mafeiuk.composeapp.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import cn.garlerix.mafeiuk.composeapp.ui.common.LocalServerConnection
import cn.garlerix.mafeiuk.composeapp.ui.common.ServerConnectionContext

// 1. 定义 Light Mode 的颜色实例
private val LightUnraidColors = UnraidColors(
    Color(0xFFE84A17),      // Unraid 标志性的亮橙色
    Color(0xFFFFE9DF),      // 橙色淡背景
    Color(0xFFC93B0E),
    Color(0xFFF2F2F7),
    Color(0xFFF2F2F7),
    Color(0x5CE84A17),
    Color(0xFFFFFFFF),
    Color(0xFFE9E9EE),
    Color(0xFFE1E1E6),
    Color.Black.copy(alpha = 0.06f),
    Color(0xFFF7F7FA),
    Color(0xFFE1E1E6),
    Color(0xFF1B1918),
    Color(0xFF6D645F),
    Color(0xFF938984),
    Color(0xFF22C55E),
    Color(0xFFF59E0B),
    Color(0xFFEF4444),
    Color(0xFF3B82F6),
    Color(0xFF6B7280),
    Color(0xFF1B1715),
    Color(0xFFF8FAFC)
)

// 2. 定义 Dark Mode 的颜色实例
private val DarkUnraidColors = UnraidColors(
    Color(0xFFFF6A32),      // 深色下使用柔和的橙色提亮
    Color(0xFF3D2218),      // 深橙色背景
    Color(0xFFE65322),
    Color(0xFF111113),
    Color(0xFF111113),
    Color(0x45FF6A32),
    Color(0xFF1C1C1E),
    Color(0xFF2C2C2E),
    Color(0xFF3A3A3C),
    Color(0xFF000000).copy(alpha = 0.28f),
    Color(0xFF242426),
    Color(0xFF3A3A3C),
    Color(0xFFF7F3F0),
    Color(0xFFB8ADA6),
    Color(0xFF8E827B),
    Color(0xFF22C55E),
    Color(0xFFF59E0B),
    Color(0xFFEF4444),
    Color(0xFF60A5FA),
    Color(0xFF9CA3AF),
    Color(0xFF120F0D),
    Color(0xFFF8FAFC)
)

/**
 * 颜色 Scheme 映射
 */
private val LightColorScheme = lightColorScheme(
    primary = LightUnraidColors.brandPrimary,
    onPrimary = Color.White,
    primaryContainer = LightUnraidColors.brandPrimarySoft,
    onPrimaryContainer = Color(0xFF7A2608),
    secondary = LightUnraidColors.textSecondary,
    onSecondary = Color.White,
    secondaryContainer = LightUnraidColors.cardSubtle,
    onSecondaryContainer = LightUnraidColors.textPrimary,
    tertiary = LightUnraidColors.statusInfo,
    onTertiary = Color.White,
    background = LightUnraidColors.pageBackground,
    onBackground = LightUnraidColors.textPrimary,
    surface = LightUnraidColors.card,
    onSurface = LightUnraidColors.textPrimary,
    surfaceVariant = LightUnraidColors.cardSubtle,
    onSurfaceVariant = LightUnraidColors.textSecondary,
    error = LightUnraidColors.statusCritical,
    errorContainer = Color(0xFFFFE7E7),
    onErrorContainer = Color(0xFF8F1D1D),
    outline = LightUnraidColors.cardBorder
)

/**
 * Mirrors the light mapping, with two differences. Secondary here is the light-toned
 * textSecondary, so content on it uses the dark page background instead of white. onTertiary is
 * likewise a dark tone instead of white.
 */
private val DarkColorScheme = darkColorScheme(
    primary = DarkUnraidColors.brandPrimary,
    onPrimary = Color.White,
    primaryContainer = DarkUnraidColors.brandPrimarySoft,
    onPrimaryContainer = Color(0xFFFFD7C2),
    secondary = DarkUnraidColors.textSecondary,
    onSecondary = DarkUnraidColors.pageBackground,
    secondaryContainer = DarkUnraidColors.cardSubtle,
    onSecondaryContainer = DarkUnraidColors.textPrimary,
    tertiary = DarkUnraidColors.statusInfo,
    onTertiary = Color(0xFF0B1220),
    background = DarkUnraidColors.pageBackground,
    onBackground = DarkUnraidColors.textPrimary,
    surface = DarkUnraidColors.card,
    onSurface = DarkUnraidColors.textPrimary,
    surfaceVariant = DarkUnraidColors.cardSubtle,
    onSurfaceVariant = DarkUnraidColors.textSecondary,
    error = DarkUnraidColors.statusCritical,
    errorContainer = Color(0xFF4C1D1D),
    onErrorContainer = Color(0xFFFFDADA),
    outline = DarkUnraidColors.cardBorder
)


/**
 * Unraid 风格的提取
 */
internal val LocalUnraidThemeTokens = staticCompositionLocalOf {
    // This is the fallback used when no UnraidTheme encloses the reader, so UnraidTheme.colors
    // outside the theme yields the light palette. Being static, a changed provided value
    // recomposes the whole subtree, which happens here only when darkTheme flips.
    UnraidThemeTokens(isDark = false, colors = LightUnraidColors)
}

/**
 * This is Material 3's default type scale, built once at top level so every composition shares the
 * same instance.
 */
private val UnraidTypography = Typography()

/**
 * By default, serverConnection reads the connection already in scope and provides it again. A
 * nested UnraidTheme therefore keeps the outer connection unless a different one is passed.
 */
@Composable
fun UnraidTheme(
    // 根据系统设置自动切换
    darkTheme: Boolean = isSystemInDarkTheme(),
    serverConnection: ServerConnectionContext = LocalServerConnection.current,
    content: @Composable () -> Unit
) {
    // 根据 darkTheme 状态选择对应的颜色实例
    val tokens = if (darkTheme) {
        UnraidThemeTokens(isDark = true, colors = DarkUnraidColors)
    } else {
        UnraidThemeTokens(isDark = false, colors = LightUnraidColors)
    }

    // 提供主题 token 与服务器连接，并使用静态配色
    CompositionLocalProvider(
        LocalUnraidThemeTokens provides tokens,
        LocalServerConnection provides serverConnection
    ) {
        // The scheme comes from the same darkTheme flag as the tokens, so
        // MaterialTheme.colorScheme and UnraidTheme.colors always describe the same mode. The
        // content runs inside both providers.
        MaterialTheme(
            colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
            typography = UnraidTypography,
            content = content
        )
    }
}

/**
 * This is not composable, so the palette must be passed in, for example UnraidTheme.colors read
 * inside a composable. true gives statusNormal and false gives statusCritical.
 */
fun statusColor(isHealthy: Boolean, colorScheme: UnraidColors): Color {
    return if (isHealthy) colorScheme.statusNormal else colorScheme.statusCritical
}


object UnraidTheme {
    val isDark: Boolean
        @Composable get() = LocalUnraidThemeTokens.current.isDark

    val colors: UnraidColors
        @Composable get() = LocalUnraidThemeTokens.current.colors

    /**
     * Neither token construction above passes dimens, so this returns whatever default
     * UnraidThemeTokens supplies.
     */
    val dimens: UnraidDimens
        @Composable get() = LocalUnraidThemeTokens.current.dimens
}
