/*
 * Gives each login page a fixed route string, e.g. api-key for ApiKey.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal enum class LoginScreenPage(
    val route: String,
) {
    Connect(route = "connect"),
    Check(route = "check"),
    Authorize(route = "authorize"),
    ApiKey(route = "api-key"),
}
