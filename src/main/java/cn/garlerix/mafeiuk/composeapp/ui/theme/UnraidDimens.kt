/*
 * Groups the page padding, corner radii, control heights and minimum touch-target sizes, all in
 * dp, into one immutable value with defaults; UnraidTheme.dimens returns the instance held by the
 * current theme tokens.
 */
package cn.garlerix.mafeiuk.composeapp.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class UnraidDimens(
    val pageHorizontalPadding: Dp = 20.dp,
    val pageCompactHorizontalPadding: Dp = 16.dp,
    val cardRadius: Dp = 16.dp,
    val panelRadius: Dp = 12.dp,
    val chipRadius: Dp = 999.dp,
    val cardPaddingHorizontal: Dp = 16.dp,
    val cardPaddingVertical: Dp = 16.dp,
    val cardGap: Dp = 12.dp,
    val compactControlHeight: Dp = 44.dp,
    val primaryControlHeight: Dp = 56.dp,
    val minimumCompactTouchTarget: Dp = 44.dp,
    val minimumTouchTarget: Dp = 48.dp,
)
