package com.talmeza.shared.common.security

import java.security.MessageDigest

/**
 * Lower-case hex SHA-256 digest of the UTF-8 bytes of this string.
 */
fun String.sha256Hex(): String =
    MessageDigest.getInstance("SHA-256")
        .digest(encodeToByteArray())
        .joinToString("") { byte -> "%02x".format(byte.toInt() and 0xff) }
