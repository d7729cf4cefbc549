/*
 * Pairs a workspace with a filter; cached pages are stored under this key and load results are
 * matched against it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter

internal data class ApplicationCenterWorkspaceKey(
    val workspace: ApplicationCenterWorkspace,
    val filter: ApplicationCenterWorkspaceFilter,
)
