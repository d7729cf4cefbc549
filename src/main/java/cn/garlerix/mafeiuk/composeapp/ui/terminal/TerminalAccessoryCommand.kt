/*
 * Names fourteen special terminal keys, from Escape through the four arrows.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

internal enum class TerminalAccessoryCommand {
    Escape,
    Tab,
    Slash,
    Minus,
    PageUp,
    PageDown,
    Home,
    End,
    Delete,
    Enter,
    Left,
    Up,
    Down,
    Right,
}
