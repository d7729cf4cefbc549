/*
 * Wraps a plugin file name as an inline value class and derives from it a lowercase short name and
 * a case-insensitive community applications check.
 */
package com.talmeza.shared.domain.plugins

@JvmInline
value class PluginId(val value: String) {
    /**
     * Drops the last four characters and lowercases the rest, so "Foo.plg" gives "foo".
     */
    val normalizedName: String
        get() = value.dropLast(4).lowercase()

    val isCommunityApplications: Boolean
        get() = value.equals("community.applications.plg", ignoreCase = true)

    companion object {
        fun fromInstalledValue(value: String): PluginId? =
            normalizePluginFilename(value)?.let(::PluginId)
    }
}
