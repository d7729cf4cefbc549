/*
 * Keeps text from scaling below 0.90: ProvideAndroidFontScale reads the system density, clamps its
 * font scale through resolveAndroidFontScale and provides the adjusted Density to content.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

// 限制过小的字体缩放倍率。
private const val AndroidMinimumFontScale = 0.90f

internal fun resolveAndroidFontScale(systemFontScale: Float): Float {
  // NaN, infinite, zero or negative scales fall back to 1; for example, 0.8 becomes 0.90 while 1.3
  // stays 1.3.
  val validScale = if (systemFontScale.isFinite() && systemFontScale > 0f) {
    systemFontScale
  } else {
    1f
  }
  return validScale.coerceAtLeast(AndroidMinimumFontScale)
}

@Composable
internal fun ProvideAndroidFontScale(content: @Composable () -> Unit) {
  val systemDensity = LocalDensity.current
  val density = systemDensity.density
  val fontScale = systemDensity.fontScale
  // Keyed on both values, so the Density is rebuilt only when either of them changes.
  val adjustedDensity = remember(density, fontScale) {
    Density(density, resolveAndroidFontScale(fontScale))
  }
  CompositionLocalProvider(
    LocalDensity provides adjustedDensity,
    content = content
  )
}
