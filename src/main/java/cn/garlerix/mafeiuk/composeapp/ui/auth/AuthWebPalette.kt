/*
 * Groups twelve integer colour values for the authorization web page in one data class, so
 * palettes can be compared or copied.
 */
package cn.garlerix.mafeiuk.composeapp.ui.auth

internal data class AuthWebPalette(
    val page: Int,
    val glass: Int,
    val glassBorder: Int,
    val scrimTop: Int,
    val scrimMiddle: Int,
    val textPrimary: Int,
    val textSecondary: Int,
    val icon: Int,
    val brand: Int,
    val error: Int,
    val secondaryButton: Int,
    val progressTrack: Int,
)
