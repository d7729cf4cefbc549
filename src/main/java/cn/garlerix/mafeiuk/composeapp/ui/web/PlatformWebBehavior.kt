/*
 * Enumerates the two platform web behavior modes, with no attached logic.
 */
package cn.garlerix.mafeiuk.composeapp.ui.web

enum class PlatformWebBehavior {
    MobileFirst,
    NoVncConsole,
}
