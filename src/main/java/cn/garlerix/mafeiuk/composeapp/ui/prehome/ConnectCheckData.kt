/*
 * Connection check screen content: an ordered CheckStep list plus texts, where secondary may be
 * null and primary may not.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

internal data class ConnectCheckData(
    val title: String,
    val helper: String,
    val status: String,
    val steps: List<CheckStep>,
    val note: String,
    val secondary: String?,
    val primary: String,
)
