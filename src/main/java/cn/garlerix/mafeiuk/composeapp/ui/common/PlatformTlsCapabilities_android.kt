package cn.garlerix.mafeiuk.composeapp.ui.common

/**
 * The Android build always reports that self-signed TLS is supported.
 */
actual val platformSupportsSelfSignedTls: Boolean = true
