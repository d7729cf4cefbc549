/*
 * Groups one palette of Compose colours (brand, page and card surfaces, borders, three text levels
 * and status hues) together with a dark flag.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

import androidx.compose.ui.graphics.Color

internal data class PreHomeTokens(
    val dark: Boolean,
    val brand: Color,
    val brandSoft: Color,
    val page: Color,
    val card: Color,
    val border: Color,
    val disabled: Color,
    val secondaryButton: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val success: Color,
    val warning: Color,
    val danger: Color,
)
