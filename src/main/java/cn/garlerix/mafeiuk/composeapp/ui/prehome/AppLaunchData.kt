/*
 * Launch screen text, a title and subtitle, plus whether a loading wave shows.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

internal data class AppLaunchData(
    val title: String,
    val subtitle: String,
    val showLoadingWave: Boolean,
)
