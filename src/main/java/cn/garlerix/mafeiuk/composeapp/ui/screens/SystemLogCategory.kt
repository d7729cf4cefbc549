/*
 * Names the categories a system log line can be classified into; TEXT is the fallback when no
 * pattern matches.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

enum class SystemLogCategory {
    TEXT,
    ERROR,
    WARNING,
    SYSTEM,
    ARRAY,
    LOGIN
}
