/*
 * Enumerates the two launch strategies; carries no data and no serialization.
 */
package com.talmeza.shared.domain.docker.nativeapp

enum class NativeAppLaunchStrategy { OPEN_LINK, DIRECT_ABILITY }
