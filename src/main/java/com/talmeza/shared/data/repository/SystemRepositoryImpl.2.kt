package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.system.InstalledPlugin
import java.util.Locale

internal fun normalizeInstalledPlugins(pluginNames: List<String>): List<InstalledPlugin> =
    pluginNames.asSequence()
        .map { it.substringAfterLast('/').trim() }
        .filter { it.isNotEmpty() && !it.startsWith('.') }
        .map { it.removeSuffix("") }
        .filter { it.isNotEmpty() }
        .distinctBy { it.lowercase(Locale.ROOT) }
        .sortedBy { it.lowercase(Locale.ROOT) }
        .map { InstalledPlugin(it, "", false, false) }
        .toList()
