/*
 * Lists the three launch outcomes: the app opened, a store opened instead, or failure.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp

sealed interface NativeAppLaunchResult {
    data object Opened : NativeAppLaunchResult
    data object StoreOpened : NativeAppLaunchResult
    data object Failed : NativeAppLaunchResult
}
