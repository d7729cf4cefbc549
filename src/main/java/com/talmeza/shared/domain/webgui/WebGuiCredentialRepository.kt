/*
 * Declares per-server web GUI credential storage with lookup, save, expiry and delete.
 */
package com.talmeza.shared.domain.webgui

interface WebGuiCredentialRepository {
  /**
   * By default, setting the explicit-login flag does nothing and reading it returns false unless
   * an implementation overrides these methods.
   */
  suspend fun setRequiresExplicitLogin(serverId: String, required: Boolean) = Unit

  suspend fun requiresExplicitLogin(serverId: String): Boolean = false

  suspend fun access(serverId: String): WebGuiCredentialAccess

  suspend fun save(serverId: String, credential: WebGuiCredential): WebGuiCredentialWriteResult

  suspend fun markExpired(serverId: String)

  suspend fun delete(serverId: String)
}
