/*
 * Pairs an operation label with the deferred action it names.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

internal data class PendingTailscaleConfirmation(
    val operation: String,
    val action: () -> Unit,
)
