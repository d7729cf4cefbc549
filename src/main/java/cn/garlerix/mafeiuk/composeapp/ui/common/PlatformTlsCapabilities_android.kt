/*
 * Sets the self-signed TLS support flag to true on Android.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

val platformSupportsSelfSignedTls: Boolean = true
