package cn.garlerix.mafeiuk.composeapp.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colour tokens of one theme mode, built by LightUnraidColors and DarkUnraidColors.
 */
@Immutable
data class UnraidColors(
    val brandPrimary: Color,
    val brandPrimarySoft: Color,
    val brandPrimaryPressed: Color,
    val pageBackground: Color,
    val homeBackgroundBase: Color,
    val homeBackgroundGlow: Color,
    val card: Color,
    val cardSubtle: Color,
    val cardBorder: Color,
    val cardShadow: Color,
    val panel: Color,
    val panelBorder: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val statusNormal: Color,
    val statusWarning: Color,
    val statusCritical: Color,
    val statusInfo: Color,
    val statusNeutral: Color,
    val inverseSurface: Color,
    val onInverseSurface: Color,
) {
    // Other names the screens read for the same tokens.
    val orange: Color get() = brandPrimary
    val unraidOrange: Color get() = brandPrimary
    val accent: Color get() = brandPrimary
    val accentStrong: Color get() = brandPrimaryPressed
    val accentMaroon1: Color get() = brandPrimarySoft
    val accentMaroon2: Color get() = brandPrimaryPressed
    val maroonLight: Color get() = brandPrimarySoft
    val maroonDeep: Color get() = brandPrimarySoft
    val surface: Color get() = card
    val elevatedSurface: Color get() = cardSubtle
    val border: Color get() = cardBorder
    val background: Color get() = pageBackground
    val bgPrimary: Color get() = pageBackground

    companion object {
        // Fixed brand and warning colours for places that do not follow the theme mode.
        val BrandPrimary: Color = Color(0xFFE84A17)
        val Warning: Color = Color(0xFFF59E0B)
    }
}
