/*
 * Holds a picked file's bytes and a separately supplied size.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

data class DashboardCaseModelPickedFile(
    val bytes: ByteArray,
    val sizeBytes: Long,
)
