/*
 * Tests a shortcut's availability by membership in the completed catalog list.
 */
@file:JvmName("HomeShortcutSettingsKt")

package com.talmeza.shared.domain.navigation

fun HomeShortcut.isAvailableInCurrentBuild(): Boolean =
    this in HomeShortcutFeatureCatalog.completed
