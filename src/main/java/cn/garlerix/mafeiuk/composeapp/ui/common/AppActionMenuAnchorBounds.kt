/*
 * Holds the edge coordinates of a menu anchor rectangle.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

data class AppActionMenuAnchorBounds(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    /**
     * A zero or negative width or height, as in Unspecified, counts as not specified.
     */
    val isSpecified: Boolean
        get() = right > left && bottom > top

    companion object {
        val Unspecified = AppActionMenuAnchorBounds(left = 0f, top = 0f, right = 0f, bottom = 0f)
    }
}
