/*
 * Two launch capabilities, marked serializable so kotlinx.serialization encodes each by name.
 */
package com.talmeza.shared.domain.docker.nativeapp

import kotlinx.serialization.Serializable

@Serializable
enum class NativeAppLaunchCapability { OPEN_APP_ONLY, CONNECT_CURRENT_SERVICE }
