/*
 * Carries the catalog id that names which app a launch should open.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp

data class NativeAppLaunchRequest(
    val catalogId: String
)
