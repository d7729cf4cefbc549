/*
 * Value key for origins; data-class equality drives every origin comparison.
 */
package cn.garlerix.mafeiuk.composeapp.ui.auth

internal data class WebOrigin(
    val scheme: String,
    val host: String,
    val port: Int,
)
