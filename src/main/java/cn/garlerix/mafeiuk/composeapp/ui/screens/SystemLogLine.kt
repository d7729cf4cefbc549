/*
 * Holds one parsed log line: its display number, its text and the category it was assigned.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

data class SystemLogLine(val number: Int, val text: String, val category: SystemLogCategory)
