/*
 * Bundles the title, message, both button labels and destructive flag for one confirmation.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

data class AppActionConfirmationPresentation(
    val title: String,
    val message: String,
    val confirmLabel: String,
    val dismissLabel: String,
    val isDestructive: Boolean,
)
