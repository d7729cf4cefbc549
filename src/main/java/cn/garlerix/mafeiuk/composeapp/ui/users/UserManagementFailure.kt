/*
 * Lists the kinds of failure user management can report.
 */
package cn.garlerix.mafeiuk.composeapp.ui.users

enum class UserManagementFailure {
    CREDENTIAL_REQUIRED,
    ENTITLEMENT_REQUIRED,
    UNSUPPORTED,
    GENERAL
}
