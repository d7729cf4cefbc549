/*
 * Declares a single generate() call that returns a String.
 */
package com.talmeza.shared.auth.usecase

interface AuthStateGenerator {
    fun generate(): String
}
