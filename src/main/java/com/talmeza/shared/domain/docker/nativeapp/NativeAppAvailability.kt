/*
 * Lists the three availability states a native-app candidate can carry.
 */
package com.talmeza.shared.domain.docker.nativeapp

enum class NativeAppAvailability { READY, NOT_INSTALLED, UNKNOWN_UNTIL_LAUNCH }
