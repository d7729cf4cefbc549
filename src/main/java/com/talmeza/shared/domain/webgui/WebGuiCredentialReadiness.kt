/*
 * Names the states a stored web GUI credential can be in.
 */
package com.talmeza.shared.domain.webgui

enum class WebGuiCredentialReadiness {
  MISSING,
  READY,
  EXPIRED,
}
