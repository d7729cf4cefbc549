/*
 * Three-way password status carried by UserEnhancement, with UNKNOWN as a fallback value.
 */
package com.talmeza.shared.domain.users

enum class PasswordState {
    PROTECTED,
    UNPROTECTED,
    UNKNOWN,
}
