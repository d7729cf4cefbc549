/*
 * Reads a required string navigation argument and throws IllegalArgumentException naming the key
 * when it is absent.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavBackStackEntry

fun NavBackStackEntry.requireStringArg(key: String): String =
    requireNotNull(arguments?.getString(key)) { "Missing navigation argument: $key" }
