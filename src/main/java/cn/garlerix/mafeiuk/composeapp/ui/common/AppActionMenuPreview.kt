/*
 * Describes a menu preview header with a title, a subtitle, a required icon and a layout that
 * defaults to ROW.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import org.jetbrains.compose.resources.DrawableResource

data class AppActionMenuPreview(
    val title: String,
    val subtitle: String,
    val icon: DrawableResource,
    val layout: AppActionMenuPreviewLayout = AppActionMenuPreviewLayout.ROW,
)
