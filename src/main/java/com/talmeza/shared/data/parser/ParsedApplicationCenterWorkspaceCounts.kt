/*
 * Holds four integer counts: installed and previous, for Docker and plugins.
 */
package com.talmeza.shared.data.parser

data class ParsedApplicationCenterWorkspaceCounts(
    val installedDocker: Int,
    val installedPlugins: Int,
    val previousDocker: Int,
    val previousPlugins: Int,
)
