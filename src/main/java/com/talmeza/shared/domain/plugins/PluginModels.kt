/*
 * Shared constants: the plugin file extension, plus the Community Applications plugin's file name
 * and download URL.
 */
package com.talmeza.shared.domain.plugins

const val PLUGIN_FILE_EXTENSION = ".plg"

const val COMMUNITY_APPLICATIONS_PLUGIN_FILENAME = "community.applications.plg"

const val COMMUNITY_APPLICATIONS_PLUGIN_URL =
    "https://ca.unraid.net/dl/https://raw.githubusercontent.com/unraid/community.applications/master/plugins/community.applications.plg"
