package cn.garlerix.mafeiuk.composeapp.ui.screens

/**
 * Button state; showProgress and enabled are set independently of each other.
 */
private data class ProPrimaryAction(
    val label: String,
    val enabled: Boolean,
    val emphasized: Boolean,
    val showProgress: Boolean,
    val onClick: () -> Unit,
)
