/*
 * Update failure kinds, each shown by the dialog as its own message.
 */
package cn.garlerix.mafeiuk.composeapp.ui.update

enum class AppUpdateError {
    NETWORK,
    INVALID_METADATA,
    PACKAGE_MISMATCH,
    STORAGE_UNAVAILABLE,
    DOWNLOAD_FAILED,
    CHECKSUM_MISMATCH,
    SIGNATURE_MISMATCH,
    INSTALL_FAILED
}
