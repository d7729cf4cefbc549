/*
 * Lists the three kinds of screen motion a navigation change can use.
 */
package cn.garlerix.mafeiuk.composeapp

enum class AndroidNavigationMotion {
    None,
    FadeThrough,
    Page,
}
