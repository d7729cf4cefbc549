/*
 * Lists the two layouts a menu preview can take.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

enum class AppActionMenuPreviewLayout {
    ROW,
    GRID,
}
