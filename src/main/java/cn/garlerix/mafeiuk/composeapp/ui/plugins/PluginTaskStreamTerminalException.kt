/*
 * Module-internal exception with no message or cause, told apart only by its type.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

internal class PluginTaskStreamTerminalException : Exception()
