/*
 * Session cookie and CSRF token found for a profile; identity may be null.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

data class WebGuiCredentialCandidate(
    val profileId: String,
    val sessionCookie: String,
    val csrfToken: String,
    val observedAccountIdentity: String?,
)
