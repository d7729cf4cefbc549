/*
 * Shared URL helper that tells absolute http and https URLs from relative paths.
 */
@file:JvmName("RemoteDockerComposeDataSourceKt")

package com.talmeza.shared.data.source.dockercompose

internal fun String.asAbsoluteUrlOrNull(): String? =
    if (startsWith("http://", ignoreCase = true) || startsWith("https://", ignoreCase = true)) this else null
