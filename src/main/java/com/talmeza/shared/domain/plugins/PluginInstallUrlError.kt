/*
 * Lists eight reasons a plugin install URL can be rejected during validation.
 */
package com.talmeza.shared.domain.plugins

enum class PluginInstallUrlError {
    EMPTY,
    ABSOLUTE_HTTP_URL_REQUIRED,
    UNSUPPORTED_SCHEME,
    HOST_REQUIRED,
    CREDENTIALS_NOT_ALLOWED,
    INVALID_CHARACTERS,
    PLG_PATH_REQUIRED,
    FRAGMENT_NOT_ALLOWED,
}
