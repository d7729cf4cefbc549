/*
 * Pairs a session cookie with a CSRF token for the web GUI.
 */
package com.talmeza.shared.domain.webgui

data class WebGuiCredential(
  val sessionCookie: String,
  val csrfToken: String,
)
