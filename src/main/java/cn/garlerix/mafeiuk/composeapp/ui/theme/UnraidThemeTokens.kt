package cn.garlerix.mafeiuk.composeapp.ui.theme

import androidx.compose.runtime.Immutable

/**
 * Unraid 主题的扩展容器，整合颜色和基础尺寸
 */
@Immutable
data class UnraidThemeTokens(
    val isDark: Boolean,
    val colors: UnraidColors,
    val dimens: UnraidDimens = UnraidDimens()
)
