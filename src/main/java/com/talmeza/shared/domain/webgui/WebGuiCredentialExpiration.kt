/*
 * Marks the stored credential expired on a 401 or 403 status and reports whether it did; 500
 * returns false and changes nothing.
 */
package com.talmeza.shared.domain.webgui

suspend fun expireWebGuiCredentialIfUnauthorized(
  profileId: String,
  statusCode: Int,
  credentialRepository: WebGuiCredentialRepository,
): Boolean {
  val unauthorized = statusCode == 401 || statusCode == 403
  if (unauthorized) {
    credentialRepository.markExpired(profileId)
  }
  return unauthorized
}
