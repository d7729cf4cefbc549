/*
 * Holds the string resources for an empty workspace's title, body and optional action.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import org.jetbrains.compose.resources.StringResource

internal data class ApplicationCenterWorkspaceEmptyPresentation(
    val title: StringResource,
    val body: StringResource,
    val action: StringResource?,
)
